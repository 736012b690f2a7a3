/*
 * Shows a paged, pull-to-refresh list of activities that can be filtered by district, by activity
 * type and by a recommendation option, and opens a detail screen when a row is tapped. Tapping one
 * of the three filter headers fills the shared filterData list from a cached list, shows the
 * overlay, and records in selectFilterType which header is open. Districts come from CityUtil,
 * while types and recommendation options are fetched from HttpClient the first time they are
 * needed. Picking an item stores its position, resets page to 1 and calls requestActionList. That
 * method turns the three selected positions into request parameters, and the result either
 * replaces actionData or is appended to it.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.rennevel.cnvolunteer.ui.main.activity.MainSearchActivity;
import com.rennevel.cnvolunteer.ui.main.adapter.FilterAdapter;
import com.rennevel.cnvolunteer.ui.main.bean.AreaBean;
import com.rennevel.cnvolunteer.utils.CityUtil;
import com.rennevel.cnvolunteer.utils.RequestParam;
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
import java.util.Map;

public class FindActionActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.action_rv)
    public RecyclerView actionRv;
    @BindView(R.id.filter_layout)
    public LinearLayout filterLayout;
    @BindView(R.id.filter_rv)
    public RecyclerView filterRv;

    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.gfilter_tv)
    public TextView gfilterTv;

    /**
     * Page number sent with each list request. It starts at 1, load-more increments it, refresh
     * and every filter pick reset it to 1, and rollbackPage steps it back when a later-page
     * request fails.
     */
    public int page = 1;

    //城市
    public List<AreaBean> cityBeans;
    /**
     * Index 0 is the 全市 entry, so a position p above 0 maps to cityBeans.get(p - 1).
     */
    public List<String> cityList;//(数据获取仅用于筛选选中，这里仅做名称)
    /**
     * typeData holds the display names and typeIdData the matching ids at the same index. Index 0
     * is a header entry with an empty id, so position 0 sends no type filter.
     */
    public List<String> typeData;
    public List<String> typeIdData;
    /**
     * Same pairing for the recommendation filter: names here, ids in gfilterIdData, with an
     * empty-id header at index 0.
     */
    public List<String> gfilterData;
    public List<String> gfilterIdData;
    public List<String> filterData;//所有筛选数据集合
    /**
     * Selected position in each list; 0 means no filter for all three. They persist across header
     * taps, so the last choice stays in effect until another item is picked.
     */
    public int selectCityPosition = 0;
    public int selectTypePosition = 0;
    public int selectGfilterPosition = 0;


    /**
     * 0 is city, 1 is type, 2 is recommendation and -1 is none. The filter list's click handler
     * reads this value to decide which selection to update.
     */
    public int selectFilterType = -1;//当前选中的筛选类型


    /**
     * Backing list handed to actionAdapter. It is changed in place and not reassigned elsewhere in
     * this class, so the adapter keeps seeing the same list.
     */
    public List<ActionBean> actionData;
    public ActionAdapter actionAdapter;
    public FilterAdapter filterAdapter;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FindActionActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_action;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        initActionRv();
        initFilterRv();
    }

    public final void initActionRv() {
        actionData = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        actionRv.setLayoutManager(linearLayoutManager);
        actionAdapter = new ActionAdapter(actionData);
        actionRv.setAdapter(actionAdapter);

        // The adapter shows this view whenever actionData is empty.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无活动");
        actionAdapter.setEmptyView(emptyView);
        actionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bounds check ignores a position that no longer matches actionData, for
                // example after a refresh has cleared it.
                if (actionData != null && position > -1 && position < actionData.size()) {
                    ActionDetailActivity.start(FindActionActivity.this, actionData.get(position).getId());
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more advances page before requesting, so the request asks for the next page. The
        // loading indicator is closed straight away, not when the response arrives.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                requestActionList();
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and re-enables load-more, which
                // finishLoadMoreWithNoMoreData may have switched off.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestActionList();
                refreshLayout.finishRefresh();
            }
        });
    }

    public final void initFilterRv() {
        filterData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        filterRv.setLayoutManager(linearLayoutManager);
        filterAdapter = new FilterAdapter(filterData);
        filterRv.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The overlay is hidden on any pick, even when selectFilterType is -1 and nothing
                // else changes.
                filterLayout.setVisibility(View.GONE);
                if (selectFilterType == 0) {//当前选中的筛选城市
                    if (cityList == null) {
                        return;
                    }
                    // The position indexes cityList directly; requestActionList later subtracts 1
                    // from it to skip the 全市 entry.
                    selectCityPosition = position;
                    cityTv.setText(cityList.get(selectCityPosition));
                    // Every filter change restarts at page 1, so the list is replaced rather than
                    // appended to.
                    page = 1;
                    refreshLayout.setEnableLoadMore(true);
                    requestActionList();
                } else if (selectFilterType == 1) {
                    //当前选中的筛选类型
                    if (typeData == null) {
                        return;
                    }
                    selectTypePosition = position;
                    typeTv.setText(typeData.get(selectTypePosition));
                    page = 1;
                    refreshLayout.setEnableLoadMore(true);
                    requestActionList();
                } else if (selectFilterType == 2) {
                    //当前选中的推荐
                    if (gfilterData == null) {
                        return;
                    }
                    selectGfilterPosition = position;
                    gfilterTv.setText(gfilterData.get(selectGfilterPosition));
                    page = 1;
                    refreshLayout.setEnableLoadMore(true);
                    requestActionList();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        requestActionList();
    }

    public final void requestActionList() {
        // An empty regionCode means the whole city. That happens when position 0 (全市) is selected
        // or the city list has not been built yet. For example, position 3 selects
        // cityBeans.get(2).
        String regionCode = "";
        if (cityBeans != null && selectCityPosition > 0) {
            regionCode = cityBeans.get(selectCityPosition - 1).getAreaId();
        }
        // cityCode always comes from the global city name. type and aiType send the id at the
        // selected index, or an empty string for index 0. page is passed as a separate argument,
        // not in this map.
        RequestParam request = new RequestParam.Builder().putParam("cityCode", CityUtil.getCityId(this, GlobalData.getCityName()))
                .putParam("regionCode", regionCode).putParam("type", selectTypePosition > 0 ? typeIdData.get(selectTypePosition) : "")
                .putParam("aiType", selectGfilterPosition > 0 ? gfilterIdData.get(selectGfilterPosition) : "")
                .putParam("longitude", GlobalData.getLon()).putParam("latitude", GlobalData.getLat()).build();

        // The page at request time, captured so that a failed response rolls back only the page it
        // asked for.
        final int requestPage = page;
        HttpClient.getInstance().getActionByCity(new HttpResultObserver<BaseBean<List<ActionBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<ActionBean>> baseBean) {
                if (baseBean.isSuccess()) {
                    // On page 1 the old rows are dropped before the new ones are added, so a
                    // refresh or filter pick replaces the list; later pages append.
                    if (page == 1 && actionData != null && actionData.size() > 0) {
                        actionData.clear();
                    }
                    if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                        actionData.addAll(baseBean.getData());
                    }
                    actionAdapter.notifyDataSetChanged();
                    // Fewer than 15 items, or no data at all, is treated as the last page.
                    // Load-more stays off until the next refresh or filter pick.
                    if (baseBean.getData() == null || baseBean.getData().size() < BaseKey.LIST_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Both failure paths undo the load-more increment, so the next load-more asks
                    // for the same page again.
                    rollbackPage(requestPage);
                    ToastUtils.show(FindActionActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                rollbackPage(requestPage);
                ToastUtils.show(FindActionActivity.this, message);
            }
        }, request.getRequest(), page);
    }

    /**
     * Steps page back by one only when the request was for a later page and no refresh or filter
     * pick has changed page since. Example: load-more sets page to 3, the request fails, and page
     * returns to 2. If a refresh has reset page to 1 in the meantime, it stays 1, and a failed
     * page-1 request changes nothing.
     */
    private void rollbackPage(int requestPage) {
        if (requestPage > 1 && page == requestPage) {
            page = requestPage - 1;
        }
    }

    @OnClick({R.id.return_tv, R.id.city_layout, R.id.type_layout, R.id.gfilter_layout, R.id.search_layout, R.id.filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.search_layout://搜索
                MainSearchActivity.start(this);
                break;
            // A tap that reaches the filter_layout overlay itself closes it and clears
            // selectFilterType.
            case R.id.filter_layout:
                selectFilterType = -1;
                filterLayout.setVisibility(View.GONE);
                break;
            case R.id.city_layout:
                selectFilterType = 0;
                // The district list is built only on the first tap and reused afterwards. 全市 is
                // inserted at index 0, so positions line up with cityBeans shifted by one. If
                // CityUtil returns null, only 全市 is offered.
                if (cityList == null) {
                    cityList = new ArrayList<>();
                    cityBeans = CityUtil.getAllAreaByCity(this, CityUtil.getCityId(this, GlobalData.getCityName()));
                    cityList.add("全市");
                    if (cityBeans != null) {
                        for (AreaBean areaBean : cityBeans) {
                            cityList.add(areaBean.getArea());
                        }
                    }
                }
                // filterData is shared by all three filters, so it is cleared and refilled on
                // every header tap.
                filterData.clear();
                filterData.addAll(cityList);
                filterAdapter.notifyDataSetChanged();
                filterLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.type_layout:
                selectFilterType = 1;
                // Types are fetched from the server only while no non-empty list is cached, and
                // the fetch callback opens the overlay itself.
                if (typeData != null && typeData.size() > 0) {
                    filterData.clear();
                    filterData.addAll(typeData);
                    filterAdapter.notifyDataSetChanged();
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    requestActionType();
                }
                break;
            case R.id.gfilter_layout:
                selectFilterType = 2;
                if (gfilterData != null && gfilterData.size() > 0) {
                    filterData.clear();
                    filterData.addAll(gfilterData);
                    filterAdapter.notifyDataSetChanged();
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    requestGFilterType();
                }
                break;
        }
    }

    public final void requestActionType() {
        HttpClient.getInstance().getActionType(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> baseBean) {
                if (baseBean.isSuccess()) {
                    if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                        initTypeListString(baseBean.getData());
                    }
                    // The overlay opens even if the response held no types. It then shows whatever
                    // typeData already held, or an empty list if typeData is still null.
                    filterData.clear();
                    if (typeData != null) {
                        filterData.addAll(typeData);
                    }
                    filterAdapter.notifyDataSetChanged();
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(FindActionActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(FindActionActivity.this, message);
            }
        });
    }

    /**
     * 初始化类型的list
     */
    public final void initTypeListString(Map<String, Object> data) {
        // A null or empty map leaves any earlier typeData and typeIdData untouched.
        if (data == null || data.isEmpty()) {
            return;
        }
        typeData = new ArrayList<>();
        typeIdData = new ArrayList<>();
        // Index 0 is the placeholder with an empty id, which matches the rule in requestActionList
        // that position 0 means no filter.
        typeData.add("活动类型");
        typeIdData.add("");
        // Ids and names are appended in the map's iteration order, which keeps both lists
        // index-aligned. Key k and its value v land at the same index in typeIdData and typeData.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            typeIdData.add(entry.getKey());
            typeData.add(StringUtils.getValue(entry.getValue()));
        }
    }

    public final void requestGFilterType() {
        HttpClient.getInstance().getActionGFilterType(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> baseBean) {
                if (baseBean.isSuccess()) {
                    if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                        initGFilterListString(baseBean.getData());
                    }

                    // As with types, the overlay opens even when the response carried no options.
                    filterData.clear();
                    if (gfilterData != null) {
                        filterData.addAll(gfilterData);
                    }
                    filterAdapter.notifyDataSetChanged();
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(FindActionActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(FindActionActivity.this, message);
            }
        });
    }

    /**
     * 初始化推荐的list
     */
    public final void initGFilterListString(Map<String, Object> data) {
        // Same layout as initTypeListString: 智能选择 sits at index 0 with an empty id, followed by
        // one id/name pair per map entry.
        if (data == null || data.isEmpty()) {
            return;
        }
        gfilterData = new ArrayList<>();
        gfilterIdData = new ArrayList<>();
        gfilterData.add("智能选择");
        gfilterIdData.add("");
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            gfilterIdData.add(entry.getKey());
            gfilterData.add(StringUtils.getValue(entry.getValue()));
        }
    }

}
