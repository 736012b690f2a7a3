/*
 * Binds an organisation's activities to item_manager_action rows for an administrator: cover,
 * name, date, sign-up count and review status text. Approved activities also get a status icon,
 * rejected ones show their reason, and the label of the operation button is chosen from the review
 * status, the activity status and the sign-up flag.
 */
package com.rennevel.cnvolunteer.ui.action.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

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
 * 组织的活动列表（管理员）。opera_btn 的文字就是点击时要做的操作，
 * 必须与 GroupManagerActivity、GroupActionActivity 判断的文字一致
 */
public class ManagerActionAdapter extends BaseQuickAdapter<ActionBean, BaseViewHolder> {

    public RequestOptions imageOptions = new RequestOptions();

    public ManagerActionAdapter(List<ActionBean> datas) {
        super(R.layout.item_manager_action, datas);
        imageOptions.placeholder(R.mipmap.icon_default_action).error(R.mipmap.icon_default_action).fallback(R.mipmap.icon_default_action).override(200, 130).dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder helper, ActionBean item) {
        CircleImageView coverIV = helper.getView(R.id.covert_iv);
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(item.getActivityImg());
        builder.apply(imageOptions);
        builder.into(coverIV);
        helper.setText(R.id.name_tv, item.getActivityName());
        helper.setText(R.id.date_tv, "活动日期："
                + TimeUtils.getDateWeekStr(item.getActivityDate(), "MM月dd日"));
        helper.setText(R.id.roll_num_tv, "报名人数：" + item.getSignNumber() + "/" + item.getActivityNumber());
        helper.setText(R.id.status_tv, item.getVerifyStatusCn());
        // 审核通过的活动显示活动状态图标
        if ("1".equals(item.getVerifyStatus())) {
            helper.setGone(R.id.status_iv, false);
            helper.setImageResource(R.id.status_iv, item.getStatusImg());
        } else {
            helper.setGone(R.id.status_iv, true);
        }
        // Hidden here and shown again only in the rejected branch, so a reused row drops an old
        // reason.
        helper.setGone(R.id.reason_tv, true);

        // 审核状态：-2 已取消，-1 驳回，0 待审核，1 已通过；活动状态：0 未开始，1 已开始，2 进行中，3 已结束
        TextView operaBtn = helper.getView(R.id.opera_btn);
        // Made visible first because the last branch may have set it INVISIBLE on a reused row;
        // INVISIBLE still keeps the button's space.
        operaBtn.setVisibility(View.VISIBLE);
        if ("-1".equals(item.getVerifyStatus())) {
            operaBtn.setText("重新编辑");
            helper.setGone(R.id.reason_tv, false);
            helper.setText(R.id.reason_tv, "原因：" + item.getVerifyMsg());
        } else if ("-2".equals(item.getVerifyStatus()) || "3".equals(item.getActivateStatus())) {
            operaBtn.setText("再发一次");
        } else if ("0".equals(item.getVerifyStatus())) {
            operaBtn.setText("取消活动");
        } else if ("1".equals(item.getVerifyStatus())
                && ("0".equals(item.getActivateStatus()) || "1".equals(item.getActivateStatus()))) {
            // 报名需审核（signUpFlag "1"）的活动先审核报名，其余未开始的活动可以取消
            operaBtn.setText("1".equals(item.getSignUpFlag()) ? "报名审核" : "取消活动");
        } else {
            // Reached, for example, by review status "1" with activity status "2", or by an
            // unknown review status, leaving no operation to offer.
            operaBtn.setText("");
            operaBtn.setVisibility(View.INVISIBLE);
        }
    }
}
