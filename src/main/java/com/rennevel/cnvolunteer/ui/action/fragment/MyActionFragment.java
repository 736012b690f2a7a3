/*
 * Shows one tab of the user's activity list, filtered by the "status" argument, with
 * pull-to-refresh and paged load-more through requestData, which replaces the list for page 1 and
 * appends for later pages. Row buttons are dispatched by their label text to one of several
 * actions: cancelling enrollment, starting or ending an activity after a fresh location fix, or
 * signing in or out with a code entered in SignInDialog. Signing first requests location
 * permission so getLocationInfo can fill signUpAddress, lat and lon, which signOrOut sends.
 * signOrOut opens SignSuccessActivity with REQUEST_SIGN_CODE, and onActivityResult reloads from
 * page 1 when it returns. Successful cancel, start and end requests also reset page to 1 and
 * reload. currentAction, set on each row click, is the shared state the later callbacks read.
 */
package com.rennevel.cnvolunteer.ui.action.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.ServiceSettings;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.activity.ActionDetailActivity;
import com.rennevel.cnvolunteer.ui.action.activity.SignSuccessActivity;
import com.rennevel.cnvolunteer.ui.action.adapter.MyActionAdapter;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.action.dialog.SignInDialog;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.AlertDialog;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.LocationTools;
import com.rennevel.cnvolunteer.utils.LogUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class MyActionFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;

    /**
     * Tab selector read from the fragment arguments in initView; requestData maps each value 0 to
     * 4 to a fixed joinStatus/signStatus/activateStatus filter.
     */
    public int status = 0;
    /**
     * 1-based page of the current list; the refresh and operation handlers reset it to 1,
     * load-more raises it, and a failed load-more lowers it again.
     */
    public int page = 1;

    public MyActionAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; requestData mutates it in place and then notifies the
     * adapter, so it must not be replaced by another list.
     */
    public List<ActionBean> mData;
    /**
     * Row last clicked; dialog callbacks and signOrOut read it after the click handler returns, so
     * a click on another row changes which activity they act on.
     */
    public ActionBean currentAction;

    @Override
    public int getLayoutRid() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        super.initView();
        // getArguments() must carry an int "status"; a missing key yields 0, which requestData
        // treats as the unfiltered tab.
        status = getArguments().getInt("status");
        mData = new ArrayList<>();
        dataRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyActionAdapter(mData);
        dataRv.setAdapter(mAdapter);
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无活动");
        mAdapter.setEmptyView(emptyView);

        // Only these two child views raise onItemChildClick; other taps inside a row reach no
        // handler here.
        mAdapter.addChildClickViewIds(R.id.opera_btn, R.id.covert_iv);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (mData == null) {
                    return;
                }
                // Ignores positions outside the current list, such as -1 for a row no longer
                // bound.
                if (position > -1 && position < mData.size()) {
                    currentAction = mData.get(position);
                    if (view.getId() == R.id.opera_btn) {
                        if (view instanceof TextView) {
                            // The action is chosen by the button's visible text, so these literals
                            // must match the labels MyActionAdapter sets; any other label falls
                            // through and does nothing.
                            switch (((TextView) view).getText().toString()) {
                                case "取消报名":
                                    AlertDialog cancelDialog = new AlertDialog(getActivity());
                                    cancelDialog.setSureAndCancelTxt("取消报名", "暂不取消");
                                    cancelDialog.setContentTxt("确认取消该活动报名吗？");
                                    cancelDialog.setAlertDialogListener(new AlertDialog.AlertDialogListener() {
                                        @Override
                                        public void clickSure() {
                                            requestCancelAction(currentAction.getId());
                                            cancelDialog.dismiss();
                                        }

                                        @Override
                                        public void clickCancel() {
                                            cancelDialog.dismiss();
                                        }
                                    });
                                    cancelDialog.show();
                                    break;
                                case "开始活动":
                                    operaActionDialog("开始活动", currentAction.getId(), "活动开始后，请提醒参加活动的志愿者及时签到，拍摄活动现场图片或短视频，否则平台将不记录服务时长");
                                    break;
                                case "结束活动":
                                    operaActionDialog("结束活动", currentAction.getId(), "活动结束前，请提醒参加活动的志愿者及时签退，活动结束3天内，请发布活动总结，否则平台将不记录服务时长");
                                    break;
                                case "我要签到":
                                    // Permission and location run asynchronously while the dialog
                                    // is open, so a fix that arrives before the code is submitted
                                    // fills signUpAddress, lat and lon for signOrOut.
                                    isSign = true;
                                    initPermissiong();
                                    SignInDialog dialog = new SignInDialog(getContext(), "签到");
                                    dialog.show();
                                    dialog.setListener(new SignInDialog.SignListener() {
                                        @Override
                                        public void signAction(String code) {
                                            signCode = code;
                                            // Without a fix, the position falls back to the stored
                                            // one, and the address to the stored address and then
                                            // to the city name. An address from an earlier fix is
                                            // reused as is.
                                            if (TextUtils.isEmpty(signUpAddress)) {
                                                lat = DimenUtils.parseDouble(GlobalData.getLat());
                                                lon = DimenUtils.parseDouble(GlobalData.getLon());
                                                signUpAddress = GlobalData.getAddress();
                                                if (TextUtils.isEmpty(signUpAddress)) {
                                                    signUpAddress = GlobalData.getCityName();
                                                }
                                                LogUtils.e("签到地址=" + signUpAddress);
                                                // The "0" is passed as the faceId argument of
                                                // signOrOut.
                                                signOrOut("0");
                                            } else {
                                                signOrOut("0");
                                            }
                                        }
                                    });
                                    break;
                                case "我要签退":
                                    isSign = false;
                                    initPermissiong();
                                    SignInDialog mDialog = new SignInDialog(getContext(), "签退");
                                    mDialog.show();
                                    mDialog.setListener(new SignInDialog.SignListener() {
                                        @Override
                                        public void signAction(String code) {
                                            signCode = code;
                                            // Same fallback as the sign-in branch; an address left
                                            // from an earlier fix is reused as is.
                                            if (TextUtils.isEmpty(signUpAddress)) {
                                                lat = DimenUtils.parseDouble(GlobalData.getLat());
                                                lon = DimenUtils.parseDouble(GlobalData.getLon());
                                                signUpAddress = GlobalData.getAddress();
                                                if (TextUtils.isEmpty(signUpAddress)) {
                                                    signUpAddress = GlobalData.getCityName();
                                                }
                                                LogUtils.e("签到地址=" + signUpAddress);
                                                signOrOut("0");
                                            } else {
                                                signOrOut("0");
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    } else if (view.getId() == R.id.covert_iv) {
                        //跳转活动详情
                        ActionDetailActivity.start(getActivity(), currentAction.getId());
                    }
                }
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request is sent with page > 1
                // and its response appends instead of clearing.
                page++;
                requestData();
                // The footer animation is finished at once, before the response arrives;
                // requestData later sets the no-more-data state when a page comes back short.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear mData before adding, and the page guard
                // in requestData drops any older load-more response still in flight.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestData();
                refreshLayout.finishRefresh();
            }
        });
    }
    /**
     * Asks for coarse and fine location. When granted, getLocationInfo fills signUpAddress, lat
     * and lon for the next signOrOut. A refusal only shows a toast, and signing goes on with the
     * fallback address and position.
     */
    @SuppressLint("CheckResult")
    public final void initPermissiong() {
        //动态申请定位权限
        ServiceSettings.updatePrivacyShow(getContext(),true,true);
        // The map SDK privacy flags are set before the location client is created in
        // getLocationInfo.
        ServiceSettings.updatePrivacyAgree(getContext(),true);
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        getLocationInfo();
                    } else {
                        ToastUtils.show(getContext(), "未授予相应权限,将影响当前操作");
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Starts a one-off LocationTools request; on success it saves coordinates, and the city unless
     * the stored select-city flag is "1", then overwrites signUpAddress, lat and lon used by
     * signOrOut.
     */
    public final void getLocationInfo() {

        LocationTools tools = new LocationTools(getContext());
        tools.start(new LocationTools.OnLocationResultListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                GlobalData.saveLngLat(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                if (!TextUtils.isEmpty(aMapLocation.getCity()) && !"1".equals(GlobalData.getIsSelectCity())) {
                    GlobalData.setCityName(aMapLocation.getCity());
                }
                LogUtils.e("签到定位精度=" + aMapLocation.getLatitude() + "----" + aMapLocation.getLongitude());
                signUpAddress = aMapLocation.getAddress();
                lat = aMapLocation.getLatitude();
                lon = aMapLocation.getLongitude();
            }

            @Override
            public void onLocationFailed() {

            }
        }, 500);

    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    public final void requestData() {
        // The page this request was sent for, captured so the callbacks can tell it apart from the
        // page field, which refresh or load-more may change before the response arrives.
        final int requestPage = page;
        RequestParam param = null;
        // Tab 0 sends "99" for all three filters; tabs 1 to 4 each send one fixed combination with
        // 15 items per page.
        switch (status) {
            case 0:
                param = new RequestParam.Builder()
                        .putParam("activateStatus", "99")
                        .putParam("signStatus", "99")
                        .putParam("joinStatus", "99")
                        .putParam("page", page)
                        .putParam("limit", 15)
                        .build();
                break;
            case 1:
                param = new RequestParam.Builder()
                        .putParam("joinStatus", "0")
                        .putParam("signStatus", "0")
                        .putParam("activateStatus", "1")
                        .putParam("page", page)
                        .putParam("limit", 15)
                        .build();
                break;
            case 2:
                param = new RequestParam.Builder()
                        .putParam("joinStatus", "1")
                        .putParam("signStatus", "0")
                        .putParam("activateStatus", "1")
                        .putParam("page", page)
                        .putParam("limit", 15)
                        .build();
                break;
            case 3:
                param = new RequestParam.Builder()
                        .putParam("joinStatus", "-1")
                        .putParam("signStatus", "0")
                        .putParam("activateStatus", "1")
                        .putParam("page", page)
                        .putParam("limit", 15)
                        .build();
                break;

            case 4:
                param = new RequestParam.Builder()
                        .putParam("joinStatus", "1")
                        .putParam("signStatus", "3")
                        .putParam("activateStatus", "2")
                        .putParam("page", page)
                        .putParam("limit", 15)
                        .build();
                break;
        }
        HttpClient.getInstance().getMyAction(new HttpResultObserver<BaseBean<List<ActionBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<List<ActionBean>> response) {
                // Drops a response for a page beyond the current one. Example: load-more sends
                // page 3, the user refreshes (page = 1), and the page 3 response arrives later and
                // is ignored so it is not appended to the new first page.
                if (requestPage > page) {
                    return;
                }
                if (response.isSuccess()) {
                    // Only a first-page response clears the list; later pages append, so mData
                    // holds pages 1..page in order.
                    if (requestPage == 1) {
                        if (mData != null && mData.size() > 0) {
                            mData.clear();
                        }
                    }
                    if (response.getData() != null && response.getData().size() > 0) {
                        mData.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // A page shorter than BaseKey.LIST_SIZE, or no data at all, puts the footer in
                    // its no-more-data state, so no further load-more is triggered until
                    // setNoMoreData(false) is called.
                    if (response.getData() == null || response.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtils.show(getActivity(), response.getMsg());
                    // Rolls back the load-more increment so the next load-more asks for the same
                    // page again. Example: page goes from 2 to 3, the request fails, and page
                    // returns to 2. Page 1 is never decremented, and neither is a page that has
                    // since changed.
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }
        }, GlobalData.getLon(), GlobalData.getLat(), param.getRequestMap());
    }

    /**
     * Confirms a start or end; on sure, "开始活动" maps to operationType "1" and "结束活动" to "0", and
     * any other typeStr only closes the dialog.
     */
    public final void operaActionDialog(final String typeStr, final String actionId, String content) {
        AlertDialog dialog = new AlertDialog(getActivity());
        dialog.setContentTxt(content);
        dialog.setAlertDialogListener(new AlertDialog.AlertDialogListener() {
            @Override
            public void clickSure() {
                switch (typeStr) {
                    case "开始活动":
                        startLocation("1", actionId);
                        break;
                    case "结束活动":
                        startLocation("0", actionId);
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Created lazily and reused by every startLocation call.
     */
    public LoadingDialog loadingDialog;

    /**
     * Takes a fresh fix before requestOperaAction, which reads address and coordinates from
     * GlobalData, so the values must be saved before that call. A failed fix shows a toast and
     * sends no request.
     */
    public final void startLocation(String typeStr, String actionId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.showDialog("正在定位位置...");
        ServiceSettings.updatePrivacyShow(getActivity(),true,true);
        ServiceSettings.updatePrivacyAgree(getActivity(),true);
        LocationTools tools = new LocationTools(getActivity());
        tools.start(new LocationTools.OnLocationResultListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        // An empty address does not overwrite the stored one, so the request below
                        // falls back to the last saved address.
                        GlobalData.setAddress(aMapLocation.getAddress());
                    }
                    GlobalData.saveLngLat(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    if (!TextUtils.isEmpty(aMapLocation.getCity()) && !"1".equals(GlobalData.getIsSelectCity())) {
                        GlobalData.setCityName(aMapLocation.getCity());
                    }

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    requestOperaAction(typeStr, actionId);
                }
            }


            @Override
            public void onLocationFailed() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(getActivity(), "定位失败");
            }
        }, 500);
    }

    /**
     * Sends the start or end operation with the stored address and coordinates; on success it
     * resets to page 1, clears the no-more-data state and reloads so row labels reflect the new
     * state.
     */
    public final void requestOperaAction(String mType, final String actionId) {
        RequestParam param = new RequestParam.Builder()
                .putParam("activityId", actionId)
                .putParam("operationType", mType)
                .putParam("signUpAddress", GlobalData.getAddress())
                .putParam("signUpLatitude", GlobalData.getLat())
                .putParam("signUpLongitude", GlobalData.getLon())
                .build();
        HttpClient.getInstance().operaAction(new HttpResultObserver<BaseBean>(getActivity()) {
            @Override
            public void onSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    ToastUtils.show(getActivity(), "操作成功");
                    page = 1;
                    refreshLayout.setNoMoreData(false);
                    requestData();
                } else {
                    ToastUtils.show(getActivity(), response.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
            }
        }, param.getRequest());
    }

    /**
     * 取消报名
     */
    public final void requestCancelAction(final String activityId) {
        HttpClient.getInstance().cancelActionRoll(new HttpResultObserver<BaseBean>(getActivity()) {
            @Override
            public void onSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    ToastUtils.show(getActivity(), "取消成功");
                    page = 1;
                    // Clearing the no-more-data state matters because the earlier list may have
                    // ended with a short page that disabled load-more.
                    refreshLayout.setNoMoreData(false);
                    requestData();
                } else {
                    ToastUtils.show(getActivity(), response.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
            }
        }, activityId);
    }

    /**
     * Sign data filled by getLocationInfo or the dialog fallback and by the code from
     * SignInDialog, then sent by signOrOut; values carry over between sign attempts.
     */
    public String signUpAddress, signCode;
    public double lat, lon;
    public boolean isSign;
    /**
     * Request code for FaceRecognitionActivity, started through RealNameObserver.
     */
    public static int REQUEST_FACE=1001;
    /**
     * Request code for SignSuccessActivity; its return triggers a reload from page 1.
     */
    public static int REQUEST_SIGN_CODE=1002;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_FACE){
            // Reads the extra named "faseId"; with no Intent or an empty value, no sign request is
            // sent.
            String faceId=data != null ? data.getStringExtra("faseId") : null;
            LogUtils.e("人脸识别成功返回id"+faceId);
            if(!TextUtils.isEmpty(faceId)){
                //请求签到或签退
                signOrOut(faceId);
            }
        }else if(requestCode==REQUEST_SIGN_CODE){
            page=1;
            refreshLayout.setNoMoreData(false);
            requestData();
        }
    }

    /**
     * Sends sign-in or sign-out for currentAction, with activityId falling back to "" when no row
     * was chosen.
     */
    public final void signOrOut(String faceId) {
        RequestParam param = new RequestParam.Builder()
                .putParam("activityId", currentAction != null ? currentAction.getId() : "")
                .putParam("operationType", currentAction.isSign() ? 0 : 1)
                .putParam("signCode", signCode)
                .putParam("faceId", faceId)
                .putParam("signUpAddress", signUpAddress)
                .putParam("signUpLatitude", lat)
                .putParam("signUpLongitude", lon)
                .build();

        HttpClient.getInstance().signOrOut(new HttpResultObserver<BaseBean>(getContext()) {

            @Override
            public void onSuccess(BaseBean baseBean) {
                // The result screen opens in every outcome: with an empty message on success, and
                // with the server message or error text otherwise. It is always started with
                // REQUEST_SIGN_CODE so the list reloads when it returns.
                if (baseBean.isSuccess()) {
                    if (currentAction.isSign()) {
                        SignSuccessActivity.start(getActivity(), true, "",REQUEST_SIGN_CODE);
                    } else {
                        SignSuccessActivity.start(getActivity(), false, "",REQUEST_SIGN_CODE);
                    }
                } else {
                    if (currentAction.isSign()) {
                        SignSuccessActivity.start(getActivity(), true, baseBean.getMsg(),REQUEST_SIGN_CODE);
                    } else {
                        SignSuccessActivity.start(getActivity(), false, baseBean.getMsg(),REQUEST_SIGN_CODE);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (currentAction.isSign()) {
                    SignSuccessActivity.start(getActivity(), true, msg,REQUEST_SIGN_CODE);
                } else {
                    SignSuccessActivity.start(getActivity(), false, msg,REQUEST_SIGN_CODE);
                }
            }
        }, param.getRequest());
    }
}
