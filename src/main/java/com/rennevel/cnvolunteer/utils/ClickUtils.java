/*
 * Throttles clicks with one shared timestamp; isFastClick returns true only when at least 1000 ms
 * have passed since its previous call.
 */
package com.rennevel.cnvolunteer.utils;

public class ClickUtils {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    public static long lastClickTime = 0L;

    /**
     * 距上次点击已超过最小间隔时返回 true
     */
    public static boolean isFastClick() {
        long cur = System.currentTimeMillis();
        boolean isClick = false;
        if ((cur - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            isClick = true;
        }
        // The timestamp updates on every call, rejected ones included, so steady clicks under 1000
        // ms apart keep returning false.
        lastClickTime = cur;
        return isClick;
    }

}
