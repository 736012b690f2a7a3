/*
 * Shows organization search results in a paged, pull-to-refresh list, with an empty-state view,
 * and opens the detail screen when a row is tapped. searchKeyword, pull-to-refresh and load-more
 * each set the shared page counter and then call requestData, which sends the keyword, the
 * location and the page. Each request remembers the page it was sent with. Its callbacks ignore it
 * if the counter has since dropped below that page, replace the list for page 1 and append for
 * later pages. A failed request rolls the counter back only while it is still the latest one.
 */
package com.rennevel.cnvolunteer.ui.main.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.group.activity.GroupDetailActivity;
import com.rennevel.cnvolunteer.ui.group.adapter.GroupAdapter;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.main.bean.SearchBean;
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

public class SearchGroupFragment extends BaseFragment {

    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built on mData itself, so mData is changed in place and the adapter is then
     * notified.
     */
    public GroupAdapter mAdapter;
    public List<GroupBean> mData;
    public int page = 1;

    public String keywordStr;

    @Override
    public void initView() {
        super.initView();

        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        dataRv.setLayoutManager(manager);
        mAdapter = new GroupAdapter(mData);
        dataRv.setAdapter(mAdapter);
        // The adapter shows this view whenever mData has no rows, for example when a search finds
        // no organizations.
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.icon_nodata_group, "暂无组织");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position is checked against mData, so a tap whose index falls outside the
                // current list starts nothing.
                if (mData != null && position > -1 && position < mData.size()) {
                    GroupDetailActivity.start(getActivity(), mData.get(position).getId());
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request is sent with a page
                // above 1 and its response appends instead of clearing.
                page++;
                requestData();
                // The footer is closed as soon as the request is issued, not when its response
                // arrives.
                refreshLayout.finishLoadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // A refresh starts over from page 1 and turns load-more back on.
                refreshLayout.setEnableLoadMore(true);
                requestData();
                refreshLayout.finishRefresh();
            }
        });
    }

    public final void requestData() {
        RequestParam.Builder builder = new RequestParam.Builder();
        RequestParam param = builder.putParam("keyWord", keywordStr)
                .putParam("latitude", GlobalData.getLat())
                .putParam("longitude", GlobalData.getLon())
                .putParam("type", "1").build();
        // The page is captured because the shared counter can change before this request's
        // response arrives, and the callbacks must judge the response by the page it was sent
        // with.
        final int requestPage = page;
        HttpClient.getInstance().searchKeywrods(new HttpResultObserver<BaseBean<SearchBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<SearchBean> data) {
                // A response for a page above the current counter is stale. For example, load-more
                // sends page 3 and a refresh then resets the counter to 1, so the page-3 result is
                // dropped instead of being appended to the refreshed list.
                if (requestPage > page) {
                    return;
                }
                if (data.isSuccess()) {
                    // Clearing depends on this request's own page, not on the current counter.
                    if (requestPage == 1 && mData != null && mData.size() > 0) {
                        mData.clear();
                    }
                    // A response with no data body counts as an empty page. Because it is short,
                    // it also ends further loading below.
                    int listSize = data.getData() != null
                            ? data.getData().getOrgSearch().getList().size() : 0;
                    if (data.getData() != null && listSize > 0) {
                        mData.addAll(data.getData().getOrgSearch().getList());
                    }
                    mAdapter.notifyDataSetChanged();
                    // fewer than a full page (15) means there is nothing more to load
                    if (listSize < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // The counter is rolled back only while this request is still the latest. If
                    // page 3 fails while the counter is 3, it drops to 2. If a refresh has already
                    // reset it to 1, it is left unchanged.
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                    ToastUtils.show(getActivity(), data.getMsg());
                }
            }

            @Override
            public void onError(String errMsg) {
                // Transport errors use the same rollback rule, so a failed later page is asked for
                // again on the next load-more.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.show(getActivity(), errMsg);
            }
        }, param.getRequest(), page);
    }

    @Override
    public int getLayoutRid() {
        return R.layout.fragment_search_list;
    }

    /**
     * This starts or changes a search from page 1 and clears the no-more-data state left by a
     * short earlier result. The null check covers calls made while the views are not bound.
     */
    public void searchKeyword(String key) {
        this.keywordStr = key;
        page = 1;
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        requestData();
    }
}
