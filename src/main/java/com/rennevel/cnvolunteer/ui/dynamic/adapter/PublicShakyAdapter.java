/*
 * Lists activities with their name and time range and marks one row, chosen by position, with the
 * selected icon.
 */
package com.rennevel.cnvolunteer.ui.dynamic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;

import java.util.List;

public class PublicShakyAdapter extends BaseQuickAdapter<ActionBean, BaseViewHolder> {
    /**
     * 选择的下标
     */
    public int defaultPosition;

    /**
     * defaultPosition is compared on every bind; a value matching no row, such as -1, leaves every
     * row unselected.
     */
    public PublicShakyAdapter(int defaultPosition, List<ActionBean> actionBeanList) {
        super(R.layout.public_shaky_item_layout, actionBeanList);
        this.defaultPosition = defaultPosition;
    }

    @Override
    public void convert(BaseViewHolder helper, ActionBean item) {
        ImageView selectIv = helper.getView(R.id.select_iv);
        TextView nameTv = helper.getView(R.id.name_tv);
        TextView timeTv = helper.getView(R.id.time_tv);

        nameTv.setText(item.getActivityName());
        timeTv.setText(item.getActivityTimeRange());

        // The comparison uses the holder's adapter position, so the stored index must count rows
        // the way the adapter does; rows rebound after defaultPosition changes show the new
        // choice.
        if (defaultPosition == helper.getAdapterPosition()) {
            selectIv.setImageResource(R.mipmap.mult_search_icon);
        } else {
            selectIv.setImageResource(R.mipmap.mult_default_icon);
        }
    }
}
