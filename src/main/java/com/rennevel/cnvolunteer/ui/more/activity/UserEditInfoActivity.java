/*
 * Shows the signed-in user's profile and lets them change one field at a time, sending each change
 * to the server and copying it into the cached user object only after the server accepts it.
 * Free-text fields go through InputActivity and come back in onActivityResult. Political outlook,
 * profession and education load an id-to-label map on first use and then offer it in a ListDialog.
 * The city comes from an address picker, and the avatar is picked, cropped, uploaded on a worker
 * thread and handed back through a handler message. Every path ends in requestUpdateUserinfo,
 * which sets isUpdate on success so that leaving the screen returns RESULT_OK to the caller.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rennevel.cnvolunteer.ui.base.bean.MapIntent;
import com.rennevel.cnvolunteer.ui.base.dialog.ListDialog;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.views.AddressSelectView;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.main.activity.InputActivity;
import com.rennevel.cnvolunteer.ui.main.bean.InputIntent;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserExtrInfoBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserMemberBean;
import com.rennevel.cnvolunteer.ui.main.listener.AddressListener;
import com.rennevel.cnvolunteer.utils.GlideEngine2;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;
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
 * 编辑个人资料
 */
public class UserEditInfoActivity extends BaseActivity {


    /**
     * Avatar view, filled from the cached URL in initView and replaced by the local file as soon
     * as a new image is picked.
     */
    @BindView(R.id.header_iv)
    public CircleImageView headerIv;
    /**
     * The auth icon and the non-auth layout are always shown in opposite states, chosen from the
     * member's authentication flag in initView.
     */
    @BindView(R.id.name_auth_iv)
    public ImageView nameauthIv;
    @BindView(R.id.noname_auth_layout)
    public LinearLayout noNameAuthLayout;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.nickname_tv)
    public TextView nicknameTv;
    @BindView(R.id.sex_tv)
    public TextView sexTv;
    @BindView(R.id.wish_tv)
    public TextView wishTv;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.idcard_tv)
    public TextView idcardTv;
    @BindView(R.id.yearmonth_tv)
    public TextView yearmonthTv;
    @BindView(R.id.volunteer_id_tv)
    public TextView volunteerIdTv;
    @BindView(R.id.register_date_tv)
    public TextView registerDateTv;
    @BindView(R.id.political_tv)
    public TextView politicalTv;
    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.occupation_tv)
    public TextView occupationTv;
    @BindView(R.id.company_tv)
    public TextView companyTv;
    @BindView(R.id.education_tv)
    public TextView educationTv;

    /**
     * Fills every row from the cached user once, then prepares the upload token and the shared
     * avatar options used by the later edit flows.
     */
    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("编辑资料");
        // The title-bar back button does the same as onBackPressed, reporting RESULT_OK only when
        // at least one server update has succeeded.
        titlebar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUpdate) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        // Uses the same "head" tag that UpLoadImage later passes to syncPutObject, so the token is
        // prepared before any avatar upload starts.
        OssAlyHelper.getInstance().initToken("head");
        // mUserData is the shared cached object: updateLocalUserInfo changes it in place and
        // writes it back to GlobalData after each successful update.
        mUserData = GlobalData.getUserInfo();
        // One default header image covers loading, a failed load and a null URL, and the image is
        // decoded at 100x100.
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .override(100, 100)
                .dontAnimate();
        // When no cached user exists, nothing is filled and every row keeps its layout default.
        if (mUserData != null) {
            UserMemberBean member = mUserData.getMember();
            UserExtrInfoBean info = mUserData.getExtrInfoDTO();
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(member.getAvatarUrl());
            requestBuilder.apply(imageOptions);
            requestBuilder.into(headerIv);

            nameTv.setText(member.getCertName());
            nicknameTv.setText(member.getNickName());
            sexTv.setText(member.getGenderCh());
            wishTv.setText(member.getWish());
            typeTv.setText(member.getCertTypeCn());
            idcardTv.setText(member.getCertNo());
            yearmonthTv.setText(member.getBirthday());
            volunteerIdTv.setText(member.getVolunteerCode());
            // Register time is formatted to a date only, for example a day in March shows as
            // 2021-03-05 with no time part.
            registerDateTv.setText(TimeUtils.getDateStr(member.getRegisterTime(), "yyyy-MM-dd"));

            politicalTv.setText(info.getPoliticalOutlookCn());
            cityTv.setText(info.getLiveAddress());
            addressTv.setText(info.getLiveDetailAddress());
            occupationTv.setText(info.getProfessionCn());
            companyTv.setText(info.getWorkUnit());
            educationTv.setText(mUserData.getExtrInfoDTO().getHighestEducationCn());
            // Compared as a string, so only the exact value "1" counts as authenticated; any other
            // value, including null, shows the not-authenticated layout.
            if ("1".equals(member.getAuthenticationFlag())) {
                nameauthIv.setVisibility(View.VISIBLE);
                noNameAuthLayout.setVisibility(View.GONE);
            } else {
                nameauthIv.setVisibility(View.GONE);
                noNameAuthLayout.setVisibility(View.VISIBLE);
            }

        }


    }


    /**
     * One handler for all nine editable rows, each bound by view id.
     */
    @OnClick({R.id.header_layout, R.id.nickname_layout, R.id.wish_layout, R.id.political_layout,
            R.id.city_layout, R.id.address_layout, R.id.occupation_layout, R.id.company_layout,
            R.id.education_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_layout://头像
                selectImage();
                break;
            // Opens the shared input screen with the current text as the default; the request code
            // tells onActivityResult which field the returned text belongs to.
            case R.id.nickname_layout://昵称
                InputIntent intentNickName = new InputIntent();
                intentNickName.setTitle("昵称");
                intentNickName.setDefaultValue(nicknameTv.getText().toString());
                intentNickName.setType(0);
                InputActivity.start(this, intentNickName, REQUEST_NICKNAME);
                break;
            case R.id.wish_layout://志愿宣言
                InputIntent intentWish = new InputIntent();
                intentWish.setTitle("志愿宣言");
                intentWish.setDefaultValue(wishTv.getText().toString());
                intentWish.setType(0);
                InputActivity.start(this, intentWish, REQUEST_WITH);
                break;
            // The option lists are fetched only when not yet loaded, so the first tap costs a
            // network call and later taps open the dialog at once.
            case R.id.political_layout://政治面貌
                if (politicalData != null && politicalData.size() > 0) {
                    showPoliticalDialog();
                } else {
                    requestPoliticalOutlook();
                }
                break;
            // The picker returns the display names separated by spaces and the ids separated by
            // commas; requestUpdateUserinfo splits both by position.
            case R.id.city_layout://所在地
                AddressSelectView addressSelectView = new AddressSelectView();
                addressSelectView.showDialog(this, new AddressListener() {
                    @Override
                    public void selectAddressAction(String address,String addressId) {
                        // An empty selection is ignored, and the text is shown at once, before the
                        // server has confirmed the change.
                        if (!TextUtils.isEmpty(address)) {
                            requestUpdateUserinfo("city", addressId,address);
                            cityTv.setText(address);
                        }
                    }
                });
                break;
            case R.id.address_layout://详细地址
                InputIntent intent = new InputIntent();
                intent.setTitle("详细地址");
                intent.setDefaultValue(addressTv.getText().toString());
                intent.setType(0);
                InputActivity.start(this, intent, REQUEST_DETAIL_ADDRESS);
                break;
            case R.id.occupation_layout://职业
                if (occupationData != null && occupationData.size() > 0) {
                    showOccupationDialog();
                } else {
                    requestOccupationType();
                }
                break;
            case R.id.company_layout://工作单位
                InputIntent intent2 = new InputIntent();
                intent2.setTitle("工作单位");
                intent2.setDefaultValue(companyTv.getText().toString());
                intent2.setType(0);
                InputActivity.start(this, intent2, REQUEST_WORKUNIT);
                break;
            case R.id.education_layout://最高学历
                if (educationData != null && educationData.size() > 0) {
                    showEducationDialog();
                } else {
                    requestEducationType();
                }
                break;
        }
    }

    /**
     * Request codes for the four free-text fields; REQUEST_WITH is the one used for the wish
     * field.
     */
    public final int REQUEST_WITH = 1001;
    public final int REQUEST_NICKNAME = 1002;
    public final int REQUEST_DETAIL_ADDRESS = 1003;
    public final int REQUEST_WORKUNIT = 1004;

    /**
     * Only a RESULT_OK return is handled; the row text changes at once, while the cached user
     * changes only when the server accepts the update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // InputActivity returns the entered text in the "data" extra, and it is sent as the id
            // argument with an empty display value.
            String result = data.getStringExtra("data");
            switch (requestCode) {
                case REQUEST_WITH:
                    wishTv.setText(result);
                    requestUpdateUserinfo("wish", result,"");
                    break;
                case REQUEST_NICKNAME:
                    nicknameTv.setText(result);
                    requestUpdateUserinfo("nickName", result,"");
                    break;
                case REQUEST_DETAIL_ADDRESS:
                    addressTv.setText(result);
                    requestUpdateUserinfo("liveDetailAddress", result,"");
                    break;
                case REQUEST_WORKUNIT:
                    companyTv.setText(result);
                    requestUpdateUserinfo("workUnit", result,"");
                    break;
            }
        }
    }

    /**
     * Set to true only in the success branch of requestUpdateUserinfo, and read by both back paths
     * to decide whether to return RESULT_OK.
     */
    public boolean isUpdate = false;//是否需要回传数据


    public RequestOptions imageOptions;

    /**
     * Single-image picker with a camera option and no GIFs, which forces a square crop to 200x200
     * and compresses the result before returning.
     */
    public final void selectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine2.createGlideEngine())
                .theme(R.style.picture_white_style)// 主题样式设置
                .isGif(false)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩 true or false
                .enableCrop(true)
                .cropImageWideHigh(200, 200)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(50)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first item is used, and the compressed file is preferred when
                        // compression took place, otherwise the original path.
                        if (result != null && result.size() > 0) {
                            String imagePath = result.get(0).getPath();
                            if (result.get(0).isCompressed()) {
                                imagePath = result.get(0).getCompressPath();
                            }
                            // The preview is shown before the upload finishes, and it stays in
                            // place even if the upload then fails.
                            Glide.with(UserEditInfoActivity.this).load(imagePath).into(headerIv);
                            UpLoadImage(imagePath);
                        }
                    }

                    // Cancelling the picker leaves the avatar and the profile unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Shows a loading dialog, then runs the blocking upload on a pool thread so the UI thread is
     * not held; each exit dismisses the dialog back on the UI thread.
     */
    public final void UpLoadImage(final String imageUrl) {
        final Dialog dialog = new LoadingDialog(this);
        ((LoadingDialog) dialog).showDialog("正在上传...");
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                // An empty path skips the upload and only closes the dialog.
                if (TextUtils.isEmpty(imageUrl)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } catch (Exception ex) {
                            }
                        }
                    });
                    return;
                }
                String logoUrl = "";
                // Any exception leaves logoUrl empty, so it falls into the same failure branch as
                // an empty result.
                try {
                    logoUrl = OssAlyHelper.getInstance().syncPutObject("", imageUrl, "head");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (TextUtils.isEmpty(logoUrl)) {//上传图标失败
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ToastUtils.show(UserEditInfoActivity.this, "上传图片失败");
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } catch (Exception ex) {
                            }
                        }
                    });
                    return;
                }
                final String finalLogoUrl = logoUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Message code 1 carries the uploaded URL to handleMessage, which
                                // starts the avatar update request.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = finalLogoUrl;
                                getHandler().sendMessage(message);
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Handles only message code 1, the URL of an uploaded avatar.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            String url = StringUtils.getValue(msg.obj);
            if (url.indexOf("head") != -1) {
                url = url.substring(url.indexOf("head"), url.length());
            }
            requestUpdateUserinfo("avatarUrl", url,"");
        }
    }

    /**
     * 更新头像、昵称、志愿宣言、政治面貌。。。。
     *
     * @param key
     * @param id 此处参数是id
     * @param valueStr 显示的文字
     */
    public final void requestUpdateUserinfo(final String key, String id, String valueStr) {
        // For city, the space-split names and comma-split ids are paired by index (0 province, 1
        // city, 2 region), and a level is sent only when both arrays reach it. For example, "A B
        // C" with "11,22,33" sends liveProvince=11 with liveProvinceCn=A, and so on through the
        // region, while "A B" with "11,22" leaves the region out. Every other key sends only the
        // key and its id, and valueStr is not sent.
        RequestParam param;
        if ("city".equals(key)) {
            String[] address = valueStr.split(" ");
            String[] addressId = id.split(",");
            MapIntent mapIntent=new MapIntent();
            if (address.length > 0 && addressId.length > 0) {
                mapIntent.putValue("liveProvince",addressId[0]);
                mapIntent.putValue("liveProvinceCn",address[0]);
            }
            if (address.length > 1 && addressId.length > 1) {
                mapIntent.putValue("liveCity",addressId[1]);
                mapIntent.putValue("liveCityCn",address[1]);
            }
            if (address.length > 2 && addressId.length > 2) {
                mapIntent.putValue("liveRegion",addressId[2]);
                mapIntent.putValue("liveRegionCn",address[2]);
            }
            param = new RequestParam.Builder().putParam(mapIntent.getValueMap()).build();
        } else {
            param = new RequestParam.Builder().putParam(key, id).build();
        }

        // On success the same key, id and valueStr are applied to the cache; a rejected update or
        // an error only shows a toast, and the row keeps the new text it already shows.
        HttpClient.getInstance().updateUserInfo(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.isSuccess()) {
                    updateLocalUserInfo(key, id,valueStr);
                    isUpdate = true;
                } else {
                    ToastUtils.show(UserEditInfoActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(UserEditInfoActivity.this, msg);
            }
        }, param.getRequest());
    }


    /**
     * 更新本地数据
     *
     * @param key
     * @param id
     * @param value
     */
    public final void updateLocalUserInfo(String key, String id, String value) {
        switch (key) {
            case "avatarUrl":
                mUserData.getMember().setAvatarUrl(id);
                break;
            case "wish":
                mUserData.getMember().setWish(id);
                break;
            case "nickName":
                mUserData.getMember().setNickName(id);
                break;
            case "liveDetailAddress":
                mUserData.getExtrInfoDTO().setLiveDetailAddress(id);
                break;
            case "workUnit":
                mUserData.getExtrInfoDTO().setWorkUnit(id);
                break;
            case "politicalOutlook"://政治面貌
                mUserData.getExtrInfoDTO().setPoliticalOutlook(id);
                mUserData.getExtrInfoDTO().setPoliticalOutlookCn(value);
                break;
            case "profession":
                mUserData.getExtrInfoDTO().setProfession(id);
                mUserData.getExtrInfoDTO().setProfessionCn(value);
                break;
            case "highestEducation":
                mUserData.getExtrInfoDTO().setHighestEducation(id);
                mUserData.getExtrInfoDTO().setHighestEducationCn(value);
                break;
            // Splits and pairs exactly as requestUpdateUserinfo does, so the cached levels match
            // what was sent to the server.
            case "city": {
                String[] address = value.split(" ");
                String[] addressId = id.split(",");
                if (address.length > 0 && addressId.length > 0) {
                    mUserData.getExtrInfoDTO().setLiveProvince(addressId[0]);
                    mUserData.getExtrInfoDTO().setLiveProvinceCn(address[0]);
                }
                if (address.length > 1 && addressId.length > 1) {
                    mUserData.getExtrInfoDTO().setLiveCity(addressId[1]);
                    mUserData.getExtrInfoDTO().setLiveCityCn(address[1]);
                }
                if (address.length > 2 && addressId.length > 2) {
                    mUserData.getExtrInfoDTO().setLiveRegion(addressId[2]);
                    mUserData.getExtrInfoDTO().setLiveRegionCn(address[2]);
                }
                break;
            }

        }
        // Writes back the whole object so the updated profile is kept in the global store.
        GlobalData.setUserInfo(mUserData);
    }

    /**
     * The label and id lists line up by index; the dialog position reads both.
     */
    public List<String> politicalData;//政治面貌数据
    public List<String> politicalIdData;//政治面貌id

    public UserBean mUserData;//用户信息
    /**
     * Opens the screen so that the caller receives RESULT_OK when any field was saved.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UserEditInfoActivity.class), requestCode);
    }

    /**
     * Opens the screen without a result, so isUpdate has no effect for this caller.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserEditInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_editinfo;
    }

    /**
     * 显示政治面貌选择窗口
     */
    public final void showPoliticalDialog() {
        // The clicked position picks the label for the row and the id at the same index for the
        // request.
        ListDialog dialog = new ListDialog(this);
        dialog.setData(politicalData);
        dialog.setTitle("政治面貌");
        dialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
            @Override
            public void clickItem(int postion) {
                politicalTv.setText(politicalData.get(postion));
                requestUpdateUserinfo("politicalOutlook", politicalIdData.get(postion),politicalData.get(postion));

            }
        });
        dialog.show();

    }

    /**
     * 查询政治面貌
     */
    public final void requestPoliticalOutlook() {
        // A successful response with data rebuilds the lists and opens the dialog; any other
        // response shows the server message.
        HttpClient.getInstance().getPoliticalOutlook(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> data) {
                if (data.isSuccess() && data.getData() != null) {
                    initPoliticalListString(data.getData());
                    showPoliticalDialog();
                } else {
                    ToastUtils.show(UserEditInfoActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(UserEditInfoActivity.this, msg);
            }
        });
    }

    /**
     * 将map中的数据初始化到List<String>中
     *
     * @param data
     */
    public final void initPoliticalListString(Map<String, Object> data) {
        // Each map key becomes an id and its value becomes a label in one loop, so both lists
        // follow the same entry order. A null or empty map leaves the earlier lists untouched.
        if (data != null && !data.isEmpty()) {
            politicalData = new ArrayList<>();
            politicalIdData = new ArrayList<>();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                politicalIdData.add(entry.getKey());
                politicalData.add(StringUtils.getValue(entry.getValue()));
            }
        }
    }

    /**
     * Parallel lists for the profession options, indexed the same way as the political lists.
     */
    public List<String> occupationData;//职业类型
    public List<String> occupationIdData;//职业类型id

    /**
     * 展示职业类型数据
     */
    public final void showOccupationDialog() {
        // Same flow as the political dialog, using the "profession" key.
        ListDialog dialog = new ListDialog(this);
        dialog.setData(occupationData);
        dialog.setTitle("职业类型");
        dialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
            @Override
            public void clickItem(int postion) {
                occupationTv.setText(occupationData.get(postion));
                requestUpdateUserinfo("profession", occupationIdData.get(postion),occupationData.get(postion));

            }
        });
        dialog.show();
    }

    /**
     * 查询职业类型
     */
    public final void requestOccupationType() {
        // Loads the profession map on first use, then builds the lists and opens the dialog.
        HttpClient.getInstance().getProfessionType(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> data) {
                if (data.isSuccess() && data.getData() != null) {
                    initOccupationListString(data.getData());
                    showOccupationDialog();
                } else {
                    ToastUtils.show(UserEditInfoActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(UserEditInfoActivity.this, msg);
            }
        });
    }

    /**
     * 将map中的数据初始化到List<String>中
     *
     * @param data
     */
    public final void initOccupationListString(Map<String, Object> data) {
        // Keys go to occupationIdData and values to occupationData in step, and an empty map
        // changes neither list.
        if (data != null && !data.isEmpty()) {
            occupationData = new ArrayList<>();
            occupationIdData = new ArrayList<>();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                occupationIdData.add(entry.getKey());
                occupationData.add(StringUtils.getValue(entry.getValue()));
            }
        }
    }

    /**
     * Parallel lists for the highest-education options, matched by index.
     */
    public List<String> educationData;//最高学历
    public List<String> educationIdData;//最高学历id

    /**
     * Same flow as the other option dialogs, using the "highestEducation" key.
     */
    public final void showEducationDialog() {
        ListDialog dialog = new ListDialog(this);
        dialog.setData(educationData);
        dialog.setTitle("最高学历");
        dialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
            @Override
            public void clickItem(int postion) {
                educationTv.setText(educationData.get(postion));
                requestUpdateUserinfo("highestEducation", educationIdData.get(postion),educationData.get(postion));

            }
        });
        dialog.show();
    }

    /**
     * 查询最高学历
     */
    public final void requestEducationType() {
        // Loads the education map on first use, then builds the lists and opens the dialog.
        HttpClient.getInstance().getEducationType(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> data) {
                if (data.isSuccess() && data.getData() != null) {
                    initEducationListString(data.getData());
                    showEducationDialog();
                } else {
                    ToastUtils.show(UserEditInfoActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(UserEditInfoActivity.this, msg);
            }
        });
    }

    /**
     * 将map中的数据初始化到List<String>中
     *
     * @param data
     */
    public final void initEducationListString(Map<String, Object> data) {
        // Keys go to educationIdData and values to educationData in step, and an empty map changes
        // neither list.
        if (data != null && !data.isEmpty()) {
            educationData = new ArrayList<>();
            educationIdData = new ArrayList<>();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                educationIdData.add(entry.getKey());
                educationData.add(StringUtils.getValue(entry.getValue()));
            }
        }
    }


    /**
     * The system back key follows the same rule as the title-bar back button, returning RESULT_OK
     * only after a successful update.
     */
    @Override
    public void onBackPressed() {
        // the result must be set before the activity finishes
        if (isUpdate) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }
}
