/*
 * Collects the first page of an organization's registration details (cover image, name, type,
 * province/city/district, address, the person in charge and an introduction) and passes them on as
 * one MapIntent. Picking a cover starts an upload on a worker thread, and the URL it returns is
 * stored in covertUrlStr. The type list is fetched from the server once and reused for the dialog
 * after that. The city comes back through a listener and the introduction through
 * onActivityResult. The next button checks the fields in a fixed order and stops at the first
 * missing or malformed one with a toast; otherwise it starts JoinGroupUploadActivity and finishes
 * this screen.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.bean.MapIntent;
import com.rennevel.cnvolunteer.ui.base.dialog.ListDialog;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.views.AddressSelectView;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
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
 * Description: 组织部分信息
 */
public class JoinGroupSetInfoActivity extends BaseActivity {

    /**
     * Views bound by resource id; the companion binding class assigns them when binding and sets
     * them back to null on unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.add_covert_tv)
    public TextView addCovertTv;
    @BindView(R.id.covert_iv)
    public CircleImageView covertIv;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.address_et)
    public EditText addressEt;
    @BindView(R.id.leading_name_et)
    public EditText leadingNameEt;
    @BindView(R.id.leading_idcard_et)
    public EditText leadingIdcardEt;
    @BindView(R.id.leading_phone_et)
    public EditText leadingPhoneEt;
    @BindView(R.id.desc_tv)
    public TextView descTv;
    @BindView(R.id.desc_num_tv)
    public TextView descNumTv;

    /**
     * Opens this screen with no extras, so every field starts empty and is filled in by the user.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, JoinGroupSetInfoActivity.class));
    }

    public final int REQUEST_SELECT_IMG = 1001;
    /**
     * Request code handed to InputActivity for the introduction; onActivityResult reacts to no
     * other code.
     */
    public final int REQUEST_SELECT_DESC = 1002;
    public String covertPathStr;  //本地图片地址
    /**
     * Set only after an upload succeeds; the next button refuses to continue while it is empty, so
     * an image that is picked but not yet uploaded blocks submission.
     */
    public String covertUrlStr; //封面图网络地址
    /**
     * Space-separated names and comma-separated ids from the address picker, split on those
     * separators and paired by index when building the request; for example, "A B C" with "1,2,3"
     * gives province A/1, city B/2 and district C/3.
     */
    public String cityStr, cityIdStr; // 省市区 ，省市区id
    /**
     * Key of the chosen type, taken from typeIdData at the same index as the clicked label.
     */
    public String selectTypeId;
    /**
     * Filled together with typeIdData by initTypeListString, so index i in each list describes the
     * same type; both stay null until the first successful fetch.
     */
    public List<String> typeData;
    public List<String> typeIdData;

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("设置组织信息（1/2）");
        // Prepares the upload helper with the "org" key, the same key UpLoadImage later passes,
        // before any image can be picked.
        OssAlyHelper.getInstance().initToken("org");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_group_setinfo;
    }


    @OnClick({R.id.covert_layout, R.id.type_layout, R.id.city_layout, R.id.desc_layout, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.covert_layout:
                // 选取封面图
                selectImage();
                break;
            case R.id.type_layout:
                // 类型选择
                if (typeData == null || typeData.size() <= 0) {
                    requestGroupType();
                } else {
                    showTypeDialog();
                }

                break;
            case R.id.city_layout:
                // 城市选择
                new AddressSelectView().showDialog(this, new AddressListener() {
                    @Override
                    public void selectAddressAction(String city, String cityId) {
                        // An empty city from the picker leaves the earlier choice and its ids
                        // untouched.
                        if (!TextUtils.isEmpty(city)) {
                            cityTv.setText(city);
                            cityStr = city;
                            cityIdStr = cityId;
                        }
                    }
                });
                break;
            case R.id.desc_layout:
                // 组织介绍
                InputIntent descIntent = new InputIntent();
                // Passes the current text so the input screen opens with what was already written.
                descIntent.setDefaultValue(descTv.getText().toString());
                descIntent.setTitle("组织介绍");
                InputActivity.start(this, descIntent, REQUEST_SELECT_DESC);
                break;
            case R.id.next_btn:
                // 填写基本信息
                if (TextUtils.isEmpty(covertUrlStr)) {
                    ToastUtils.show(this, "组织宣传封面图不能为空");
                    return;
                }
                String groupName = nameEt.getText().toString();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.show(this, "组织名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(selectTypeId)) {
                    ToastUtils.show(this, "组织类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cityIdStr)) {
                    ToastUtils.show(this, "省市区不能为空");
                    return;
                }
                String address = addressEt.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(this, "详细地址不能为空");
                    return;
                }
                String leadingName = leadingNameEt.getText().toString();
                if (TextUtils.isEmpty(leadingName)) {
                    ToastUtils.show(this, "负责人姓名不能为空");
                    return;
                }
                String leadingIdcard = leadingIdcardEt.getText().toString();
                if (TextUtils.isEmpty(leadingIdcard)) {
                    ToastUtils.show(this, "负责人身份证号不能为空");
                    return;
                }
                // The format check runs only after the field is known to be non-empty, so each
                // problem gets its own message.
                if (!StringUtils.isIdcardNo(leadingIdcard)) {
                    ToastUtils.show(this, "负责人身份证号格式不正确");
                    return;
                }
                String leadingPhone = leadingPhoneEt.getText().toString();
                if (TextUtils.isEmpty(leadingPhone)) {
                    ToastUtils.show(this, "负责人手机号不能为空");
                    return;
                }
                if (!StringUtils.isPhoneNO(leadingPhone)) {
                    ToastUtils.show(this, "负责人手机号格式不正确");
                    return;
                }
                String descStr = descTv.getText().toString();
                if (TextUtils.isEmpty(descStr)) {
                    ToastUtils.show(this, "介绍信息不能为空");
                    return;
                }

                // cityStr is set together with cityIdStr in the address callback, so passing the
                // cityIdStr check above means both are present here.
                String[] citys = cityStr.split(" ");
                String[] cityIds = cityIdStr.split(",");

                MapIntent mapIntent = new MapIntent();
                mapIntent.putValue("logo", covertUrlStr);
                mapIntent.putValue("orgName", groupName);
                mapIntent.putValue("enterpriseType", selectTypeId);
                //省 市 区
                if (citys.length > 0 && cityIds.length > 0) {
                    mapIntent.putValue("registerProvince", cityIds[0]);
                    mapIntent.putValue("registerProvinceCn", citys[0]);
                }
                if (citys.length > 1 && cityIds.length > 1) {
                    mapIntent.putValue("registerCity", cityIds[1]);
                    mapIntent.putValue("registerCityCn", citys[1]);
                }
                if (citys.length > 2 && cityIds.length > 2) {
                    mapIntent.putValue("registerRegion", cityIds[2]);
                    mapIntent.putValue("registerRegionCn", citys[2]);
                }
                mapIntent.putValue("registerAddress", address);
                mapIntent.putValue("directorName", leadingName);
                mapIntent.putValue("directorCertNo", leadingIdcard);
                mapIntent.putValue("directorMobile", leadingPhone);
                mapIntent.putValue("orgIntroduce", descStr);
                // Coordinates come from GlobalData, not from the typed address.
                mapIntent.putValue("longitude", GlobalData.getLon());
                mapIntent.putValue("latitude", GlobalData.getLat());

                // The collected map travels to the second step, and finishing here removes this
                // page from the back stack.
                JoinGroupUploadActivity.start(this, mapIntent);
                finish();
                break;
        }
    }

    /**
     * 图片选择
     */
    public final void selectImage() {
        // Picks a single image from the gallery or camera, compressed and not cropped; only the
        // first result is used.
        PictureSelector.create(JoinGroupSetInfoActivity.this)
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
                            String path = list.get(0).getPath();
                            // Uses the compressed file when the picker produced one, so the
                            // smaller image is both shown and uploaded.
                            if (list.get(0).isCompressed()) {
                                path = list.get(0).getCompressPath();
                            }
                            // The preview appears before the upload finishes; covertUrlStr keeps
                            // its old value until the upload callback replaces it.
                            Glide.with(JoinGroupSetInfoActivity.this).load(path).into(covertIv);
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
     * 获取组织类型
     */
    public final void requestGroupType() {
        // On success the map is converted only when it is non-empty, but the dialog opens either
        // way, showing an empty list if nothing was cached; a failed response or an error shows
        // its message and no dialog.
        HttpClient.getInstance().getGroupType(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> data) {
                if (data.isSuccess()) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        initTypeListString(data.getData());
                    }
                    showTypeDialog();
                } else {
                    ToastUtils.show(JoinGroupSetInfoActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(JoinGroupSetInfoActivity.this, msg);
            }
        });
    }

    /**
     * Splits the map into two parallel lists in the map's iteration order: keys go to typeIdData,
     * and values converted by StringUtils.getValue go to typeData. Each call replaces both lists,
     * while a null or empty map keeps the previous ones.
     */
    public final void initTypeListString(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        typeData = new ArrayList<>();
        typeIdData = new ArrayList<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            typeIdData.add(entry.getKey());
            typeData.add(StringUtils.getValue(entry.getValue()));
        }
    }

    public final void showTypeDialog() {
        ListDialog listDialog = new ListDialog(JoinGroupSetInfoActivity.this);
        // Falls back to an empty list so the dialog can still open; a click indexes straight into
        // typeData and typeIdData, which relies on their equal length.
        listDialog.setData(typeData != null ? typeData : new ArrayList<>());
        listDialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
            @Override
            public void clickItem(int position) {
                typeTv.setText(typeData.get(position));
                selectTypeId = typeIdData.get(position);
            }
        });
        listDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the input screen, leave the
        // introduction unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_DESC:
                    descTv.setText(data.getStringExtra("data"));
                    // The counter shows the introduction length against 300; for example, 42
                    // characters reads 已输入42/300.
                    descNumTv.setText("已输入" + descTv.getText().toString().length() + "/300");
                    break;
            }
        }
    }

    /**
     * Uploads one local file on a pooled thread, blocking there in syncPutObject, and posts every
     * outcome back to the UI thread, where the loading dialog is dismissed. An empty path or an
     * empty returned URL both show a failure toast and leave covertUrlStr unchanged; otherwise the
     * URL passes through AppFileUtil.substringContent before it is stored.
     */
    public final void UpLoadImage(String localPath) {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.showDialog("正在上传...");
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(localPath)) {
                    String url = OssAlyHelper.getInstance().syncPutObject("", localPath, "org");
                    if (TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(JoinGroupSetInfoActivity.this, "上传图片失败");
                                dialog.dismiss();
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Written on the UI thread, the same thread where the next button
                                // reads it.
                                covertUrlStr = AppFileUtil.substringContent(url);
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
                            ToastUtils.show(JoinGroupSetInfoActivity.this, "上传图片失败");
                            dialog.dismiss();
                        }
                    });
                }


            }
        });
    }
}
