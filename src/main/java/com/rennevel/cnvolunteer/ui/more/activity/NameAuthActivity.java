/*
 * Runs the ID-card real-name verification screen: it gathers front and back card images, uploads
 * them, reads the card fields back through OCR, and then sends the user through face recognition.
 * Both `initView` and `initData` set up state: `alImageUrl` holds the two uploaded image URLs,
 * `smMap` collects the request payload, and `occupationMap` holds the profession choices. A picked
 * or captured image goes through `onActivityResult`, then `LuBanCompressImage`, then
 * `UpLoadImage`. Once both URL slots are filled, `getCertInfo` fills the form. The next button
 * validates the form and starts face recognition. A new user's face result leads to
 * `postRealName`, while an already verified user goes straight to bank card binding.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.camera.cameraCamera.GCIDCardCamera;
import com.rennevel.cnvolunteer.ui.base.camera.cameraUtils.GCFileUtils;
import com.rennevel.cnvolunteer.ui.base.dialog.ListDialog;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.more.dialog.AuthSelectImgDialog;
import com.rennevel.cnvolunteer.ui.more.model.OCRInfoBean;
import com.rennevel.cnvolunteer.ui.more.model.RealNameInfoBean;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.GlideEngine;
import com.rennevel.cnvolunteer.utils.ImageUtils;
import com.rennevel.cnvolunteer.utils.JsonUtils;
import com.rennevel.cnvolunteer.utils.LogUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.TimeUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.aliUploadImage.OssAlyHelper;
import com.rennevel.cnvolunteer.utils.analytics.HiAnalytics;
import com.rennevel.cnvolunteer.utils.threads.ThreadPoolProxyFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * A screen that only reads and locks the saved data when the user is already verified, and
 * collects new data otherwise; `isNameAuth` selects between the two modes.
 */
public class NameAuthActivity extends BaseActivity {


