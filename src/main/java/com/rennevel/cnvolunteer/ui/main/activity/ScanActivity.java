/*
 * Hosts a QR-code scanner built on the ZXing CaptureFragment and acts on the first decoded text.
 * initView hides the title bar, asks for camera and vibrate permissions, and puts the fragment
 * into the container with a custom camera layout and this activity's callback. When a decode
 * succeeds, text that StringUtils treats as a URL opens in WebActivity and anything else is shown
 * in a toast; either way the activity then finishes. A failed decode only shows an error toast and
 * leaves the scanner running.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫描二维码
 */
public class ScanActivity extends BaseActivity {

    /**
     * Created when the activity is constructed, so it is already set when initView passes it to
     * the fragment.
     */
    public CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // A null or empty result skips the URL test and is shown in the same toast as plain
            // text.
            if (!TextUtils.isEmpty(result)) {
                if (StringUtils.isUrl(result)) {
                    WebActivity.start(ScanActivity.this, result);
                } else {
                    ToastUtils.show(ScanActivity.this, "扫描结果：" + result);
                }
            } else {
                ToastUtils.show(ScanActivity.this, "扫描结果：" + result);
            }
            // Runs after every successful decode, so each launch handles one scan.
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.show(ScanActivity.this, "扫描出错");
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }


    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparentWhite();
        initPermission();
        CaptureFragment captureFragment = new CaptureFragment();
        // Gives the fragment the custom view_camera layout before it is attached; the arguments
        // have to be in place before the transaction commits.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.view_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace swaps out anything already in fl_my_container; commit is asynchronous, so the
        // fragment is attached later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @OnClick(R.id.return_layout)
    public void onViewClicked() {
        finish();
    }

    /**
     * 权限申请
     */
    @SuppressLint("CheckResult")
    public final void initPermission() {
        // The request is asynchronous, and initView does not wait for it before attaching the
        // scanner fragment.
        RxPermissions rxPermissions = new RxPermissions(ScanActivity.this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                .subscribe(granted -> {

                }, Throwable::printStackTrace);
    }
}
