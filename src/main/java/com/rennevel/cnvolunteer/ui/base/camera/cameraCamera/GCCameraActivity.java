/*
 * Creates an empty target file, asks the system camera to write the photo into it, and returns the
 * path to the caller only when the file ends up non-empty. The path is kept across recreation so
 * the result can still be checked after the camera app returns, and the failure paths handled here
 * delete the file and cancel.
 */
package com.rennevel.cnvolunteer.ui.base.camera.cameraCamera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.rennevel.cnvolunteer.ui.base.camera.cameraGlobal.CameraConstant;
import com.rennevel.cnvolunteer.ui.base.camera.cameraUtils.GCFileUtils;

import java.io.File;

/**
 * 身份证拍照页面。
 * 本页没有自己的取景界面：通过系统相机（MediaStore.ACTION_IMAGE_CAPTURE）把照片拍到
 * CameraConstant.DIR_ROOT 下的文件中，成功后以 GCIDCardCamera.RESULT_CODE 返回图片路径。
 */
public class GCCameraActivity extends Activity {

    private static final int REQUEST_SYSTEM_CAMERA = 1;
    private static final String KEY_IMAGE_PATH = "image_path";

    public String imagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(KEY_IMAGE_PATH);
            // When recreated while the camera is open, the saved path is restored and no second
            // camera is started; onActivityResult then finishes the screen.
            return;
        }

        int type = getIntent().getIntExtra(GCIDCardCamera.TAKE_TYPE, GCIDCardCamera.TYPE_IDCARD_FRONT);
        // For type 2 this is a name like idcard_2_<millis>.jpg; the timestamp gives each shot its
        // own file.
        File file = new File(CameraConstant.DIR_ROOT, "idcard_" + type + "_" + System.currentTimeMillis() + ".jpg");
        if (!GCFileUtils.createOrExistsFile(file)) {
            finishCanceled();
            return;
        }
        imagePath = file.getAbsolutePath();

        // The authority must match a FileProvider declared as the package name plus .provider, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_SYSTEM_CAMERA);
        } catch (ActivityNotFoundException e) {
            // 没有可用的相机应用
            finishCanceled();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IMAGE_PATH, imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_CAMERA) {
            return;
        }
        File file = GCFileUtils.getFileByPath(imagePath);
        // Both checks are needed: RESULT_OK alone does not prove the camera wrote anything into
        // the pre-created empty file.
        if (resultCode == RESULT_OK && file != null && file.length() > 0) {
            Intent result = new Intent();
            result.putExtra(GCIDCardCamera.IMAGE_PATH, imagePath);
            setResult(GCIDCardCamera.RESULT_CODE, result);
            finish();
        } else {
            finishCanceled();
        }
    }

    private void finishCanceled() {
        // 删除未拍成的空文件
        File file = GCFileUtils.getFileByPath(imagePath);
        if (file != null) {
            file.delete();
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
