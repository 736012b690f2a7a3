/*
 * Binds each GroupMemberBean to an item_group_member_header row that shows only the avatar, loaded
 * into a round image. The avatar is loaded at a fixed 50×50 size, and the default action icon
 * stands in while loading, on an error and for a null URL.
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

public class GroupMemberHeaderAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {
    public RequestOptions imageOptions;

    public GroupMemberHeaderAdapter(List<GroupMemberBean> data) {
        super(R.layout.item_group_member_header, data);
        imageOptions = new RequestOptions();
        // These options are built once and applied to every row. override(50, 50) asks Glide for a
        // 50×50 image, which is smaller than the 100×100 used by the full member rows.
        imageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .override(50, 50)
                .dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder holder, GroupMemberBean item) {
        CircleImageView imageView = holder.getView(R.id.header_iv);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getAvatarUrl());
        requestBuilder.apply(imageOptions);
        requestBuilder.into(imageView);
    }

}
