/*
 * Shows the sign-up list for one activity, identified by the "aid" extra, as a paged RecyclerView
 * with pull-to-refresh and load-more. start packs the extras, initView reads them into fields and
 * builds the list, and initData asks for the first page. requestGroupMember shares the page
 * counter and the mData list with the refresh and load-more listeners, and every change to mData
 * is followed by notifyDataSetChanged. Tapping a row's detail area opens that member's home page,
 * and tapping its audit button opens a dialog whose answer goes to requestAudti, which updates the
 * matching row in place.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.adapter.ActionRollAdapter;
import com.rennevel.cnvolunteer.ui.action.bean.ActionRollBean;
import com.rennevel.cnvolunteer.ui.action.dialog.RollAuditDialog;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 活动报名名单
 */

public class ActionRollListActivity extends BaseActivity {

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built around the same list object as mData, so the list is only changed in
     * place with clear and addAll, never reassigned.
     */
    public ActionRollAdapter mAdapter;
    public List<ActionRollBean> mData;
    /**
     * One-based page number sent with each fetch: load-more raises it, refresh sets it back to 1,
     * and a failed fetch lowers it again.
     */
    public int page = 1;
    /**
     * Both flags are handed to the adapter when it is built in initMemberRv, so they must be read
     * from the Intent before that call.
     */
    public boolean isActionCreater;
    public boolean isLookStatus;
    public String mActionId;

    public static void start(Activity activity, boolean isCreater, String actionId) {
        Intent intent = new Intent(activity, ActionRollListActivity.class);
        intent.putExtra("creater", isCreater);
        // start always sends false here, so isLookStatus is false whenever the screen is opened
        // through start.
        intent.putExtra("look", false);
        intent.putExtra("aid", actionId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("活动报名");
        isActionCreater = getIntent().getBooleanExtra("creater",false);
        isLookStatus = getIntent().getBooleanExtra("look",false);
        mActionId = getIntent().getStringExtra("aid");
        initMemberRv();
    }

    @Override
    public void initData() {
        super.initData();
        requestGroupMember();
    }

    public final void initMemberRv(){
        mData = new ArrayList<>();
        dataRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ActionRollAdapter(mData,isActionCreater,isLookStatus);
        dataRv.setAdapter(mAdapter);

        // Both child views share one listener, which branches on the clicked view's id.
        mAdapter.addChildClickViewIds(R.id.detail_layout,R.id.audit_btn);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores a position outside mData, for example -1 or a row index left over after
                // the list shrank.
                if(mData == null || position <= -1 || position >= mData.size()){
                    return;
                }
                // The row is captured now, so the dialog callback audits the member that was
                // tapped even if the list changes while the dialog is open.
                ActionRollBean bean = mData.get(position);
                if(view.getId() == R.id.detail_layout){
                    UserHomeActivity.start(ActionRollListActivity.this,mData.get(position).getMemberId());
                }else if(view.getId() == R.id.audit_btn){
                    RollAuditDialog dialog = new RollAuditDialog(ActionRollListActivity.this);
                    dialog.setOnDialogClickBtnListener(new RollAuditDialog.OnDialogClickBtnListener() {
                        @Override
                        public void clickBtn(String status, String content) {
                            // A pass sends an empty verify message; any other status sends the
                            // text typed into the dialog.
                            if("pass".equals(status)){
                                requestAudti(bean.getMemberId(),status,position, "");
                            }else {
                                requestAudti(bean.getMemberId(),status,position, content);
                            }

                        }
                    });
                    dialog.show();
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // Moves to the next page before fetching; if the request fails, onError moves the
               // counter back.
               page++;
               requestGroupMember();
               refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and turns load-more back on, so a list that had
                // reached its end can page again.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestGroupMember();
                refreshLayout.finishRefresh();
            }
        });

    }

    public final void requestGroupMember(){
        HttpClient.getInstance().getActionRollMember(new HttpResultObserver<BaseBean<List<ActionRollBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<ActionRollBean>> bean) {
                // Old rows are cleared only when page 1 answers, so they stay on screen while a
                // refresh is running and remain if it fails.
                if(page == 1 && mData !=null && mData.size() > 0){
                    mData.clear();
                }
                if(bean.getData() != null && bean.getData().size() > 0){
                    mData.addAll(bean.getData());
                }
                mAdapter.notifyDataSetChanged();
                // A page shorter than BaseKey.LIST_SIZE, or one with no data, is taken as the last
                // page and the footer switches to its no-more-data state.
                if(bean.getData() == null || bean.getData().size() < BaseKey.LIST_SIZE){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
            @Override
            public void onError(String msg) {
                // Undoes the increment from load-more so the next attempt asks for the same page:
                // a failed page 3 sets the counter back to 2, and the next load-more requests 3
                // again; page 1 stays 1.
                if(page > 1){
                    page--;
                }
                ToastUtils.show(ActionRollListActivity.this,msg);
            }
        },mActionId,page);
    }

    /**
     * Sends one member's audit result. On success it updates that member's row locally instead
     * of reloading the list.
     */
    public final void requestAudti(String memberId, String type, int position,String contentStr){
        // The verify message travels in the request body built by RequestParam, while the activity
        // id, audit type and member id are passed as separate arguments.
        RequestParam param = new RequestParam.Builder().putParam("verifyMsg",contentStr).build();
        HttpClient.getInstance().auditActionRollMember(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if(bean.isSuccess()){
                    ActionRollBean rollBean = null;
                    // Finds the row by member id, not by position; the first match is updated, and
                    // a null memberId matches no row.
                    for(ActionRollBean item : mData){
                        if(memberId != null && memberId.equals(item.getMemberId())){
                            rollBean = item;
                            break;
                        }
                    }
                    // If the member is no longer in the list, for example after a refresh, nothing
                    // on screen changes.
                    if(rollBean == null){
                        return;
                    }
                    // A pass sets the join status to "1"; any other type sets "-1" and stores the
                    // rejection text on the row.
                    if("pass".equals(type)){
                        rollBean.setJoinStatus("1");
                    }else {
                        rollBean.setJoinStatus("-1");
                        rollBean.setVerifyMsg(contentStr);
                    }
                    mAdapter.notifyDataSetChanged();

                }else {
                    // The request reached the server but was refused, so the server's message is
                    // shown and the row is left as it was.
                    ToastUtils.show(ActionRollListActivity.this,bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ActionRollListActivity.this,msg);
            }
        },mActionId,type,memberId,param.getRequest());


    }




}
