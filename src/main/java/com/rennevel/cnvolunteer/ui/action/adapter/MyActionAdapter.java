/*
 * Binds each ActionBean to one row of the user's activity list. It loads the cover through Glide
 * with the shared options, and fills the date, name, type, place and sign-up time. It then chooses
 * a status label and an action button from the joinStatus and signStatus pair. getStatusName and
 * convert test the same five status pairs in the same order, so a change to one mapping must be
 * made in the other too. The director flag switches the button between starting or ending the
 * activity and signing in or out, and it controls the leader icon and the sign-up password row.
 */
package com.rennevel.cnvolunteer.ui.action.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

public class MyActionAdapter extends BaseQuickAdapter<ActionBean, BaseViewHolder> {

    /**
     * One options object is shared by every row and configured once in the constructor, so any
     * change to it applies to all later image loads.
     */
    public RequestOptions imageOptions = new RequestOptions();

    public MyActionAdapter(List<ActionBean> datas) {
        super(R.layout.item_myaction, datas);
        // The placeholder, error and fallback images are the same, so the default image shows for
        // a null URL and for a failed load. override(200, 130) sizes the decoded image to 200x130
        // pixels, and dontAnimate skips the transition.
        imageOptions.placeholder(R.mipmap.icon_default_action).error(R.mipmap.icon_default_action).fallback(R.mipmap.icon_default_action).override(200, 130).dontAnimate();
    }

    @Override
    public void convert(BaseViewHolder helper, ActionBean item) {
        CircleImageView coverIV = helper.getView(R.id.covert_iv);
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(item.getActivityImg());
        builder.apply(imageOptions);
        builder.into(coverIV);
        helper.setText(R.id.date_tv, "活动日期："
                + TimeUtils.getDateWeekStr(item.getActivityDate(), "MM月dd日"));
        helper.setText(R.id.name_tv, item.getActivityName());
        helper.setText(R.id.type_tv, item.getActivityTypeCn());
        helper.setText(R.id.address_tv, item.getActivityCityCn() + "·" + item.getActivityRegionCn());
        helper.setText(R.id.roll_time_tv, "报名时间：" + TimeUtils.getDateStr(item.getSignTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.status_tv, getStatusName(item));
        // Rows are recycled, so the reason text is hidden on every bind. Only the rejected branch
        // below makes it visible again.
        helper.setGone(R.id.reason_tv, true);

        TextView operaBtn = helper.getView(R.id.opera_btn);
        // Pairs are checked in this order. For example, joinStatus "1" with signStatus "3" fails
        // the first three tests and reaches the fourth branch. Constant-first equals keeps a null
        // status from throwing.
        if ("0".equals(item.getJoinStatus())&&"0".equals(item.getSignStatus())) {
            operaBtn.setVisibility(View.VISIBLE);
            operaBtn.setText("取消报名");
            operaBtn.setTextColor(getContext().getResources().getColor(R.color.c_333333));
            operaBtn.setBackgroundResource(R.drawable.shape_f8f8f8_30_bg);
        } else if ("-1".equals(item.getJoinStatus())&&"0".equals(item.getSignStatus())) {
            // The rejected row has no button. Its colour and background are still reset so that a
            // recycled view does not keep another row's styling.
            operaBtn.setVisibility(View.GONE);
            operaBtn.setTextColor(getContext().getResources().getColor(R.color.c_333333));
            operaBtn.setBackgroundResource(R.drawable.shape_f8f8f8_30_bg);

            helper.setGone(R.id.reason_tv, false);
            helper.setText(R.id.reason_tv, "原因：" + item.getJoinVerifyMsg());
        } else if ("1".equals(item.getJoinStatus())&&"0".equals(item.getSignStatus())) {
            if("1".equals(item.getDirectorFlag())){
                operaBtn.setVisibility(View.VISIBLE);
                operaBtn.setText("开始活动");
                operaBtn.setTextColor(getContext().getResources().getColor(R.color.white));
                operaBtn.setBackgroundResource(R.drawable.shape_action_start_btn);
            }else {
                operaBtn.setVisibility(View.VISIBLE);
                operaBtn.setText("我要签到");
                operaBtn.setTextColor(getContext().getResources().getColor(R.color.white));
                operaBtn.setBackgroundResource(R.drawable.shape_action_start_btn);
            }
        } else if ("1".equals(item.getJoinStatus())&&"3".equals(item.getSignStatus())) {
            if("1".equals(item.getDirectorFlag())){
                operaBtn.setVisibility(View.VISIBLE);
                operaBtn.setText("结束活动");
                operaBtn.setTextColor(getContext().getResources().getColor(R.color.white));
                operaBtn.setBackgroundResource(R.drawable.shape_action_end_btn);
            }else {
                operaBtn.setVisibility(View.VISIBLE);
                operaBtn.setText("我要签退");
                operaBtn.setTextColor(getContext().getResources().getColor(R.color.white));
                operaBtn.setBackgroundResource(R.drawable.shape_action_sign_btn);
            }
        }else if ("1".equals(item.getJoinStatus())&&"4".equals(item.getSignStatus())) {
            // INVISIBLE keeps the button's space in the row layout, unlike GONE, so rows with no
            // action keep the same shape.
            operaBtn.setVisibility(View.INVISIBLE);
        }else {
            operaBtn.setVisibility(View.INVISIBLE);
        }

        // Director rows show the leader icon, and they show the password row only when the
        // password is non-empty. Every other row hides both, which also clears state left on a
        // recycled view.
        if ("1".equals(item.getDirectorFlag())) {
            helper.setGone(R.id.leading_iv, false);
            if (!TextUtils.isEmpty(item.getActualSignUpPwd())) {
                helper.setGone(R.id.id_layout, false);
                helper.setText(R.id.id_tv, item.getActualSignUpPwd());
            } else {
                helper.setGone(R.id.id_layout, true);
            }
        } else {
            helper.setGone(R.id.id_layout, true);
            helper.setGone(R.id.leading_iv, true);
        }

    }


    /**
     * Uses the same pairs as convert. Any other combination, including null fields, returns an
     * empty string.
     */
    public final String getStatusName(ActionBean item) {
        if ("0".equals(item.getJoinStatus())&&"0".equals(item.getSignStatus())) {
            return "待审核";
        } else if ("-1".equals(item.getJoinStatus())&&"0".equals(item.getSignStatus())) {
            return "未通过";
        } else if ("1".equals(item.getJoinStatus())&&"0".equals(item.getSignStatus())) {
            return "已报名";
        }else if ("1".equals(item.getJoinStatus())&&"3".equals(item.getSignStatus())) {
            return "已签到";
        }else if ("1".equals(item.getJoinStatus())&&"4".equals(item.getSignStatus())) {
            return "已完成";
        }else
            return "";
    }
}
