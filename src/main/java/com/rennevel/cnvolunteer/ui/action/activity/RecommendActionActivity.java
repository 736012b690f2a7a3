/*
 * Shows a paged list of recommended activities, filtered by the user's city code and coordinates.
 * initView sets up the list, the empty view and the refresh layout, and initData then loads the
 * first page. Pull-to-refresh sets page back to 1, and load-more increments it; both then call
 * requestData, which sends the current page. A response for page 1 replaces the list, any later
 * page is appended, and a short page ends load-more. A failed later page rolls page back so the
 * same page is asked for again.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.adapter.ActionAdapter;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.utils.CityUtil;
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

public class RecommendActionActivity extends BaseActivity {

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public ActionAdapter mAdapter;
    public List<ActionBean> mData;
    /**
     * Starts at 1 and is shared by the refresh, load-more and response handlers.
     */
    public int page = 1;  // 页码

    public static void start(Activity context) {
        Intent intent = new Intent(context, RecommendActionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("推荐活动");

        initActionRv();
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    /**
     * 初始化活动rv
     */
    public final void initActionRv() {
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dataRv.setLayoutManager(layoutManager);
        // The adapter is given mData, and later steps change mData in place before calling
        // notifyDataSetChanged.
        mAdapter = new ActionAdapter(mData);
        dataRv.setAdapter(mAdapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无活动");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Checks the position against mData so a click on a stale or out-of-range row does
                // nothing.
                if (mData != null && position > -1 && position < mData.size()) {
                    ActionDetailActivity.start(RecommendActionActivity.this, mData.get(position).getId());
                }
            }
        });


        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // page is advanced before the request so requestData sends the next page; the
                // response handlers step it back if the request fails.
                page++;
                requestData();
                // The footer is closed as soon as the request is sent; the list changes later,
                // when the response arrives.
                refresh.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                page = 1;
                // Turns load-more back on so later pages can be requested again after a refresh.
                refresh.setEnableLoadMore(true);
                requestData();
                refresh.finishRefresh();
            }
        });
    }

    /**
     * 请求数据
     */
    public final void requestData() {
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("cityCode", CityUtil.getCityId(this, GlobalData.getCityName()))
                .putParam("longitude", GlobalData.getLon())
                .putParam("latitude", GlobalData.getLat())
                .putParam("recommend", "1")
                .build();
        // Keeps the page this request was made for. A failure rolls page back only if page still
        // equals it; e.g. page 1 to 2 by load-more, failure, page back to 1. If a refresh has
        // already reset page to 1, page is left as it is.
        final int requestPage = page;

        HttpClient.getInstance().getRecommendAction(new HttpResultObserver<BaseBean<List<ActionBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<ActionBean>> bean) {
                if (bean.isSuccess()) {
                    // Uses the page value at the time of the response, so the list is cleared only
                    // when page is 1 then.
                    if (page == 1 && mData != null && mData.size() > 0) {
                        // 第一页，清除原有数据
                        mData.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // 但凡有数据，便加入列表
                        mData.addAll(bean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // No data, or fewer items than BaseKey.LIST_SIZE, is taken to mean this was
                    // the last page, and further load-more is stopped.
                    if (bean.getData() == null || bean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtils.show(RecommendActionActivity.this, bean.getMsg());
                    // A failure on page 1 never decrements, so page stays at least 1.
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.show(RecommendActionActivity.this, e);
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }
        }, requestParam.getRequest(), page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

}