    @BindView(R.id.facade_iv)
    public ImageView facadeIv;
    @BindView(R.id.reverse_side_iv)
    public ImageView reverseSideIv;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.idcard_et)
    public EditText idCardEt;
    @BindView(R.id.start_time_tv)
    public TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    public TextView endTimeTv;
    @BindView(R.id.address_et)
    public EditText addressEt;
    @BindView(R.id.profession_tv)
    public TextView professionTv;

    /**
     * Request codes for the front and back sides. They tag the Matisse album results and are also
     * passed as the type to compression and upload, so `UpLoadImage` knows which slot to fill.
     */
    public static int REQUEST_CODE_ALBUM_FACADE = 101; //身份证正面
    public static int REQUEST_CODE_CHOOSE_BACK = 102; //身份证反面
    /**
     * Result code for `FaceRecognitionActivity`. `onActivityResult` acts on it only when the
     * result is `RESULT_OK`.
     */
    public static int REQUEST_FACE = 103; //人脸识别

    /**
     * Index 0 holds the front image URL and index 1 the back. `initView` seeds both slots with
     * empty strings so that `set(0)`/`set(1)` never go out of range and an image not yet uploaded
     * counts as empty. `emptyData` sets the list to null when the screen is destroyed, and the
     * upload callback checks for that.
     */
    public List<String> alImageUrl;
    /**
     * This is the payload handed to FaceRecognitionActivity and BindBankCardActivity and posted as
     * JSON by postRealName. It holds headImg, backImg, address, certName, certNo, sex, validStart,
     * validEnd, profession and faceId. getRealNameInfo, getCertInfo, the profession dialog and the
     * upload callbacks fill it, and the next button copies in the name, ID number and address
     * from the edit fields.
     */
    public Map<String, String> smMap = new HashMap<>();
    /**
     * Maps a profession code to its display name, filled by `initOccupationList`. It stays null
     * until the response arrives, and `showDialog` does nothing while it is null or empty.
     */
    public Map<String, String> occupationMap;
    /**
     * True when the user is already verified. In that case it blocks image picking and profession
     * changes, and it makes the face result skip `postRealName`.
     */
    public boolean isNameAuth = false;

    /**
     * Starts this screen with no extras. All of its state comes from `GlobalData` and network
     * calls.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NameAuthActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_auth;
    }

    /**
     * Seeds the two empty URL slots before any result can arrive, and calls `initToken` with the
     * same "cert" argument that `UpLoadImage` later passes to `syncPutObject`.
     */
    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("实名认证");
        alImageUrl = new ArrayList<>();
        alImageUrl.add("");
        alImageUrl.add("");
        OssAlyHelper.getInstance().initToken("cert");
    }


    /**
     * The profession list is always requested, so a new user can pick from the dialog. A verified
     * user's data is loaded as well.
     */
    @Override
    public void initData() {
        super.initData();
        initOccupationList();
        // For a verified user the text fields are locked. The profession name and code come from
        // the cached user info because `getRealNameInfo` never puts profession into `smMap`.
        if (GlobalData.getUserInfo().isAuthenticationFlag()) {
            isNameAuth = true;
            getRealNameInfo(); //实名认证信息
            nameEt.setEnabled(false);
            addressEt.setEnabled(false);
            idCardEt.setEnabled(false);
            professionTv.setText(GlobalData.getUserInfo().getExtrInfoDTO().getProfessionCn());
            smMap.put("profession", GlobalData.getUserInfo().getExtrInfoDTO().getProfession());
        }

    }

    /**
     * Sends an analytics event each time the screen is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HiAnalytics.submitEvent(getBaseContext(), 21800004);
    }

    /**
     * 只要认证过就查询认证的所有信息
     */
    public final void getRealNameInfo() {
        HttpClient.getInstance().getRealName(new HttpResultObserver<BaseBean<RealNameInfoBean>>(this) {
            @Override
            public void onSuccess(BaseBean<RealNameInfoBean> baseBeanBaseBean) {
                // On success both stored images load through Glide, with the default icon as
                // placeholder, error and fallback image. Their URLs also go into `alImageUrl`, so
                // the next button's image checks pass without a new upload.
                if (baseBeanBaseBean.isSuccess()) {
                    RealNameInfoBean beanRealNameInfoBean = baseBeanBaseBean.getData();

                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.icon_default_action)
                            .error(R.mipmap.icon_default_action)
                            .fallback(R.mipmap.icon_default_action)
                            .dontAnimate();
                    RequestBuilder<Drawable> builder = Glide.with(NameAuthActivity.this).load(beanRealNameInfoBean.getHeadImg());
                    builder.apply(options);
                    builder.into(facadeIv);
                    RequestBuilder<Drawable> builderReverses = Glide.with(NameAuthActivity.this).load(beanRealNameInfoBean.getBackImg());
                    builderReverses.apply(options);
                    builderReverses.into(reverseSideIv);
                    alImageUrl.set(0, beanRealNameInfoBean.getHeadImg());
                    alImageUrl.set(1, beanRealNameInfoBean.getBackImg());

                    nameEt.setText(beanRealNameInfoBean.getCertName());
                    idCardEt.setText(beanRealNameInfoBean.getCertNo());
                    // The server sends dates as yyyyMMdd and they are shown as yyyy-MM-dd, so
                    // 20200115 becomes 2020-01-15. `smMap` keeps the raw form.
                    startTimeTv.setText(TimeUtils.getDateStr(beanRealNameInfoBean.getValidStart(),
                            "yyyyMMdd", "yyyy-MM-dd"));
                    // The literal 长期 end value is not a yyyyMMdd date, so it is shown as it is
                    // instead of going through `getDateStr`.
                    if ("长期".equals(beanRealNameInfoBean.getValidEnd())) {
                        endTimeTv.setText(beanRealNameInfoBean.getValidEnd());
                    } else {
                        endTimeTv.setText(TimeUtils.getDateStr(beanRealNameInfoBean.getValidEnd(),
                                "yyyyMMdd", "yyyy-MM-dd"));
                    }
                    addressEt.setText(beanRealNameInfoBean.getAddress());

                    // Copies the server's values into the payload, so a verified user's face pass
                    // can forward them to `BindBankCardActivity` without OCR. `sex` is stored
                    // through `String.valueOf`.
                    smMap.put("headImg", beanRealNameInfoBean.getHeadImg());
                    smMap.put("backImg", beanRealNameInfoBean.getBackImg());
                    smMap.put("address", beanRealNameInfoBean.getAddress());
                    smMap.put("certName", beanRealNameInfoBean.getCertName());
                    smMap.put("certNo", beanRealNameInfoBean.getCertNo());
                    smMap.put("sex", String.valueOf(beanRealNameInfoBean.getSex()));
                    smMap.put("validEnd", beanRealNameInfoBean.getValidEnd());
                    smMap.put("validStart", beanRealNameInfoBean.getValidStart());
                } else {
                    ToastUtils.show(NameAuthActivity.this, baseBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(NameAuthActivity.this, msg);
            }
        });
    }

    /**
     * 获取职业列表
     */
    public final void initOccupationList() {
        // Loads the profession choices once per screen. A failed call leaves `occupationMap` null,
        // and the profession dialog then never opens.
        HttpClient.getInstance().getProfessionList(new HttpResultObserver<BaseBean<Map<String, String>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, String>> bean) {
                if (bean.isSuccess()) {
                    occupationMap = bean.getData();
                } else {
                    ToastUtils.show(NameAuthActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(NameAuthActivity.this, msg);
            }
        });
    }

    /**
     * Builds the display list and the code list in one pass over the same map, so position i in
     * one matches position i in the other. For example, tapping the third name stores the third
     * code in `smMap` under "profession".
     */
    public final void showDialog() {
        if(occupationMap==null||occupationMap.isEmpty()){
            return;
        }
        List<String> professionList = new ArrayList<>();
        final List<String> professionCodeList = new ArrayList<>();
        for (Map.Entry<String, String> entry : occupationMap.entrySet()) {
            professionList.add(entry.getValue());
            professionCodeList.add(entry.getKey());
        }
        ListDialog dialog = new ListDialog(this);
        dialog.setData(professionList);
        dialog.show();
        dialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
            @Override
            public void clickItem(int position) {
                professionTv.setText(professionList.get(position));
                smMap.put("profession", professionCodeList.get(position));
            }
        });
    }

    /**
     * Handles taps on the two image areas, the next button and the profession row. Image and
     * profession taps do nothing for a verified user.
     */
    @OnClick({R.id.facade_layout, R.id.reverse_side_layout, R.id.next_btn,R.id.profession_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.facade_layout:
                // Passes `REQUEST_CODE_ALBUM_FACADE` through the permission prompt and the picker,
                // so the result later lands in the front slot.
                if (!isNameAuth) {
                    initPermission(REQUEST_CODE_ALBUM_FACADE);
                }
                break;
            case R.id.reverse_side_layout:
                if (!isNameAuth) {
                    initPermission(REQUEST_CODE_CHOOSE_BACK);
                }
                break;
            case R.id.next_btn:

                // Checks run in order and stop at the first failure with its own toast. For
                // example, with only the front uploaded the user sees `text_scsfzfm`. The address
                // is never checked, so an empty address is still sent.
                if (TextUtils.isEmpty(alImageUrl.get(0))) {
                    ToastUtils.show(NameAuthActivity.this, getString(R.string.text_scsfzzm));
                    return;
                }
                if (TextUtils.isEmpty(alImageUrl.get(1))) {
                    ToastUtils.show(NameAuthActivity.this, getString(R.string.text_scsfzfm));
                    return;
                }
                if (TextUtils.isEmpty(nameEt.getText())) {
                    ToastUtils.show(NameAuthActivity.this, getString(R.string.text_sfzxm));
                    return;
                }
                if (TextUtils.isEmpty(idCardEt.getText())) {
                    ToastUtils.show(NameAuthActivity.this, getString(R.string.text_sfzhm));
                    return;
                }
                if (TextUtils.isEmpty(startTimeTv.getText())) {
                    ToastUtils.show(NameAuthActivity.this, getString(R.string.text_qszzjyxq));
                    return;
                }
                if (TextUtils.isEmpty(endTimeTv.getText())) {
                    ToastUtils.show(NameAuthActivity.this, getString(R.string.text_qsrjzdz));
                    return;
                }
                if (TextUtils.isEmpty(professionTv.getText())) {
                    ToastUtils.show(NameAuthActivity.this, getString(R.string.text_qxzndzy));
                    return;
                }
                HiAnalytics.submitEvent(getBaseContext(), 21800005);
                // The typed name, ID number and address replace the OCR or server values, so the
                // user's corrections win. Dates and profession stay as already stored in `smMap`.
                smMap.put("certName", nameEt.getText().toString());
                smMap.put("certNo", idCardEt.getText().toString());
                smMap.put("address", addressEt.getText().toString());
                // Hands the whole payload to face recognition. Its result comes back under
                // `REQUEST_FACE` in `onActivityResult`.
                FaceRecognitionActivity.start(NameAuthActivity.this, smMap,
                        20, REQUEST_FACE);
                break;
            case R.id.profession_layout:
                if (!isNameAuth) {
                    showDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 申请权限
     */
    public final void initPermission(final int requestCode) {
        // Requests storage and camera permissions together. RxPermissions emits one boolean that
        // is true only when all of them are granted, and only then is the source choice dialog
        // shown.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        new RxPermissions(this).request(perms).subscribe(aBoolean -> {
            if (aBoolean) {
                final AuthSelectImgDialog dialog = new AuthSelectImgDialog(this);
                dialog.show();
                // Both choices carry the same requestCode forward, so camera and album results for
                // one tap go to the same card side.
                dialog.setListener(new AuthSelectImgDialog.SelectFileDialogListener() {
                    @Override
                    public void takePictureAction() {
                        showCamera(requestCode);
                        dialog.dismiss();
                    }

                    @Override
                    public void selectImgAction() {
                        showPhoto(requestCode);
                        dialog.dismiss();
                    }
                });
            } else {
                ToastUtils.show(this, "未授予相应权限,将影响当前操作");
            }
        }, Throwable::printStackTrace);
    }

    /**
     * 拍照
     */
    public final void showCamera(int requestCode) {

        // The camera is opened with 1 for the front and 2 for the back. `onActivityResult` tells
        // the sides apart by request codes 1 and 2 under result code 17, not by 101 and 102.
        if (requestCode == REQUEST_CODE_ALBUM_FACADE) {
            GCIDCardCamera.create(this).openCamera(1);
        } else {
            GCIDCardCamera.create(this).openCamera(2);
        }
    }

    /**
     * 相册
     */
    public final void showPhoto(int requestCode) {
        // Sets up the album picker for a single PNG or JPEG, with in-picker capture turned off.
        // The added filter returns null for every item, so it rejects nothing. The result returns
        // under 101 or 102.
        SelectionCreator creator = Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG), true);
        creator.capture(false);
        creator.captureStrategy(new CaptureStrategy(true, "com.rennevel.cnvolunteer.fileprovider"));
        creator.countable(true);
        creator.maxSelectablePerMediaType(1, 1);
        creator.addFilter(new Filter() {
            @Override
            public IncapableCause filter(Context context, Item item) {
                return null;
            }
        });
        creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        creator.thumbnailScale(0.87f);
        creator.imageEngine(new GlideEngine());
        creator.forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 17) {
            // 从自己拍照之后返回的图片地址
            String path = GCIDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                // The preview is decoded from the full-size capture. Compression and upload then
                // use the 101/102 side codes, not the camera's 1/2.
                if (requestCode == 1) {
                    facadeIv.setImageBitmap(BitmapFactory.decodeFile(path));
                    LuBanCompressImage(path, REQUEST_CODE_ALBUM_FACADE);
                } else if (requestCode == 2) {
                    reverseSideIv.setImageBitmap(BitmapFactory.decodeFile(path));
                    LuBanCompressImage(path, REQUEST_CODE_CHOOSE_BACK);
                }
            }
        } else if (requestCode == REQUEST_FACE && resultCode == RESULT_OK) {
            // Reads the id under the extra key "faseId" as it is spelled. An empty id leaves the
            // screen as it is, with no further step.
            String fasid = data.getStringExtra("faseId");
            LogUtils.e("人脸识别成功返回id" + fasid);
            if (!TextUtils.isEmpty(fasid)) {
                smMap.put("faceId", fasid);
                // A verified user is not posted again: the payload, now with faceId, goes to bank
                // card binding with true and this screen closes.
                if (isNameAuth) { //人脸识别成功
                    BindBankCardActivity.start(this, smMap, true);
                    finish();
                } else {
                    postRealName();
                }
            }
        } else if (resultCode == RESULT_OK) { //相册
            // The real file path of the first URI is what gets compressed and uploaded. The
            // preview uses the second URI only if more than one came back, which the one-image
            // limit normally prevents.
            List<Uri> uris = Matisse.obtainResult(data);
            String path = AppFileUtil.getRealFilePath(this, uris.get(0));
            try {
                Bitmap bitmap;
                if (uris.size() > 1) {
                    bitmap = ImageUtils.getBitmap(uris.get(1));
                } else {
                    bitmap = ImageUtils.getBitmap(uris.get(0));
                }
                if (requestCode == REQUEST_CODE_ALBUM_FACADE) {
                    facadeIv.setImageBitmap(bitmap);
                    LuBanCompressImage(path, REQUEST_CODE_ALBUM_FACADE);
                } else if (requestCode == REQUEST_CODE_CHOOSE_BACK) {
                    reverseSideIv.setImageBitmap(bitmap);
                    LuBanCompressImage(path, REQUEST_CODE_CHOOSE_BACK);
                }
            } catch (Exception e) {
                ToastUtils.show(NameAuthActivity.this, "上传失败");
            }
        }
    }

    /**
     * 压缩图片
     */
    public final void LuBanCompressImage(String path, final int type) {
        // An empty path stops here. Otherwise Luban leaves files under 100 KB uncompressed and
        // skips any path ending in .gif, whatever its case. Each output file is passed to
        // `UpLoadImage` with the same side code.
        if (TextUtils.isEmpty(path)) return;
        Luban.with(this).load(path).ignoreBy(100).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase(Locale.ROOT).endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                UpLoadImage(file.getPath(), type);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(NameAuthActivity.this, "上传失败");
            }
        }).launch();
    }

    /**
     * 上传图片
     */
    public final void UpLoadImage(final String path, final int type) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.showDialog("正在上传...");
        // syncPutObject blocks, so the upload runs on a pool thread. Every view and map change is
        // posted back with runOnUiThread, and the loading dialog is dismissed on every path until
        // the screen is destroyed.
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    // A null or empty URL counts as a failed upload, shows the failure toast and
                    // leaves the slot as it was.
                    final String logoUrl = OssAlyHelper.getInstance().syncPutObject("", path, "cert");
                    if (TextUtils.isEmpty(logoUrl)) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    ToastUtils.show(NameAuthActivity.this, "上传失败");
                                    if (null != dialog && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                } catch (Exception e) {
                                }

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // A null list means `onDestroy` already ran `emptyData`, so the
                                // result is dropped before any view or map is touched.
                                if (alImageUrl == null) {
                                    return;
                                }
                                if (type == REQUEST_CODE_ALBUM_FACADE) {
                                    // The result of `substringContent` is stored in both the
                                    // payload and the slot list, so the two always hold the same
                                    // front value.
                                    smMap.put("headImg", AppFileUtil.substringContent(logoUrl));
                                    alImageUrl.set(0, AppFileUtil.substringContent(logoUrl));
                                    ToastUtils.show(NameAuthActivity.this, "上传成功");
                                } else if (type == REQUEST_CODE_CHOOSE_BACK) {
                                    smMap.put("backImg", AppFileUtil.substringContent(logoUrl));
                                    alImageUrl.set(1, AppFileUtil.substringContent(logoUrl));
                                    ToastUtils.show(NameAuthActivity.this, "上传成功");
                                }

                                // OCR is requested only once both slots are filled. Uploading the
                                // second side triggers it, and re-uploading either side later
                                // triggers it again with the other side's earlier URL.
                                if ((!TextUtils.isEmpty(alImageUrl.get(0))) && (!TextUtils.isEmpty(alImageUrl.get(1)))) {
                                    getCertInfo(alImageUrl.get(0), alImageUrl.get(1));
                                    if (null != dialog && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                } else {
                                    // With one side still missing, the loading dialog is dismissed
                                    // without asking for OCR.
                                    NameAuthActivity.this.runOnUiThread(new Runnable() {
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
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                ToastUtils.show(NameAuthActivity.this, "上传失败");
                                if (null != dialog && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Clears and nulls the URL list, which tells pending upload callbacks to stop, and clears the
     * camera's cached files.
     */
    public final void emptyData() {
        if (null != alImageUrl && alImageUrl.size() > 0) {
            alImageUrl.clear();
            alImageUrl = null;
        }
        GCFileUtils.clearCache(this);
    }

    @Override
    public void onDestroy() {
        // Runs before `super.onDestroy`, so the list is already null by the time any posted upload
        // callback runs.
        emptyData();
        super.onDestroy();
    }

    /**
     * 根据图片路径获取图片信息
     *
     * @param headImage 正面图片路径
     * @param backImage 反面图片路径
     */
    public final void getCertInfo(String headImage, String backImage) {
        // Sends both uploaded image URLs, in the same stored form kept in `alImageUrl`, as the OCR
        // request parameters.
        RequestParam param = new RequestParam.Builder()
                .putParam("headImg", headImage)
                .putParam("backImg", backImage)
                .build();
        HttpClient.getInstance().getOcrInfo(new HttpResultObserver<BaseBean<OCRInfoBean>>(this) {
            @Override
            public void onSuccess(BaseBean<OCRInfoBean> bean) {
                // OCR values overwrite the address, name, ID number, sex and validity dates in
                // both `smMap` and the fields, replacing anything typed before the second image
                // finished uploading.
                if (bean.isSuccess()) {
                    OCRInfoBean ocrInfoBean = bean.getData();
                    smMap.put("address", ocrInfoBean.getAddress());
                    smMap.put("certName", ocrInfoBean.getCertName());
                    smMap.put("certNo", ocrInfoBean.getCertNo());
                    smMap.put("sex", String.valueOf(ocrInfoBean.getSex()));
                    smMap.put("validEnd", ocrInfoBean.getValidEnd());
                    smMap.put("validStart", ocrInfoBean.getValidStart());


                    nameEt.setText(ocrInfoBean.getCertName());
                    idCardEt.setText(ocrInfoBean.getCertNo());
                    startTimeTv.setText(TimeUtils.getDateStr(ocrInfoBean.getValidStart(),
                            "yyyyMMdd", "yyyy-MM-dd"));
                    if ("长期".equals(ocrInfoBean.getValidEnd())) {
                        endTimeTv.setText(ocrInfoBean.getValidEnd());
                    } else {
                        endTimeTv.setText(TimeUtils.getDateStr(ocrInfoBean.getValidEnd(),
                                "yyyyMMdd", "yyyy-MM-dd"));
                    }
                    addressEt.setText(ocrInfoBean.getAddress());
                } else {
                    ToastUtils.show(NameAuthActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(NameAuthActivity.this, msg);
            }
        }, param.getRequest());

    }

    /**
     * 实名认证
     */
    public final void postRealName() {
        // Posts the whole payload as JSON, including faceId and profession. On success the cached
        // user is marked verified with "1" before the screen moves to bank card binding with false
        // and closes.
        HttpClient.getInstance().postRealName(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> bean) {
                if (bean.isSuccess()) {
                    GlobalData.getUserInfo().setAuthenticationFlag("1");
                    BindBankCardActivity.start(NameAuthActivity.this, smMap, false);
                    finish();
                } else {
                    ToastUtils.show(NameAuthActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(NameAuthActivity.this, msg);
            }
        }, toRequestBodyOfText(JsonUtils.getJsonStr(smMap)));
    }

    /**
     * Wraps a JSON string as an OkHttp body with the application/json media type, for
     * `postRealName`.
     */
    public RequestBody toRequestBodyOfText(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }


}
