/*
 * Runs the form for creating or editing an activity. With no "aid" extra, initView restores a JSON
 * draft kept in shared preferences; with one, it loads the activity from the server. Pickers, list
 * dialogs and child screens write their choices into the String fields below and set isUpdate.
 * Publish checks the fields and posts a map to createAction, while preview checks them and hands a
 * map to ActionPreviewActivity. Leaving through back or return calls isUpdate() and may offer to
 * save the fields as a draft under "sp_key_draft", which a successful publish clears.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.bean.MapIntent;
import com.rennevel.cnvolunteer.ui.base.dialog.AlertDialog;
import com.rennevel.cnvolunteer.ui.base.dialog.ListDialog;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.views.AddressSelectView;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.main.activity.InputActivity;
import com.rennevel.cnvolunteer.ui.main.bean.InputIntent;
import com.rennevel.cnvolunteer.ui.main.listener.AddressListener;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.CityUtil;
import com.rennevel.cnvolunteer.utils.GlideEngine2;
import com.rennevel.cnvolunteer.utils.JsonUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;
import com.rennevel.cnvolunteer.utils.aliUploadImage.OssAlyHelper;
import com.rennevel.cnvolunteer.utils.threads.ThreadPoolProxyFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bound views show the form, but several values that are sent are held only in the String
 * fields below and not read back from the views. These include the ids, the uploaded image value,
 * the detail text and the coordinates, so both the fields and their labels must be kept in step.
 */
