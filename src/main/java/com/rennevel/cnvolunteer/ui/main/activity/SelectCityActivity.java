/*
 * Lets the user pick a city and returns it through setResult with the extras "cityName" and, for
 * list and search picks, "cityId". Each pick also stores the name in GlobalData and marks the city
 * as chosen by the user. Provinces are listed on the left; tapping one flags it as selected and
 * swaps its cities into the three-column grid on the right. initData starts a location lookup that
 * shows the current city in localCityTv, and falls back to a nearby POI search when the location
 * has no city name. The search entry opens CitySearchActivity, and the map it returns is passed on
 * as this activity's result.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.main.adapter.LeftCityAdapter;
import com.rennevel.cnvolunteer.ui.main.adapter.RightCityAdapter;
import com.rennevel.cnvolunteer.ui.main.bean.CityBean;
import com.rennevel.cnvolunteer.ui.main.bean.ProvinceBean;
import com.rennevel.cnvolunteer.utils.CityUtil;
import com.rennevel.cnvolunteer.utils.LocationTools;

import java.util.List;
import java.util.Map;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.left_city_rv)
    public RecyclerView leftCityRv;
    @BindView(R.id.right_city_rv)
    public RecyclerView rightCityRv;
    @BindView(R.id.local_city_tv)
    public TextView localCityTv;

    /**
     * Used by onActivityResult to recognise the result coming back from CitySearchActivity.
     */
    public static int REQUEST_SEARCH_CITY = 1001;
    public List<ProvinceBean> provinceBeanList;
    public ProvinceBean currProvinceBean;
    /**
     * The city click listeners read this list when the click happens, so it has to be the same
     * list the right adapter is showing.
     */
    public List<CityBean> currCityList;

    public LeftCityAdapter leftAdapter;
    /**
     * Stays null until a province with cities is shown, either in initView or on the first
     * province tap.
     */
    public RightCityAdapter rightAdapter;

    /**
     * Takes an Activity so the chosen city can come back through that activity's onActivityResult
     * with requestCode.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        //获取省数据
        provinceBeanList = CityUtil.getProviceList(this);
        leftCityRv.setLayoutManager(new LinearLayoutManager(this));
        // Marks the first province before the adapter is built, so the first row is drawn as
        // selected; this does nothing when the list is null or empty.
        setProvinceDefault(0);
        leftAdapter = new LeftCityAdapter(provinceBeanList);
        leftCityRv.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // For example, tapping position 3 sets select to true on item 3 and false on every
                // other item, and notifyDataSetChanged then redraws all rows.
                setProvinceDefault(position);
                leftAdapter.notifyDataSetChanged();

                currProvinceBean = provinceBeanList.get(position);
                currCityList = currProvinceBean.getCitiesList();
                // The adapter is still null here if the first province had no cities, so it is
                // created on this first tap.
                if (rightAdapter == null) {
                    rightAdapter = new RightCityAdapter(currCityList);
                    rightCityRv.setAdapter(rightAdapter);
                    rightAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            //回传选中的城市
                            Intent intent = new Intent();
                            // Position indexes currCityList, which is the list the adapter is
                            // showing, so the extras come from the tapped cell.
                            intent.putExtra("cityName", currCityList.get(position).getCity());
                            intent.putExtra("cityId", currCityList.get(position).getCityId());
                            GlobalData.setCityName(currCityList.get(position).getCity());
                            // Sets the flag that the location callbacks check, so a later location
                            // fix does not overwrite this choice.
                            GlobalData.setIsSelectCity();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } else {
                    // Gives the existing adapter the new province's list instead of building
                    // another adapter.
                    rightAdapter.setNewInstance(currCityList);
                }
                rightAdapter.notifyDataSetChanged();
            }
        });

        // Shows cities three per row.
        rightCityRv.setLayoutManager(new GridLayoutManager(this, 3));

        // Starts on the first province; if it has no cities the grid stays empty until a province
        // is tapped.
        if (provinceBeanList != null && !provinceBeanList.isEmpty()) {
            currProvinceBean = provinceBeanList.get(0);
            currCityList = currProvinceBean.getCitiesList();
            if (currCityList != null && !currCityList.isEmpty()) {
                rightAdapter = new RightCityAdapter(currCityList);
                rightCityRv.setAdapter(rightAdapter);

                // Behaves the same as the listener set up on the first province tap: it returns
                // the tapped city and finishes.
                rightAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        //回传选中的城市
                        Intent intent = new Intent();
                        intent.putExtra("cityName", currCityList.get(position).getCity());
                        intent.putExtra("cityId", currCityList.get(position).getCityId());
                        GlobalData.setCityName(currCityList.get(position).getCity());
                        GlobalData.setIsSelectCity();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }


    }

    /**
     * 设置省份默认选中值
     *
     * @param position 选中的位置
     */
    public final void setProvinceDefault(int position) {
        // With nothing loaded there is nothing to mark, and the loop would not run anyway.
        if (provinceBeanList == null || provinceBeanList.isEmpty()) {
            return;
        }
        int size = provinceBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                provinceBeanList.get(i).setSelect(true);
            } else {
                provinceBeanList.get(i).setSelect(false);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Called after initView, so localCityTv is already bound when the location callback fills
        // it in.
        getLocationInfo();
    }

    /**
     * 获取定位信息
     */
    public final void getLocationInfo() {
        LocationTools locationTools = new LocationTools(this);
        locationTools.start(new LocationTools.OnLocationResultListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // The coordinates are saved on every successful fix, even when no city name can be
                // found.
                GlobalData.saveLngLat(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                //判断定位的城市名称是否为空
                if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                    localCityTv.setText(aMapLocation.getCity());
                    // The located city becomes the global city only while the user-selected flag
                    // is not "1".
                    if (!"1".equals(GlobalData.getIsSelectCity())) GlobalData.setCityName(aMapLocation.getCity());
                } else {
                    //通过location获取城市信息
                    if (aMapLocation.getLatitude() != 0) {
                        //1.主动去搜索
                        getPoi(aMapLocation);
                    }
                }
            }

            // A failed lookup changes nothing, so localCityTv keeps its current text.
            @Override
            public void onLocationFailed() {
            }
        }, 500);

    }

    /**
     * 主动搜索获取行政区划信息
     */
    public final void getPoi(AMapLocation aMapLocation) {
        PoiSearch.Query query;
        // keyWord表示搜索字符串，
        // 第二个参数表示POI搜索类型，二者选填其一，
        // 第三个参数表示POI搜索区域（空字符串代表全国）
        try {
            // Only reached when the location had no city name, so the search is placed by the
            // coordinates in the bound set below.
            query = new PoiSearch.Query("", "", aMapLocation.getCity());
            //设置每页最多返回多少条poiitem
            query.setPageSize(2);
            PoiSearch poiSearch = new PoiSearch(this, query);
            //设置圆心与周边搜索距离 半径
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 10000));
            poiSearch.setOnPoiSearchListener(this);
            // Runs asynchronously and reports back through onPoiSearched on this activity.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
        }
    }

    @OnClick({R.id.local_city_tv, R.id.return_tv, R.id.search_layout})
    public void onClick(View view) {
        // The three bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.local_city_tv:
                //回传选中的城市
                Intent intent = new Intent();
                // Passes the text currently shown in the label and sends no cityId, unlike the
                // list and search picks.
                intent.putExtra("cityName", localCityTv.getText().toString());
                GlobalData.setCityName(localCityTv.getText().toString());
                GlobalData.setIsSelectCity();
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.return_tv:
                finish();
                break;
            case R.id.search_layout:
                // The pick comes back through onActivityResult under REQUEST_SEARCH_CITY.
                CitySearchActivity.start(this, REQUEST_SEARCH_CITY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A null result, an empty list or a null first item leaves the label as it was; rCode is
        // not checked.
        if (result == null) {
            return;
        }
        List<PoiItem> pois = result.getPois();
        if (pois == null || pois.isEmpty()) {
            return;
        }
        //判断定位的城市名称是否为空
        PoiItem poiItem = pois.get(0);
        if (poiItem == null) {
            return;
        }
        if (!TextUtils.isEmpty(poiItem.getCityName())) {
            localCityTv.setText(poiItem.getCityName());
            // Follows the same rule as the direct location path: the global city is set only when
            // the user has not chosen one.
            if (!"1".equals(GlobalData.getIsSelectCity())) GlobalData.setCityName(poiItem.getCityName());
        }

    }

    /**
     * Required by OnPoiSearchListener; this activity never runs a single-item search.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH_CITY && resultCode == RESULT_OK) {
            @SuppressWarnings("unchecked")
            Map<String, String> resultMap = (Map<String, String>) data.getSerializableExtra("data");
            if (resultMap == null || resultMap.isEmpty()) {
                return;
            }
            //回传选中的城市
            Intent intent = new Intent();
            // A key missing from the map becomes a null extra.
            intent.putExtra("cityName", resultMap.get("cityName"));
            intent.putExtra("cityId", resultMap.get("cityId"));
            GlobalData.setCityName(resultMap.get("cityName"));
            GlobalData.setIsSelectCity();
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
