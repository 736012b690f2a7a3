/*
 * Thin wrappers over android.util.Log under one tag that print only when BaseConfig.isDebug is
 * set.
 */
package com.rennevel.cnvolunteer.utils;

import android.util.Log;

import com.rennevel.cnvolunteer.base.BaseConfig;

/**
 * 日志工具类，只在测试环境输出
 */
public class LogUtils {
    public static final String TAG = "cnvolunteer";

    public static void e(String msg) {
        if (BaseConfig.isDebug) {
            // String.valueOf turns a null message into "null".
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void show(String msg) {
        if (BaseConfig.isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
