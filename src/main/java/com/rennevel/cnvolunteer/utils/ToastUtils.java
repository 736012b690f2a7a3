/*
 * Shows short toasts from text or a string resource.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类
 */
public class ToastUtils {

    /**
     * A null message shows nothing.
     */
    public static void show(Context context, String msg) {
        if (msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // The resource is resolved to text and goes through the null check above.
        show(context, context.getString(resId));
    }
}
