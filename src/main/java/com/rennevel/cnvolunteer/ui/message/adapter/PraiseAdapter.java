/*
 * Turns praise notices into list rows. Each row shows the avatar, nickname, relative time and a
 * thumbnail taken from the first video picture, or a default icon. Both images are loaded with
 * Glide using one shared RequestOptions.
 */
package com.rennevel.cnvolunteer.ui.message.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.message.bean.NoticeBean;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

public class PraiseAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    /**
     * Built once in the constructor and reused for every image load in every row.
     */
    public RequestOptions covertImageOptions = new RequestOptions();

    public PraiseAdapter(List<NoticeBean> data) {
        super(R.layout.praise_item_layout, data);
        // Placeholder, error and fallback all use the default icon, covering loading, a failed
        // load and a null URL. dontAnimate turns off Glide's fade-in.
        covertImageOptions.placeholder(R.mipmap.icon_default_action)
                .fitCenter()
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder holder, NoticeBean item) {
        CircleImageView headImg = (CircleImageView) holder.getView(R.id.header_iv);
        TextView nicknameTv = (TextView) holder.getView(R.id.nickname_tv);
        TextView contentTv = (TextView) holder.getView(R.id.content_tv);
        TextView timeTv = (TextView) holder.getView(R.id.time_tv);
        CircleImageView itemImg = (CircleImageView) holder.getView(R.id.item_img);

        RequestBuilder<Drawable> request = Glide.with(getContext()).load(item.getAvatarUrl());
        request.apply(covertImageOptions);
        request.into(headImg);

        nicknameTv.setText(item.getNickName());
        timeTv.setText(TimeUtils.getDynamicTimeCh(item.getGmtCreate()));
        // A null or empty picture list falls through to the default icon; only the first entry is
        // ever shown.
        if (item.getVideoPic() != null && !item.getVideoPic().isEmpty()) {
            RequestBuilder<Drawable> request2 = Glide.with(getContext()).load(item.getVideoPic().get(0));
            request2.apply(covertImageOptions);
            request2.into(itemImg);
        } else {
            // Loads the default icon explicitly, so a recycled row does not keep the previous
            // item's thumbnail.
            RequestBuilder<Drawable> request3 = Glide.with(getContext()).load(R.mipmap.icon_default_action);
            request3.apply(covertImageOptions);
            request3.into(itemImg);
        }
    }
}
