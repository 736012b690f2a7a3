/*
 * Shows a pageable list of e-wallet records for the type given in the "type" argument, with
 * pull-to-refresh and load-more. initView builds the list, adapter and listeners. initData and
 * each gesture then call requestData, which fetches the current page and merges the reply into
 * mData. The shared page counter is reset to 1 by refresh, raised by load-more and rolled back
 * when a later page fails. A refresh also calls the host EWalletActivity's initData.
 */
package com.rennevel.cnvolunteer.ui.more.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.more.activity.EWalletActivity;
import com.rennevel.cnvolunteer.ui.more.adapter.EwalletListAdapter;
import com.rennevel.cnvolunteer.ui.more.bean.EBankRecordBean;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EWalletListFragment extends BaseFragment {
    @BindView(R.id.data_rv)
    public RecyclerView dataRv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public String mType;
    public List<EBankRecordBean> mData;
    public EwalletListAdapter mAdapter;
    public int page = 1;

    @Override
    public void initView() {
        super.initView();
        // Requires the fragment to be created with an arguments bundle, since getArguments()
        // returns null otherwise.
        mType = getArguments().getString("type");
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        dataRv.setLayoutManager(layoutManager);
        mAdapter = new EwalletListAdapter(mData);
        dataRv.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request so that requestData sends the next
                // page; the footer is finished at once, not when the reply lands.
                page++;
                requestData();
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestData();
                refreshLayout.finishRefresh();
                if (getActivity() != null && getActivity() instanceof EWalletActivity) {
                    ((EWalletActivity) getActivity()).initData();
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Relies on initView having already created mData and mAdapter, which the callbacks use.
        requestData();


    }

    public final void requestData() {
        // Records the page this call asks for, to compare with the live counter when the reply
        // arrives.
        final int requestPage = page;
        HttpClient.getInstance().getEbankRecord(new HttpResultObserver<BaseBean<List<EBankRecordBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<List<EBankRecordBean>> baseBean) {
                // A reply for a page beyond the current counter is stale: if page 3 was in flight
                // when a refresh reset page to 1, then 3 > 1 and the reply is dropped.
                if (requestPage > page) {
                    return;
                }
                if (baseBean.isSuccess()) {
                    // Only a first-page reply replaces the list; later pages append.
                    if (requestPage == 1 && mData != null && mData.size() > 0) {
                        mData.clear();
                    }
                    if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                        mData.addAll(baseBean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Fewer rows than BaseKey.LIST_SIZE, or none, marks the last page, so further
                    // load-more is stopped.
                    if (baseBean.getData() == null || baseBean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//完全加载完毕
                    }
                } else {
                    // Rolls back only if no newer request has moved the counter: a failed page 2
                    // with page still at 2 sets page to 1, so the next load-more asks for page 2
                    // again.
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                    ToastUtils.show(getActivity(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.show(getActivity(), msg);
            }
        }, mType, page);
    }

    @Override
    public int getLayoutRid() {
        return R.layout.fragment_ewallet_list;
    }
}
