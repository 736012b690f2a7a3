/*
 * Shows past search terms as a plain string list, binding each one as the text of item_tv in the
 * item_search_history layout.
 */
package com.rennevel.cnvolunteer.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history,data);
    }

    @Override
    public void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.item_tv,s);
    }
}
