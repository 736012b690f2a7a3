// Stand-in for the ZXing library (com.uuzuche.lib_zxing), written for this build; not the library's code.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {

    /**
     * Key of the capture layout id in the fragment's arguments.
     */
    static final String LAYOUT_ID = "layout_id";

    /**
     * Gives the fragment the layout it shows; call before the fragment is added.
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
