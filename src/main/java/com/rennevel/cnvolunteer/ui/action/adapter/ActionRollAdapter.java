/*
 * Binds the sign-up records of an activity to item_action_roll rows: avatar, nickname, wish tag,
 * sign-up time, an admin tag and the join status. The two flags set at construction decide whether
 * pending rows show an audit button in place of their status text.
 */
package com.rennevel.cnvolunteer.ui.action.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.action.bean.ActionRollBean;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

import java.util.List;

/**
 * 活动报名名单。活动创建者（非查看模式）可审核待审核的报名
 */
public class ActionRollAdapter extends BaseQuickAdapter<ActionRollBean, BaseViewHolder> {
    public RequestOptions imageOptions;
    /**
     * True when the viewer created the activity; together with isLookStatus false, it lets the
     * audit button appear.
     */
    public boolean isActionCreater;
    /**
     * True for view-only mode, which hides the audit button even for the creator.
     */
    public boolean isLookStatus;

    public ActionRollAdapter(List<ActionRollBean> data, boolean isActionCreater, boolean isLookStatus) {
        super(R.layout.item_action_roll, data);
        this.isActionCreater = isActionCreater;
        this.isLookStatus = isLookStatus;
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .override(100, 100)
                .dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder holder, ActionRollBean item) {
        CircleImageView imageView = holder.getView(R.id.header_iv);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getAvatarUrl());
        requestBuilder.apply(imageOptions);
        requestBuilder.into(imageView);

        holder.setText(R.id.name_tv, item.getNickName());
        holder.setText(R.id.tag_tv, item.getWishCh());
        holder.setText(R.id.time_tv, item.getSignDateTime());
        holder.setGone(R.id.time_tv, TextUtils.isEmpty(item.getSignDateTime()));

        // 管理员标识
        holder.setGone(R.id.type_tv, !"1".equals(item.getRoleFlag()));

        // 报名状态：0 待审核，1 已通过，-1 未通过
        holder.setGone(R.id.reason_tv, true);
        // The reason line is hidden first and shown only for status -1, so a reused row never
        // keeps the reason of an earlier item. Any status other than the three listed leaves the
        // status text empty.
        if ("1".equals(item.getJoinStatus())) {
            holder.setText(R.id.status_tv, "已通过");
        } else if ("-1".equals(item.getJoinStatus())) {
            holder.setText(R.id.status_tv, "未通过");
            holder.setGone(R.id.reason_tv, false);
            holder.setText(R.id.reason_tv, "原因：" + item.getVerifyMsg());
        } else if ("0".equals(item.getJoinStatus())) {
            holder.setText(R.id.status_tv, "待审核");
        } else {
            holder.setText(R.id.status_tv, "");
        }

        // 只有活动创建者且非查看模式，才能审核待审核的报名
        if (isActionCreater && !isLookStatus && "0".equals(item.getJoinStatus())) {
            // Example: a creator outside view mode who sees status "0" gets the audit button and
            // no status text; the same row with status "1", or any row for someone who is not the
            // creator, shows the status text instead.
            holder.setGone(R.id.audit_btn, false);
            holder.setGone(R.id.status_tv, true);
        } else {
            holder.setGone(R.id.audit_btn, true);
            holder.setGone(R.id.status_tv, false);
        }
    }
}
