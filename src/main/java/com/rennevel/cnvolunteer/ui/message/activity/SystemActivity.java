/*
 * Shows a paged, pull-to-refresh list of notices for the category passed in by the launching
 * activity. initView builds the list, adapter and empty placeholder, then sends the first request.
 * The refresh and load-more listeners move the shared page counter and call requestData again.
 * requestData adds the server's items to dataList, which the adapter renders. Back press and the
 * titlebar back button return RESULT_OK to the caller.
 */
package com.rennevel.cnvolunteer.ui.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.message.adapter.SystemAdapter;
import com.rennevel.cnvolunteer.ui.message.bean.NoticeBean;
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

public class SystemActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.return_tv)
    public TextView returnTv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusbar_view)
    public View statusbarView;

    /**
     * The adapter is built over dataList itself, so requestData changes that list in place and
     * then notifies the adapter.
     */
    public SystemAdapter adapter;
    public List<NoticeBean> dataList;
    /**
     * 1-based page index, shared by the listeners and the request callbacks; it is stepped back
     * when a page after the first fails to load.
     */
    public int page = 1;
    /**
     * Notice category read from the "type" extra (0 when absent) and sent with every request.
     */
    public int type;

    /**
     * Starts the screen with request code 1, so the caller gets the result in onActivityResult.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, SystemActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        // Sizes the placeholder view to the status bar height so content starts below the
        // transparent status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(layoutParams);
        // Must be read before the first requestData call below, which sends it to the server.
        type = getIntent().getIntExtra("type", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();

        adapter = new SystemAdapter(dataList);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无数据");
        adapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(adapter);
        // The first request goes out with page 1, before the refresh listeners are attached.
        requestData();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestData();
                // This runs right after the request is sent, not when it completes, so the footer
                // closes before the data arrives.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the old items before adding the new ones.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestData();
                refreshLayout.finishRefresh();
            }
        });

        titlebar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system;
    }

    @OnClick(R.id.return_tv)
    public void onClick(View view) {
        // Unlike back press and the titlebar back button, this path finishes without setting a
        // result.
        if (view.getId() == R.id.return_tv) {
            finish();
        }
    }

    public final void requestData() {
        // Captures the page this request is for, so the callbacks can tell a stale response from
        // the current one.
        final int requestPage = page;
        HttpClient.getInstance().getNoticeList(
                new HttpResultObserver<BaseBean<List<NoticeBean>>>(this) {
                    @Override
                    public void onSuccess(BaseBean<List<NoticeBean>> bean) {
                        // Drops responses for a page that is no longer current. Example: a
                        // load-more for page 3 is in flight when the user refreshes, so page
                        // becomes 1; the page-3 reply then arrives, 3 != 1, and it is ignored.
                        if (requestPage != page) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            // Only a first-page result replaces the list; later pages are
                            // appended.
                            if (page == 1 && dataList.size() > 0) {
                                dataList.clear();
                            }
                            dataList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Steps a failed load-more back so the next pull asks for the same
                            // page again. Example: page 2 fails, page returns to 1, and the next
                            // load-more requests 2 again.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtils.show(SystemActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Also checks requestPage, so a stale error cannot undo a newer page
                        // change. The toast is shown either way.
                        if (requestPage == page && page > 1) {
                            page--;
                        }
                        ToastUtils.show(SystemActivity.this, message);
                    }
                }
                , type, page);
    }

}
