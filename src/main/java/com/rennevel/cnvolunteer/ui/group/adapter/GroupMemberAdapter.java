/*
 * Binds each GroupMemberBean to an item_group_member row. Each row loads the avatar at 100×100
 * with a default-header placeholder, and shows the cert name, the role text and the wish text.
 * Role flags "1" and "2" style the role label as a badge, each with its own background and text
 * colour; any other flag hides the label. The operation icon is hidden only for role flag "1".
 */
package com.rennevel.cnvolunteer.ui.group.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.group.bean.GroupMemberBean;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {
    public RequestOptions imageOptions;
    public boolean isManager;

    public GroupMemberAdapter(List<GroupMemberBean> data) {
        super(R.layout.item_group_member, data);
        imageOptions = new RequestOptions();
        // override asks Glide to load the avatar at 100×100 pixels, and the default header image
        // covers the loading, error and null-URL cases.
        imageOptions.placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .override(100, 100)
                .dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder holder, GroupMemberBean item) {
        CircleImageView imageView = holder.getView(R.id.header_iv);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getAvatarUrl());
        requestBuilder.apply(imageOptions);
        requestBuilder.into(imageView);

        holder.setText(R.id.name_tv, item.getCertName());
        holder.setText(R.id.type_tv, item.getRoleFlagCh());
        holder.setText(R.id.tag_tv, item.getWishCh());

        // setGone(id, false) shows the label and setGone(id, true) hides it. Every branch sets the
        // label's visibility because a recycled row may still hold the previous member's badge.
        if("1".equals(item.getRoleFlag())){
            holder.setGone(R.id.type_tv, false);
            holder.setBackgroundResource(R.id.type_tv, R.mipmap.icon_group_creater);
            holder.setTextColor(R.id.type_tv, getContext().getResources().getColor(R.color.c_FF5050));
        } else if("2".equals(item.getRoleFlag())){
            holder.setGone(R.id.type_tv, false);
            holder.setBackgroundResource(R.id.type_tv, R.mipmap.icon_group_manager);
            holder.setTextColor(R.id.type_tv, getContext().getResources().getColor(R.color.c_FF970A));
        } else {
            holder.setGone(R.id.type_tv, true);
        }

        // Only role flag "1" hides opera_iv; flag "2", any other flag and null all show it.
        if ("1".equals(item.getRoleFlag())) {
            holder.setGone(R.id.opera_iv, true);
        } else {
            holder.setGone(R.id.opera_iv, false);
        }
    }

}
