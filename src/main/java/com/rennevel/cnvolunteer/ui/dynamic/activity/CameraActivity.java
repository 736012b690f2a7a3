package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.utils.FileUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.io.File;

/**
 * 拍照/录像
 * The picture or video is taken by the device camera through the system capture intents. The
 * caller gets RESULT_OK with "type" ("picture" or "video"), "path" (the photo or the video file)
 * and, for a video, "firstFrame" (an image file of its first frame).
 */
public class CameraActivity extends BaseActivity {

    /**
     * Button states passed to start(): 0x101 allows a photo only, 0x103 a photo or a video.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_BOTH = 0x103;

    public static final int REQUEST_PICTURE = 2001;
    public static final int REQUEST_VIDEO = 2002;

    public int buttonState;
    /**
     * File the camera app writes to; the capture result carries no path when EXTRA_OUTPUT is set.
     */
    public String outputPath;

    public static void start(Activity activity, int buttonState, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("buttonState", buttonState);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        buttonState = getIntent().getIntExtra("buttonState", BUTTON_STATE_BOTH);

        View takeVideoTv = findViewById(R.id.take_video_tv);
        // 已选了照片时只能拍照
        takeVideoTv.setVisibility(buttonState == BUTTON_STATE_ONLY_CAPTURE ? View.GONE : View.VISIBLE);
        findViewById(R.id.take_picture_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(MediaStore.ACTION_IMAGE_CAPTURE, System.currentTimeMillis() + ".jpg", REQUEST_PICTURE);
            }
        });
        takeVideoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(MediaStore.ACTION_VIDEO_CAPTURE, System.currentTimeMillis() + ".mp4", REQUEST_VIDEO);
            }
        });
        findViewById(R.id.return_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts the system camera writing into a new file of the image directory, shared through the
     * app's FileProvider.
     */
    public final void capture(String action, String fileName, int requestCode) {
        File file = new File(FileUtils.getImgDir(this), fileName);
        file.getParentFile().mkdirs();
        outputPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(this, "没有可用的相机");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("outputPath", outputPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (outputPath == null) {
            outputPath = savedInstanceState.getString("outputPath");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture stays on this screen.
        if (resultCode != RESULT_OK || outputPath == null) {
            return;
        }
        Intent intent = new Intent();
        if (requestCode == REQUEST_PICTURE) {
            intent.putExtra("type", "picture");
            intent.putExtra("path", outputPath);
        } else if (requestCode == REQUEST_VIDEO) {
            intent.putExtra("type", "video");
            intent.putExtra("path", outputPath);
            intent.putExtra("firstFrame", getFirstFrame(outputPath));
        } else {
            return;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Saves the video's first frame as "Frame_<w>_<h>_<millis>" in the image directory and returns
     * its path, or null when no frame can be read.
     */
    public final String getFirstFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap b = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (b == null) {
                return null;
            }
            return FileUtils.savePhotoToSDCard(b, FileUtils.getImgDir(this), "Frame_" + b.getWidth() + "_" + b.getHeight() + "_" + System.currentTimeMillis());
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
