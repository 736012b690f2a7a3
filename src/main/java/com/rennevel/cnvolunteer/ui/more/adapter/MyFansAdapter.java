/*
 * Shows each fan as a row with a round avatar loaded by Glide, the name and wish text, and either
 * a follow button or a followed label, depending on whether the follow is mutual. The image
 * request options are built once in the constructor and reused for every row.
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
import com.rennevel.cnvolunteer.ui.more.bean.FansBean;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {
    public RequestOptions imageOptions;

    public MyFansAdapter(List<FansBean> data) {
        super(R.layout.item_myfans, data);
        imageOptions = new RequestOptions();
        // One default icon covers loading, a failed load and a null avatar URL; images are decoded
        // at 100x100 and shown without a fade.
        imageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .override(100, 100)
                .dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder helper, FansBean bean) {
        CircleImageView imageView = helper.getView(R.id.header_iv);
        // Glide's into on a recycled view cancels that view's earlier request, so fast scrolling
        // cannot paint a previous fan's avatar here.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(bean.getAvatarUrl());
        requestBuilder.apply(imageOptions);
        requestBuilder.into(imageView);

        helper.setText(R.id.name_tv, bean.getCertName());
        helper.setText(R.id.desc_tv, bean.getWish());
        // Each branch sets both views, so a recycled row never keeps the other state. "1" hides
        // the button and shows the label; any other value, including null, does the reverse.
        if ("1".equals(bean.getEachOtherFollow())){//互相关注
            helper.setGone(R.id.follow_btn, true);
            helper.setGone(R.id.followed_tv, false);
        }else {
            helper.setGone(R.id.follow_btn, false);
            helper.setGone(R.id.followed_tv, true);
        }
    }
}
