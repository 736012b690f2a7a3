/*
 * Second step of joining an organisation: it collects a business-licence image, a handheld-ID
 * image and an optional extra file, uploads each through OssAlyHelper once it is chosen, and
 * submits the stored values together with the form values carried over from the previous screen.
 * start() puts the previous screen's MapIntent and an optional GroupBean into the intent, and
 * initView() reads them back and prefills the views when a GroupBean is present. Images are picked
 * through PictureSelector and files through the system chooser, and both paths end in UpLoadImage.
 * UpLoadImage uploads on a pool thread and writes the result into licenseUrlStr, idcardUrlStr or
 * fileUrlStr on the UI thread. The submit click copies those three fields and the audit flag into
 * mapIntent and posts the whole map.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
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

public class JoinGroupUploadEditActivity extends BaseActivity {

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
     * Both extras are Serializable and are read back in initView under the same keys, "data" and
     * "group". groupBean may be null, and then nothing is prefilled.
     */
    public static void start(Activity activity, MapIntent mapIntent, GroupBean groupBean) {
        //提交加入组织的获取的注册页面的数据
        Intent intent = new Intent(activity, JoinGroupUploadEditActivity.class);
        intent.putExtra("data", mapIntent);
        intent.putExtra("group", groupBean);
        activity.startActivity(intent);
    }

    /**
     * These codes tell the three upload targets apart inside UpLoadImage. Only REQUEST_SELECT_FILE
     * also goes through startActivityForResult and onActivityResult; the two image codes are
     * captured by selectImage's callback.
     */
    public final int REQUEST_SELECT_LICENSE_IMG = 1001;//营业执照
    public final int REQUEST_SELECT_IDCARDI_MG = 1002;//身份证
    public final int REQUEST_SELECT_FILE = 1003; //辅材料

    /**
     * The Url fields are what submit sends. Each stays null until an upload succeeds or
     * initGroupViewData prefills it, and submit reads them whether they are set or not.
     */
    public String licenseUrlStr;//营业执照
    public String licensePathStr;
    public String idcardUrlStr;//身份证
    public String idcardPathStr;
    public String fileUrlStr;//文件地址
    public String filePathStr;

    public MapIntent mapIntent;
    /**
     * Mirrors the toggle image on auditIv and is sent under "verifyFlag" as "1" when true or "0"
     * when false.
     */
    public boolean isNeedAudit = false;
    public GroupBean mGroupData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_group_upload;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("上传组织资料（2/2）");
        // Uses the same "org" argument that UpLoadImage later passes to syncPutObject, and runs
        // before any pick can start an upload.
        OssAlyHelper.getInstance().initToken("org");
        //0.注册页1.所填信息
        mapIntent = (MapIntent) getIntent().getSerializableExtra("data");
        mGroupData = (GroupBean) getIntent().getSerializableExtra("group");
        // Must follow the read of mGroupData, because initGroupViewData does nothing when it is
        // null.
        initGroupViewData();
    }

    /**
     * Prefills the two images and the extra file, if the organisation has one.
     */
    public final void initGroupViewData() {
        if (mGroupData != null) {
            // The submitted fields take the NoHttp getters while Glide is given the plain getters,
            // so submitting without picking anything again resends the existing images.
            idcardUrlStr = mGroupData.getHandheldIdentityImgNoHttp();
            Glide.with(this).load(mGroupData.getHandheldIdentityImg()).into(idcardIv);
            idcardIv.setVisibility(View.VISIBLE);
            idcardAddTv.setVisibility(View.GONE);
            licenseUrlStr = mGroupData.getBusinessLicenseImgNoHttp();
            Glide.with(this).load(mGroupData.getBusinessLicenseImg()).into(licenseIv);
            licenseIv.setVisibility(View.VISIBLE);
            licenseAddTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mGroupData.getExtraFile())) {
                // The shown name is the text after the last '/'. For example, "a/b/report.pdf"
                // gives "report.pdf", and a value with no '/' is shown whole because lastIndexOf
                // returns -1 and substring starts at 0. fileSizeTv is not set on this path.
                fileUrlStr = AppFileUtil.substringContent(mGroupData.getExtraFile());
                fileNameTv.setText(fileUrlStr.substring(fileUrlStr.lastIndexOf("/") + 1));
                fileLayout.setVisibility(View.VISIBLE);
                addFileLayout.setVisibility(View.GONE);
            }
            // Only the exact string "1" turns audit on; null or any other value leaves it off.
            isNeedAudit = "1".equals(mGroupData.getVerifyFlag());
            if (isNeedAudit) {
                auditIv.setImageResource(R.mipmap.icon_toggle_yes);
            } else {
                auditIv.setImageResource(R.mipmap.icon_toggle_no);
            }
        }
    }


    @OnClick({R.id.license_layout, R.id.idcard_layout, R.id.file_delete_iv, R.id.submit_btn, R.id.audit_iv, R.id.add_file_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_file_layout:
                selectFile();
                break;
            case R.id.submit_btn:
                // The values are read at the moment submit is clicked, so an upload that has not
                // finished yet has not written its field.
                mapIntent.putValue("businessLicenseImg", licenseUrlStr);
                mapIntent.putValue("handheldIdentityImg", idcardUrlStr);
                mapIntent.putValue("extraFile", fileUrlStr);
                mapIntent.putValue("verifyFlag", isNeedAudit ? "1" : "0");
                requestSubmit();
                break;
            case R.id.audit_iv:
                // The icon is switched to the opposite of the current flag before the flag flips,
                // which keeps the image and isNeedAudit in step.
                if (isNeedAudit) {
                    auditIv.setImageResource(R.mipmap.icon_toggle_no);
                } else {
                    auditIv.setImageResource(R.mipmap.icon_toggle_yes);
                }
                isNeedAudit = !isNeedAudit;
                break;
            case R.id.file_delete_iv:
                // After this, submit sends null for "extraFile" until another file is picked and
                // uploaded.
                filePathStr = null;
                fileUrlStr = null;
                fileLayout.setVisibility(View.GONE);
                addFileLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.license_layout:
                selectImage(REQUEST_SELECT_LICENSE_IMG);
                break;
            case R.id.idcard_layout:
                selectImage(REQUEST_SELECT_IDCARDI_MG);
                break;
        }
    }

    /**
     * 选择图片
     */
    public final void selectImage(final int requestCode) {
        // Requires exactly one still image, offers the camera, compresses and skips cropping. The
        // result is handled in the callback, not in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine2.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isGif(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(true)
                .compress(true)
                .enableCrop(false)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            String filepath = result.get(0).getPath();
                            // Prefers the compressed copy when the library made one; otherwise the
                            // original path is used.
                            if (result.get(0).isCompressed()) {
                                filepath = result.get(0).getCompressPath();
                            }
                            // The local preview is shown before the upload finishes. If the upload
                            // fails, the preview stays while the Url field keeps its earlier
                            // value.
                            if (requestCode == REQUEST_SELECT_IDCARDI_MG) {
                                Glide.with(JoinGroupUploadEditActivity.this).load(filepath).into(idcardIv);
                                idcardIv.setVisibility(View.VISIBLE);
                                idcardAddTv.setVisibility(View.GONE);
                                //上传图片
                                UpLoadImage(filepath, REQUEST_SELECT_IDCARDI_MG);
                            } else if (requestCode == REQUEST_SELECT_LICENSE_IMG) {
                                Glide.with(JoinGroupUploadEditActivity.this).load(filepath).into(licenseIv);
                                licenseIv.setVisibility(View.VISIBLE);
                                licenseAddTv.setVisibility(View.GONE);
                                //上传图片
                                UpLoadImage(filepath, REQUEST_SELECT_LICENSE_IMG);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public final void selectFile() {
        Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imageIntent.setType("*/*");
        imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(imageIntent, "选择上传的文件"), REQUEST_SELECT_FILE);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.show(this, "手机未安装文件选择应用");
        }
    }

    public final void requestSubmit() {
        // Sends the whole value map: the first screen's values plus the four keys just put by the
        // submit click.
        RequestParam param = new RequestParam.Builder().putParam(mapIntent.getValueMap()).build();
        HttpClient.getInstance().submitJoinGroup(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // A response can reach onSuccess and still report isSuccess() false. In that case
                // the server message is shown and the screen stays open for another try.
                if (baseBean.isSuccess()) {
                    JoinGroupSuccessActivity.start(JoinGroupUploadEditActivity.this);
                    // Finishing here means that going back from the success screen does not return
                    // to this form.
                    finish();
                } else {
                    ToastUtils.show(JoinGroupUploadEditActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(JoinGroupUploadEditActivity.this, msg);
            }
        }, param.getRequest());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    // Turns the content Uri into a file path. If the result is empty, the pick is
                    // ignored and the previous file state is kept.
                    filePathStr = FileUtils.getPathFromUri(this, data.getData());
                    if (!TextUtils.isEmpty(filePathStr)) {
                        // The name is the part after the last '/', and the size text comes from
                        // FileUtils. Both are shown before the upload starts.
                        String fileName = filePathStr.substring(filePathStr.lastIndexOf("/") + 1);
                        String fileSize = FileUtils.getFileSize(filePathStr);
                        fileLayout.setVisibility(View.VISIBLE);
                        addFileLayout.setVisibility(View.GONE);
                        fileNameTv.setText(fileName);
                        fileSizeTv.setText(fileSize);
                        UpLoadImage(filePathStr, REQUEST_SELECT_FILE);
                    }
                }
                break;
        }
    }

    /**
     * 上传图片文件
     */
    public final void UpLoadImage(final String path, final int requestCode) {
        // The dialog is shown on the UI thread before the pool task is queued, and each branch
        // below dismisses it on the UI thread.
        final LoadingDialog dialog = new LoadingDialog(JoinGroupUploadEditActivity.this);
        dialog.showDialog("正在上传...");
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    String logoURL = null;
                    try {
                        // syncPutObject blocks until the upload ends, which is why it runs on a
                        // pool thread. An exception leaves logoURL null and falls into the failure
                        // branch.
                        logoURL = OssAlyHelper.getInstance().syncPutObject("", path, "org");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On failure, no Url field is changed, so an earlier or prefilled value is
                    // still what submit sends.
                    if (TextUtils.isEmpty(logoURL)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(JoinGroupUploadEditActivity.this, "上传图片失败");
                                dialog.dismiss();
                            }
                        });
                    } else {
                        final String finalLogoUrl = logoURL;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The request code picks the field to update. A code that matches
                                // none of the three stores nothing, but the dialog is still
                                // dismissed.
                                if (requestCode == REQUEST_SELECT_LICENSE_IMG) {
                                    licenseUrlStr = AppFileUtil.substringContent(finalLogoUrl);
                                } else if (requestCode == REQUEST_SELECT_IDCARDI_MG) {
                                    idcardUrlStr = AppFileUtil.substringContent(finalLogoUrl);
                                } else if (requestCode == REQUEST_SELECT_FILE) {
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
                    // With an empty path nothing is uploaded, and the dialog closes without a
                    // message.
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
}
