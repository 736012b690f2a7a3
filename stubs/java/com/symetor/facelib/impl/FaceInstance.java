// Stand-in for the vendor face SDK (com.symetor.facelib), written for this build; not the library's code.
package com.symetor.facelib.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.symetor.facelib.bean.ParamsBean;
import com.tendyron.liveness.impl.OnCompareResultListener;

import java.util.Random;

/**
 * The real SDK only works with a licence key issued by the vendor. This stand-in holds no valid
 * key and accepts none: every detection ends with a refusal, so the caller's failure path runs.
 */
public class FaceInstance {

    /**
     * The code of a refused licence key; "000000" would mean success.
     */
    private static final String CODE_KEY_REFUSED = "100001";
    private static final String MSG_KEY_REFUSED = "人脸识别授权校验失败";

    private static final int MOTION_COUNT = 4;
    private static FaceInterface instance;

    public static synchronized FaceInterface getInstance() {
        if (instance == null) {
            instance = new Face();
        }
        return instance;
    }

    private static class Face implements FaceInterface {
        private final Random random = new Random();
        private String esafeKey;
        private ParamsBean params;

        @Override
        public void setEsafeKey(String key) {
            esafeKey = key;
        }

        @Override
        public void setParams(ParamsBean params) {
            this.params = params;
        }

        @Override
        public int[] getSequences(int count) {
            int[] sequences = new int[count];
            for (int i = 0; i < count; i++) {
                sequences[i] = random.nextInt(MOTION_COUNT);
            }
            return sequences;
        }

        @Override
        public void startDetect(Activity activity, int cameraId, boolean debug, int[] sequences, final OnCompareResultListener listener) {
            // The key check fails before any camera is opened. The answer comes once, on the main
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCompareResult(CODE_KEY_REFUSED, MSG_KEY_REFUSED);
                    }
                }
            });
        }
    }
}
