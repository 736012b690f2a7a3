/*
 * Lets the user compose a post with a title, text, up to nine images or one video, a chosen
 * activity and a location, and then submits it. Media arrive from the gallery picker, the in-app
 * camera screen or a system picker result. Each file is added to fileList, which the grid adapter
 * shares, and is uploaded on a pool thread; the returned key goes into videoPic and onto the
 * matching entry, while a video's cover-frame upload sets firstFrame instead. The activity and
 * location screens report back through onActivityResult into selectActivityId and localMap. Draft
 * state is written as JSON under one shared-preference key, restored in initView, and cleared
 * after a successful publish or when the user discards it on leaving.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.dynamic.adapter.UpdateImgAdapter;
import com.rennevel.cnvolunteer.ui.dynamic.dialog.SaveDraftDialog;
import com.rennevel.cnvolunteer.ui.dynamic.dialog.SelectFileDialog;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.CityUtil;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.FileUtils;
import com.rennevel.cnvolunteer.utils.GlideEngine2;
import com.rennevel.cnvolunteer.utils.ImgPathUtils;
import com.rennevel.cnvolunteer.utils.JsonUtils;
import com.rennevel.cnvolunteer.utils.LogUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.aliUploadImage.OssAlyHelper;
import com.rennevel.cnvolunteer.utils.threads.ThreadPoolProxyFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布
 */
