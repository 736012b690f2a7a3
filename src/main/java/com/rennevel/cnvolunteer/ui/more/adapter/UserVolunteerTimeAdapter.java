/*
 * Lists volunteer-time records as rows titled with the activity name, showing the volunteer time
 * with a leading plus and the stat time in a month-day display. Only the time field differs from
 * the honor-time and train-time adapters, which bind the same layout.
 */
package com.rennevel.cnvolunteer.ui.more.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.more.bean.UserTimeItemBean;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

public class UserVolunteerTimeAdapter extends BaseQuickAdapter<UserTimeItemBean, BaseViewHolder> {

    public UserVolunteerTimeAdapter(List<UserTimeItemBean> data) {
        super(R.layout.item_user_volunteer_time, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserTimeItemBean item) {
        helper.setText(R.id.title_tv, "参加“" + item.getActivityName() + "”活动");
        // volunteerTime is appended unformatted after the plus sign, so "5" becomes "+5".
        helper.setText(R.id.time_tv, "+" + item.getVolunteerTime());
            // timeStatTime goes through a parse with yyyy-MM-dd HH:mm:ss and is then re-rendered
            // as month 月 day 日, two spaces, and the time.
            helper.setText(R.id.date_tv, TimeUtils.getDateStr(TimeUtils.getDate(item.getTimeStatTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日  HH:mm:ss"));
    }
}
