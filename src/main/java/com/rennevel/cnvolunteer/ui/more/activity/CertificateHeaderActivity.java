/*
 * Lets the volunteer capture or pick a certificate photo, uploads it, saves its address to the
 * profile and returns RESULT_OK to the caller. The camera path (photo, then onActivityResult) and
 * the gallery path (selectImage's callback) both preview the image in headerIv and pass its file
 * path to UpLoadImage. UpLoadImage sends the file through OssAlyHelper on a pool thread and, on
 * success, posts message 1 with the returned URL. handleMessage passes that URL to
 * updateCertificateHeader, which on success calls requestUserInfo to refresh GlobalData before
 * finishing.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.FileUtils;
import com.rennevel.cnvolunteer.utils.GlideEngine2;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.aliUploadImage.OssAlyHelper;
import com.rennevel.cnvolunteer.utils.threads.ThreadPoolProxyFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @ClassName CertificateHeaderActivity
 * @Description: 志愿者证件照
 */
public class CertificateHeaderActivity extends BaseActivity {

    @BindView(R.id.header_iv)
    public ImageView headerIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_header;
    }

    /**
     * Must be started for a result. CertificateActivity passes its REQUEST_HEADER and reloads the
     * photo when RESULT_OK comes back.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CertificateHeaderActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("添加证件照");

        // Prepares OssAlyHelper with the same "head" key that syncPutObject receives later in
        // UpLoadImage.
        OssAlyHelper.getInstance().initToken("head");
    }

    @OnClick({R.id.photo_btn, R.id.select_picture_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_btn:
                initPermission();
                break;
            case R.id.select_picture_btn:
                selectImage();
                break;
        }
    }

    /**
     * Storage and camera permissions are requested together. The camera opens only if all of them
     * are granted; otherwise a toast warns and nothing else happens.
     */
    public final void initPermission() {
        String[] arrayPhoto = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        new RxPermissions(this).request(arrayPhoto)
                .subscribe(granted -> {
                    if (granted) {
                        photo();
                    } else {
                        ToastUtils.show(this, "未授予相应权限,将影响当前操作");
                    }
                }, Throwable::printStackTrace);
    }

    /**
     *  拍照
     */
    public final void photo() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动系统相机
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("fullScreen", false);
        intent.putExtra("showActionIcons", false);
        // The file name is the current time in milliseconds. photoPath is kept in a field because
        // onActivityResult reads it to find the captured file.
        String fileName = System.currentTimeMillis() + ".jpg";
        photoPath = FileUtils.getImgDir(this) + fileName;
        File file = new File(photoPath);
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for the app whose paths cover the image directory.
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    public final void selectImage() {

        // Allows exactly one still image (no GIFs, no camera in the picker), compressed and
        // cropped. The 264 by 312 crop size fits the 11:13 ratio, since 264 = 11 × 24 and 312 = 13
        // × 24.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine2.createGlideEngine())
                .theme(R.style.picture_white_style) //设置主题样式
                .isGif(false)//是否可以选择Gif
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .isCamera(false)
                //是否开启压缩
                .compress(true) //是否压缩
                //是否裁切
                .enableCrop(true)
                .cropImageWideHigh(264, 312) // 裁剪宽高
                .withAspectRatio(11, 13) // 裁剪比例
                .freeStyleCropEnabled(true)//裁剪框可以拖动大小
                .minimumCompressSize(80) // 小于多大时就不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null or empty result does nothing. Otherwise only the first item is
                        // used, and the compressed file is preferred when compression ran.
                        if (result != null && result.size() > 0) {
                            String filePath = result.get(0).getPath();//原图path
                            if (result.get(0).isCompressed()) {
                                filePath = result.get(0).getCompressPath();//压缩后path
                            }
                            // The local file is previewed before the upload starts, so the image
                            // shows even if the upload later fails.
                            Glide.with(CertificateHeaderActivity.this).load(filePath).into(headerIv);

                            UpLoadImage(filePath);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Shows a loading dialog, then runs the synchronous syncPutObject call on a pool thread. Each
     * outcome (empty path, exception or empty URL, success) returns to the UI thread to dismiss
     * the dialog, and only success continues through message 1.
     */
    public final void UpLoadImage(String path) {

        LoadingDialog dialog = new LoadingDialog(this);
        dialog.showDialog("正在上传...");

        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {

                if (!TextUtils.isEmpty(path)) {
                    String logoUrl = null;
                    try {
                        // An exception leaves logoUrl null, so it is reported the same way as an
                        // empty URL, with the failure toast.
                        logoUrl = OssAlyHelper.getInstance().syncPutObject("", path, "head");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(logoUrl)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(CertificateHeaderActivity.this, "上传图片失败");

                                if (null != dialog && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    } else {
                        final String finalLogoUrl = logoUrl;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(() -> {
                                    // The URL travels as message.obj to handleMessage on the
                                    // activity's handler, which starts the profile update.
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = finalLogoUrl;
                                    getHandler().sendMessage(message);

                                    if (null != dialog && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // The uploaded URL goes through StringUtils.getValue and AppFileUtil.substringContent,
            // and that result, not the raw URL, is what gets saved as volunteerImg.
            String url = AppFileUtil.substringContent(StringUtils.getValue(msg.obj));

            updateCertificateHeader(url);
        }
    }

    /**
     * Set by photo() before the camera starts and read back in onActivityResult, so it always
     * refers to the most recent capture.
     */
    public String photoPath;
    public final int REQUEST_PHOTO = 1002;

    public final int REQUEST_SELECT_IMG = 1001;

    /**
     * Sends only the volunteerImg field. A response whose isSuccess() is false shows its message
     * and stops; success goes on to requestUserInfo so that GlobalData holds the new image before
     * the screen closes.
     */
    public final void updateCertificateHeader(String url) {
        RequestParam param = new RequestParam.Builder()
                .putParam("volunteerImg", url)
                .build();
        HttpClient.getInstance().updateUserInfo(new HttpResultObserver<BaseBean>(CertificateHeaderActivity.this) {

            @Override
            public void onSuccess(BaseBean result) {
                if(result.isSuccess()){
                    requestUserInfo();
                }else
                    ToastUtils.show(CertificateHeaderActivity.this,result.getMsg());
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(CertificateHeaderActivity.this, msg);
            }
        }, param.getRequest());
    }

    public final void requestUserInfo() {
        // The device map sends a new random UUID as sn on every call.
        Map<String, Object> device = new HashMap<>();
        device.put("platform", "android");
        device.put("sn", UUID.randomUUID());
        RequestParam param1 = new RequestParam.Builder()
                .putParam("device", device)
                .build();
        HttpClient.getInstance().getUserInfo(new HttpResultObserver<BaseBean<UserBean>>(CertificateHeaderActivity.this, false) {

            @Override
            public void onSuccess(BaseBean<UserBean> result) {
                if (result.isSuccess()) {
                    // GlobalData must be updated before setResult and finish, because
                    // CertificateActivity re-reads it in its onActivityResult.
                    GlobalData.setUserInfo(result.getData());

                    ToastUtils.show(CertificateHeaderActivity.this, "上传成功");
                    setResult(RESULT_OK);
                    finish();
                } else
                    ToastUtils.show(CertificateHeaderActivity.this, result.getMsg());
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(CertificateHeaderActivity.this, msg);
            }
        }, param1.getRequest());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is previewed and uploaded; a cancelled capture leaves the
        // screen as it was.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            Glide.with(this).load(photoPath).into(headerIv);

            UpLoadImage(photoPath);
        }
    }
}
