/*
 * Edit screen for an existing group. It fetches the group's details by the id passed in the
 * launching intent and fills the form. The user can then replace the logo, rewrite the
 * introduction, and change the director's name, ID number and mobile before submitting. A new logo
 * is picked through PictureSelector, and UpLoadImage pushes the file to object storage on a worker
 * pool; on success it replaces covertUrlStr, which the submit request sends as the logo. The
 * introduction is edited in InputActivity and comes back through onActivityResult. mGroupData,
 * covertUrlStr, covertPathStr and isEditImg are shared between these paths.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.main.activity.InputActivity;
import com.rennevel.cnvolunteer.ui.main.bean.InputIntent;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.GlideEngine2;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;
import com.rennevel.cnvolunteer.utils.aliUploadImage.OssAlyHelper;
import com.rennevel.cnvolunteer.utils.threads.ThreadPoolProxyFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class EditGroupActivity extends BaseActivity {
    @BindView(R.id.covert_iv)
    public CircleImageView covertIv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.desc_tv)
    public TextView descTv;
    @BindView(R.id.desc_num_tv)
    public TextView descNumTv;
    @BindView(R.id.leading_name_et)
    public EditText leadingNameEt;
    @BindView(R.id.leading_idcard_et)
    public ContentSpaceEditText leadingIdcardEt;
    @BindView(R.id.leading_phone_et)
    public ContentSpaceEditText leadingPhoneEt;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.add_covert_tv)
    public TextView addCovertTv;
    @BindView(R.id.covert_layout)
    public LinearLayout covertLayout;
    public final int REQUEST_SELECT_IMG = 1001;
    /**
     * Request code for the introduction editor; onActivityResult matches on it.
     */
    public final int REQUEST_SELECT_DESC = 1002;

    /**
     * Group id read from the "gid" extra, sent both to the detail request and as orgId on submit.
     */
    public String mGroupId;
    public GroupBean mGroupData;
    public RequestOptions imageOptions;
    /**
     * Set only after a logo upload succeeds, and decides whether a successful submit returns
     * RESULT_OK to the caller.
     */
    public boolean isEditImg = false;
    /**
     * Starts as getLogoNoHttp of the loaded group and is replaced by the trimmed upload URL; this
     * value, not the displayed image, is what submit sends.
     */
    public String covertUrlStr;//组织logo
    /**
     * Local file of the last successful upload; a later failed upload redisplays this before
     * falling back to the server logo.
     */
    public String covertPathStr;//组织logo——path

    /**
     * 启动编辑社团的界面
     */
    public static void start(Activity context, String id, int requestCode) {
        // The id travels as the "gid" extra that initView reads. The caller's requestCode receives
        // RESULT_OK only when a new logo was uploaded and the submit succeeded.
        Intent intent = new Intent(context, EditGroupActivity.class);
        intent.putExtra("gid", id);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_group;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("编辑资料");
        // Needed by requestGroupDetail and by submit, which both send this id.
        mGroupId = getIntent().getStringExtra("gid");
        OssAlyHelper.getInstance().initToken("org");

        // One default icon serves as the placeholder while loading, on load error, and for a null
        // model; dontAnimate shows the result without a fade.
        imageOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action).dontAnimate();
    }

    @Override
    public void initData() {
        super.initData();
        requestGroupDetail();
    }

    /**
     * 获取社团详情
     */
    public final void requestGroupDetail() {
        HttpClient.getInstance().getGroupDetail(new HttpResultObserver<BaseBean<GroupBean>>(this) {
            @Override
            public void onSuccess(BaseBean<GroupBean> t) {
                // A response can arrive but report failure, in which case its message is shown. A
                // success with no data also counts as an error, and the form stays unfilled.
                if (t.isSuccess()) {
                    mGroupData = t.getData();
                    if (mGroupData != null) {
                        initGroupViewData();
                    } else {
                        ToastUtils.show(EditGroupActivity.this, "数据异常");
                    }
                } else {
                    ToastUtils.show(EditGroupActivity.this, t.getMsg());
                }
            }

            @Override
            public void onError(String errorDes) {
                ToastUtils.show(EditGroupActivity.this, errorDes);
            }
        }, mGroupId);
    }

    /**
     * Runs only with non-null mGroupData. It fills every field from the loaded group and seeds
     * covertUrlStr, so submitting without changing the logo sends the existing one back.
     */
    public final void initGroupViewData() {
        addCovertTv.setVisibility(View.GONE);
        covertIv.setVisibility(View.VISIBLE);
        covertUrlStr = mGroupData.getLogoNoHttp();
        RequestBuilder<Drawable> thumb = Glide.with(this).load(mGroupData.getLogo());
        thumb.apply(imageOptions);
        thumb.into(covertIv);
        nameTv.setText(mGroupData.getOrgName());
        typeTv.setText(mGroupData.getEnterpriseTypeCn());
        // Province, city and region are joined with single spaces; for example, parts A, B and C
        // show as "A B C".
        cityTv.setText(mGroupData.getRegisterProvinceCn() + " " + mGroupData.getRegisterCityCn() + " " + mGroupData.getRegisterRegionCn());
        addressTv.setText(mGroupData.getRegisterAddress());
        leadingNameEt.setText(mGroupData.getDirectorName());
        leadingIdcardEt.setText(mGroupData.getDirectorCertNo());
        leadingPhoneEt.setText(mGroupData.getDirectorMobile());
        descTv.setText(mGroupData.getOrgIntroduce());
        // The counter shows the current length against a limit of 300; a 42-character introduction
        // shows 已输入42/300. onActivityResult rebuilds the same text when the editor returns.
        descNumTv.setText("已输入" + descTv.getText().toString().length() + "/300");
        // Places the caret after the loaded name.
        ViewUtils.setEditCursorLast(leadingNameEt);
    }

    @OnClick({R.id.back_btn, R.id.covert_layout, R.id.submit_btn, R.id.desc_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.covert_layout:
                selectImage();
                break;
            // The current introduction is passed as the default so the editor opens with it, and
            // the result arrives in onActivityResult under REQUEST_SELECT_DESC.
            case R.id.desc_layout: {
                InputIntent intent = new InputIntent();
                intent.setDefaultValue(descTv.getText().toString());
                intent.setTitle("组织介绍");
                InputActivity.start(EditGroupActivity.this, intent, REQUEST_SELECT_DESC);
            }
            break;
            case R.id.submit_btn:
                // Checks run in this order: name, ID number (empty, then format), mobile (empty,
                // then format), introduction. The first failure shows its message and returns
                // without sending anything.
                String leadingName = leadingNameEt.getText().toString();
                if (TextUtils.isEmpty(leadingName)) {
                    ToastUtils.show(EditGroupActivity.this, "负责人姓名不能为空");
                    return;
                }
                String leadingIdcard = leadingIdcardEt.getTextStr();
                if (TextUtils.isEmpty(leadingIdcard)) {
                    ToastUtils.show(EditGroupActivity.this, "负责人身份证号不能为空");
                    return;
                }
                if (!StringUtils.isIdcardNo(leadingIdcard)) {
                    ToastUtils.show(EditGroupActivity.this, "负责人身份证号格式不正确");
                    return;
                }
                String leadingPhoneStr = leadingPhoneEt.getTextStr();
                if (TextUtils.isEmpty(leadingPhoneStr)) {
                    ToastUtils.show(EditGroupActivity.this, "负责人手机号不能为空");
                    return;
                }
                if (!StringUtils.isPhoneNO(leadingPhoneStr)) {
                    ToastUtils.show(EditGroupActivity.this, "负责人手机号格式不正确");
                    return;
                }
                String descStr = descTv.getText().toString();
                if (TextUtils.isEmpty(descStr)) {
                    ToastUtils.show(EditGroupActivity.this, "介绍信息不能为空");
                    return;
                }
                // Only the logo, the three director fields and the introduction are sent with the
                // org id; name, type, city and address are shown but not submitted.
                RequestParam params = new RequestParam.Builder()
                        .putParam("logo", covertUrlStr)
                        .putParam("orgId", mGroupId)
                        .putParam("directorCertNo", leadingIdcard)
                        .putParam("directorMobile", leadingPhoneStr)
                        .putParam("directorName", leadingName)
                        .putParam("orgIntroduce", descStr).build();
                requestEditGroup(params);
                break;
        }
    }

    /**
     * 编辑社团
     */
    public final void requestEditGroup(RequestParam param) {
        HttpClient.getInstance().editGroup(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean t) {
                if (t.isSuccess()) {
                    ToastUtils.show(EditGroupActivity.this, "提交成功");
                    // Without a logo upload during this visit, the caller gets the default
                    // RESULT_CANCELED even though the text fields were saved.
                    if (isEditImg) {
                        setResult(Activity.RESULT_OK);
                    }
                    finish();
                } else {
                    ToastUtils.show(EditGroupActivity.this, t.getMsg());
                }
            }

            @Override
            public void onError(String errorDes) {
                ToastUtils.show(EditGroupActivity.this, errorDes);
            }
        }, param.getRequest());
    }

    /**
     * 选择图片
     */
    public final void selectImage() {
        // Picks a single image from the gallery, with a camera option, compressed and not cropped;
        // GIFs are excluded.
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
                        // A null or empty list is ignored, leaving the current logo untouched.
                        if (result != null && result.size() > 0) {
                            String selImgNoCompress = result.get(0).getPath();
                            // Prefers the compressed file when the selector made one, so the same
                            // file is both previewed and uploaded.
                            if (result.get(0).isCompressed()) {
                                selImgNoCompress = result.get(0).getCompressPath();
                            }
                            // The picked image is previewed before the upload; if the upload
                            // fails, UpLoadImage puts the previous image back.
                            Glide.with(EditGroupActivity.this).load(selImgNoCompress).into(covertIv);
                            covertIv.setVisibility(View.VISIBLE);
                            addCovertTv.setVisibility(View.GONE);
                            UpLoadImage(selImgNoCompress);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_SELECT_DESC is handled. The edited text comes back in the "data" extra, and
        // the counter is recomputed from it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_DESC:
                    String desc = data.getStringExtra("data");
                    descTv.setText(desc);
                    descNumTv.setText("已输入" + descTv.getText().toString().length() + "/300");
                    break;
            }
        }
    }

    /**
     * 上传图片到oss
     */
    public final void UpLoadImage(final String path) {
        // The dialog is created and shown on the calling thread, and every outcome below dismisses
        // it from the main thread.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.showDialog("正在上传...");
        // syncPutObject blocks, so it runs on the shared worker pool, and all view and field
        // updates are posted back with runOnUiThread.
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                //异步上传
                String url = "";
                // An empty path skips the upload and only closes the dialog.
                if (!TextUtils.isEmpty(path)) {
                    try {
                        // Exceptions are caught, which leaves url empty and takes the failure
                        // branch.
                        url = OssAlyHelper.getInstance().syncPutObject("", path, "cert");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                ToastUtils.show(EditGroupActivity.this, "上传图片失败");
                                // Restores the last successfully uploaded local file if there is
                                // one, else the server logo, else null, which imageOptions turns
                                // into the default icon.
                                Glide.with(EditGroupActivity.this).load(covertPathStr != null ? covertPathStr
                                        : (mGroupData != null ? mGroupData.getLogo() : null)).apply(imageOptions).into(covertIv);
                            }
                        });
                    } else {
                        String finalLogoUrl = url;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The stored URL is the result of AppFileUtil.substringContent and
                                // becomes the logo that submit sends. covertPathStr and isEditImg
                                // record that a new logo now exists.
                                covertUrlStr = AppFileUtil.substringContent(finalLogoUrl);
                                covertPathStr = path;
                                isEditImg = true;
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
