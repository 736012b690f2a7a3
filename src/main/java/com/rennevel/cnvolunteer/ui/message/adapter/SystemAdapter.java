/*
 * Turns system notices into plain text rows showing the title, the content and the creation time
 * formatted by TimeUtils.getDynamicTimeCh. Rows have no images or click handling.
 */
package com.rennevel.cnvolunteer.ui.message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.message.bean.NoticeBean;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

public class SystemAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public SystemAdapter(List<NoticeBean> data) {
        super(R.layout.system_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder holder, NoticeBean item) {
        TextView timeTv = (TextView) holder.getView(R.id.time_tv);
        TextView contentTv = (TextView) holder.getView(R.id.content_tv);
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        timeTv.setText(TimeUtils.getDynamicTimeCh(item.getGmtCreate()));
        contentTv.setText(item.getContent());
        titleTv.setText(item.getTitle());
    }
}
