/*
 * Shows a paged, two-column staggered grid of DynamicBean items from getOtherLikeDynamic, asked
 * for with the user id taken from the fragment's arguments plus the page number. initView reads
 * that id, builds the grid, its empty view, the click handling and the refresh and load-more
 * listeners. initData then makes the first request. The page field is shared by both listeners and
 * by requestData's callbacks, which use it to choose between replacing and extending mData.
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

public class UserHomeLikeFragment extends BaseFragment {
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public DynamicCommonItemAdapter mAdapter;
    public List<DynamicBean> mData;
    /**
     * Set once from the "uid" argument in initView and sent unchanged with every request.
     */
    public String mUserId;
    /**
     * Page sent with each request, starting at 1.
     */
    public int page = 1;

    @Override
    public void initView() {
        super.initView();
        // Arguments must be set before initView runs; getArguments() returning null would throw
        // here.
        mUserId = getArguments().getString("uid");
        mData = new ArrayList<>();
        // Two columns laid out vertically, so items of different heights fill the grid unevenly.
        dataRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new DynamicCommonItemAdapter(getActivity(), mData);
        dataRv.setAdapter(mAdapter);

        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.icon_nodata_dynamic, "暂无动态");
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (null != mData && position > -1 && position < mData.size()) {
                    DynamicBean dynamicBean = mData.get(position);
                    // Media type 1 opens VideoActivity with the whole bean; any other value, 0
                    // included, opens DynamicDetailActivity with the id passed through
                    // StringUtils.getValue.
                    if (dynamicBean.getMediaType() != 1) {
                        DynamicDetailActivity.start(getActivity(), StringUtils.getValue(mData.get(position).getId()));
                    } else {
                        VideoActivity.start(getContext(), dynamicBean);
                    }

                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raising page before requestData makes it fetch the following page;
                // finishLoadMore closes the footer as soon as the call is issued.
                page++;
                requestData();
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and enables load more again, then requests.
                page = 1;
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

    @Override
    public int getLayoutRid() {
        return R.layout.fragment_user_dyniamic;
    }

    public final void requestData() {
        HttpClient.getInstance().getOtherLikeDynamic(new HttpResultObserver<BaseBean<List<DynamicBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<List<DynamicBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    // A page-1 answer replaces the old items; any higher page is appended after
                    // them.
                    if (page == 1 && null != mData && mData.size() > 0) {
                        mData.clear();
                    }
                    if (null != listBaseBean.getData() && listBaseBean.getData().size() > 0) {
                        mData.addAll(listBaseBean.getData());
                    }
                    // Notifying even when nothing was added keeps a cleared list drawn correctly.
                    mAdapter.notifyDataSetChanged();
                    // fewer than a full page means there is nothing more to load
                    if (null == listBaseBean.getData() || listBaseBean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // On a failed result the list stays as it was, the server's message is shown
                    // and a load-more page number is stepped back so it can be asked for again.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(getActivity(), listBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                // Errors reported to onError undo a load-more step, e.g. page 4 back to 3, before
                // showing the error text.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(getActivity(), s);
            }
        }, mUserId, page);
    }
}
