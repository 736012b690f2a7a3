package com.rennevel.cnvolunteer.ui.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;

/**
 * Shows each string in item_tv of item_filter. The protected constructor limits creation to subclasses and this
 * package.
 */
public class ListDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.item_tv, item);
    }

    protected ListDialogAdapter() {
        super(R.layout.item_filter, null);
    }
}
