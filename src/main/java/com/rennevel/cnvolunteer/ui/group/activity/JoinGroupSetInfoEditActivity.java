/*
 * Loads an organisation's current details using the "gid" extra and fills an editable form with
 * them. The user can change the cover image, type, region and introduction, and the next button
 * then validates the fields and hands a MapIntent plus the loaded GroupBean to
 * JoinGroupUploadEditActivity before closing. The detail response seeds mGroupData, covertUrlStr,
 * cityStr, cityIdStr and selectTypeId; later picks overwrite the same fields, and the next button
 * reads them. A picked cover is shown at once, then uploaded on a pool thread, and covertUrlStr is
 * replaced on the UI thread only if the upload returns a key. The type list is fetched on the
 * first tap and cached in two parallel lists.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.rennevel.cnvolunteer.ui.base.bean.MapIntent;
import com.rennevel.cnvolunteer.ui.base.dialog.ListDialog;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.views.AddressSelectView;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.main.activity.InputActivity;
import com.rennevel.cnvolunteer.ui.main.bean.InputIntent;
import com.rennevel.cnvolunteer.ui.main.listener.AddressListener;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.GlideEngine2;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.aliUploadImage.OssAlyHelper;
import com.rennevel.cnvolunteer.utils.threads.ThreadPoolProxyFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置组织信息
 */
public class JoinGroupSetInfoEditActivity extends BaseActivity {

