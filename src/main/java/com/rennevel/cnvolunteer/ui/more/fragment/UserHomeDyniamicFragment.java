/*
 * Shows one user's published dynamics in a two-column staggered grid, with pull-to-refresh and
 * load-more paging. initView reads the "uid" argument and sets up the list, adapter, empty view,
 * item clicks and both refresh listeners; initData then fires the first request. requestData sends
 * mUserId and the current page number. On success, page 1 replaces the list and later pages are
 * appended; on failure, the page counter steps back. mData is the same list the adapter draws
 * from, so each change is followed by notifyDataSetChanged, and requestData needs initView to have
 * run first because its callbacks use mAdapter and refreshLayout.
 */
package com.rennevel.cnvolunteer.ui.more.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivity;
import com.rennevel.cnvolunteer.ui.dynamic.activity.VideoActivity;
import com.rennevel.cnvolunteer.ui.dynamic.adapter.DynamicCommonItemAdapter;
import com.rennevel.cnvolunteer.ui.dynamic.bean.DynamicBean;
import com.rennevel.cnvolunteer.utils.StringUtils;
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
 * 用户主页，发布的动态列表
 */
public class UserHomeDyniamicFragment extends BaseFragment {
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    public List<DynamicBean> mData;
    public DynamicCommonItemAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * One-based page counter: load-more raises it, refresh resets it to 1, and a failed request on
     * a later page lowers it again.
     */
    public int page = 1;
    public String mUserId;

    @Override
    public void initView() {
        super.initView();
        // The fragment must be created with an arguments bundle; without one this call throws.
        mUserId = getArguments().getString("uid");
        mData = new ArrayList<>();
        dataRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new DynamicCommonItemAdapter(getActivity(), mData);
        dataRv.setAdapter(mAdapter);
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.icon_nodata_dynamic, "暂无动态");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against a position outside the current list, for example a stale click
                // after a refresh shrank mData.
                if(mData!=null&&position>-1&&position<mData.size()){
                    DynamicBean dynamicBean=mData.get(position);
                    // A media type of 1 opens the video screen with the whole bean; any other
                    // value opens the detail screen by id.
                    if(dynamicBean.getMediaType()!=1){
                        DynamicDetailActivity.start(getActivity(), StringUtils.getValue(mData.get(position).getId()));
                    }else{
                        VideoActivity.start(getContext(),dynamicBean);
                    }
                }
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, so a failure must undo it.
                page++;
                requestData();
                // The footer animation is ended at once, without waiting for the response.
                refreshLayout.finishLoadMore();
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more for the fresh first page, in case an earlier short page had
                // stopped it.
                refreshLayout.setEnableLoadMore(true);
                requestData();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    public final void requestData() {
        HttpClient.getInstance().getPublishDynamic(new HttpResultObserver<BaseBean<List<DynamicBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<List<DynamicBean>> entityBaseBean) {
                if (entityBaseBean.isSuccess()) {
                    // With 20 old items and a refresh that returns 10, the list is cleared first,
                    // so it ends with the 10 new items rather than 30.
                    if (page == 1) {
                        if (mData != null && mData.size() > 0) mData.clear();
                    }
                    if (entityBaseBean.getData() != null && entityBaseBean.getData().size() > 0)
                        mData.addAll(entityBaseBean.getData());
                    mAdapter.notifyDataSetChanged();
                    // An empty page, or one with fewer items than BaseKey.LIST_SIZE, is taken as
                    // the last page, so the footer switches to its no-more-data state.
                    if (entityBaseBean.getData() == null || entityBaseBean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // On a failed result the list stays as it was and a load-more page is rolled back.
                    if (page > 1) page--;
                    ToastUtils.show(getActivity(), entityBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                // This gives the same rollback for request errors: if loading page 3 fails, page
                // returns to 2, and the next load-more asks for page 3 again, while page 1 never
                // drops below 1.
                if (page > 1) page--;
                ToastUtils.show(getActivity(), message);
            }
        }, mUserId, page);
    }

    @Override
    public int getLayoutRid() {
        // This layout must contain the data_rv and refresh_layout ids that the generated binding
        // looks up.
        return R.layout.fragment_user_dyniamic;
    }
}
