/*
 * Holds a member's total time string and the list of per-activity time records.
 */
package com.rennevel.cnvolunteer.ui.more.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UserTimeBean {
    public String totalTime;
    public List<UserTimeItemBean> activity;

    public String getTotalTime() {
        if (TextUtils.isEmpty(totalTime)) return "0";
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Returns a new empty list when activity is null; it is not stored, so items added to it are
     * lost.
     */
    public List<UserTimeItemBean> getActivity() {
        return activity == null ? new ArrayList<>() : activity;
    }

    public void setActivity(List<UserTimeItemBean> activity) {
        this.activity = activity;
    }
}