public class PublishDynamicActivity extends BaseActivity {

    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.title_et)
    public EditText titleEt;
    @BindView(R.id.select_local_tv)
    public TextView localTv;
    @BindView(R.id.update_img_rv)
    public RecyclerView updateRv;
    @BindView(R.id.select_shaky_tv)
    public TextView shakyTv;

    @BindView(R.id.content_et)
    public EditText contentEt;//内容输入框

    /**
     * Request codes handed to the camera, activity and location screens and matched in
     * onActivityResult; each must differ from the others so that every result is routed to the
     * right branch.
     */
    public static int SELECT_PHOTO = 1002;
    public static int TAKE_PICTURE = 1003;
    public static int TAKE_VIDEO = 1004;
    public static int SELECT_SHAKY_REQUEST = 1005;
    public static int SELECT_LOCAL_REQUEST = 1006;
    public UpdateImgAdapter adapter;
    /**
     * Each entry holds "path" and "type" ("img", "video" or the type the camera screen returns),
     * plus "allFramePath" for camera videos and "key" once its upload succeeds. The adapter holds
     * this same list instance, so it must be changed in place and followed by a notify call, never
     * replaced.
     */
    public List<Map<String, Object>> fileList;

    /**
     * Keys read from it elsewhere are name, title, province, city, region, adCode, cityCode,
     * provinceCode, lat and lon.
     */
    public Map<String, Object> localMap;//选中的地址

    /**
     * Handed to the activity picker so it can preselect the previous choice; it is not saved in
     * the draft, so it is -1 again after a restore.
     */
    public int selectShakyPosition = -1;//默认选中活动的位置
    public String selectActivityId;//选中的活动
    /**
     * Trimmed URL of the uploaded cover frame; addDynamic sends it only while fileList holds a
     * video entry.
     */
    public String firstFrame;//第一帧

    public static void start(Context context) {
        context.startActivity(new Intent(context, PublishDynamicActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        // Sizes the spacer view to the status bar height so the layout starts below the now
        // transparent status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams landParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(landParams);

        // videoPic must exist before the draft restore below appends to it and before any upload
        // callback adds keys.
        videoPic = new ArrayList<>();
        updateRv.setLayoutManager(new GridLayoutManager(this, 3));
        fileList = new ArrayList<>();
        // The adapter receives fileList itself, so every later add or remove on fileList is what
        // the grid displays.
        adapter = new UpdateImgAdapter(this, fileList, false);
        updateRv.setAdapter(adapter);
        adapter.setMyUpdateImagListener(new UpdateImgAdapter.MyUpdateImagListener() {
            @Override
            public void addFileAction() {
                SelectFileDialog selectFileDialog = new SelectFileDialog(PublishDynamicActivity.this);
                selectFileDialog.show();
                selectFileDialog.setListener(new SelectFileDialog.SelectFileDialogListener() {
                    @Override
                    public void takePictureAction() {
                        // Camera path: blocked when a video is already present, or when nine image
                        // entries exist. Because isSelectImg counts every non-video entry, camera
                        // "picture" entries count toward the nine.
                        if (isSelectVideo() && fileList.size() >= 1) {
                            ToastUtils.show(PublishDynamicActivity.this, "每次只能发布一个视频");
                            return;
                        }
                        if (isSelectImg() && fileList.size() >= 9) {
                            ToastUtils.show(PublishDynamicActivity.this, "照片最多能选9张发布");
                            return;
                        }
                        // The dialog is dismissed only after the checks pass, so a rejected choice
                        // leaves it open for another pick.
                        initPermission("video");
                        selectFileDialog.dismiss();
                    }

                    @Override
                    public void selectImgAction() {//选择相册的图
                        if (isSelectVideo()) {
                            ToastUtils.show(PublishDynamicActivity.this, "照片跟视频只能选一种发布");
                            return;
                        }
                        // Example: with 7 images this passes, and selectImage then caps the picker
                        // at 9 - 7 = 2 more.
                        if (fileList != null && fileList.size() >= 9) {
                            ToastUtils.show(PublishDynamicActivity.this, "照片最多能选9张发布");
                            return;
                        }
                        initPermission("img");
                        selectFileDialog.dismiss();
                    }

                    @Override
                    public void selectVideoAction() {//选择相册的视频
                        if (isSelectVideo() && fileList.size() >= 1) {
                            ToastUtils.show(PublishDynamicActivity.this, "每次只能发布一个视频");
                            return;
                        }
                        if (isSelectImg()) {
                            ToastUtils.show(PublishDynamicActivity.this, "照片跟视频只能选一种发布");
                            return;
                        }
                        initPermission("selectVideo");
                        selectFileDialog.dismiss();
                    }
                });
            }

            @Override
            public void delectAction(int position) {
                // Ignores out-of-range positions, so a stale callback cannot throw on the shared
                // list.
                if (fileList == null || fileList.isEmpty() || position < 0 || position >= fileList.size()) {
                    return;
                }
                // Any removal clears the stored cover frame URL and the entry's uploaded key.
                firstFrame = "";
                // Entries whose upload has not returned yet carry no "key", so their uploaded key
                // (added later) stays in videoPic.
                videoPic.remove(StringUtils.getValue(fileList.get(position).get("key")));
                fileList.remove(position);
                adapter.notifyItemRemoved(position);
            }
        });

        //获取预存的草稿信息
        String draft = StringUtils.getValue(SharePreferUtil.getParam(PublishDynamicActivity.this, "sp_key_dynamic_draft", ""));
        // Restores the draft written by saveDraft; the casts below assume that format, where
        // localMap is a JSON object and videoPic and fileList are arrays.
        if (!TextUtils.isEmpty(draft)) {
            Map<String, Object> draftMap = JsonUtils.gsonToBean(draft, Map.class);
            if (draftMap != null && !draftMap.isEmpty()) {
                if (draftMap.containsKey("localMap")) {
                    localMap = (Map<String, Object>) draftMap.get("localMap");
                    if (localMap != null && !localMap.isEmpty()) {
                        selectLocalName = StringUtils.getValue(localMap.get("name"));
                        localTv.setText(StringUtils.getValue(localMap.get("name")));
                    }
                }

                firstFrame = StringUtils.getValue(draftMap.get("firstFrame"));
                selectActivityId = StringUtils.getValue(draftMap.get("activityId"));
                shakyTv.setText(StringUtils.getValue(draftMap.get("activityName")));

                String contentStr = StringUtils.getValue(draftMap.get("content"));
                contentEt.setText(contentStr);
                // Puts the cursor after the restored text.
                contentEt.setSelection(contentStr.length());

                String titleStr = StringUtils.getValue(draftMap.get("title"));
                titleEt.setText(titleStr);
                titleEt.setSelection(titleStr.length());

                if (draftMap.containsKey("videoPic")) {
                    List<String> pics = (List<String>) draftMap.get("videoPic");
                    if (pics != null && !pics.isEmpty()) {
                        // Restored keys line up with the "key" fields inside the restored fileList
                        // entries, so deleting a restored entry can still remove its key.
                        videoPic.addAll(pics);
                    }
                }

                if (draftMap.containsKey("fileList")) {
                    List<Map<String, Object>> lists = (List<Map<String, Object>>) draftMap.get("fileList");
                    if (lists != null && !lists.isEmpty()) {
                        fileList.addAll(lists);
                        // A full refresh is used because the list goes from empty to the restored
                        // entries in one step.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Prepares the upload token for the "trends" folder; UpLoadImage uploads into the same
        // folder.
        OssAlyHelper.getInstance().initToken("trends");
    }

    /**
     * True as soon as any entry has type "video"; false for a null or empty list.
     */
    public final boolean isSelectVideo() {
        if (fileList != null && fileList.size() > 0) {
            for (Map<String, Object> map : fileList) {
                if ("video".equals(StringUtils.getValue(map.get("type")))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as any entry is not a video, which includes camera "picture" entries and
     * entries with no type.
     */
    public final boolean isSelectImg() {
        if (fileList != null && fileList.size() > 0) {
            for (Map<String, Object> map : fileList) {
                if (!"video".equals(StringUtils.getValue(map.get("type")))) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint({"CheckResult", "WrongConstant"})
    public final void initPermission(final String type) {
        // Storage and camera permissions are requested together for every mode, including gallery
        // picks.
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permission)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        if ("img".equals(type)) {
                            selectImage(PictureMimeType.ofImage());
                        } else if ("video".equals(type)) {
                            // Opens the camera screen in one mode when images are already present
                            // and in another otherwise; TAKE_VIDEO is the request code, so the
                            // result arrives in the TAKE_VIDEO branch of onActivityResult.
                            CameraActivity.start(PublishDynamicActivity.this, isSelectImg() ? 0x101 : 0x103, TAKE_VIDEO);
                        } else if ("selectVideo".equals(type)) {
                            selectImage(PictureMimeType.ofVideo());
                        }
                    } else {
                        ToastUtils.show(this, "未授予相应权限,将影响当前操作");
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * Opens the gallery for images or videos and turns each returned item into a fileList entry
     * plus an upload.
     */
    public final void selectImage(final int model) {
        PictureSelector.create(this)
                .openGallery(model)
                .loadImageEngine(GlideEngine2.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isGif(false)
                .maxSelectNum(model == PictureMimeType.ofVideo() ? 1 : 9 - fileList.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .compress(true)  //是否压缩 true or false
                .enableCrop(false)//是否裁剪 true or false
                .minimumCompressSize(100)// 小于多少KB的图片不进行压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            for (LocalMedia media : result) {
                                // Path choice: real path first, the plain path if that is empty,
                                // and the compressed path overrides both when the picker
                                // compressed the file.
                                String path = media.getRealPath();
                                if (TextUtils.isEmpty(path)) {
                                    path = media.getPath();
                                }
                                if (media.isCompressed()) {
                                    path = media.getCompressPath();
                                }
                                if (!TextUtils.isEmpty(path)) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("path", path);
                                    map.put("type", model == PictureMimeType.ofVideo() ? "video" : "img");
                                    // The entry is added before its upload starts, so the upload
                                    // callback can find it by path and attach the key.
                                    fileList.add(map);
                                    UpLoadImage(path, false, "");
                                    if (model == PictureMimeType.ofVideo()) {
                                        // For a video, the sync frame closest to time 0 is read,
                                        // saved to the app's image folder, and uploaded as the
                                        // cover. Example: a 1080x1920 frame is saved as
                                        // "Frame_1080_1920_<millis>", and isFirstFrame true makes
                                        // its URL go into firstFrame rather than videoPic.
                                        MediaMetadataRetriever media1 = new MediaMetadataRetriever();
                                        media1.setDataSource(path);
                                        Bitmap b = media1.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                        try {
                                            media1.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (b != null) {
                                            int width = b.getWidth();
                                            int height = b.getHeight();
                                            long now = System.currentTimeMillis();
                                            String picPath = FileUtils.savePhotoToSDCard(b, FileUtils.getImgDir(PublishDynamicActivity.this), "Frame_" + width + "_" + height + "_" + now);
                                            if (!TextUtils.isEmpty(picPath)) {
                                                UpLoadImage(picPath, true, "");
                                            }
                                        }
                                    }
                                }
                            }

                            // One refresh after the loop covers every entry added from this
                            // result.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @OnClick({R.id.my_locat_layout, R.id.return_tv, R.id.draft_btn, R.id.public_btn, R.id.public_shaky_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_locat_layout:
                MyLocationActivity.start(this, selectLocalName, SELECT_LOCAL_REQUEST);
                break;
            case R.id.return_tv://回退
                // Any title, text, media, chosen activity or location counts as unsaved work and
                // brings up the save-or-discard dialog; with none, the screen just closes.
                if ((!TextUtils.isEmpty(titleEt.getText()) || !TextUtils.isEmpty(contentEt.getText())
                        || !fileList.isEmpty() || !TextUtils.isEmpty(selectActivityId))
                        || (localMap != null && !localMap.isEmpty())) {
                    //弹出
                    SaveDraftDialog draftDialog = new SaveDraftDialog(this);
                    draftDialog.show();
                    draftDialog.setCanceledOnTouchOutside(true);
                    draftDialog.setListener(new SaveDraftDialog.SaveDraftListener() {
                        @Override
                        public void draftAction() {//保存草稿
                            // The draft is saved before finish so it is on disk when the screen
                            // goes away.
                            saveDraft();
                            finish();
                        }

                        @Override
                        public void cancelAction() {
                            //清空草稿信息
                            SharePreferUtil.setParam(PublishDynamicActivity.this, "sp_key_dynamic_draft", "");
                            finish();
                        }
                    });
                } else {
                    finish();
                }

                break;
            case R.id.draft_btn: //存草稿
                // With nothing entered, the button does nothing and shows no toast; otherwise
                // saveDraft overwrites the previous draft.
                if ((!TextUtils.isEmpty(titleEt.getText()) || !TextUtils.isEmpty(contentEt.getText())
                        || !fileList.isEmpty() || !TextUtils.isEmpty(selectActivityId))
                        || (localMap != null && !localMap.isEmpty())) {
                    saveDraft();
                }
                break;
            case R.id.public_btn: //发布
                // Inputs are checked in order (title, text, media, activity, location) and only
                // the first missing one is reported; addDynamic relies on localMap being non-empty
                // after these checks.
                if (TextUtils.isEmpty(titleEt.getText())) {
                    ToastUtils.show(this, "请输入标题");
                    return;
                }

                if (TextUtils.isEmpty(contentEt.getText())) {
                    ToastUtils.show(this, "请输入此此刻的想法");
                    return;
                }

                if (fileList == null || fileList.isEmpty()) {
                    ToastUtils.show(this, "请选择照片或视频");
                    return;
                }

                if (TextUtils.isEmpty(selectActivityId)) {
                    ToastUtils.show(this, "请选择活动");
                    return;
                }

                if (localMap == null || localMap.isEmpty()) {
                    ToastUtils.show(this, "请选择位置");
                    return;
                }

                // Publishes with status 0.
                addDynamic(0);
                break;

            case R.id.public_shaky_layout: //选择活动
                // Passes the last picked position so the list can mark it; the result returns
                // under SELECT_SHAKY_REQUEST.
                PublicShakyActivity.start(PublishDynamicActivity.this, selectShakyPosition, SELECT_SHAKY_REQUEST);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same unsaved-work test as the back button; super is not called, so every path
        // ends with an explicit finish.
        if ((!TextUtils.isEmpty(titleEt.getText()) || !TextUtils.isEmpty(contentEt.getText())
                || !fileList.isEmpty() || !TextUtils.isEmpty(selectActivityId))
                || (localMap != null && !localMap.isEmpty())) {
            //弹出
            SaveDraftDialog draftDialog = new SaveDraftDialog(this);
            draftDialog.show();
            draftDialog.setCanceledOnTouchOutside(true);
            draftDialog.setListener(new SaveDraftDialog.SaveDraftListener() {
                @Override
                public void draftAction() {//保存草稿
                    saveDraft();
                    finish();
                }

                @Override
                public void cancelAction() {
                    //清空草稿信息
                    SharePreferUtil.setParam(PublishDynamicActivity.this, "sp_key_dynamic_draft", "");
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 保存草稿
     */
    public final void saveDraft() {
        //保存草稿
        Map<String, Object> draftMap = new HashMap<>();
        // localMap is left out when null; the restore in initView checks containsKey before
        // reading it.
        if (localMap != null) {
            draftMap.put("localMap", localMap);
        }
        draftMap.put("activityId", selectActivityId);
        draftMap.put("activityName", TextUtils.isEmpty(shakyTv.getText()) ? "" : shakyTv.getText().toString());
        draftMap.put("content", TextUtils.isEmpty(contentEt.getText()) ? "" : contentEt.getText().toString());
        draftMap.put("title", TextUtils.isEmpty(titleEt.getText()) ? "" : titleEt.getText().toString());
        // Both lists are stored as they are, including the "key" fields on entries, so a restored
        // draft can still match keys when entries are deleted.
        draftMap.put("videoPic", videoPic);
        draftMap.put("fileList", fileList);
        draftMap.put("firstFrame", firstFrame);
        // One key holds only one draft; each save replaces the previous one.
        SharePreferUtil.setParam(PublishDynamicActivity.this, "sp_key_dynamic_draft", JsonUtils.getJsonStr(draftMap));
        ToastUtils.show(this, "保存草稿成功");
    }

    /**
     * Trimmed keys of uploaded media other than cover frames, in the order the uploads finished
     * rather than the grid order; sent as videoPic when publishing.
     */
    public List<String> videoPic;

    /**
     * Builds the publish request from the current inputs; expects localMap to be non-null, which
     * onClick has already checked.
     */
    public final void addDynamic(int status) {
        // Uses the location's title when it has one and falls back to its name.
        String address = StringUtils.getValue(TextUtils.isEmpty(StringUtils.getValue(localMap.get("title"))) ? localMap.get("name") : localMap.get("title"));

        String province = StringUtils.getValue(localMap.get("province"));
        String cityName = StringUtils.getValue(localMap.get("city"));
        String regionName = StringUtils.getValue(localMap.get("region"));
        // Each code is looked up from the place names and falls back to the code stored in
        // localMap; for example, if no region id is found for the region name, adCode is sent
        // instead.
        String regionCode = CityUtil.getRegionId(this, province, cityName, regionName);
        regionCode = TextUtils.isEmpty(regionCode) ? StringUtils.getValue(localMap.get("adCode")) : regionCode;

        String cityCode = CityUtil.getCityId(this, cityName);
        cityCode = TextUtils.isEmpty(cityCode) ? StringUtils.getValue(localMap.get("cityCode")) : cityCode;

        String provinceCode = CityUtil.getProvinceId(this, province);
        provinceCode = TextUtils.isEmpty(provinceCode) ? StringUtils.getValue(localMap.get("provinceCode")) : provinceCode;

        // mediaType is 1 when a video is present and 0 otherwise; firstFrame is sent empty for
        // image posts.
        RequestParam param = new RequestParam.Builder()
                .putParam("activityId", selectActivityId)
                .putParam("address", StringUtils.getValue(address))//地址的全称
                .putParam("city", cityCode)//市级id
                .putParam("content", contentEt.getText().toString())
                .putParam("latitude", StringUtils.getValue(localMap.get("lat")))
                .putParam("longitude", StringUtils.getValue(localMap.get("lon")))
                .putParam("mediaType", isSelectVideo() ? 1 : 0)
                .putParam("province", provinceCode)
                .putParam("region", regionCode)
                .putParam("status", status)
                .putParam("title", titleEt.getText().toString())
                .putParam("visibleFlag", 0)
                .putParam("firstFrame", isSelectVideo() ? firstFrame : "")
                .putParam("videoPic", videoPic)
                .build();
        // On a successful response the draft is cleared and the screen closes; otherwise the
        // server's message is shown and the inputs stay as they are.
        HttpClient.getInstance().addDynamic(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> data) {
                if (data.isSuccess()) {
                    ToastUtils.show(PublishDynamicActivity.this, "发布成功");
                    //清空草稿信息
                    SharePreferUtil.setParam(PublishDynamicActivity.this, "sp_key_dynamic_draft", "");
                    finish();
                } else {
                    ToastUtils.show(PublishDynamicActivity.this, data.getMsg());
                }

            }

            @Override
            public void onError(String message) {
                ToastUtils.show(PublishDynamicActivity.this, message);
            }
        }, param.getRequest());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // System picker result: a file URI is used directly; other URIs are resolved through
        // ImgPathUtils only above KitKat, with a second lookup when the first returns empty. If no
        // path is found, nothing is added.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            if (data.getData() != null) {
                Uri uri = data.getData();
                String filePath = null;

                LogUtils.e("选的文件路径=" + uri.getPath());

                if ("file".equalsIgnoreCase(uri.getScheme())) {//使用第三方应用打开
                    filePath = uri.getPath();
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        filePath = ImgPathUtils.getPath(this, uri);
                        if (TextUtils.isEmpty(filePath)) {
                            filePath = ImgPathUtils.getOtherPath(PublishDynamicActivity.this, uri);
                        }
                    }
                }

                if (!TextUtils.isEmpty(filePath)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("path", filePath);
                    map.put("type", "img");
                    // The entry keeps the original path for display, and compression runs with
                    // Tiny's default options.
                    fileList.add(map);
                    adapter.notifyDataSetChanged();

                    final String finalPath = filePath;
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    FileCompressEngine engine = Tiny.getInstance().source(filePath).asFile();
                    engine.withOptions(options);
                    engine.compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            if (isSuccess) {
                                // Uploads the compressed file when compression succeeds and falls
                                // back to the original file otherwise.
                                UpLoadImage(outfile, false, "");
                            } else {
                                UpLoadImage(finalPath, false, "");
                            }
                        }
                    });
                }
            }
        } else if (requestCode == TAKE_VIDEO && resultCode == RESULT_OK) {//新的相机模板回调
            // Camera result: the "type" extra becomes the entry type. A photo stores its file
            // path; a video stores the first-frame image as "path" for the thumbnail and the video
            // file as "allFramePath".
            if (data != null) {
                String type = data.getStringExtra("type");
                Map<String, Object> map = new HashMap<>();
                map.put("type", type);
                if ("picture".equals(type)) {//拍照
                    map.put("path", data.getStringExtra("path"));
                } else if ("video".equals(type)) {//拍视频,获取第一帧
                    String path = data.getStringExtra("firstFrame");
                    map.put("path", path);
                    map.put("allFramePath", data.getStringExtra("path"));
                    // Glide loads the frame only to read its size for the upload name. Example:
                    // 720x1280 becomes "Frame_720_1280_<millis>.png", uploaded with isFirstFrame
                    // true.
                    Glide.with(this).load(path).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            long now = System.currentTimeMillis();
                            UpLoadImage(path, true, "Frame_" + width + "_" + height + "_" + now + ".png");
                        }
                    });
                }
                fileList.add(map);
                adapter.notifyDataSetChanged();
                // Uploads the captured photo or video file itself; for a video its key attaches to
                // the entry through allFramePath.
                UpLoadImage(data.getStringExtra("path"), false, "");
            }
        } else if (requestCode == SELECT_SHAKY_REQUEST && resultCode == RESULT_OK) {
            // Stores the picked activity's list position, id and display name.
            selectShakyPosition = data.getIntExtra("defaultPosition", -1);
            selectActivityId = data.getStringExtra("activityId");
            shakyTv.setText(data.getStringExtra("activityName"));
        } else if (requestCode == SELECT_LOCAL_REQUEST && resultCode == RESULT_OK) {
            // The location screen returns the whole place as a serializable map, which replaces
            // any earlier choice.
            localMap = (Map<String, Object>) data.getSerializableExtra("local");
            if (localMap != null && !localMap.isEmpty()) {
                selectLocalName = StringUtils.getValue(localMap.get("name"));
                localTv.setText(StringUtils.getValue(localMap.get("name")));
            }
        }
    }

    /**
     * Name of the current location, passed to the location screen so it can show the current
     * choice.
     */
    public String selectLocalName;

    //提交图片到云端
    public final void UpLoadImage(final String path, final boolean isFirstFrame, final String fileName) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.showDialog("正在上传...");
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    // fileName is empty for ordinary uploads; only the camera cover frame passes
                    // an explicit name. An empty returned URL counts as failure.
                    String logoUrl = OssAlyHelper.getInstance().syncPutObject("", path, "trends", fileName);
                    if (TextUtils.isEmpty(logoUrl)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(PublishDynamicActivity.this, "上传失败");
                                dialog.dismiss();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(PublishDynamicActivity.this, "上传成功");
                                if (isFirstFrame) {//第一帧
                                    // A later cover upload replaces the earlier firstFrame.
                                    firstFrame = AppFileUtil.substringContent(logoUrl);
                                } else {
                                    videoPic.add(AppFileUtil.substringContent(logoUrl));
                                    // The entry that shows this file keeps its key, so removing the entry can drop it.
                                    for (Map<String, Object> map : fileList) {
                                        // Camera video entries match through allFramePath, because
                                        // their "path" is the frame image and not the uploaded
                                        // video.
                                        if (path.equals(map.get("path")) || path.equals(map.get("allFramePath"))) {
                                            map.put("key", AppFileUtil.substringContent(logoUrl));
                                        }
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    // An empty path uploads nothing; the user gets a toast and the dialog is
                    // closed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(PublishDynamicActivity.this, "图片不存在");
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }
}
