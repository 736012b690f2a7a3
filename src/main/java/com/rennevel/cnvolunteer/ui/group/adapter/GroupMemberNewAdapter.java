/*
 * Binds each GroupMemberBean to an item_group_member_new row. Each row loads the avatar at 100×100
 * with the default header image as placeholder, error and null fallback. It then shows the
 * nickname and the wish text, and always hides the role label.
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

public class GroupMemberNewAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {
    public RequestOptions imageOptions;

    public GroupMemberNewAdapter(List<GroupMemberBean> data) {
        super(R.layout.item_group_member_new, data);
        imageOptions = new RequestOptions();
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

        // These rows show the nickname, while GroupMemberAdapter shows the cert name for the same
        // bean.
        holder.setText(R.id.name_tv, item.getNickName());
        holder.setText(R.id.tag_tv, item.getWishCh());

        // The role label is hidden on every row, whatever the member's role flag is.
        holder.setGone(R.id.type_tv, true);

    }

}
