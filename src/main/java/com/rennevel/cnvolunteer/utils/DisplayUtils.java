/*
 * Converts between dp and px with the system display density, and reads the status bar height and
 * screen width from a Context's resources.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸工具类。dp/px conversions use the system display metrics, so they need no Context.
 */
public class DisplayUtils {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, which is 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static float px2dp(float px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return px / density;
    }

    /**
     * 状态栏高度，取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such dimen exists, hence the check for a value above 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
