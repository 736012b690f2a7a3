/*
 * Shows a plain list of filter option strings, binding each one as the text of item_tv in the
 * item_filter row layout.
 */
package com.rennevel.cnvolunteer.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public FilterAdapter(List<String> data) {
        super(R.layout.item_filter,data);
    }

    @Override
    public void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.item_tv,s);
    }
}
