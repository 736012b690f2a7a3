package com.rennevel.cnvolunteer.utils;

import android.app.Activity;

import com.rennevel.cnvolunteer.base.GlobalData;

import cn.jpush.android.api.JPushInterface;

/**
 * 登录相关工具类
 */
public class LoginUtils {

    /**
     * 退出登录。Local only, as on an expired login: there is no logout request.
     */
    public static void logout(Activity activity) {
        GlobalData.clearUserInfo();
        GlobalData.clearToken();
        JPushInterface.setAlias(activity, 0, null);
        JPushInterface.clearAllNotifications(activity);
    }
}
