// Stand-in for the vendor face SDK (com.symetor.facelib), written for this build; not the library's code.
package com.symetor.facelib.impl;

import android.app.Activity;

import com.symetor.facelib.bean.ParamsBean;
import com.tendyron.liveness.impl.OnCompareResultListener;

public interface FaceInterface {

    void setEsafeKey(String key);

    void setParams(ParamsBean params);

    /**
     * The liveness motions the user is asked to make, count of them.
     */
    int[] getSequences(int count);

    void startDetect(Activity activity, int cameraId, boolean debug, int[] sequences, OnCompareResultListener listener);
}
