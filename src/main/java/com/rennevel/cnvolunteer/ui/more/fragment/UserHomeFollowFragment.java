/*
 * Shows a paged list of ActionBean items from getFollowAction, sending GlobalData's lon and lat
 * with the current page number. initView builds the list, its empty view, click handling and the
 * refresh and load-more listeners. initData then makes the first request. The shared page field
 * ties these together: refresh resets it to 1, load more raises it before requesting, and
 * requestData's callbacks either replace or extend mData, or lower page again on failure.
 */
package com.rennevel.cnvolunteer.ui.more.fragment;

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
import com.rennevel.cnvolunteer.ui.action.activity.ActionDetailActivity;
import com.rennevel.cnvolunteer.ui.action.adapter.ActionAdapter;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserHomeFollowFragment extends BaseFragment {
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public ActionAdapter mAdapter;
    public List<ActionBean> mData;
    /**
     * Page number sent with each request, starting at 1; only the two refresh listeners and the
     * failure paths of requestData change it.
     */
    public int page = 1;

    @Override
    public void initView() {
        super.initView();
        // mData is created before the adapter is built from it and is never reassigned, so the
        // null checks on it later always pass after initView.
        mData = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        dataRv.setLayoutManager(linearLayoutManager);
        mAdapter = new ActionAdapter(mData);
        dataRv.setAdapter(mAdapter);
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无活动");
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bounds check ignores any position outside the list, for example 5 on a
                // five-item list, instead of throwing IndexOutOfBoundsException.
                if (null != mData && position > -1 && position < mData.size()) {
                    ActionDetailActivity.start(getActivity(), mData.get(position).getId());
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the call so requestData asks for the next page, e.g. 1 to
                // 2; finishLoadMore runs as soon as the call is issued, not when the answer
                // arrives.
                page++;
                requestData();
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1 and enables load more again before the new
                // request.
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
        return R.layout.base_activity_list;
    }

    public final void requestData() {
        HttpClient.getInstance().getFollowAction(new HttpResultObserver<BaseBean<List<ActionBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<List<ActionBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    // Only a page-1 answer clears the old items, so a refresh replaces the list
                    // while later pages are appended.
                    if (page == 1 && null != mData && mData.size() > 0) {
                        mData.clear();
                    }
                    if (null != listBaseBean.getData() && listBaseBean.getData().size() > 0) {
                        mData.addAll(listBaseBean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // fewer than a full page means there is nothing more to load
                    if (null == listBaseBean.getData() || listBaseBean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A load-more page that failed is stepped back, e.g. 3 to 2, so the next load
                    // more asks for page 3 again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(getActivity(), listBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                // Errors reported to onError get the same rollback as a failed result, then the
                // error text is shown.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(getActivity(), s);
            }
        }, GlobalData.getLon(), GlobalData.getLat(), page);
    }
}
