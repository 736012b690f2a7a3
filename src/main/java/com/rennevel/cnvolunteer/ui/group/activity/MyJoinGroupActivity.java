/*
 * Shows a paged, pull-to-refresh list of the volunteer groups the user has joined, and opens a
 * group's detail screen on tap. initView wires the RecyclerView, adapter, empty view and refresh
 * listeners, then initData asks for the first page. The page field is shared state: refresh sets
 * it to 1 and load-more raises it before each requestData call. The response callback compares its
 * page snapshot with the current page to drop stale results and to roll back a failed page.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.group.adapter.JoinGroupAdapter;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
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
 * 加入的组织
 */
public class MyJoinGroupActivity extends BaseActivity {

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public List<GroupBean> mData;
    public JoinGroupAdapter mAdapter;
    /**
     * Page to request next; refresh sets it back to 1.
     */
    public int page = 1;

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyJoinGroupActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("加入的志愿组织");
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dataRv.setLayoutManager(layoutManager);
        // The adapter holds this same list instance, so responses change mData in place and then
        // call notifyDataSetChanged; assigning a new list to mData would leave the adapter on the
        // old one.
        mAdapter = new JoinGroupAdapter(mData);
        dataRv.setAdapter(mAdapter);
        // 空页面
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_group, "暂无组织");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores a tap whose position falls outside the current list.
                if (mData != null && position > -1 && position < mData.size()) {
                    GroupDetailActivity.start(MyJoinGroupActivity.this, mData.get(position).getId());
                }
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raised before requestData because requestData reads page at call time.
                page++;
                requestData();
                // The footer stops loading as soon as the request is sent, not when its result
                // arrives.
                layout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                // Turns load-more back on so paging can start again from page 1.
                layout.setEnableLoadMore(true);
                requestData();
                layout.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    public final void requestData() {
        // The page this request was sent for, kept so the callback can tell whether page has moved
        // on since.
        final int requestPage = page;
        HttpClient.getInstance().getJoinGroup(new HttpResultObserver<BaseBean<List<GroupBean>>>(this) {

            @Override
            public void onSuccess(BaseBean<List<GroupBean>> data) {
                // Drops a result when page has since gone lower, e.g. page 3 was in flight and a
                // refresh reset page to 1.
                if (requestPage > page) {
                    return;
                }
                if (data.isSuccess()) {
                    // A first-page result replaces the list, while later pages append to it.
                    if (requestPage == 1) {
                        if (mData != null && mData.size() > 0) {
                            mData.clear();
                        }
                    }
                    if (data.getData() != null && data.getData().size() > 0) {
                        mData.addAll(data.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // A page shorter than BaseKey.LIST_SIZE, or with no data, is taken as the last
                    // one, so load-more reports no more data.
                    if (data.getData() == null || data.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtils.show(MyJoinGroupActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                // Undoes the increment only when page still equals the failed one, e.g. page 3
                // fails with page at 3, page goes back to 2, and the next load-more asks for 3
                // again; page 1 is never lowered.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.show(MyJoinGroupActivity.this, message);
            }
        }, page);
    }
}
