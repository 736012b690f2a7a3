/*
 * Shows a paged list of activities from getNoPublicActivity and returns the tapped one to the
 * caller as its position, id and name. Pull-to-refresh resets page to 1, and load-more increments
 * it before each request. getJoinActivity captures the page it asked for, so responses for an
 * outdated page are dropped and a failed load-more rolls page back. The position passed to start
 * is handed to the adapter, or -1 when absent.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.dynamic.adapter.PublicShakyAdapter;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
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
 * @Describe 选择发送的活动
 */
public class PublicShakyActivity extends BaseActivity {

    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.public_shaky_rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public PublicShakyAdapter adapter;
    public List<ActionBean> dataList;
    /**
     * Row passed in by the caller; -1 when the extra is missing.
     */
    public int defaultPosition;
    /**
     * Next page to request, starting at 1; changed by the refresh and load-more listeners and
     * rolled back on error.
     */
    public int page = 1;

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();

        setstatusbarForTransparent();

        defaultPosition = getIntent().getIntExtra("defaultPosition", -1);

        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params_v = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(params_v);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        adapter = new PublicShakyAdapter(defaultPosition, dataList);
        mRecyclerView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无活动");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                Intent intent = new Intent();
                // Returned under the same key that start passes in.
                intent.putExtra("defaultPosition", position);
                intent.putExtra("activityId", dataList.get(position).getId());
                intent.putExtra("activityName", dataList.get(position).getActivityName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the footer is finished at once
                // rather than when the response arrives.
                page++;
                getJoinActivity();
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads from page 1, and the first-page response then replaces the list.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getJoinActivity();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getJoinActivity();
    }

    /**
     * Requests 15 items for the current page; results are handled in the observer's callbacks.
     */
    public final void getJoinActivity() {
        // Captured so the callbacks can tell whether page moved while the request was in flight.
        final int requestPage = page;
        HttpClient.getInstance().getNoPublicActivity(new HttpResultObserver<BaseBean<List<ActionBean>>>(this) {

            @Override
            public void onSuccess(BaseBean<List<ActionBean>> listBaseBean) {
                // Drops a response that a refresh has overtaken. For example, load-more asked for
                // page 3, a refresh then set page to 1, so the late page 3 is ignored.
                if (requestPage > page) {
                    return;
                }
                if (listBaseBean.isSuccess()) {
                    // A first-page response clears the old rows, so a refresh replaces the list
                    // instead of appending to it.
                    if (requestPage == 1) {
                        if (dataList != null && dataList.size() > 0) {
                            dataList.clear();
                        }
                    }
                    if (listBaseBean.getData() != null && listBaseBean.getData().size() > 0)
                        dataList.addAll(listBaseBean.getData());
                    adapter.notifyDataSetChanged();
                    // Fewer items than the page size means the last page was reached
                    if (listBaseBean.getData() == null || listBaseBean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtils.show(PublicShakyActivity.this, listBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Undoes the increment for a failed load-more so the next attempt asks for the
                // same page again, e.g. page 2 fails and page returns to 1. This is skipped if a
                // refresh has already reset page.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.show(PublicShakyActivity.this, msg);
            }
        }, 15, requestPage);
    }

    @OnClick(R.id.return_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_shaky;
    }

    /**
     * Opens the picker for a result; position becomes the adapter's default row.
     */
    public static void start(Activity mContext, int position, int requestCode) {
        Intent intent = new Intent(mContext, PublicShakyActivity.class);
        intent.putExtra("defaultPosition", position);
        mContext.startActivityForResult(intent, requestCode);
    }
}
