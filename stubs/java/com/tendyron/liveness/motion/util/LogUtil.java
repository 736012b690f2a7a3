// Stand-in for the Tendyron liveness SDK (com.tendyron.liveness), written for this build; not the library's code.
package com.tendyron.liveness.motion.util;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
