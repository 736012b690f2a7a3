// Stand-in for the SecNeo app-shield helper (com.secneo.ccbFa), written for this build; not the library's code.
package com.secneo.ccbFa;

import android.content.Context;

/**
 * The real helper loads the shield's native code into the process. There is no shield here, so
 * install does nothing.
 */
public class Helper {

    public static void install(Context context) {
    }
}
