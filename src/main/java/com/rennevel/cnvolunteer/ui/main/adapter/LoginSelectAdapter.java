/*
 * Lists member accounts to choose from, showing each one's round avatar, real name and certificate
 * number after it passes through StringUtils. Avatars load through Glide with one options object
 * that the constructor configures once.
 */
package com.rennevel.cnvolunteer.ui.main.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.main.bean.UserMemberBean;
import com.rennevel.cnvolunteer.utils.StringUtils;

import java.util.List;

public class LoginSelectAdapter extends BaseQuickAdapter<UserMemberBean, BaseViewHolder> {

    public RequestOptions imageOptions = new RequestOptions();

    public LoginSelectAdapter(List<UserMemberBean> list) {
        super(R.layout.item_login_select, list);
        // Images are decoded at 100 by 100 pixels to suit the small avatar, and the default icon
        // is used while loading, on error and when the URL is empty.
        imageOptions
                .placeholder(R.mipmap.icon_default_action)//加载中图片
                .error(R.mipmap.icon_default_action)//错误图片
                .fallback(R.mipmap.icon_default_action)//url为空时，显示的图片
                .override(100, 100)
                .dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder holder, UserMemberBean item) {
        CircleImageView header = holder.getView(R.id.header_iv);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getAvatarUrl());
        requestBuilder.apply(imageOptions);
        requestBuilder.into(header);
        holder.setText(R.id.name_tv, item.getCertName());
        // The certificate number is passed through StringUtils.getIdcardHideStr rather than being
        // shown as stored.
        holder.setText(R.id.idcard_tv, StringUtils.getIdcardHideStr(item.getCertNo()));
    }
}
