/*
 * Shows a paged list of the members followed by the user whose id arrives in the "uid" extra.
 * initView reads that id and wires the adapter, row clicks and the refresh and load-more
 * callbacks, and then initData requests the first page. Each request goes through requestData,
 * which reads the shared page counter and fills the mData list that the adapter draws from. The
 * page a reply asked for decides whether it replaces the rows, is appended, or is dropped as
 * stale. An unfollow that succeeds removes the row locally without fetching the list again.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.more.adapter.MyFollowAdapter;
import com.rennevel.cnvolunteer.ui.more.bean.FollowBean;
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
 * 关注列表 of the user in the "uid" extra. A row opens that member's home page. On the logged-in
 * user's own list either follow label unfollows the member and takes the row out.
 */
public class MyFollowActivity extends BaseActivity {

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public MyFollowAdapter mAdapter;
    /**
     * This is the list object the adapter was built on, so every change is made in place and
     * followed by notifyDataSetChanged.
     */
    public List<FollowBean> mData;
    public String mUserId;
    /**
     * Page number sent with each request: 1 on refresh, raised by one on load-more.
     */
    public int page = 1;

    public static void start(Activity activity, String uid) {
        Intent intent = new Intent(activity, MyFollowActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("关注");

        // A missing extra leaves this null, which makes the ownership check below false, so no
        // unfollow listener is set.
        mUserId = getIntent().getStringExtra("uid");

        initDataRv();
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    public final void initDataRv() {
        mData = new ArrayList<>();
        dataRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyFollowAdapter(mData);
        dataRv.setAdapter(mAdapter);

        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_record, "暂无关注");
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stops clicks whose position is -1 or past the end of the current list.
                if (mData != null && position > -1 && position < mData.size()) {
                    UserHomeActivity.start(MyFollowActivity.this, mData.get(position).getWooMemberId());
                }
            }
        });

        // Only the logged-in user's own follows can be undone here.
        if (GlobalData.getUserInfo().getMember().getId().equals(mUserId)) {
            // Both labels are registered, and the listener treats them the same way: either one
            // unfollows.
            mAdapter.addChildClickViewIds(R.id.follow_btn, R.id.followed_tv);
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (mData != null && position > -1 && position < mData.size()) {
                        requestUnfollow(position);
                    }
                }
            });
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves to the next page before the request is built, and a failed
                // reply moves it back.
                page++;
                requestData();
                // The spinner is closed without waiting for the reply.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 tells the next successful reply to clear the existing rows first.
                page = 1;
                // Load-more is enabled again before the first page is fetched.
                refreshLayout.setEnableLoadMore(true);
                requestData();
                refreshLayout.finishRefresh();
            }
        });
    }

    public final void requestData() {
        // Keeps the page this request is for, so the reply can be checked against the counter.
        final int requestPage = page;
        HttpClient.getInstance().getMyFollow(new HttpResultObserver<BaseBean<List<FollowBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<FollowBean>> baseBean) {
                // Drops a reply for a page the counter has moved below. For example, a page-2
                // load-more reply that arrives after a refresh has reset the counter to 1 is
                // ignored.
                if (requestPage > page) {
                    return;
                }
                if (baseBean.isSuccess()) {
                    // Rows are replaced only for page 1, and later pages are appended.
                    if (requestPage == 1 && mData != null && mData.size() > 0) {
                        mData.clear();
                    }
                    if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                        mData.addAll(baseBean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Missing data or a page shorter than BaseKey.LIST_SIZE ends load-more.
                    if (baseBean.getData() == null || baseBean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A failed load-more takes back its increment only if the counter still shows
                    // the page it asked for. For example, a failed page 2 with the counter at 2
                    // sets it back to 1.
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                    ToastUtils.show(MyFollowActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors roll the counter back under the same rule, so the next load-more asks for
                // the same page again.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.show(MyFollowActivity.this, errorMsg);
            }
        }, mUserId, page);
    }

    /**
     * Unfollows the member of this row and takes the row out of the list.
     */
    public final void requestUnfollow(final int position) {
        // The row is taken before the call so the reply acts on this bean rather than on whatever
        // row sits at the position later.
        final FollowBean bean = mData.get(position);
        HttpClient.getInstance().userOpera(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean basebean) {
                if (basebean.isSuccess()) {
                    ToastUtils.show(MyFollowActivity.this, "取消关注成功");
                    // The row is removed by the captured bean rather than by index, since
                    // positions may have shifted while the request was out.
                    mData.remove(bean);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(MyFollowActivity.this, basebean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(MyFollowActivity.this, error);
            }
        }, "4", bean.getWooMemberId(), "3", "delete");
    }
}
