/*
 * Adapter over plain strings using the volunteer-time row layout; convert sets no view, so each
 * row shows the layout exactly as inflated.
 */
package com.rennevel.cnvolunteer.ui.more.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;

import java.util.List;

public class UserIntegralAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserIntegralAdapter(List<String> data) {
        super(R.layout.item_user_volunteer_time, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
