/*
 * Second step of joining a group: the user picks two required images (license and handheld ID) and
 * one optional file, and each is uploaded through OssAlyHelper on a pool thread as soon as it is
 * picked. The upload stores the returned, trimmed URL in the field matching its request code.
 * Submit checks those URL fields, copies them and the audit toggle into the MapIntent from the
 * previous step, and posts it with HttpClient.submitJoinGroup. On success it opens
 * JoinGroupSuccessActivity and finishes. mapIntent is read in initView, so submitting relies on
 * that having run first.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.bean.MapIntent;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.FileUtils;
import com.rennevel.cnvolunteer.utils.GlideEngine2;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.aliUploadImage.OssAlyHelper;
import com.rennevel.cnvolunteer.utils.threads.ThreadPoolProxyFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Screen state lives in public fields so the generated binding class can assign the views
 * directly.
 */
public class JoinGroupUploadActivity extends BaseActivity {

    @BindView(R.id.license_add_tv)
    public TextView licenseAddTv;
    @BindView(R.id.license_iv)
    public CircleImageView licenseIv;
    @BindView(R.id.idcard_add_tv)
    public TextView idcardAddTv;
    @BindView(R.id.idcard_iv)
    public ImageView idcardIv;
    @BindView(R.id.audit_iv)
    public ImageView auditIv;
    @BindView(R.id.file_name_tv)
    public TextView fileNameTv;
    @BindView(R.id.file_size_tv)
    public TextView fileSizeTv;
    @BindView(R.id.file_layout)
    public LinearLayout fileLayout;
    @BindView(R.id.submit_btn)
    public TextView submitBtn;
    @BindView(R.id.add_file_layout)
    public LinearLayout addFileLayout;

    /**
     * Request codes pick which preview and URL field a result belongs to; 1001 and 1002 stay
     * inside selectImage and UpLoadImage, while 1003 also goes to startActivityForResult and is
     * matched in onActivityResult.
     */
    public final int REQUEST_SELECT_LICENSE_IMG = 1001;
    public final int REQUEST_SELECT_IDCARDI_MG = 1002;
    public final int REQUEST_SELECT_FILE = 1003;

    /**
     * Remote URLs, set only on the UI thread after a successful upload; they stay null until then,
     * and submit rejects an empty license or ID value.
     */
    public String licenseUrlStr;
    public String idcardUrlStr;
    public String fileUrlStr;
    /**
     * Sent as verifyFlag "1" when true and "0" when false.
     */
    public boolean isNeedAudit = false;

