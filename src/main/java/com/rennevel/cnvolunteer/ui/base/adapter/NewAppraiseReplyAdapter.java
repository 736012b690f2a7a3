/*
 * Renders one reply row of item_appraise_reply_list with nickname, relative time, a Glide-loaded
 * avatar and styled content. When the reply names a target nickname, the content is prefixed with
 * a fixed label and that nickname. The row lays out text the same way as AppraiseReplyAdapter but
 * reads AppraiseApplyBean fields and adds the avatar. The image options are built once per adapter
 * and applied to every bind.
 */
package com.rennevel.cnvolunteer.ui.base.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseApplyBean;
import com.rennevel.cnvolunteer.utils.SpannableStringUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

public class NewAppraiseReplyAdapter extends BaseQuickAdapter<AppraiseApplyBean, BaseViewHolder> {
    /**
     * Reused for every avatar: the default header serves as placeholder, as the error image and as
     * the fallback for a null URL, with fitCenter scaling and no animation.
     */
    public RequestOptions covertImageOptions;

    public NewAppraiseReplyAdapter(List<AppraiseApplyBean> datas) {
        super(R.layout.item_appraise_reply_list, datas);
        covertImageOptions = new RequestOptions();
        covertImageOptions.placeholder(R.mipmap.icon_default_header).fitCenter()
                .error(R.mipmap.icon_default_header).fallback(R.mipmap.icon_default_header).dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder holder, AppraiseApplyBean item) {
        holder.setText(R.id.name_tv, item.getFromNickname());
        holder.setText(R.id.date_tv, TimeUtils.getDynamicTimeCh(item.getGmtCreate()));
        CircleImageView headImg = holder.getView(R.id.header_iv);

        // into() on a recycled row's image view replaces the earlier request, so an avatar from
        // the previous binding does not land in the reused row.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getFromAvatarUrl());
        requestBuilder.apply(covertImageOptions);
        requestBuilder.into(headImg);
        TextView contentTv = holder.getView(R.id.content_tv);
        // A null or empty toNickname gives the plain form, which is the content alone in c_333333.
        if (TextUtils.isEmpty(item.getToNickname())) {
            SpannableStringUtils.Builder stringBuilder = SpannableStringUtils.getBuilder(item.getContent());
            contentTv.setText(stringBuilder.setForegroundColor(getContext().getResources().getColor(R.color.c_333333)).create());
        } else {
            // Builds three segments: the label in c_333333, then " nickname : " in bold c_666666,
            // then the content in c_333333. For example, toNickname "A" and content "ok" show as
            // 回复 A : ok.
            SpannableStringUtils.Builder stringBuilder = SpannableStringUtils.getBuilder("回复");
            stringBuilder.setForegroundColor(getContext().getResources().getColor(R.color.c_333333));
            stringBuilder.append(" " + item.getToNickname() + " : ")
                    .setForegroundColor(getContext().getResources().getColor(R.color.c_666666)).setBold();
            stringBuilder.append(item.getContent()).setForegroundColor(getContext().getResources().getColor(R.color.c_333333));
            contentTv.setText(stringBuilder.create());
        }
    }
}