public class PublishActionActivity extends BaseActivity {
    @BindView(R.id.cover_iv)
    public CircleImageView covertIv;
    @BindView(R.id.add_layout)
    public LinearLayout addLayout;
    @BindView(R.id.title_et)
    public EditText titleEt;
    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.start_time_tv)
    public TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    public TextView endTimeTv;
    @BindView(R.id.org_tv)
    public TextView orgTv;
    @BindView(R.id.num_et)
    public EditText numEt;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.mode_tv)
    public TextView modeTv;
    @BindView(R.id.detail_tv)
    public TextView detailTv;
    @BindView(R.id.address_et)
    public EditText addressEt;
    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.mark_map_address)
    public TextView markMapTv;
    @BindView(R.id.leading_name_tv)
    public TextView leadingNameTv;

    /**
     * Request codes for child screens. onActivityResult matches MARK_MAP_REQUEST, REQUEST_DETAIL
     * and REQUEST_ACTION_LEADING to pick which fields to fill from the returned Intent.
     */
    public final int MARK_MAP_REQUEST = 1001;
    public final int REQUEST_SELECT_IMG = 1002;
    public final int REQUEST_DETAIL = 1003;
    public final int REQUEST_ACTION_LEADING = 1004;
    /**
     * cityStr holds space-separated names "province city region" and cityIdStr holds the matching
     * comma-separated ids in the same order. Publish splits both and pairs them by index, so every
     * writer must keep that format and order.
     */
    public String cityStr = "";
    public String cityIdStr = "";
    /**
     * Set from the draft, from the server detail or from the map screen result. Publish and
     * preview only test the longitude for emptiness, because the map result always writes both
     * together.
     */
    public String markLocationLngStr;//经度 纬度
    public String markLocationLatStr;
    /**
     * covertPathStr is what Glide displays, either a local file path or the server image, and it
     * is saved in drafts. covertUrlStr is the value sent as activityImg and is set only by the
     * detail load, a draft or a finished upload.
     */
    public String covertPathStr;//图片路径
    public String covertUrlStr;//图片地址链接
    public String selectGroupName;
    public String selectGroupId;
    public String selectLeadingId;
    /**
     * "0" or "1". The mode dialog turns its clicked position into this string, and the detail load
     * reads "1" as the review-required label.
     */
    public String selectModelId;//是否审核id
    public String selectTypeId;
    public String detailStr;
    public String selectLeadingPhone;
    /**
     * Both come from intent extras. An empty mActionId means new-activity mode with draft restore.
     * activityId is added to the publish map only when enterType equals "edit".
     */
    public String mActionId;
    public String enterType;
    /**
     * Parallel lists filled in one pass over the same map, so index i in typeData (the label) and
     * index i in typeIdData (the id) describe the same type.
     */
    public List<String> typeData;
    public List<String> typeIdData;
    /**
     * Stays null until the first organisation request. After that the cached list is reused, even
     * an empty one, so later clicks open selectGroupDialog without a new request.
     */
    public List<GroupBean> groupData;
    /**
     * Set by every picker and callback and by the server detail load. isUpdate() combines it with
     * text comparisons to decide whether leaving should offer a draft save.
     */
    public boolean isUpdate = false;//数据是否有更新
    /**
     * Baselines for the three free-text inputs, compared in isUpdate(). Only a restored draft sets
     * them, so on a fresh screen any non-empty text counts as a change.
     */
    public String initTitleStr = "";
    public String initPersonStr = "";
    public String initAddressStr = "";

    /**
     * Opens the form in new-activity mode, where a saved draft is restored if present.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PublishActionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same as the plain start, but the caller receives RESULT_OK from requestSubmit after a
     * successful publish.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PublishActionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the activity id and entry type that initView reads to choose a server load over draft
     * restore and that publish uses to decide on activityId.
     */
    public static void start(Activity activity, String aid, String type) {
        Intent intent = new Intent(activity, PublishActionActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * The upload token for the "activity" folder is set up before anything else, so a later cover
     * upload can use it. The extras then decide the mode: an empty id restores the draft, and any
     * id loads from the server instead.
     */
    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        OssAlyHelper.getInstance().initToken("activity");
        if (getIntent().hasExtra("aid"))
            mActionId = getIntent().getStringExtra("aid");
        if (getIntent().hasExtra("type"))
            enterType = getIntent().getStringExtra("type");

        if (TextUtils.isEmpty(mActionId)) {
            // A missing or empty draft leaves every field at its default. A present draft is
            // parsed into a generic Map, and each value is read through StringUtils.getValue using
            // the same keys that saveDraft writes.
            String jsonStr = StringUtils.getValue(SharePreferUtil.getParam(this, "sp_key_draft", ""));
            if (!TextUtils.isEmpty(jsonStr)) {
                Map<String, Object> infoMap = JsonUtils.gsonToBean(jsonStr, Map.class);
                covertUrlStr = StringUtils.getValue(infoMap.get("activityImg"));
                covertPathStr = StringUtils.getValue(infoMap.get("activityImgPath"));
                // The add-cover placeholder is hidden only when a display path was saved. A draft
                // holding only the uploaded value still shows the placeholder.
                if (!TextUtils.isEmpty(covertPathStr)) {
                    Glide.with(this).load(covertPathStr).into(covertIv);
                    addLayout.setVisibility(View.GONE);
                }
                titleEt.setText(StringUtils.getValue(infoMap.get("activityName")));
                // The restored title, person count and address become the baselines, so reopening
                // a draft and leaving without typing does not prompt for a save.
                initTitleStr = StringUtils.getValue(infoMap.get("activityName"));
                dateTv.setText(StringUtils.getValue(infoMap.get("activityDate")));
                startTimeTv.setText(StringUtils.getValue(infoMap.get("activityStart")));
                endTimeTv.setText(StringUtils.getValue(infoMap.get("activityEnd")));
                selectGroupId = StringUtils.getValue(infoMap.get("orgId"));
                selectGroupName = StringUtils.getValue(infoMap.get("orgName"));
                orgTv.setText(selectGroupName);
                numEt.setText(StringUtils.getValue(infoMap.get("activityNumber")));
                initPersonStr = StringUtils.getValue(infoMap.get("activityNumber"));
                detailStr = StringUtils.getValue(infoMap.get("activityDetail"));
                // The detail text is not shown inline. The label only signals that a detail
                // exists, and the text itself stays in detailStr.
                if (!TextUtils.isEmpty(detailStr)) {
                    detailTv.setText("查看详情");
                }
                selectTypeId = StringUtils.getValue(infoMap.get("activityType"));
                typeTv.setText(StringUtils.getValue(infoMap.get("activityTypeCn")));
                selectLeadingId = StringUtils.getValue(infoMap.get("directorMemberId"));
                leadingNameTv.setText(StringUtils.getValue(infoMap.get("directorMemberName")));
                selectLeadingPhone = StringUtils.getValue(infoMap.get("directorMemberPhone"));
                selectModelId = StringUtils.getValue(infoMap.get("signUpFlag"));
                modeTv.setText(StringUtils.getValue(infoMap.get("signUpFlagCn")));
                cityStr = StringUtils.getValue(infoMap.get("city"));
                cityIdStr = StringUtils.getValue(infoMap.get("cityId"));
                cityTv.setText(cityStr);
                addressEt.setText(StringUtils.getValue(infoMap.get("activityAddress")));
                initAddressStr = StringUtils.getValue(infoMap.get("activityAddress"));
                markLocationLngStr = StringUtils.getValue(infoMap.get("longitude"));
                markLocationLatStr = StringUtils.getValue(infoMap.get("latitude"));
                // The "location marked" label depends on a stored latitude, while the form's check
                // uses longitude. Both are saved together.
                if (!TextUtils.isEmpty(StringUtils.getValue(infoMap.get("latitude"))))
                    markMapTv.setText("位置已标记");
            }
        } else {
            requestActionDetail();
        }
    }

    /**
     * Fetches the activity by mActionId, also passing the global longitude and latitude, and
     * copies every value into the fields and views. On a successful load isUpdate becomes true, so
     * leaving this screen always offers a draft save. A null payload and a failed result each show
     * a toast and leave the form empty.
     */
    public final void requestActionDetail() {
        HttpClient.getInstance().getActionDetail(new HttpResultObserver<BaseBean<ActionBean>>(this) {
            @Override
            public void onSuccess(BaseBean<ActionBean> retBaseBean) {
                if (retBaseBean.isSuccess()) {
                    ActionBean data = retBaseBean.getData();
                    if (data != null) {
                        isUpdate = true;
                        // The value without the http prefix is what publish sends, while the full
                        // image address is only used by Glide for display.
                        covertUrlStr = data.getActivityImgNoHttp();
                        covertPathStr = data.getActivityImg();
                        Glide.with(PublishActionActivity.this).load(covertPathStr).into(covertIv);
                        addLayout.setVisibility(View.GONE);
                        titleEt.setText(data.getActivityName());
                        dateTv.setText(data.getActivityDate());
                        startTimeTv.setText(data.getActivityStart());
                        endTimeTv.setText(data.getActivityEnd());
                        selectGroupId = data.getOrgId();
                        selectGroupName = data.getOrgName();
                        orgTv.setText(selectGroupName);
                        numEt.setText(data.getActivityNum());
                        detailStr = data.getActivityDetail();
                        if (!TextUtils.isEmpty(detailStr)) {
                            detailTv.setText("查看详情");
                        }
                        selectTypeId = data.getActivityType();
                        typeTv.setText(data.getActivityTypeCn());
                        selectLeadingId = data.getDirectorMemberId();
                        leadingNameTv.setText(data.getDirectorCertName());
                        selectLeadingPhone = data.getDirectorMobile();
                        selectModelId = data.getSignUpFlag();
                        // Only "1" counts as review required, and any other value, null included,
                        // shows the no-review label. This matches the positions in the mode
                        // dialog.
                        if ("1".equals(data.getSignUpFlag())) {
                            modeTv.setText("需要审核");
                        } else {
                            modeTv.setText("不需要审核");
                        }
                        // Rebuilds the names and ids in the same space- and comma-separated
                        // formats that the address picker produces, so the split in publish works
                        // the same way for loaded activities.
                        cityStr = data.getActivityProvinceCn() + " " + data.getActivityCityCn() + " " + data.getActivityRegionCn();
                        cityIdStr = data.getActivityProvince() + "," + data.getActivityCity() + "," + data.getActivityRegion();
                        cityTv.setText(cityStr);
                        addressEt.setText(data.getActivityAddress());
                        markLocationLngStr = data.getLongitude();
                        markLocationLatStr = data.getLatitude();
                        if (!TextUtils.isEmpty(markLocationLatStr))
                            markMapTv.setText("位置已标记");
                        // Moves the title cursor to the end of the loaded text.
                        ViewUtils.setEditCursorLast(titleEt);
                    } else {
                        ToastUtils.show(PublishActionActivity.this, "数据异常");
                    }
                } else {
                    ToastUtils.show(PublishActionActivity.this, retBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(PublishActionActivity.this, error);
            }
        }, mActionId, GlobalData.getLon(), GlobalData.getLat());
    }

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_action;
    }

    /**
     * One handler for every clickable row and button. Most picker rows hide the keyboard first so
     * the dialog is not covered. Each branch either changes fields directly or opens a dialog or
     * screen whose callback does.
     */
    @OnClick({R.id.cover_iv, R.id.save_btn, R.id.review_tv, R.id.return_tv, R.id.time_layout, R.id.date_layout,
            R.id.org_layout, R.id.type_layout, R.id.push_btn, R.id.mode_layout, R.id.city_layout, R.id.location_layout,
            R.id.detail_layout, R.id.leading_name_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn://保存草稿
                // Saves without any validation and stays on the screen.
                saveDraft();
                ToastUtils.show(this, "保存草稿成功");
                break;
            case R.id.cover_iv://添加封面
                selectImage();
                break;
            case R.id.push_btn://发布
                // This local copy shadows the field of the same name for the checks and the map
                // below.
                String covertUrlStr = this.covertUrlStr;
                if (TextUtils.isEmpty(covertUrlStr)) {
                    ToastUtils.show(this, "活动主题图不能为空");
                    return;
                }
                String titleStr = titleEt.getText().toString();
                if (TextUtils.isEmpty(titleStr)) {
                    ToastUtils.show(this, "标题不能为空");
                    return;
                }
                String dateStr = dateTv.getText().toString();
                if (TextUtils.isEmpty(dateStr)) {
                    ToastUtils.show(this, "活动日期不能为空");
                    return;
                }
                String startTimeStr = startTimeTv.getText().toString();
                // The end time is read but not checked on its own, because selectEndTimeDialog
                // always writes the start and end labels together.
                String endTimeStr = endTimeTv.getText().toString();
                if (TextUtils.isEmpty(startTimeStr)) {
                    ToastUtils.show(this, "活动时间不能为空");
                    return;
                }
                // Checks run in form order, and the first empty value shows its toast and returns
                // without a request. Unlike actionDraft, this path does not require a leader.
                if (TextUtils.isEmpty(selectGroupId)) {
                    ToastUtils.show(this, "组织方不能为空");
                    return;
                }
                String personNumStr = numEt.getText().toString();
                if (TextUtils.isEmpty(personNumStr)) {
                    ToastUtils.show(this, "活动人数不能为空");
                    return;
                }
                if (TextUtils.isEmpty(detailStr)) {
                    ToastUtils.show(this, "活动详情不能为空");
                    return;
                }
                if (TextUtils.isEmpty(selectTypeId)) {
                    ToastUtils.show(this, "活动类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(selectModelId)) {
                    ToastUtils.show(this, "报名方式不能为空");
                    return;
                }
                String addressStr = addressEt.getText().toString();
                if (TextUtils.isEmpty(cityStr) || TextUtils.isEmpty(addressStr)) {
                    ToastUtils.show(this, "活动地点不能为空");
                    return;
                }
                // Only the longitude is tested, since the map result sets longitude and latitude
                // together.
                if (TextUtils.isEmpty(markLocationLngStr)) {
                    ToastUtils.show(this, "标记位置不能为空");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Without both an id and the "edit" type, the map carries no activityId.
                if (!TextUtils.isEmpty(mActionId) && "edit".equals(enterType))
                    map.put("activityId", mActionId);
                map.put("activityImg", covertUrlStr);
                map.put("activityName", titleStr);
                map.put("activityDate", dateStr);
                map.put("activityEnd", endTimeStr);
                map.put("activityStart", startTimeStr);
                map.put("orgId", selectGroupId);
                map.put("orgName", selectGroupName);
                map.put("activityNumber", personNumStr);
                map.put("activityDetail", detailStr);
                map.put("activityType", selectTypeId);
                map.put("signUpFlag", selectModelId);
                map.put("directorMemberId", selectLeadingId);
                // Pairs names with ids by position. For example, cityStr "P C R" and cityIdStr
                // "1,2,3" give province 1/P, city 2/C and region 3/R. If either array is shorter,
                // the later levels are left out of the map.
                String[] cityArr = cityStr.split(" ");
                String[] cityIdArr = cityIdStr.split(",");
                if (cityArr.length > 0 && cityIdArr.length > 0) {
                    map.put("activityProvince", cityIdArr[0]);
                    map.put("activityProvinceCn", cityArr[0]);
                }
                if (cityArr.length > 1 && cityIdArr.length > 1) {
                    map.put("activityCity", cityIdArr[1]);
                    map.put("activityCityCn", cityArr[1]);
                }
                if (cityArr.length > 2 && cityIdArr.length > 2) {
                    map.put("activityRegion", cityIdArr[2]);
                    map.put("activityRegionCn", cityArr[2]);
                }
                map.put("activityAddress", addressStr);
                map.put("longitude", markLocationLngStr);
                map.put("latitude", markLocationLatStr);
                requestSubmit(map);
                break;
            case R.id.review_tv://预览
                actionDraft();
                break;
            // The date picker shows year, month and day only. It runs from now to 31 December
            // 2099, because Calendar months count from zero and 11 is December. It opens on the
            // current date. Picking a date does not clear times chosen earlier.
            case R.id.date_layout://活动日期
                ViewUtils.hideSoftInput(this, titleEt);
                Calendar timeSelectedCalendar = Calendar.getInstance();
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date());
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(2099, 11, 31);
                TimePickerBuilder dateTimeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dateTv.setText(TimeUtils.getDateStr(date, "yyyy-MM-dd"));
                        isUpdate = true;
                    }
                });
                dateTimeBuilder.setType(new boolean[]{true, true, true, false, false, false});
                dateTimeBuilder.setLabel("", "", "", "", "", "");
                dateTimeBuilder.isCenterLabel(false);
                dateTimeBuilder.setTitleText("活动日期");
                dateTimeBuilder.setTitleSize(20);
                dateTimeBuilder.setTitleColor(getResources().getColor(R.color.c_333333));
                dateTimeBuilder.setCancelText("取消");
                dateTimeBuilder.setCancelColor(getResources().getColor(R.color.c_666666));
                dateTimeBuilder.setSubmitText("确定");
                dateTimeBuilder.setSubmitColor(getResources().getColor(R.color.c_333333));
                dateTimeBuilder.setContentTextSize(20);
                dateTimeBuilder.setTextColorCenter(getResources().getColor(R.color.c_333333));
                dateTimeBuilder.setLineSpacingMultiplier(1.8f);
                dateTimeBuilder.setDividerColor(getResources().getColor(R.color.c_DBDBDB));
                dateTimeBuilder.setRangDate(startCalendar, endCalendar);
                dateTimeBuilder.setDate(timeSelectedCalendar);
                TimePickerView time = dateTimeBuilder.build();
                time.show();
                break;
            case R.id.time_layout://活动开始时间
                // The start time can only be chosen once a date exists, and selectStartTimeDialog
                // checks this itself.
                ViewUtils.hideSoftInput(this, titleEt);
                selectStartTimeDialog();
                break;
            case R.id.org_layout://所属组织
                ViewUtils.hideSoftInput(this, titleEt);
                // The organisations are loaded on first use, and the cached list is shown after
                // that.
                if (groupData == null) {
                    requestGroupManager();
                } else {
                    selectGroupDialog();
                }
                break;
            case R.id.return_tv:
                // Behaves like the system back button, offering the draft dialog when anything
                // changed.
                if (isUpdate()) {
                    showDraftDialog();
                } else {
                    finish();
                }
                break;
            case R.id.leading_name_layout://活动负责人
                // The leader list is tied to the chosen organisation id, so one must be picked
                // first.
                if (TextUtils.isEmpty(selectGroupId)) {
                    ToastUtils.show(this, "请先选择组织方");
                    return;
                }
                ActionLeadingActivity.start(this, selectGroupId, REQUEST_ACTION_LEADING);
                break;
            case R.id.type_layout://活动类型
                ViewUtils.hideSoftInput(this, titleEt);
                // Uses the cached types if there are any; otherwise it requests them, and the
                // request opens the dialog itself.
                if (typeData != null && typeData.size() > 0) {
                    showTypeDialog();
                } else {
                    requestActionType();
                }
                break;
            case R.id.mode_layout://报名方式
                ViewUtils.hideSoftInput(this, titleEt);
                // The list order fixes the ids: position 0, no review, becomes "0", and position
                // 1, review required, becomes "1". These match the "1" check in the detail load.
                List<String> typeList = new ArrayList<>();
                typeList.add("不需要审核");
                typeList.add("需要审核");
                ListDialog modeDialog = new ListDialog(this);
                modeDialog.setData(typeList);
                modeDialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
                    @Override
                    public void clickItem(int position) {
                        modeTv.setText(typeList.get(position));
                        selectModelId = StringUtils.getValue(position);
                        isUpdate = true;
                    }
                });
                modeDialog.show();
                break;
            case R.id.city_layout://活动所在地
                ViewUtils.hideSoftInput(this, titleEt);
                AddressSelectView addressSelectView = new AddressSelectView();
                addressSelectView.showDialog(this, new AddressListener() {
                    @Override
                    public void selectAddressAction(String str, String idStr) {
                        // An empty name from the picker is ignored, which keeps the earlier city
                        // and its ids in step.
                        if (!TextUtils.isEmpty(str)) {
                            cityIdStr = idStr;
                            cityStr = str;
                            cityTv.setText(cityStr);
                            isUpdate = true;
                        }
                    }
                });
                break;
            case R.id.location_layout://标记位置
                // Coordinates and a resolved address come back through onActivityResult.
                ActionMapActivity.start(this, MARK_MAP_REQUEST);
                break;
            case R.id.detail_layout://活动详情
                // Opens the shared text editor with type 0, prefilled with any existing detail.
                // The edited text returns in the "data" extra.
                InputIntent intent = new InputIntent();
                intent.setType(0);
                if (!TextUtils.isEmpty(detailStr))
                    intent.setDefaultValue(detailStr);
                intent.setTitle("活动详情");
                InputActivity.start(this, intent, REQUEST_DETAIL);
                break;
        }
    }

    //保存草稿
    public final void saveDraft() {
        // Stores every field under "sp_key_draft" as one JSON object, replacing any earlier draft.
        // The shown labels (type, mode, leader name) are saved with their ids, so initView can
        // restore the screen without server calls. The keys here must match those read in
        // initView, and "city"/"cityId" hold the unsplit strings.
        String titleStr = titleEt.getText().toString();
        String dateStr = dateTv.getText().toString();
        String startTimeStr = startTimeTv.getText().toString();
        String endTimeStr = endTimeTv.getText().toString();
        String numStr = numEt.getText().toString();
        String typeStr = typeTv.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("activityImg", covertUrlStr);
        map.put("activityImgPath", covertPathStr);
        map.put("activityName", titleStr);
        map.put("activityDate", dateStr);
        map.put("activityEnd", endTimeStr);
        map.put("activityStart", startTimeStr);
        map.put("orgId", selectGroupId);
        map.put("orgName", selectGroupName);
        map.put("activityNumber", numStr);
        map.put("activityDetail", detailStr);
        map.put("activityType", selectTypeId);
        map.put("activityTypeCn", typeStr);
        map.put("directorMemberId", selectLeadingId);
        map.put("directorMemberName", leadingNameTv.getText().toString());
        map.put("directorMemberPhone", selectLeadingPhone);

        map.put("signUpFlag", selectModelId);
        map.put("signUpFlagCn", modeTv.getText().toString());
        map.put("city", cityStr);
        map.put("cityId", cityIdStr);
        map.put("activityAddress", addressEt.getText().toString());
        map.put("longitude", markLocationLngStr);
        map.put("latitude", markLocationLatStr);
        SharePreferUtil.setParam(this, "sp_key_draft", JsonUtils.getJsonStr(map));
    }

    public final void selectImage() {
        // Picks exactly one image, from the gallery or the camera, with compression enabled and no
        // cropping. The image is shown at once and uploaded afterwards. covertUrlStr changes only
        // when the upload finishes, so until then publish sees the earlier value, or an empty one.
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
                            String path = result.get(0).getPath();
                            // The compressed file is preferred when the selector made one, so the
                            // smaller file is both shown and uploaded.
                            if (result.get(0).isCompressed())
                                path = result.get(0).getCompressPath();
                            covertPathStr = path;
                            Glide.with(PublishActionActivity.this).load(path).into(covertIv);
                            covertIv.setVisibility(View.VISIBLE);
                            addLayout.setVisibility(View.GONE);
                            UpLoadImage(path);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Preview runs the same checks as publish, plus a required leader, but makes no request. Its
     * map also carries the display path and the label strings (type, mode, leader name), so the
     * preview screen can show them without lookups.
     */
    public final void actionDraft() {
        String covertUrlStr = this.covertUrlStr;
        if (TextUtils.isEmpty(covertUrlStr)) {
            ToastUtils.show(this, "活动主题图不能为空");
            return;
        }
        String titleStr = titleEt.getText().toString();
        if (TextUtils.isEmpty(titleStr)) {
            ToastUtils.show(this, "标题不能为空");
            return;
        }
        String dateStr = dateTv.getText().toString();
        if (TextUtils.isEmpty(dateStr)) {
            ToastUtils.show(this, "活动日期不能为空");
            return;
        }
        String startTimeStr = startTimeTv.getText().toString();
        String endTimeStr = endTimeTv.getText().toString();
        if (TextUtils.isEmpty(startTimeStr)) {
            ToastUtils.show(this, "活动时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(selectGroupId)) {
            ToastUtils.show(this, "组织方不能为空");
            return;
        }
        String personNumStr = numEt.getText().toString();
        if (TextUtils.isEmpty(personNumStr)) {
            ToastUtils.show(this, "活动人数不能为空");
            return;
        }
        if (TextUtils.isEmpty(detailStr)) {
            ToastUtils.show(this, "活动详情不能为空");
            return;
        }
        if (TextUtils.isEmpty(selectTypeId)) {
            ToastUtils.show(this, "活动类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(selectLeadingId)) {
            ToastUtils.show(this, "活动负责人不能为空");
            return;
        }
        if (TextUtils.isEmpty(selectModelId)) {
            ToastUtils.show(this, "报名方式不能为空");
            return;
        }
        String addressStr = addressEt.getText().toString();
        if (TextUtils.isEmpty(cityStr) || TextUtils.isEmpty(addressStr)) {
            ToastUtils.show(this, "活动地点不能为空");
            return;
        }
        if (TextUtils.isEmpty(markLocationLngStr)) {
            ToastUtils.show(this, "标记位置不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("activityImg", covertUrlStr);
        map.put("activityImgPath", covertPathStr);
        map.put("activityName", titleStr);
        map.put("activityDate", dateStr);
        map.put("activityEnd", endTimeStr);
        map.put("activityStart", startTimeStr);
        map.put("orgId", selectGroupId);
        map.put("orgName", selectGroupName);
        map.put("activityNumber", personNumStr);
        map.put("activityDetail", detailStr);
        map.put("activityType", selectTypeId);
        map.put("directorMemberId", selectLeadingId);
        map.put("directorMemberName", leadingNameTv.getText().toString());
        map.put("directorMemberPhone", selectLeadingPhone);
        map.put("activityTypeCn", typeTv.getText().toString());
        map.put("signUpFlag", selectModelId);
        map.put("signUpFlagCn", modeTv.getText().toString());
        map.put("city", cityStr);
        map.put("cityId", cityIdStr);
        map.put("activityAddress", addressStr);
        map.put("longitude", markLocationLngStr);
        map.put("latitude", markLocationLatStr);
        MapIntent mapIntent = new MapIntent();
        mapIntent.setMap(map);
        ActionPreviewActivity.start(this, mapIntent);
    }

    //活动类型
    public final void requestActionType() {
        // The types arrive as a map from id to label. The dialog opens even when the map is empty
        // or null, and then shows an empty list or an earlier one. A failed result only shows a
        // toast.
        HttpClient.getInstance().getActionType(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> retBaseBean) {
                if (retBaseBean.isSuccess()) {
                    if (retBaseBean.getData() != null && retBaseBean.getData().size() > 0) {
                        initTypeListString(retBaseBean.getData());
                    }
                    showTypeDialog();
                } else {
                    ToastUtils.show(PublishActionActivity.this, retBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(PublishActionActivity.this, error);
            }
        });
    }

    //管理组织
    public final void requestGroupManager() {
        // Requests the organisations with the fixed arguments shown. Any successful list is
        // cached, even an empty one, and the dialog opens only when there are entries; otherwise a
        // toast says there are none.
        HttpClient.getInstance().getManagerGroup(new HttpResultObserver<BaseBean<List<GroupBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<GroupBean>> retBaseBean) {
                if (retBaseBean.isSuccess()) {
                    groupData = retBaseBean.getData();
                    if (groupData != null && groupData.size() > 0) {
                        selectGroupDialog();
                    } else {
                        ToastUtils.show(PublishActionActivity.this, "暂无管理组织");
                    }
                } else {
                    ToastUtils.show(PublishActionActivity.this, retBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(PublishActionActivity.this, error);
            }
        }, "1", 1, 99);
    }

    public final void selectGroupDialog() {
        // The names list is built in the same order as groupData, so a clicked position maps
        // straight back to the matching GroupBean for its id and name.
        if (groupData != null && groupData.size() > 0) {
            List<String> list = new ArrayList<>();
            for (GroupBean listbean : groupData) {
                list.add(listbean.getOrgName());
            }
            ListDialog listDialog = new ListDialog(this);
            listDialog.setData(list);
            listDialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
                @Override
                public void clickItem(int position) {
                    orgTv.setText(list.get(position));
                    selectGroupId = groupData.get(position).getId();
                    selectGroupName = groupData.get(position).getOrgName();
                    isUpdate = true;
                }
            });
            listDialog.show();
        }
    }

    /**
     * Wraps the map in a RequestParam for createAction. On success it clears the draft by storing
     * an empty string, which initView treats as no draft, returns RESULT_OK and closes. On failure
     * the form stays as it is.
     */
    public final void requestSubmit(Map<String, Object> map) {
        RequestParam requestParam = new RequestParam.Builder().putParam(map).build();
        HttpClient.getInstance().createAction(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean retBaseBean) {
                if (retBaseBean.isSuccess()) {
                    SharePreferUtil.setParam(PublishActionActivity.this, "sp_key_draft", "");
                    ToastUtils.show(PublishActionActivity.this, "发布成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(PublishActionActivity.this, retBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(PublishActionActivity.this, error);
            }
        }, requestParam.getRequest());
    }

    /**
     * A null typeData shows an empty list, and the click handler then does nothing. Otherwise the
     * position indexes both parallel lists.
     */
    public final void showTypeDialog() {
        ListDialog listDialog = new ListDialog(this);
        listDialog.setData(typeData == null ? new ArrayList<>() : typeData);
        listDialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
            @Override
            public void clickItem(int position) {
                if (typeData != null) {
                    typeTv.setText(typeData.get(position));
                    selectTypeId = typeIdData.get(position);
                    isUpdate = true;
                }
            }
        });
        listDialog.show();
    }

    /**
     * The picker shows hour and minute only and opens on the current time. If the date is today,
     * the range runs from one hour after now to 23:59; for example, at 14:20 it runs 15:20 to
     * 23:59. For any other date, the range runs over a whole day from 00:00 to 23:59. Confirming
     * opens the end-time picker instead of writing anything.
     */
    public final void selectStartTimeDialog() {
        String dateStr = dateTv.getText().toString();
        if (TextUtils.isEmpty(dateStr)) {
            ToastUtils.show(this, "请先选择活动日期");
            return;
        }

        Calendar timeSelectedCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        if (TimeUtils.isToday(TimeUtils.getDate(dateStr, "yyyy-MM-dd"))) {
            startCalendar.setTime(new Date());
            startCalendar.add(Calendar.HOUR_OF_DAY, 1);
            endCalendar.setTime(new Date());
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
        } else {
            startCalendar.setTime(TimeUtils.getDate(dateStr, "yyyy-MM-dd"));
            // The bounds come from the chosen date moved forward one day. Only their hour and
            // minute matter in this picker.
            startCalendar.add(Calendar.DAY_OF_MONTH, 1);
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            endCalendar.setTime(TimeUtils.getDate(dateStr, "yyyy-MM-dd"));
            endCalendar.add(Calendar.DAY_OF_MONTH, 1);
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
        }
        TimePickerBuilder dateTimeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectEndTimeDialog(date);
            }
        });
        dateTimeBuilder.setType(new boolean[]{false, false, false, true, true, false});
        dateTimeBuilder.setLabel("", "", "", "", "", "");
        dateTimeBuilder.isCenterLabel(false);
        dateTimeBuilder.setTitleText("活动开始时间");
        dateTimeBuilder.setTitleSize(20);
        dateTimeBuilder.setTitleColor(getResources().getColor(R.color.c_333333));
        dateTimeBuilder.setCancelText("取消");
        dateTimeBuilder.setCancelColor(getResources().getColor(R.color.c_666666));
        dateTimeBuilder.setSubmitText("确定");
        dateTimeBuilder.setSubmitColor(getResources().getColor(R.color.c_333333));
        dateTimeBuilder.setContentTextSize(20);
        dateTimeBuilder.setTextColorCenter(getResources().getColor(R.color.c_333333));
        dateTimeBuilder.setLineSpacingMultiplier(1.8f);
        dateTimeBuilder.setDividerColor(getResources().getColor(R.color.c_DBDBDB));
        dateTimeBuilder.setRangDate(startCalendar, endCalendar);
        dateTimeBuilder.setDate(timeSelectedCalendar);
        TimePickerView time = dateTimeBuilder.build();
        time.show();
    }

    /**
     * The range runs from the chosen start to 23:59 on that same day, so the end can never be
     * earlier than the start. Both labels are written only when the end is confirmed, so
     * cancelling here keeps the earlier times.
     */
    public final void selectEndTimeDialog(Date selStartDate) {
        Calendar timeSelectedCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(selStartDate);
        endCalendar.setTime(selStartDate);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        TimePickerBuilder dateTimeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Times are stored as HH:mm plus ":00". For example, a start of 09:30 becomes
                // "09:30:00".
                startTimeTv.setText(TimeUtils.getDateStr(selStartDate, "HH:mm") + ":00");
                endTimeTv.setText(TimeUtils.getDateStr(date, "HH:mm") + ":00");
                isUpdate = true;
            }
        });
        dateTimeBuilder.setType(new boolean[]{false, false, false, true, true, false});
        dateTimeBuilder.setLabel("", "", "", "", "", "");
        dateTimeBuilder.isCenterLabel(false);
        dateTimeBuilder.setTitleText("活动结束时间");
        dateTimeBuilder.setTitleSize(20);
        dateTimeBuilder.setTitleColor(getResources().getColor(R.color.c_333333));
        dateTimeBuilder.setCancelText("取消");
        dateTimeBuilder.setCancelColor(getResources().getColor(R.color.c_666666));
        dateTimeBuilder.setSubmitText("确定");
        dateTimeBuilder.setSubmitColor(getResources().getColor(R.color.c_333333));
        dateTimeBuilder.setContentTextSize(20);
        dateTimeBuilder.setTextColorCenter(getResources().getColor(R.color.c_333333));
        dateTimeBuilder.setLineSpacingMultiplier(1.8f);
        dateTimeBuilder.setDividerColor(getResources().getColor(R.color.c_DBDBDB));
        dateTimeBuilder.setRangDate(startCalendar, endCalendar);
        dateTimeBuilder.setDate(timeSelectedCalendar);
        TimePickerView time = dateTimeBuilder.build();
        time.show();
    }

    /**
     * Rebuilds both lists from scratch on each call, keys as ids and values as labels. The dialog
     * order follows the iteration order of the map. A null or empty map leaves the earlier lists
     * untouched.
     */
    public final void initTypeListString(Map<String, Object> map) {
        if (map == null || map.isEmpty()) return;
        typeData = new ArrayList<>();
        typeIdData = new ArrayList<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            typeIdData.add(entry.getKey());
            typeData.add(StringUtils.getValue(entry.getValue()));
        }
    }

    /**
     * Only RESULT_OK results are handled, so cancelled child screens change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MARK_MAP_REQUEST) {
                if (data != null) {
                    // The coordinates are always stored. The city names and ids are replaced only
                    // when CityUtil finds an id for the province, the city and the region, which
                    // keeps cityStr and cityIdStr in step. The address box changes only when a
                    // non-empty address came back. The marked label and isUpdate are set either
                    // way.
                    markLocationLngStr = data.getStringExtra("lon");
                    markLocationLatStr = data.getStringExtra("lat");
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    String area = data.getStringExtra("area");
                    String address = data.getStringExtra("address");
                    String provinceId = CityUtil.getProvinceId(this, province);
                    String cityId = CityUtil.getCityId(this, city);
                    String regionId = CityUtil.getRegionId(this, province, city, area);
                    if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(regionId)) {
                        if (!TextUtils.isEmpty(address)) {
                            addressEt.setText(address);
                        }
                        cityStr = province + " " + city + " " + area;
                        cityIdStr = provinceId + "," + cityId + "," + regionId;
                        cityTv.setText(cityStr);
                    }
                    markMapTv.setText("位置已标记");
                    isUpdate = true;
                }
            } else if (requestCode == REQUEST_DETAIL) {
                // The editor returns the full detail text in the "data" extra, and it replaces the
                // earlier text.
                detailStr = data.getStringExtra("data");
                detailTv.setText("查看详情");
                isUpdate = true;
            } else if (requestCode == REQUEST_ACTION_LEADING) {
                // The leader screen returns id, name and phone. The id is sent on publish, and the
                // name and phone are kept for drafts and preview.
                selectLeadingId = data.getStringExtra("id");
                leadingNameTv.setText(data.getStringExtra("name"));
                selectLeadingPhone = data.getStringExtra("phone");
                isUpdate = true;
            }
        }
    }

    /**
     * Shows a loading dialog, then uploads on a pool thread because syncPutObject blocks. An
     * exception leaves the url null, and the failure toast follows. All field and dialog changes
     * go back through runOnUiThread. On success covertUrlStr is replaced and isUpdate is set,
     * while covertPathStr, set by the caller, keeps the display. An empty path just closes the
     * dialog.
     */
    public final void UpLoadImage(final String path) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.showDialog("正在上传...");
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    String url = null;
                    try {
                        url = OssAlyHelper.getInstance().syncPutObject("", path, "activity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final String finalLogoUrl = url;
                    if (TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(PublishActionActivity.this, "上传图片失败");
                                loadingDialog.dismiss();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                covertUrlStr = AppFileUtil.substringContent(finalLogoUrl);
                                isUpdate = true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * The system back button follows the same rule as the return button.
     */
    @Override
    public void onBackPressed() {
        if (isUpdate()) {
            showDraftDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both choices close the screen. Only the save choice writes the draft first, replacing any
     * earlier one.
     */
    public final void showDraftDialog() {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setContentTxt("是否保存草稿，下次进来可继续本次编辑？");
        alertDialog.setSureAndCancelTxt("保存草稿", "不保存");
        alertDialog.setAlertDialogListener(new AlertDialog.AlertDialogListener() {
            @Override
            public void clickSure() {
                saveDraft();
                alertDialog.dismiss();
                ToastUtils.show(PublishActionActivity.this, "保存草稿成功");
                finish();
            }

            @Override
            public void clickCancel() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Reports a change if any picker set the flag, or if the title, person count or address text
     * differs from its baseline. For example, a draft restored with title "A" and edited to "AB"
     * returns true, even though the flag is still false.
     */
    public final boolean isUpdate() {
        if (isUpdate) {
            return true;
        }
        if (!initTitleStr.equals(titleEt.getText().toString())) {
            return true;
        }
        if (!initPersonStr.equals(numEt.getText().toString())) {
            return true;
        }
        if (!initAddressStr.equals(addressEt.getText().toString())) {
            return true;
        }
        return false;
    }
}
