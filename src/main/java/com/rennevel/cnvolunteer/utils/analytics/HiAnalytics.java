package com.rennevel.cnvolunteer.utils.analytics;

import android.content.Context;

import com.rennevel.cnvolunteer.utils.LogUtils;

/**
 * 埋点统计。Events are only logged; nothing is sent anywhere.
 */
public class HiAnalytics {

    public static void submitEvent(Context context, int eventId) {
        LogUtils.show("埋点事件=" + eventId);
    }
}
