/*
 * Binds each GroupBean to an item_find_group row. The row loads the group logo into a round image
 * through Glide using options shared by all rows. It fills in the name, a "city·region" address,
 * activity and member counts, service time and enterprise type. The join button is shown for only
 * two join-status codes.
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

public class FindGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {
    /**
     * Built once in the constructor and applied to every row; the same default icon stands in
     * while loading, on a load error and when the logo is null, and dontAnimate turns off the
     * transition animation.
     */
    public RequestOptions imageOptions;

    public FindGroupAdapter(List<GroupBean> data) {
        super(R.layout.item_find_group, data);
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
        // Both parts are joined with "·"; a null part appears as the text "null", because that is
        // how Java string concatenation renders null.
        holder.setText(R.id.address_tv, item.getRegisterCityCn() + "·" + item.getRegisterRegionCn());
        holder.setText(R.id.action_num_tv, item.getActivityNumber());
        holder.setText(R.id.person_num_tv, item.getMemberNumber());
        holder.setText(R.id.volunteer_time_tv, item.getServiceTime());
        holder.setText(R.id.type_tv, item.getEnterpriseTypeCn());

        // The button is shown only for status "-9" or "-1"; any other value, including null, hides
        // it. Both branches set the visibility because a recycled row may still carry the previous
        // item's state.
        if ("-9".equals(item.getJoinStatus()) || "-1".equals(item.getJoinStatus())) {
            holder.setVisible(R.id.join_btn, true);
        } else {
            holder.setVisible(R.id.join_btn, false);
        }
    }

}
