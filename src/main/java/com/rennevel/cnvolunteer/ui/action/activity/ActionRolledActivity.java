/*
 * Shows a read-only sign-up list for one activity, identified by the "aid" extra, using the same
 * member endpoint and paging as the audit screen but without creator, look or audit handling.
 * start passes only the activity id, initView reads it and builds the list, and initData asks for
 * the first page. The page counter and mData are shared between requestGroupMember and the refresh
 * and load-more listeners. Tapping a row's detail area opens that member's home page.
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
import com.rennevel.cnvolunteer.ui.action.adapter.ActionRolledAdapter;
import com.rennevel.cnvolunteer.ui.action.bean.ActionRollBean;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity;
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

public class ActionRolledActivity extends BaseActivity {

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public ActionRolledAdapter mAdapter;

    /**
     * The same list object is given to the adapter, so it is only changed with clear and addAll.
     */
    public List<ActionRollBean> mData;
    /**
     * One-based page number: load-more raises it, refresh sets it back to 1, and a failed fetch
     * lowers it.
     */
    public int page = 1;
    public String mActionId;

    public static void start(Activity activity,  String actionId) {
        Intent intent = new Intent(activity, ActionRolledActivity.class);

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
        mAdapter = new ActionRolledAdapter(mData);
        dataRv.setAdapter(mAdapter);

        // Only the detail area is clickable, so the listener has one case.
        mAdapter.addChildClickViewIds(R.id.detail_layout);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores positions outside the current list.
                if(mData == null || position <= -1 || position >= mData.size()){
                    return;
                }

                if(view.getId() == R.id.detail_layout){
                    UserHomeActivity.start(ActionRolledActivity.this,mData.get(position).getMemberId());
                }

            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // Moves to the next page before fetching; onError moves the counter back if the
               // request fails.
               page++;
               requestGroupMember();
               refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 1 and turns load-more back on, so a list that had reached its
                // end can page again.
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
                // Old rows are cleared only when page 1 answers, so a failed refresh leaves the
                // list as it was.
                if(page == 1 && mData !=null && mData.size() > 0){
                    mData.clear();
                }
                if(bean.getData() != null && bean.getData().size() > 0){
                    mData.addAll(bean.getData());
                }
                mAdapter.notifyDataSetChanged();
                // A page shorter than BaseKey.LIST_SIZE, or one with no data, marks the list as
                // finished and the footer shows that there is no more data.
                if(bean.getData() == null || bean.getData().size() < BaseKey.LIST_SIZE){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
            @Override
            public void onError(String msg) {
                ToastUtils.show(ActionRolledActivity.this,msg);
                // Going back one page means the next load-more asks for the page that failed; page
                // 1 is never lowered.
                if(page > 1){
                    page--;
                }
            }
        },mActionId,page);
    }




}
