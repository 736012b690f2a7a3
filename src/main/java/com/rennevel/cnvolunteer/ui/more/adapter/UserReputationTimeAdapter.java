/*
 * Lists honor-time records as rows titled with the activity name, showing the honor time with a
 * leading plus and the record's stat time reformatted for display. It uses the same row layout as
 * the train-time and volunteer-time adapters and differs only in which time field is shown.
 */
package com.rennevel.cnvolunteer.ui.more.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.more.bean.UserTimeItemBean;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

public class UserReputationTimeAdapter extends BaseQuickAdapter<UserTimeItemBean, BaseViewHolder> {

    public UserReputationTimeAdapter(List<UserTimeItemBean> data) {
        super(R.layout.item_user_volunteer_time, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserTimeItemBean item) {
        helper.setText(R.id.title_tv, "参加“" + item.getActivityName() + "”活动");
        // A value of "3" appears as "+3"; the field is concatenated without any number formatting.
        helper.setText(R.id.time_tv, "+" + item.getHonorTime());
            // timeStatTime is parsed as yyyy-MM-dd HH:mm:ss and re-rendered as month 月 day 日, two
            // spaces, then the time.
            helper.setText(R.id.date_tv, TimeUtils.getDateStr(TimeUtils.getDate(item.getTimeStatTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日  HH:mm:ss"));
    }
}
