/*
 * Binds each GroupBean to an item_join_group row. Each row loads the logo into a round image with
 * the shared Glide options, and fills in the name, the "city·region" address, the counts and the
 * service time. The row then shows a status tag chosen by join status: pending for "0", and
 * rejected with its reason for "-1". Any other status hides both the tag and the reason.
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
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;

import java.util.List;

/**
 * 社团视图
 */
public class JoinGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {
    /**
     * Created once in the constructor and applied to every row; the same default action icon
     * covers the loading, error and null-logo cases.
     */
    public RequestOptions imageOptions;

    public JoinGroupAdapter(List<GroupBean> data) {
        super(R.layout.item_join_group, data);
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder holder, GroupBean item) {
        CircleImageView imageView = holder.getView(R.id.covert_iv);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getLogo());
        requestBuilder.apply(imageOptions);
        requestBuilder.into(imageView);
        holder.setText(R.id.name_tv, item.getOrgName());
        holder.setText(R.id.address_tv, item.getRegisterCityCn() + "·" + item.getRegisterRegionCn());
        holder.setText(R.id.action_num_tv, item.getActivityNumber());
        holder.setText(R.id.person_num_tv, item.getMemberNumber());
        holder.setText(R.id.volunteer_time_tv, item.getServiceTime());

        // Status "0" shows the 审核中 tag on the pending background and hides the reason, since a
        // pending request has no reason to show.
        if("0".equals(item.getJoinStatus())){
            holder.setGone(R.id.status_tv, false);
            holder.setGone(R.id.reason_tv, true);
            holder.setBackgroundResource(R.id.status_tv, R.mipmap.icon_group_pend_bg);
            holder.setText(R.id.status_tv,"审核中");
        }
        else if("-1".equals(item.getJoinStatus())){
            holder.setGone(R.id.status_tv, false);
            holder.setGone(R.id.reason_tv, false);
            holder.setBackgroundResource(R.id.status_tv, R.mipmap.icon_group_reject_bg);
            holder.setText(R.id.status_tv,"已驳回");
            holder.setText(R.id.reason_tv,"原因："+item.getJoinVerifyMsg());
        }
        else{
            holder.setGone(R.id.reason_tv,true);
            holder.setGone(R.id.status_tv,true);
        }
    }

}
