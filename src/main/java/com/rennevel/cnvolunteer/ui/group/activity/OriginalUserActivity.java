/*
 * Shows a paged list of the users of one group, whose id comes from the "gid" extra that start
 * puts on the launching intent. initView wires the RecyclerView to an adapter over the shared
 * mData list and installs refresh and load-more listeners, which set the page counter and call
 * requestGroupUser; initData makes the first request. Each response is checked against the page it
 * was requested for: page 1 replaces the list, later pages append, and a page shorter than
 * BaseKey.LIST_SIZE stops further loading. Failures roll the page counter back so the next
 * load-more asks for the same page again.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.group.adapter.OriginalUserAdapter;
import com.rennevel.cnvolunteer.ui.group.bean.OriginalUserBean;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OriginalUserActivity extends BaseActivity {
    public String mGroupId;
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Number of the most recently requested page, starting at 1: load-more increments it, refresh
     * resets it to 1, and a failed later page decrements it.
     */
    public int page = 1;
    public OriginalUserAdapter mAdapter;
    /**
     * Rows shown by mAdapter; onSuccess changes this list in place and then calls
     * notifyDataSetChanged, rather than giving the adapter a new list.
     */
    public List<OriginalUserBean> mData;

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("在册成员");
        // getStringExtra yields null when the activity was launched without the "gid" extra, and
        // that null is then sent with every request.
        mGroupId = getIntent().getStringExtra("gid");

        mData = new ArrayList<>();

        dataRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OriginalUserAdapter(mData);
        dataRv.setAdapter(mAdapter);

        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_record, "暂无用户");
        mAdapter.setEmptyView(emptyView);

        mAdapter.addChildClickViewIds(R.id.detail_layout, R.id.argeen_btn);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The bounds check keeps a click on a position that mData no longer holds from
                // reaching any handling code.
                if (mData != null && position > -1 && mData.size() > position) {
                    // Child clicks are not handled yet.
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the call because requestGroupUser reads the current
                // page value, both to send it and to remember it as requestPage.
                page++;
                requestGroupUser();
                // This closes the footer as soon as the request is sent, not when the response
                // arrives.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Load-more is switched back on here because finishLoadMoreWithNoMoreData turns it
                // off after a short page, and a refresh starts again from the first page.
                refreshLayout.setEnableLoadMore(true);
                requestGroupUser();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        requestGroupUser();
    }

    public final void requestGroupUser() {
        // Snapshot of the page this call asks for, so the callbacks can tell whether page has
        // moved on since the request was sent.
        final int requestPage = page;
        HttpClient.getInstance()
                .getGroupOriginalUser(new HttpResultObserver<BaseBean<List<OriginalUserBean>>>(this) {
                    @Override
                    public void onSuccess(BaseBean<List<OriginalUserBean>> result) {
                        // A response for a page beyond the current one is dropped. For example,
                        // page 3 is requested, then a refresh sets page to 1; the page-3 reply has
                        // requestPage 3 > 1 and is ignored, so it is not appended to the fresh
                        // list.
                        if (requestPage > page) {
                            return;
                        }
                        // A refused request keeps the list as it is and shows the server's message.
                        if (!result.isSuccess()) {
                            // Because this goes through onError, a refused later page also rolls
                            // the page counter back, just as a failed request does.
                            onError(result.getMsg());
                            return;
                        }
                        // Only the first page clears the old rows; later pages are appended after
                        // them.
                        if (requestPage == 1) {
                            if (mData != null && mData.size() > 0) {
                                mData.clear();
                            }
                        }
                        if (result.getData() != null && result.getData().size() > 0) {
                            mData.addAll(result.getData());
                        }

                        mAdapter.notifyDataSetChanged();
                        // The count appears in the title only when the total is non-empty and not
                        // "0"; for example, a total of "12" gives 在册成员(12).
                        if (!TextUtils.isEmpty(result.getTotal()) && !"0".equals(result.getTotal())) {
                            titlebar.setTitle("在册成员(" + result.getTotal() + ")");
                        } else {
                            titlebar.setTitle("在册成员");
                        }
                        // A null page, or one with fewer than BaseKey.LIST_SIZE items, is treated
                        // as the last page, and the footer shows that nothing more can load.
                        if (result.getData() == null || result.getData().size() < BaseKey.LIST_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Example: load-more moves page from 2 to 3 and the request fails, so page
                        // goes back to 2 and the next load-more asks for 3 again. A failed page 1
                        // is never rolled back, and a counter already changed by a refresh is left
                        // alone.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        ToastUtils.show(OriginalUserActivity.this, errorMessage);
                    }
                }, mGroupId, "9", page);
    }

    /**
     * Launch helper that puts the group id under the "gid" key, which is the key initView reads.
     */
    public static void start(Activity act, String gid) {
        Intent intent = new Intent(act, OriginalUserActivity.class);
        intent.putExtra("gid", gid);
        act.startActivity(intent);
    }
}
