/*
 * Lists training-time records as rows titled with the activity name, showing the train time with a
 * leading plus and the stat time reformatted for display. It shares the volunteer-time row layout
 * and views with the honor-time and volunteer-time adapters.
 */
package com.rennevel.cnvolunteer.ui.more.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.more.bean.UserTimeItemBean;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

public class UserTrainTimeAdapter extends BaseQuickAdapter<UserTimeItemBean, BaseViewHolder> {

    public UserTrainTimeAdapter(List<UserTimeItemBean> data) {
        super(R.layout.item_user_volunteer_time, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserTimeItemBean item) {
        helper.setText(R.id.title_tv, "参加“" + item.getActivityName() + "”活动");
        // trainTime is concatenated as-is, so "2" appears as "+2".
        helper.setText(R.id.time_tv, "+" + item.getTrainTime());
        // The stat time is parsed as yyyy-MM-dd HH:mm:ss and written back as month 月 day 日, two
        // spaces, then the time.
        helper.setText(R.id.date_tv, TimeUtils.getDateStr(TimeUtils.getDate(item.getTimeStatTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日  HH:mm:ss"));
    }
}