    /**
     * Carries the form values from the previous step; the upload keys are added to it and the
     * whole map becomes the request body.
     */
    public MapIntent mapIntent;
    /**
     * Local path of the chosen extra file, cleared together with fileUrlStr when the file is
     * removed.
     */
    public String filePathStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_group_upload;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("上传组织资料（2/2）");
        // Prepares the token with the same "org" argument that UpLoadImage later passes to
        // syncPutObject.
        OssAlyHelper.getInstance().initToken("org");
        // start() stores the map under this same "data" key.
        mapIntent = (MapIntent)getIntent().getSerializableExtra("data");
    }

    @OnClick({R.id.audit_iv, R.id.submit_btn, R.id.add_file_layout, R.id.license_layout, R.id.idcard_layout, R.id.file_delete_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audit_iv:
                // The icon is set from the old value before the flag flips, so it shows the new
                // state: false shows icon_toggle_yes, then the flag becomes true.
                if (isNeedAudit) {
                    auditIv.setImageResource(R.mipmap.icon_toggle_no);
                } else {
                    auditIv.setImageResource(R.mipmap.icon_toggle_yes);
                }
                isNeedAudit = !isNeedAudit;
                break;
            case R.id.submit_btn:
                // The URL fields are checked, not the previews, so an image whose upload failed or
                // is still running blocks submit.
                if (TextUtils.isEmpty(licenseUrlStr)) {
                    ToastUtils.show(JoinGroupUploadActivity.this, "社会团体登记证/工商营业执照不能为空");
                    return;
                }
                if (TextUtils.isEmpty(idcardUrlStr)) {
                    ToastUtils.show(JoinGroupUploadActivity.this, "手持身份证照片不能为空");
                    return;
                }
                mapIntent.putValue("businessLicenseImg", licenseUrlStr);
                mapIntent.putValue("handheldIdentityImg", idcardUrlStr);
                // extraFile is added only when a file upload has succeeded, so the optional file
                // is left out rather than sent empty.
                if (!TextUtils.isEmpty(fileUrlStr))
                    mapIntent.putValue("extraFile", fileUrlStr);
                mapIntent.putValue("verifyFlag", isNeedAudit ? "1" : "0");
                requestSubmit();
                break;
            case R.id.add_file_layout:
                selectFile();
                break;
            case R.id.license_layout:
                selectImage(REQUEST_SELECT_LICENSE_IMG);
                break;
            case R.id.idcard_layout:
                selectImage(REQUEST_SELECT_IDCARDI_MG);
                break;
            // Path and URL are both cleared so that a removed file is not sent as extraFile.
            case R.id.file_delete_iv:
                filePathStr = null;
                fileUrlStr = null;
                fileLayout.setVisibility(View.GONE);
                addFileLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens a one-image gallery picker with camera and compression; requestCode only decides which
     * preview to fill and which field the upload fills.
     */
    public final void selectImage(int requestCode) {
        PictureSelector.create(JoinGroupUploadActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine2.createGlideEngine())// 外部传入图片加载引擎
                .theme(R.style.picture_white_style)// 主题样式设置
                .isGif(false)// 是否显示gif图片
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .enableCrop(false)// 是否裁剪
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty or null result changes nothing.
                        if (result == null || result.size() <= 0)
                            return;
                        String path = (result.get(0)).getPath();
                        // The compressed copy is preferred when one exists; images under 100 KB
                        // are not compressed, so their original path is used.
                        if (result.get(0).isCompressed())
                            path = (result.get(0)).getCompressPath();
                        if(requestCode==REQUEST_SELECT_IDCARDI_MG){
                            // The preview is shown right away, before the upload finishes.
                            Glide.with(JoinGroupUploadActivity.this).load(path).into(idcardIv);
                            idcardIv.setVisibility(View.VISIBLE);
                            idcardAddTv.setVisibility(View.GONE);
                            UpLoadImage(path,REQUEST_SELECT_IDCARDI_MG);
                        }else if(requestCode==REQUEST_SELECT_LICENSE_IMG){
                            Glide.with(JoinGroupUploadActivity.this).load(path).into(licenseIv);
                            licenseIv.setVisibility(View.VISIBLE);
                            licenseAddTv.setVisibility(View.GONE);
                            UpLoadImage(path,REQUEST_SELECT_LICENSE_IMG);
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * Asks the system for any openable file through a chooser; the pick comes back in
     * onActivityResult under REQUEST_SELECT_FILE.
     */
    public final void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//任意类型文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择上传的文件"), REQUEST_SELECT_FILE);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.show(JoinGroupUploadActivity.this, "手机未安装文件选择应用");
        }
    }

    public final void requestSubmit() {
        // Sends every value in the map, including any added by the previous step.
        RequestParam param = new RequestParam.Builder().putParam(mapIntent.getValueMap()).build();
        HttpClient.getInstance().submitJoinGroup(new HttpResultObserver<BaseBean>(JoinGroupUploadActivity.this) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // A reply that reaches onSuccess can still be a server-side refusal, which is
                // shown as its message; transport failures go to onError instead.
                if (baseBean.isSuccess()) {
                   JoinGroupSuccessActivity.start(JoinGroupUploadActivity.this);
                   finish();
                } else {
                    ToastUtils.show(JoinGroupUploadActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(JoinGroupUploadActivity.this, errorMsg);
            }
        }, param.getRequest());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored after the base class has handled
        // them.
        if(resultCode==RESULT_OK&&requestCode==REQUEST_SELECT_FILE){
            Uri uri = data.getData();
            // FileUtils turns the returned URI into a local path; if that path is empty, nothing
            // is shown and nothing is uploaded.
            filePathStr = FileUtils.getPathFromUri(this, uri);
            if (!TextUtils.isEmpty(filePathStr)) {
                // The name is the text after the last '/', for example "/sdcard/docs/report.pdf"
                // gives "report.pdf"; with no slash, lastIndexOf gives -1 and the whole string is
                // used.
                String fileNameStr = filePathStr.substring(filePathStr.lastIndexOf("/") + 1);
                String fileSizeStr = FileUtils.getFileSize(filePathStr);
                fileLayout.setVisibility(View.VISIBLE);
                addFileLayout.setVisibility(View.GONE);
                fileNameTv.setText(fileNameStr);
                fileSizeTv.setText(fileSizeStr);
                UpLoadImage(filePathStr,REQUEST_SELECT_FILE);
            }
        }
    }


    /**
     * 上传图片或文件
     *
     * @param path 本地路径
     * @param requestCode 决定上传结果保存到哪个字段
     */
    public final void UpLoadImage(final String path,final int requestCode) {
        // The dialog is shown on the UI thread before the work is queued; every branch below
        // dismisses it through runOnUiThread.
        final LoadingDialog dialog = new LoadingDialog(JoinGroupUploadActivity.this);
        dialog.showDialog("正在上传...");
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    String url = null;
                    try {
                        // Any exception leaves url null, so it falls into the failure branch
                        // below.
                        url = OssAlyHelper.getInstance().syncPutObject("", path, "org");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On failure the target field keeps its earlier value.
                    if (TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(JoinGroupUploadActivity.this, "上传图片失败");
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // The result is copied into a final local so that the inner Runnable can
                        // capture it.
                        final String finalLogoUrl = url;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Fields are written on the UI thread, the same thread on which
                                // onViewClicked reads them at submit.
                                if (requestCode == REQUEST_SELECT_LICENSE_IMG) {
                                    // The value stored is the URL after
                                    // AppFileUtil.substringContent, not the raw upload result.
                                    licenseUrlStr = AppFileUtil.substringContent(finalLogoUrl);
                                } else if(requestCode==REQUEST_SELECT_IDCARDI_MG){
                                    idcardUrlStr = AppFileUtil.substringContent(finalLogoUrl);
                                }else if(requestCode==REQUEST_SELECT_FILE){
                                    fileUrlStr = AppFileUtil.substringContent(finalLogoUrl);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                } else {
                    // With an empty path there is nothing to upload, so only the dialog is closed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Entry point from the first step; the map passed here is what initView reads back and what
     * submit sends.
     */
    public static void start(Activity activity, MapIntent mapIntent) {
        Intent intent = new Intent(activity, JoinGroupUploadActivity.class);
        intent.putExtra("data",mapIntent);
        activity.startActivity(intent);
    }
}