    @BindView(R.id.add_covert_tv)
    TextView addCovertTv;
    @BindView(R.id.covert_iv)
    CircleImageView covertIv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.leading_name_et)
    EditText leadingNameEt;
    @BindView(R.id.leading_idcard_et)
    EditText leadingIdcardEt;
    @BindView(R.id.leading_phone_et)
    EditText leadingPhoneEt;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.desc_num_tv)
    TextView descNumTv;

    /**
     * 功能描述：进入组织Activity
     */
    public static void start(Activity activity, String gid) {
        // The "gid" key here must match the one initView reads back into mGroupId.
        Intent intent = new Intent(activity, JoinGroupSetInfoEditActivity.class);
        intent.putExtra("gid", gid);
        activity.startActivity(intent);
    }

    private String mGroupId;
    private String covertPathStr, covertUrlStr, cityStr, cityIdStr;
    private GroupBean mGroupData;

    private final int REQUEST_SELECT_IMG = 1001;
    private final int REQUEST_SELECT_DESC = 1002;
    RequestOptions imageOptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_group_setinfo;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("设置组织信息（1/2）");

        // This is null if the activity was started without the extra; it is passed unchanged to
        // getGroupDetail.
        mGroupId = getIntent().getStringExtra("gid");

        // Prepares the upload helper with the same "org" argument that UpLoadImage later passes to
        // syncPutObject.
        OssAlyHelper.getInstance().initToken("org");

        // The same default icon serves as placeholder, error and fallback image for the loaded
        // logo, and dontAnimate drops Glide's fade-in.
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action).
                fallback(R.mipmap.icon_default_action).dontAnimate();

    }

    @Override
    public void initData() {
        super.initData();
        // The form stays empty until requestGroupDetail succeeds, because only initGroupViewData
        // fills it.
        requestGroupDetail();
    }

    /**
     * 功能描述：获取组织详情
     */
    private void requestGroupDetail() {
        HttpClient.getInstance().getGroupDetail(new HttpResultObserver<BaseBean<GroupBean>>(this) {
            @Override
            public void onSuccess(BaseBean<GroupBean> t) {
                // The form is filled only when the response succeeds and carries data. Otherwise a
                // toast shows and mGroupData stays null, which later makes the next button stop
                // with "数据异常".
                if (t.isSuccess()) {
                    //保存当前组织信息
                    mGroupData = t.getData();
                    if (mGroupData != null) {
                        initGroupViewData();
                    } else {
                        ToastUtils.show(JoinGroupSetInfoEditActivity.this, "数据异常");
                    }
                } else {
                    ToastUtils.show(JoinGroupSetInfoEditActivity.this, t.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.show(JoinGroupSetInfoEditActivity.this, e);
            }
        }, mGroupId);
    }

    /**
     * 功能描述：展示显示组织数据详情
     */
    private void initGroupViewData() {
        covertIv.setVisibility(View.VISIBLE);
        addCovertTv.setVisibility(View.GONE);
        // The value kept for submission comes from getLogoNoHttp, while the image shown is loaded
        // from getLogo. A later upload replaces only covertUrlStr.
        covertUrlStr = mGroupData.getLogoNoHttp();
        RequestBuilder<Drawable> builder = Glide.with(this).load(mGroupData.getLogo());
        builder.apply(imageOptions);
        builder.into(covertIv);
        nameEt.setText(mGroupData.getOrgName());
        // Seeding selectTypeId from the loaded group means the existing type is submitted if the
        // type dialog is never opened.
        selectTypeId = mGroupData.getEnterpriseType();
        typeTv.setText(mGroupData.getEnterpriseTypeCn());

        // Names are joined with spaces and ids with commas, in province, city, region order. The
        // next button splits on these same separators, so for example names "A B C" with ids
        // "1,2,3" become registerProvince 1/A, registerCity 2/B and registerRegion 3/C.
        cityStr = mGroupData.getRegisterProvinceCn() + " " + mGroupData.getRegisterCityCn() + " " + mGroupData.getRegisterRegionCn();
        cityIdStr = mGroupData.getRegisterProvince() + "," + mGroupData.getRegisterCity() + "," + mGroupData.getRegisterRegion();
        cityTv.setText(cityStr);
        addressEt.setText(mGroupData.getRegisterAddress());

        leadingNameEt.setText(mGroupData.getDirectorName());
        leadingIdcardEt.setText(mGroupData.getDirectorCertNo());
        leadingPhoneEt.setText(mGroupData.getDirectorMobile());

        descTv.setText(mGroupData.getOrgIntroduce());
        // The counter shows the text length against 300; onActivityResult repeats the same format
        // after an edit.
        descNumTv.setText("已输入" + descTv.getText().toString().length() + "/300");
    }

    @OnClick({R.id.covert_layout, R.id.type_layout, R.id.city_layout, R.id.desc_layout, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.covert_layout:
                selectImage();
                break;
            case R.id.type_layout:
                // The server is asked only while nothing is cached. requestActionList opens the
                // dialog itself once the response arrives.
                if (typeData != null && typeData.size() > 0) {
                    showTypeDialog();
                } else {
                    requestActionList();
                }
                break;
            case R.id.city_layout:
                AddressSelectView addressSelectView = new AddressSelectView();
                addressSelectView.showDialog(this, new AddressListener() {
                    @Override
                    public void selectAddressAction(String str, String idStr) {
                        // An empty selection leaves the previous text and ids untouched.
                        if (!TextUtils.isEmpty(str)) {
                            cityTv.setText(str);
                            cityStr = str;
                            cityIdStr = idStr;
                        }
                    }
                });
                break;
            case R.id.desc_layout:
                InputIntent intent = new InputIntent();
                intent.setDefaultValue(descTv.getText().toString());
                intent.setTitle("组织介绍");
                // The edited text comes back through onActivityResult under REQUEST_SELECT_DESC.
                InputActivity.start(this, intent, REQUEST_SELECT_DESC);
                break;
            case R.id.next_btn:
                String orgName = nameEt.getText().toString();
                // The checks run in order and return at the first failure, so only one toast shows
                // per tap. Cover, type and region are not checked here.
                if (TextUtils.isEmpty(orgName)) {
                    ToastUtils.show(this, "组织名称不能为空");
                    return;
                }

                String address = addressEt.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(this, "详细地址不能为空");
                    return;
                }
                String directorName = leadingNameEt.getText().toString();
                if (TextUtils.isEmpty(directorName)) {
                    ToastUtils.show(this, "负责人姓名不能为空");
                    return;
                }
                String directorCertNo = leadingIdcardEt.getText().toString();
                if (TextUtils.isEmpty(directorCertNo)) {
                    ToastUtils.show(this, "负责人身份证号不能为空");
                    return;
                }
                if (!StringUtils.isIdcardNo(directorCertNo)) {
                    ToastUtils.show(this, "负责人身份证号格式不正确");
                    return;
                }
                String directorMobile = leadingPhoneEt.getText().toString();
                if (TextUtils.isEmpty(directorMobile)) {
                    ToastUtils.show(this, "负责人手机号不能为空");
                    return;
                }
                if (!StringUtils.isPhoneNO(directorMobile)) {
                    ToastUtils.show(this, "负责人手机号格式不正确");
                    return;
                }
                String orgIntroduce = descTv.getText().toString();
                if (TextUtils.isEmpty(orgIntroduce)) {
                    ToastUtils.show(this, "介绍信息不能为空");
                    return;
                }
                // mGroupData is null when the detail request failed, and orgId and the coordinates
                // below are read from it.
                if (mGroupData == null) {
                    ToastUtils.show(this, "数据异常");
                    return;
                }

                // Names and ids are paired by position, and a level is sent only when both arrays
                // have an entry for it. For example, "A B" with "1,2,3" sends province and city
                // but no region.
                String[] temps = cityStr.split(" ");
                String[] idTemps = cityIdStr.split(",");
                MapIntent mapIntent = new MapIntent();
                mapIntent.putValue("orgId", mGroupData.getId());
                mapIntent.putValue("logo", covertUrlStr);
                mapIntent.putValue("orgName", orgName);
                mapIntent.putValue("enterpriseType", selectTypeId);
                if (temps.length > 0 && idTemps.length > 0) {
                    mapIntent.putValue("registerProvince", idTemps[0]);
                    mapIntent.putValue("registerProvinceCn", temps[0]);
                }
                if (temps.length > 1 && idTemps.length > 1) {
                    mapIntent.putValue("registerCity", idTemps[1]);
                    mapIntent.putValue("registerCityCn", temps[1]);
                }
                if (temps.length > 2 && idTemps.length > 2) {
                    mapIntent.putValue("registerRegion", idTemps[2]);
                    mapIntent.putValue("registerRegionCn", temps[2]);
                }
                mapIntent.putValue("registerAddress", address);

                mapIntent.putValue("directorName", directorName);
                mapIntent.putValue("directorCertNo", directorCertNo);
                mapIntent.putValue("directorMobile", directorMobile);
                mapIntent.putValue("orgIntroduce", orgIntroduce);
                // The coordinates are copied from the loaded group unchanged; this form has no
                // field that edits them.
                mapIntent.putValue("longitude", mGroupData.getLongitude());
                mapIntent.putValue("latitude", mGroupData.getLatitude());

                // Finishing after the start means that going back from the next screen does not
                // return to this one.
                JoinGroupUploadEditActivity.start(this, mapIntent, mGroupData);
                finish();
                break;
        }
    }

    /**
     * 功能描述：调用相册相机选取图片
     */
    private void selectImage() {
        // Opens the gallery for exactly one still image, with the camera allowed, compression on,
        // cropping off and GIFs excluded.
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
                    public void onResult(List<LocalMedia> list) {
                        if (list != null && list.size() > 0) {
                            // Uses the compressed file when compression ran, and the original path
                            // otherwise.
                            String path = list.get(0).getPath();
                            if (list.get(0).isCompressed()) {
                                path = list.get(0).getCompressPath();
                            }
                            // The preview shows the local file at once. covertUrlStr keeps its old
                            // value until UpLoadImage succeeds.
                            Glide.with(JoinGroupSetInfoEditActivity.this)
                                    .load(path)
                                    .into(covertIv);
                            covertIv.setVisibility(View.VISIBLE);
                            addCovertTv.setVisibility(View.GONE);
                            UpLoadImage(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }


    /**
     * 功能描述：请求组织类型列表
     */
    private void requestActionList() {

        HttpClient.getInstance().getGroupType(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {

            @Override
            public void onSuccess(BaseBean<Map<String, Object>> t) {
                if (t.isSuccess()) {
                    // Null or empty data leaves any earlier lists as they were. The dialog still
                    // opens, and it is empty if no list was ever loaded.
                    if (t.getData() != null && t.getData().size() > 0) {
                        initTypeListString(t.getData());
                    }
                    showTypeDialog();
                } else {
                    ToastUtils.show(JoinGroupSetInfoEditActivity.this, t.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.show(JoinGroupSetInfoEditActivity.this, e);
            }
        });
    }


    /**
     * These lists are parallel: the name at index i in typeData belongs to the id at index i in
     * typeIdData.
     */
    private List<String> typeData, typeIdData;
    private String selectTypeId;

    /**
     * 功能描述：解析组织类型（名称+ID）
     */
    private void initTypeListString(Map<String, Object> map) {
        // Keys become ids and values become display names through StringUtils.getValue, in the
        // map's iteration order. Both lists are rebuilt together, so their indices stay aligned.
        if (map != null && !map.isEmpty()) {
            typeData = new ArrayList<>();
            typeIdData = new ArrayList<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                typeIdData.add(key);
                typeData.add(StringUtils.getValue(value));
            }
        }
    }

    /**
     * 功能描述：弹窗显示组织类型
     */
    private void showTypeDialog() {
        ListDialog listDialog = new ListDialog(this);
        listDialog.setData(typeData == null ? new ArrayList<>() : typeData);
        listDialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
            @Override
            public void clickItem(int position) {
                // The same position indexes both lists, which relies on initTypeListString having
                // filled them in step.
                typeTv.setText(typeData.get(position));
                selectTypeId = typeIdData.get(position);
            }
        });
        listDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the description request is handled, and a cancelled result leaves the text
        // unchanged. The new text is read from the "data" extra of the returned Intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_DESC:
                    descTv.setText(data.getStringExtra("data"));
                    descNumTv.setText("已输入" + descTv.getText().toString().length() + "/300");
                    break;
            }
        }

    }


    /**
     * 功能描述：上传封面至阿里云
     */
    private void UpLoadImage(String path) {
        //开启加载弹窗
        LoadingDialog dialog = new LoadingDialog(this);
        // Uploads the cover at path on a pool thread while a loading dialog is shown. The dialog
        // is opened on the UI thread before the task starts, and every branch of the task
        // dismisses it through runOnUiThread.
        dialog.showDialog("正在上传...");
        //在线程池中上传
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    String ossKey = null;
                    try {
                        // This call blocks the pool thread. An exception is caught and leaves
                        // ossKey null, so it ends in the same failure toast as an empty key.
                        ossKey = OssAlyHelper.getInstance().syncPutObject("", path, "org");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(ossKey)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(JoinGroupSetInfoEditActivity.this, "上传图片失败");
                                dialog.dismiss();
                            }
                        });
                    } else {
                        String finalOssKey = ossKey;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // covertUrlStr is written on the UI thread, the same thread
                                // onViewClicked reads it on. The stored value is the key after
                                // AppFileUtil.substringContent.
                                covertUrlStr = AppFileUtil.substringContent(finalOssKey);
                                // This code already runs on the UI thread, where runOnUiThread
                                // executes its Runnable immediately, so the dismiss is not
                                // delayed.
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
