/*
 * Binds notice rows: a relative creation time from TimeUtils, the title, the content, an icon
 * chosen by notice type, and an unread badge shown only when the parsed count is above zero.
 */
package com.rennevel.cnvolunteer.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.message.bean.NoticeBean;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public MessageAdapter(List<NoticeBean> list) {
        super(R.layout.item_message, list);

    }

    @Override
    public void convert(BaseViewHolder holder, NoticeBean item) {
        TextView titleTv = holder.getView(R.id.title_tv);
        TextView contentTv = holder.getView(R.id.content_tv);
        ImageView itemIv = holder.getView(R.id.item_iv);
        TextView systemNumTv = holder.getView(R.id.system_num_tv);
        holder.setText(R.id.date_tv, TimeUtils.getDynamicTimeCh(item.getGmtCreate()));
        titleTv.setText(item.getTitle());
        contentTv.setText(item.getContent());
        // Only type "1" gets the system icon; every other value, null included, gets the other
        // icon, because the literal sits on the left of equals.
        if ("1".equals(item.getType())) {
            itemIv.setImageResource(R.mipmap.icon_message_item_system);
        } else {
            itemIv.setImageResource(R.mipmap.icon_message_item_other);
        }
        // The count arrives as a string and is parsed only to decide visibility; the badge itself
        // shows the original string.
        int unreadCount =DimenUtils.parseInt(item.getUnreadCount());
        if (unreadCount > 0) {
            systemNumTv.setVisibility(View.VISIBLE);
            systemNumTv.setText(item.getUnreadCount());
        } else {
            // Set on every bind so a recycled row cannot keep a badge from an earlier notice; GONE
            // also frees the space the badge took.
            systemNumTv.setVisibility(View.GONE);
        }
    }
}
