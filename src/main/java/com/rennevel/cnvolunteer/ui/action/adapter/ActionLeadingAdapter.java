/*
 * Lists group members for picking one leader. Each row shows avatar, name and phone, and its mark
 * icon is chosen by comparing the row's adapter position with selectPosition.
 */
package com.rennevel.cnvolunteer.ui.action.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.group.bean.GroupMemberBean;

import java.util.List;

/**
 * 选择领队（单选）
 */
public class ActionLeadingAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {
    public RequestOptions imageOptions;
    /**
     * 选择的下标，-1 表示未选择
     */
    public int selectPosition = -1;

    public ActionLeadingAdapter(List<GroupMemberBean> data) {
        super(R.layout.item_action_leading, data);
        imageOptions = new RequestOptions();
        // Avatars load at 100 by 100 px, with the default header image for placeholder, error and
        // a null URL.
        imageOptions.placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .override(100, 100)
                .dontAnimate();
    }

    /**
     * Redraws only the previously selected row so that its mark clears. Callers that need the new
     * row's mark to appear at once must refresh that row themselves. Passing the current position
     * again, or starting from -1, triggers no redraw.
     */
    public void setSelectPosition(int selectPosition) {
        // 取消原来选中的行
        int oldPosition = this.selectPosition;
        this.selectPosition = selectPosition;
        if (oldPosition > -1 && oldPosition != selectPosition) {
            notifyItemChanged(oldPosition);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, GroupMemberBean item) {
        CircleImageView imageView = holder.getView(R.id.header_iv);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getAvatarUrl());
        requestBuilder.apply(imageOptions);
        requestBuilder.into(imageView);

        holder.setText(R.id.name_tv, item.getCertName());
        holder.setText(R.id.phone_tv, item.getMobile());

        ImageView selectIv = holder.getView(R.id.select_iv);
        // With selectPosition at -1 no row matches, so every row shows the unselected icon.
        if (selectPosition == holder.getAdapterPosition()) {
            selectIv.setImageResource(R.mipmap.mult_search_icon);
        } else {
            selectIv.setImageResource(R.mipmap.mult_default_icon);
        }
    }
}
