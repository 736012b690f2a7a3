/*
 * Shows a paged list of groups fetched from the server, filterable by area within the current
 * city, by group type, and by a second server-supplied category, with all three filters sharing
 * one overlay list. Tapping a filter header fills the shared filterData, either from a cached list
 * or, for type and the second category, after fetching it. Tapping an overlay entry stores its
 * position in the matching select*Position field, resets page to 1 and reloads. requestGroupList
 * turns those positions into request parameters, where position 0 in every filter list is a
 * leading default entry that maps to an empty parameter. selectFilterType records which filter
 * currently owns the overlay, and pull-to-refresh and load-more drive the page counter.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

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
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.group.adapter.FindGroupAdapter;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Function: 组织列表
 */
public class FindGroupActivity extends BaseActivity {


    /**
     * These views are assigned by the FindGroupActivity_ViewBinding constructor and set back to
     * null by its unbind.
     */
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.data_rv)
    public RecyclerView groupRv;
    @BindView(R.id.filter_rv)
    public RecyclerView filterRv;
    @BindView(R.id.filter_layout)
    public LinearLayout filterLayout;
    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.gfilter_tv)
    public TextView gfilterTv;


    //adapter
    public FindGroupAdapter groupAdapter;
    /**
     * Backed by filterData, which all three filters reuse, so its contents are replaced each time
     * a filter header is tapped.
     */
    public FilterAdapter filterAdapter;

    //data
    public List<GroupBean> groupData;
    public List<String> filterData;
    /**
     * Areas of the current city; cityList has one extra default entry first, so area i sits at
     * cityList index i+1.
     */
    public List<AreaBean> cityBeans;
    public List<String> cityList;
    /**
     * typeData and typeIdData are parallel lists built by initTypeListString: the same index gives
     * a label and its id, and index 0 is a default label with an empty id.
     */
    public List<String> typeData;
    public List<String> typeIdData;
    /**
     * Parallel label and id lists built by initGFilterListString, laid out the same way as
     * typeData and typeIdData.
     */
    public List<String> gfilterData;
    public List<String> gfilterIdData;


    /**
     * The 1-based page that requestGroupList sends next; load-more raises it and refresh or a
     * filter change resets it to 1.
     */
    public int page = 1;
    /**
     * Indexes into cityList, typeData and gfilterData; 0 selects the default entry, which means no
     * filter is applied.
     */
    public int selectCityPosition = 0;
    public int selectTypePosition = 0;
    public int selectGfilterPosition = 0;
    /**
     * Set when a filter header is tapped and reset to -1 when the overlay background is tapped;
     * the overlay item-click handler dispatches on it.
     */
    public int selectFilterType = -1;//0:city 1:type 2:mgr_filter


    public static void start(Activity activity){
        Intent intent = new Intent(activity, FindGroupActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_find_group;
    }


    /**
     * Hides the base title bar, then sets up the group list with its refresh handling and the
     * shared filter overlay list.
     */
    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        initActionRv();
        initFilterRv();
    }

    @Override
    public void initData() {
        super.initData();
        // The first load requests page 1 with every filter position at 0.
        requestGroupList();
    }


    /**
     * groupData is the adapter's backing list, so later code mutates it in place and calls
     * notifyDataSetChanged rather than replacing it.
     */
    public final void initActionRv(){
        groupData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        groupRv.setLayoutManager(layoutManager);
        groupAdapter = new FindGroupAdapter(groupData);
        groupRv.setAdapter(groupAdapter);
        // Shown by the adapter while groupData is empty.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_group,"\u6682\u65e0\u7ec4\u7ec7");
        groupAdapter.setEmptyView(emptyView);
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bounds check skips a click whose position no longer matches the current
                // contents of groupData.
                if(groupData != null && position > -1 && position < groupData.size()){
                    GroupDetailActivity.start(FindGroupActivity.this,groupData.get(position).getId());
                }
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; if the request fails, onError lowers it
                // again.
                page++;
                requestGroupList();
                // The footer animation is closed straight away; the list itself only changes when
                // the response arrives.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and turns load-more back on.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestGroupList();
                refreshLayout.finishRefresh();
            }
        });
    }

    public final void initFilterRv(){
        filterData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        filterRv.setLayoutManager(linearLayoutManager);
        filterAdapter = new FilterAdapter(filterData);
        filterRv.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The overlay closes on any pick, including the early returns below.
                filterLayout.setVisibility(View.GONE);
                if(selectFilterType == 0){
                    //city
                    if(cityList == null){
                        return;
                    }
                    // Example: picking row 2 of the city list sets selectCityPosition to 2, which
                    // requestGroupList maps to cityBeans.get(1).
                    selectCityPosition = position;
                    cityTv.setText(cityList.get(selectCityPosition));
                    page = 1;
                    // Clears the no-more-data state left by a short page, so load-more works again
                    // under the new filter.
                    refreshLayout.setNoMoreData(false);
                    requestGroupList();
                }else if(selectFilterType == 1){
                    //type
                    if(typeData == null){
                        return;
                    }
                    selectTypePosition = position;
                    typeTv.setText(typeData.get(selectTypePosition));
                    page = 1;
                    refreshLayout.setNoMoreData(false);
                    requestGroupList();
                }else if(selectFilterType == 2){
                    //managers_filter
                    if(gfilterData == null){
                        return;
                    }
                    selectGfilterPosition = position;
                    gfilterTv.setText(gfilterData.get(position));
                    page = 1;
                    refreshLayout.setNoMoreData(false);
                    requestGroupList();
                }
            }
        });
    }

    /**
     * Single handler for the search entry, the back button, the three filter headers and the
     * overlay background.
     */
    @OnClick({R.id.search_layout, R.id.return_tv, R.id.filter_city_layout,
            R.id.filter_type_layout, R.id.filter_manager_layout, R.id.filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_layout://搜索
                MainSearchActivity.start(this);
                break;
            case R.id.return_tv://返回
                finish();
                break;
            case R.id.filter_city_layout:
                selectFilterType = 0;
                //地址
                if(cityList == null){
                    cityList = new ArrayList<>();
                    String cityId = CityUtil.getCityId(this,GlobalData.getCityName());
                    cityBeans = CityUtil.getAllAreaByCity(this,cityId);
                    // Default entry at index 0, so the areas that follow are offset by one from
                    // cityBeans.
                    cityList.add("\u5168\u5e02");
                    if(cityBeans != null){
                        for (AreaBean item : cityBeans){
                            cityList.add(item.getArea());
                        }
                    }
                }
                filterData.clear();
                filterData.addAll(cityList);
                filterAdapter.notifyDataSetChanged();
                filterLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_type_layout:
                selectFilterType = 1;
                //组织类型
                if(typeData != null && typeData.size() > 0){
                    filterData.clear();
                    filterData.addAll(typeData);
                    filterAdapter.notifyDataSetChanged();
                    filterLayout.setVisibility(View.VISIBLE);
                }else {
                    requestGroupType();
                }
                break;
            case R.id.filter_manager_layout:
                selectFilterType = 2;
                //管理筛选
                if(gfilterData != null && gfilterData.size() > 0){
                    filterData.clear();
                    filterData.addAll(gfilterData);
                    filterAdapter.notifyDataSetChanged();
                    filterLayout.setVisibility(View.VISIBLE);
                }else {
                    requestGFilterType();
                }
                break;
            // Tapping the overlay background dismisses it without changing any filter.
            case R.id.filter_layout:
                selectFilterType = -1;
                filterLayout.setVisibility(View.GONE);
                break;
            default:break;
        }
    }


    /**
     * Builds the query from the current city and the three filter positions, then loads the value
     * of page at the time of the call.
     */
    public final void requestGroupList(){
        //筛选地址id
        String areaId = "";
        if(cityBeans != null && selectCityPosition > 0){
            // Example: selectCityPosition 3 maps to cityBeans.get(2), because cityList index 0 is
            // the default entry.
            areaId = cityBeans.get(selectCityPosition -1).getAreaId();
        }
        RequestParam param = new RequestParam.Builder()
                .putParam("cityCode", CityUtil.getCityId(this, GlobalData.getCityName()))
                .putParam("regionCode",areaId)
                .putParam("enterpriseType",selectTypePosition > 0 ? typeIdData.get(selectTypePosition) : "")
                .putParam("aiType",selectGfilterPosition > 0 ? gfilterIdData.get(selectGfilterPosition) : "")
                .putParam("longitude",GlobalData.getLon())
                .putParam("latitude",GlobalData.getLat())
                .build();
        // A snapshot of page, so the callbacks can tell which page this response answers even if
        // page changes meanwhile.
        final int requestPage = page;
        HttpClient.getInstance().getGroupByCity(new HttpResultObserver<BaseBean<List<GroupBean>>>(this) {
            @Override
            public void onSuccess(BaseBean<List<GroupBean>> listBaseBean) {
                // Drops a response for a page beyond the current one, for example page 3 arriving
                // after a refresh has reset page to 1.
                if(requestPage > page){
                    return;
                }
                if(listBaseBean.isSuccess()){
                    // Page 1 replaces the list; any later page is appended.
                    if(requestPage == 1){
                        if(groupData != null && groupData.size() > 0){
                            groupData.clear();
                        }
                    }
                    if(listBaseBean.getData() != null && listBaseBean.getData().size() > 0){
                        groupData.addAll(listBaseBean.getData());
                    }
                    groupAdapter.notifyDataSetChanged();
                    // A page shorter than BaseKey.LIST_SIZE means there are no more rows, so
                    // load-more is switched off until a refresh or filter change.
                    if(listBaseBean.getData() == null || listBaseBean.getData().size() < BaseKey.LIST_SIZE){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    ToastUtils.show(FindGroupActivity.this,listBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Undoes the load-more increment only while page still equals this request's page,
                // so a newer reset is not disturbed.
                if(requestPage > 1 && page == requestPage){
                    page--;
                }
                ToastUtils.show(FindGroupActivity.this,msg);
            }
        },param.getRequest(),page);
    }


    //组织类型
    public final void requestGroupType(){
        // Fetches the id-to-label map of group types, caches it through initTypeListString and
        // opens the overlay with it.
        HttpClient.getInstance().getGroupType(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> mapBaseBean) {
                if(mapBaseBean.isSuccess()){
                    if(mapBaseBean.getData() != null && mapBaseBean.getData().size() > 0){
                        // On an empty map typeData keeps its previous value, so the overlay may
                        // open with an empty list.
                        initTypeListString(mapBaseBean.getData());
                    }
                    filterData.clear();
                    if(typeData != null){
                        filterData.addAll(typeData);
                    }
                    filterAdapter.notifyDataSetChanged();
                    filterLayout.setVisibility(View.VISIBLE);
                }else {
                    ToastUtils.show(FindGroupActivity.this,mapBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(FindGroupActivity.this,msg);
            }
        });
    }

    /**
     * Converts an id-to-label map into the parallel typeIdData and typeData lists in the map's
     * iteration order, after a default entry with an empty id; a null or empty map leaves both
     * lists untouched.
     */
    public final void initTypeListString(Map<String,Object> data){
        if(data == null || data.isEmpty()){
            return;
        }
        typeData = new ArrayList<>();
        typeIdData = new ArrayList<>();
        typeData.add("\u7ec4\u7ec7\u7c7b\u578b");
        typeIdData.add("");
        Iterator<Map.Entry<String, Object>> it = data.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            typeIdData.add(entry.getKey());
            typeData.add(StringUtils.getValue(entry.getValue()));
        }
    }


    //管理筛选
    public final void requestGFilterType(){
        // Same flow as requestGroupType, but for the second filter category and gfilterData.
        HttpClient.getInstance().getGroupGFilterType(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> mapBaseBean) {
                if(mapBaseBean.isSuccess()){
                    if(mapBaseBean.getData() != null && mapBaseBean.getData().size() > 0){
                        initGFilterListString(mapBaseBean.getData());
                    }
                    filterData.clear();
                    if(gfilterData != null){
                        filterData.addAll(gfilterData);
                    }
                    filterAdapter.notifyDataSetChanged();
                    filterLayout.setVisibility(View.VISIBLE);
                }else {
                    ToastUtils.show(FindGroupActivity.this,mapBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(FindGroupActivity.this,msg);
            }
        });
    }

    /**
     * Same conversion as initTypeListString, but into gfilterIdData and gfilterData with their own
     * default label.
     */
    public final void initGFilterListString(Map<String, Object> data){
        if(data == null || data.isEmpty()){
            return;
        }
        gfilterData = new ArrayList<>();
        gfilterIdData = new ArrayList<>();
        gfilterData.add("\u9ed8\u8ba4\u9009\u9879");
        gfilterIdData.add("");
        Iterator<Map.Entry<String, Object>> it = data.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            gfilterIdData.add(entry.getKey());
            gfilterData.add(StringUtils.getValue(entry.getValue()));
        }
    }
}
