// Stand-in for AndroidAutoSize (me.jessyan.autosize), written for this build; not the library's code.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {

    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
