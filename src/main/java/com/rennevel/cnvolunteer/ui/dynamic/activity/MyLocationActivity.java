/*
 * Lets the user pick a place near their current position and returns it to the calling screen as a
 * map of name, coordinates and region codes. Once location permission is granted, getLocationInfo
 * locates the device and starts a POI search within 10000 metres, and onPoiSearched turns the
 * results into maps in dataList for the adapter. A tapped row, or a place returned by
 * LocalSearchActivity, is held in itemMap and returned under the "local" extra. If it has no
 * adCode, a reverse geocode runs first, and onRegeocodeSearched fills in the codes and returns it.
 * The loading dialog opened on permission is closed when location fails, when the search cannot be
 * built, or when search results arrive.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.dynamic.adapter.MyLocationAdapter;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.LocationTools;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 所在地定位选择
 */
public class MyLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.public_shaky_rv)
    public RecyclerView mRecyclerView;
    public MyLocationAdapter adapter;
    /**
     * Request code for LocalSearchActivity; onActivityResult only acts on results that carry it.
     */
    public static int SEARCH_REQUEST = 1001;
    /**
     * Rows shown by the adapter, each using the keys set in onPoiSearched; results are appended
     * and the list is not cleared here.
     */
    public List<Map<String, Object>> dataList;
    /**
     * Codes of the device's own location, used as fallbacks for POIs that have no adCode; adCode
     * is also overwritten by onRegeocodeSearched.
     */
    public String adCode, cityCode, provinceCode;
    public PoiSearch poiSearch;
    public LoadingDialog dialog;
    /**
     * Passed in through start and handed to the adapter.
     */
    public String defaultName;
    /**
     * The selection waiting to be returned; onRegeocodeSearched reads it, so it must be set before
     * a reverse geocode is started.
     */
    public Map<String, Object> itemMap;

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();

        setstatusbarForTransparent();

        // Sizes the placeholder view to the status bar height so content starts below the
        // transparent status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params_v = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(params_v);
    }

    @Override
    public void initData() {
        super.initData();
        defaultName = getIntent().getStringExtra("defaultName");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        adapter = new MyLocationAdapter(dataList, defaultName);
        mRecyclerView.setAdapter(adapter);
        EmptyView emptyView1 = new EmptyView(this);
        emptyView1.setIconAndText(R.mipmap.icon_nodata_action, "暂无数据");
        adapter.setEmptyView(emptyView1);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // position indexes dataList directly, because the adapter is built on the same
                // list.
                itemMap = dataList.get(position);

                if (itemMap == null || itemMap.isEmpty()) {
                    return;
                }

                // Without an adCode, resolve it by reverse geocoding before returning the result
                if (TextUtils.isEmpty(StringUtils.getValue(itemMap.get("adCode")))) {
                    try {
                        GeocodeSearch geocodeSearch = new GeocodeSearch(MyLocationActivity.this);
                        geocodeSearch.setOnGeocodeSearchListener(MyLocationActivity.this);
                        // Looks up the address within 1000 metres of the item's stored lat/lon in
                        // AMap coordinates; the answer arrives in onRegeocodeSearched, which
                        // finishes the screen. If the query throws, only the stack trace is
                        // printed and the screen stays open.
                        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(DimenUtils.parseDouble(StringUtils.getValue(itemMap.get("lat"))), DimenUtils.parseDouble(StringUtils.getValue(itemMap.get("lon")))), 1000, GeocodeSearch.AMAP);
                        geocodeSearch.getFromLocationAsyn(query);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent();
                    // Cast to Serializable so the map fits putExtra; the caller reads it back
                    // under "local".
                    intent.putExtra("local", (Serializable) dataList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

        // Privacy consent for the AMap search services is recorded before any PoiSearch or
        // GeocodeSearch is built in this class.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        RxPermissions rxPermissions = new RxPermissions(this);
        // Location is fetched only when both coarse and fine permissions are granted; otherwise a
        // toast is shown and the list stays empty.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                dialog = new LoadingDialog(this);
                dialog.showDialog("定位获取数据中...");
                getLocationInfo();

            } else {
                ToastUtils.show(this, "未授予相应权限,将影响当前操作");
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Starts one location request. On success it derives region codes and launches an async POI
     * search around the fix; on failure it closes the loading dialog.
     */
    public final void getLocationInfo() {
        new LocationTools(this).start(new LocationTools.OnLocationResultListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                try {
                    adCode = aMapLocation.getAdCode();
                    if (!TextUtils.isEmpty(adCode)) {
                        // Derives city and province codes by zeroing the tail of the district
                        // code, e.g. 110105 gives city 110100 and province 110000; needs at least
                        // four characters.
                        cityCode = adCode.substring(0, 4) + "00";
                        provinceCode = adCode.substring(0, 2) + "0000";
                    }
                    // An empty keyword and type within the located city mean nearby places of any
                    // kind come back, 20 per page, first page only.
                    PoiSearch.Query query = new PoiSearch.Query("", "", aMapLocation.getCity());

                    query.setPageSize(20);

                    PoiSearch search = new PoiSearch(MyLocationActivity.this, query);
                    // Restricts results to a 10000-metre circle around the fix.
                    search.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 10000));
                    search.setOnPoiSearchListener(MyLocationActivity.this);
                    search.searchPOIAsyn();
                } catch (com.amap.api.services.core.AMapException e) {
                    // Building PoiSearch can throw; the dialog is closed here so it does not stay
                    // up with no search running.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }
            }

            @Override
            public void onLocationFailed() {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        }, 500);
    }


    @OnClick({R.id.return_tv, R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.search_btn:
                LocalSearchActivity.start(this, SEARCH_REQUEST);
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult == null) { if (dialog != null && dialog.isShowing()) dialog.dismiss(); return; }
        List<PoiItem> pois = poiResult.getPois();

        if (pois != null && !pois.isEmpty()) {
            for (PoiItem next : pois) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", next.getTitle());
                map.put("title", next.getSnippet());
                map.put("lat", next.getLatLonPoint().getLatitude());
                map.put("lon", next.getLatLonPoint().getLongitude());
                map.put("province", next.getProvinceName());
                map.put("city", next.getCityName());
                map.put("region", next.getAdName());
                // A POI without its own adCode inherits the device location's codes, which may be
                // null; such rows trigger a reverse geocode when selected.
                map.put("adCode", TextUtils.isEmpty(next.getAdCode()) ? adCode : next.getAdCode());
                if (!TextUtils.isEmpty(next.getAdCode())) {
                    // Same truncation as in getLocationInfo, applied to the POI's own code.
                    map.put("cityCode", next.getAdCode().substring(0, 4) + "00");
                    map.put("provinceCode", next.getAdCode().substring(0, 2) + "0000");
                } else {
                    map.put("cityCode", cityCode);
                    map.put("provinceCode", provinceCode);
                }
                dataList.add(map);
            }
            adapter.notifyDataSetChanged();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_REQUEST && resultCode == RESULT_OK) {
            // Relies on data being non-null whenever the result is RESULT_OK.
            itemMap = (Map<String, Object>) data.getSerializableExtra("local");

            if (itemMap == null || itemMap.isEmpty()) {
                return;
            }

            if (TextUtils.isEmpty(StringUtils.getValue(itemMap.get("adCode")))) {
                try {
                    GeocodeSearch geocodeSearch = new GeocodeSearch(MyLocationActivity.this);
                    geocodeSearch.setOnGeocodeSearchListener(MyLocationActivity.this);
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(DimenUtils.parseDouble(StringUtils.getValue(itemMap.get("lat"))), DimenUtils.parseDouble(StringUtils.getValue(itemMap.get("lon")))), 1000, GeocodeSearch.AMAP);
                    geocodeSearch.getFromLocationAsyn(query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("local", (Serializable) itemMap);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_location;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Ignores the callback if no selection is pending or the selection already has an adCode.
        if (itemMap != null) {
            if (TextUtils.isEmpty(StringUtils.getValue(itemMap.get("adCode")))) {
                adCode = (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null)
                        ? regeocodeResult.getRegeocodeAddress().getAdCode() : null;
                if (!TextUtils.isEmpty(adCode)) {
                    itemMap.put("adCode", adCode);
                    itemMap.put("cityCode", adCode.substring(0, 4) + "00");
                    itemMap.put("provinceCode", adCode.substring(0, 2) + "0000");
                }
                Intent intent = new Intent();
                intent.putExtra("local", (Serializable) itemMap);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Opens this screen for a result; the chosen place comes back to the caller under the "local"
     * extra with RESULT_OK.
     */
    public static void start(Activity mContext, String defaultName, int requestCode) {
        Intent intent = new Intent(mContext, MyLocationActivity.class);
        intent.putExtra("defaultName", defaultName);
        mContext.startActivityForResult(intent, requestCode);
    }

}
