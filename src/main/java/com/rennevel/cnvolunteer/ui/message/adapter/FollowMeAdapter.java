/*
 * Turns follower notices into list rows. Each row shows the follower's avatar, loaded with Glide
 * using a default-header placeholder, the nickname and the wish text. It also shows a follow
 * button whose label, text colour and background depend on whether the follow is mutual. Button
 * clicks are not handled in this class.
 */
package com.rennevel.cnvolunteer.ui.message.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.message.bean.NoticeBean;

import java.util.List;

public class FollowMeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    public RequestOptions covertImageOptions = new RequestOptions();

    public FollowMeAdapter(List<NoticeBean> data) {
        super(R.layout.follow_me_item_layout, data);
        // Placeholder, error and fallback all show the default header icon, so a missing or
        // failing avatar URL still draws a head.
        covertImageOptions.placeholder(R.mipmap.icon_default_header)
                .fitCenter()
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder holder, NoticeBean item) {
        CircleImageView headImg = (CircleImageView) holder.getView(R.id.header_iv);
        TextView nicknameTv = (TextView) holder.getView(R.id.nickname_tv);
        TextView wishTv = (TextView) holder.getView(R.id.wish_tv);
        TextView followBtn = (TextView) holder.getView(R.id.follow_btn);

        RequestBuilder<Drawable> request = Glide.with(getContext()).load(item.getAvatarUrl());
        request.apply(covertImageOptions);
        request.into(headImg);

        nicknameTv.setText(item.getNickName());
        wishTv.setText(item.getWish());
        // Only the string "1" counts as mutual. Any other value, including null, gets the orange
        // follow-back style; putting the literal first avoids a NullPointerException.
        if ("1".equals(item.getEachOtherFollow())) {
            followBtn.setText("已互关");
            // Both branches set the text, colour and background, so a recycled row never keeps the
            // previous row's button style.
            followBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333333));
            followBtn.setBackgroundResource(R.mipmap.icon_follow_gray_btn);
        } else {
            followBtn.setText("回关");
            followBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            followBtn.setBackgroundResource(R.mipmap.icon_follow_orange_btn);
        }

    }
}
