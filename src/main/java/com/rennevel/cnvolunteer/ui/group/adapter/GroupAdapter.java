/*
 * Binds each GroupBean to an item_group row in the same way as FindGroupAdapter, without the
 * enterprise-type text. Each row loads the logo into a round image with the shared Glide options
 * and fills in the name, the "city·region" address, the counts and the service time. The join
 * button is shown only for join status "-9" or "-1".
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
public class GroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {
    /**
     * One RequestOptions object is set up in the constructor and reused for every row: the default
     * action icon is used as placeholder, as the error image and as the fallback for a null logo,
     * and the load does not animate.
     */
    public RequestOptions imageOptions;

    public GroupAdapter(List<GroupBean> data) {
        super(R.layout.item_group, data);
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

        // Visibility is set on both branches because rows are recycled; null or any status other
        // than "-9" and "-1" hides the join button.
        if ("-9".equals(item.getJoinStatus()) || "-1".equals(item.getJoinStatus())) {
            holder.setVisible(R.id.join_btn, true);
        } else {
            holder.setVisible(R.id.join_btn, false);
        }
    }

}
