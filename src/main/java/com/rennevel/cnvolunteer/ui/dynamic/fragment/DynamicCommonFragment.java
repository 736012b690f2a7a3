/*
 * Shows a paged, two-column staggered list of dynamic items for one tab, picked by the "title"
 * argument, and lets the user open an item or toggle its star. initView wires up the list,
 * adapter, empty view and refresh layout, and initData makes the first request. Pull-to-refresh
 * and load-more set the shared page counter and then call getDynamicList, whose async callbacks
 * replace dataList on page 1 and append to it otherwise. The callbacks drop a response for a page
 * above the current one and roll the page back after a failed load-more. A star toggle updates the
 * bean and its views at once, then sends an "add" or "delete" request through collectionAction.
 */
package com.rennevel.cnvolunteer.ui.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivity;
import com.rennevel.cnvolunteer.ui.dynamic.activity.VideoActivity;
import com.rennevel.cnvolunteer.ui.dynamic.adapter.DynamicCommonItemAdapter;
import com.rennevel.cnvolunteer.ui.dynamic.bean.DynamicBean;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicCommonFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * 1-based index of the last page asked for: refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    public int page = 1;
    public String title;
    /**
     * The click callbacks index into this list with adapter positions, so it has to stay in step
     * with what the adapter shows; responses change it in place and then call
     * notifyDataSetChanged.
     */
    public List<DynamicBean> dataList;
    public DynamicCommonItemAdapter adapter;

    @Override
    public int getLayoutRid() {
        return R.layout.fragment_dynamic_common;
    }

    @Override
    public void initView() {
        super.initView();
        // The arguments must not be null. The title picks the query in getDynamicList, and a title
        // it does not recognize sends no queryFlag.
        title = getArguments().getString("title");

        dataList = new ArrayList<>();
        adapter = new DynamicCommonItemAdapter(getContext(), dataList);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,//设置每行的Item数量
                StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns by itself, so the
        // scroll listener below re-runs span assignment instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off through both casts and given zero duration, so item
        // changes redraw in place without a fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll so the staggered columns are assigned again; this matters
                // because automatic gap handling is off.
                layoutManager.invalidateSpanAssignments();
            }
        });

        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无动态");
        adapter.setEmptyView(emptyView);

        // Only the praise_layout child reports to the child-click listener.
        adapter.addChildClickViewIds(R.id.praise_layout);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A guest is sent to login, and the item, its views and the server are left
                // unchanged.
                if (!GlobalData.isLogin()) {
                    LoginActivity.start(getContext());

                    return;
                }

                DynamicBean bean = dataList.get(position);
                ImageView praiseIv = (ImageView) adapter.getViewByPosition(position, R.id.star_iv);
                TextView praiseTv = (TextView) adapter.getViewByPosition(position, R.id.praise_tv);
                // The star toggles before the server answers, and status 1 means starred. For
                // example, starred with 5 becomes 0 and 4 and sends "delete"; unstarred with 5
                // becomes 1 and 6 and sends "add". The count never drops below 0, and a failed
                // request only shows a toast without reverting.
                int loveStatus = bean.getLoveStatus();
                int number = bean.getLoveNumber();
                if (loveStatus == 1) {
                    loveStatus = 0;
                    if (number > 0) {
                        number--;
                    }
                    praiseIv.setImageResource(R.mipmap.unlight_red_star);
                    collectionAction("delete", bean);
                } else {
                    loveStatus = 1;
                    number++;
                    praiseIv.setImageResource(R.mipmap.light_red_star);
                    collectionAction("add", bean);
                }
                praiseTv.setText("" + number);
                bean.setLoveNumber(number);
                bean.setLoveStatus(loveStatus);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DynamicBean bean = dataList.get(position);
                // Media type 1 opens the video screen with the whole bean, and any other type
                // opens the detail screen by id string.
                if (bean.getMediaType() != 1) {
                    DynamicDetailActivity.start(getContext(), dataList.get(position).getId() + "");
                } else {
                    VideoActivity.start(getContext(),bean);
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and onError lowers it if it is still
                // current. finishLoadMore runs right away, not when the response arrives.
                page++;
                getDynamicList(true);
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // A short page calls finishLoadMoreWithNoMoreData, so refresh turns load-more back
                // on before fetching page 1.
                refreshLayout.setEnableLoadMore(true);
                getDynamicList(true);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first load shows no dialog; the pull actions pass true.
        getDynamicList(false);
    }

    public final void getDynamicList(boolean isShowDialog) {
        HashMap<String, Object> map = new HashMap<>();
        // "关注" sends queryFlag 3 and "推荐" sends 4. "同城" sends 2 plus a cityCode looked up from the
        // global city name.
        if ("关注".equals(title)) {
            map.put("queryFlag", "3");
        } else if ("推荐".equals(title)) {
            map.put("queryFlag", "4");
        } else if ("同城".equals(title)) {
            map.put("cityCode", CityUtil.getCityId(getContext(), GlobalData.getCityName()));
            map.put("queryFlag", "2");
        }
        RequestParam requestParam = new RequestParam.Builder().putParam(map).build();
        // Captures the page this request is for, because page may change before the callbacks run.
        final int requestPage = page;
        // The trailing arguments send the current page and a size of 15. The end-of-data check
        // below compares against BaseKey.LIST_SIZE instead.
        HttpClient.getInstance().getDynamicList(new HttpResultObserver<BaseBean<List<DynamicBean>>>(getActivity(), isShowDialog) {
            @Override
            public void onSuccess(BaseBean<List<DynamicBean>> dataBean) {
                // A stale response is dropped. For example, if load-more asks for page 3 and a
                // refresh sets page to 1 before it returns, 3 > 1, so it is discarded.
                if (requestPage > page) {
                    return;
                }
                if (dataBean.isSuccess()) {
                    // Page 1 replaces the list and later pages append to it.
                    if (requestPage == 1 && dataList.size() > 0) {
                        dataList.clear();
                    }
                    dataList.addAll(dataBean.getData());
                    adapter.notifyDataSetChanged();
                    // Fewer items than BaseKey.LIST_SIZE means this is the last page, so load-more
                    // shows no more data.
                    if (dataBean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtils.show(getContext(), dataBean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Only a failed load-more whose page is still current rolls back. For example, if
                // page 2 fails, page returns to 1 and the next load-more asks for 2 again. A
                // failed page 1 leaves page unchanged.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.show(getContext(), errorMsg);
            }
        }, requestParam.getRequest(), page, 15);
    }

    /**
     * Sends type ("add" or "delete") and the bean id as a string, along with the fixed values 3
     * and 1. Failures only show a toast, and the optimistic UI change stays.
     */
    public final void collectionAction(String type, DynamicBean bean) {
        HttpClient.getInstance().collectionAction(new HttpResultObserver<BaseBean<Map<String, Object>>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> dataBean) {
                if (!dataBean.isSuccess()) {
                    ToastUtils.show(getContext(), dataBean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        }, 3, bean.getId() + "", 1, type);
    }

}
