/*
 * Shows each followed user as a row with a Glide-loaded round avatar, the name and wish, and a
 * follow button or followed label chosen by the mutual-follow flag. Its binding mirrors the fans
 * list, with one shared options object built in the constructor.
 */
package com.rennevel.cnvolunteer.ui.more.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.more.bean.FollowBean;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {
    public RequestOptions imageOptions;

    public MyFollowAdapter(List<FollowBean> data) {
        super(R.layout.item_myfollow, data);
        imageOptions = new RequestOptions();
        // The same default icon stands in while loading, on error and for a null URL; decoding is
        // capped at 100x100 and animation is off.
        imageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .override(100, 100)
                .dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder helper, FollowBean bean) {
        CircleImageView imageView = helper.getView(R.id.header_iv);
        // Loading into the recycled view replaces any request still pending for it, so avatars do
        // not land on the wrong row.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(bean.getAvatarUrl());
        requestBuilder.apply(imageOptions);
        requestBuilder.into(imageView);

        helper.setText(R.id.name_tv, bean.getCertName());
        helper.setText(R.id.desc_tv, bean.getWish());
        // Both visibilities are set in each branch to undo state left by the holder's previous
        // item. Only "1" shows the followed label.
        if ("1".equals(bean.getEachOtherFollow())){//互相关注
            helper.setGone(R.id.follow_btn, true);
            helper.setGone(R.id.followed_tv, false);
        }else {
            helper.setGone(R.id.follow_btn, false);
            helper.setGone(R.id.followed_tv, true);
        }
    }
}
