/*
 * Launches GCCameraActivity from a caller activity held weakly, using the shot type as the request
 * code, and reads the photo path back from the result intent.
 */
package com.rennevel.cnvolunteer.ui.base.camera.cameraCamera;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * 身份证拍照入口：openCamera(type) 打开拍照页面，requestCode 即 type，
 * 拍照成功时 resultCode 为 RESULT_CODE，图片路径用 getImagePath(data) 取得。
 */
public class GCIDCardCamera {

    /**
     * 身份证正面
     */
    public static final int TYPE_IDCARD_FRONT = 1;
    /**
     * 身份证反面
     */
    public static final int TYPE_IDCARD_BACK = 2;
    /**
     * 拍照成功的结果码
     */
    public static final int RESULT_CODE = 0x11;
    public static final String TAKE_TYPE = "take_type";
    public static final String IMAGE_PATH = "image_path";

    /**
     * Weak so this helper does not keep a finished activity alive; openCamera then does nothing.
     */
    private final WeakReference<Activity> mActivity;

    private GCIDCardCamera(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    public static GCIDCardCamera create(Activity activity) {
        return new GCIDCardCamera(activity);
    }

    /**
     * 打开拍照页面
     *
     * @param type 拍摄类型：1 正面，2 反面（同时作为requestCode）
     */
    public void openCamera(int type) {
        Activity activity = mActivity.get();
        if (activity != null) {
            Intent intent = new Intent(activity, GCCameraActivity.class);
            intent.putExtra(TAKE_TYPE, type);
            // Using the type as request code lets the caller's onActivityResult tell front (1)
            // from back (2).
            activity.startActivityForResult(intent, type);
        }
    }

    /**
     * 获取拍照得到的图片路径，没有时返回""
     */
    public static String getImagePath(Intent data) {
        if (data != null) {
            String path = data.getStringExtra(IMAGE_PATH);
            // Never null, so callers can test isEmpty directly.
            return path == null ? "" : path;
        }
        return "";
    }
}
