/*
 * Debounces clicks using one static timestamp shared by every caller, so a click on any view
 * counts against the last accepted click anywhere in the app.
 */
package com.rennevel.cnvolunteer.ui.base.camera.cameraUtils;

public class GCCommonUtils {

    /**
     * 判断是否为快速点击
     * @return true表示是快速点击，false表示不是快速点击
     */
    public static boolean isFastClick() {
        return isFastClick(1000L);
    }

    /**
     * 判断是否为快速点击
     * @param intervalTime 传入时间间隔，快于这个时间间隔则认为是快速点击
     * @return true表示是快速点击，false表示不是快速点击
     */
    public static boolean isFastClick(long intervalTime) {
        boolean isFastClick = false;
        long currentTime = System.currentTimeMillis();
        // Example with 1000 ms: a click accepted at t=5000 and the next at 5600 gives 600 < 1000,
        // so it is fast and the stored time stays 5000; a click at 6100 is then accepted.
        if (currentTime - lastClickTime < intervalTime) {
            isFastClick = true;
        } else {
            // 只有非快速点击才记录点击时间
            lastClickTime = currentTime;
        }

        return isFastClick;
    }

    /**
     * Starts at 0, so the first call compares against epoch time and is accepted.
     */
    public static long lastClickTime = 0;

}
