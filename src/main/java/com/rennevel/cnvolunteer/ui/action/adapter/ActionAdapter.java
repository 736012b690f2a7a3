/*
 * Binds each ActionBean to an item_action row: a cover image loaded by Glide with shared options,
 * a status icon, the name, type, date with time range, city and region, an optional distance, and
 * the sign-up count against the limit.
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
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

/**
 * 活动列表
 */
public class ActionAdapter extends BaseQuickAdapter<ActionBean, BaseViewHolder> {

    public RequestOptions imageOptions = new RequestOptions();

    public ActionAdapter(List<ActionBean> datas) {
        super(R.layout.item_action, datas);
        // Every load uses the same default image for placeholder, error and a null URL, and asks
        // for a 200 by 130 px result without the fade animation.
        imageOptions.placeholder(R.mipmap.icon_default_action).error(R.mipmap.icon_default_action).fallback(R.mipmap.icon_default_action).override(200, 130).dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder helper, ActionBean item) {
        CircleImageView coverIV = helper.getView(R.id.covert_iv);
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(item.getActivityImg());
        builder.apply(imageOptions);
        builder.into(coverIV);
        helper.setImageResource(R.id.status_iv, item.getStatusImg());
        helper.setText(R.id.name_tv, item.getActivityName());
        helper.setText(R.id.type_tv, item.getActivityTypeCn());
        helper.setText(R.id.date_tv, TimeUtils.getDateWeekStr(item.getActivityDate(), "MM月dd日")
                + "  " + item.getActivityStart() + "-" + item.getActivityEnd());
        helper.setText(R.id.address_tv, item.getActivityCityCn() + "·" + item.getActivityRegionCn());
        // 没有距离时不显示
        if (TextUtils.isEmpty(item.getDistance())) {
            // Both branches set visibility because rows are reused, and a row that hid the
            // distance may next show an item that has one.
            helper.setGone(R.id.distance_tv, true);
        } else {
            helper.setGone(R.id.distance_tv, false);
            helper.setText(R.id.distance_tv, item.getDistance() + "km");
        }
        // Shows signed-up over allowed, so 12 of 30 becomes 报名：12/30.
        helper.setText(R.id.num_tv, "报名：" + item.getSignNumber() + "/" + item.getActivityNumber());
    }
}
