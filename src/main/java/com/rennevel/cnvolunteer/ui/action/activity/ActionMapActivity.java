/*
 * Lets the user pick a place on a map and returns it to the caller as activity-result extras. Once
 * location permission is granted, a single position fix centers the map, drops a draggable marker
 * and runs a nearby POI search. Tapping the map or ending a marker drag reverse-geocodes that
 * point and then runs a keyword POI search on the resulting address, and typed keywords start the
 * same keyword search. Every POI search lands in onPoiSearched, which rebuilds dataList, the list
 * the adapter shows, and tapping an entry ends the screen with that entry's coordinates and
 * address fields.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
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
import com.rennevel.cnvolunteer.utils.LocationTools;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for POI search results, reverse-geocode results and map taps,
 * so all three callbacks share the fields below.
 */
public class ActionMapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener {
    @BindView(R.id.locat_rv)
    public RecyclerView localRv;
    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.search_key_et)
    public EditText searchKeyEt;
    public AMap aMap;
    public GeocodeSearch geocoderSearch;
    public Marker marker;
    public String cityName;
    /**
     * The adapter holds this same list, and onPoiSearched clears and refills it in place before
     * notifying, so assigning a new list here would cut it off from what is displayed; each entry
     * has the keys name, title and data.
     */
    public List<Map<String, Object>> dataList;
    public MyLocationAdapter adapter;
    public LoadingDialog dialog;
    /**
     * Holds only the last keyword search; the location-based search uses a local instance and
     * never writes this field.
     */
    public PoiSearch poiSearch;
    /**
     * Written only by the item click handler, from the tapped POI.
     */
    public double lat, lon;

    /**
     * The caller gets RESULT_OK under requestCode with string extras lat, lon, province, city,
     * area and address when a place is picked.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ActionMapActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive onCreate with the saved state before it can render; the pause,
        // resume, destroy and save-state overrides below forward the rest of the lifecycle the
        // same way.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_map;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        dialog = new LoadingDialog(this);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);
        // markerDragListener is set by a field initializer, so it already exists when initView
        // runs.
        aMap.setOnMarkerDragListener(markerDragListener);
        // If construction throws, geocoderSearch stays null and the exception is only printed.
        try {
            geocoderSearch = new GeocodeSearch(ActionMapActivity.this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        localRv.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        // dataList is passed by reference, which is what lets onPoiSearched update the list just
        // by changing dataList.
        adapter = new MyLocationAdapter(dataList, "");
        localRv.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无数据");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes dataList directly, which matches the rows because the adapter
                // shows that same list.
                Map<String, Object> map = dataList.get(position);
                Object object = map.get("data");
                if (object != null) {
                    if (object instanceof PoiItem) {
                        PoiItem item = (PoiItem) object;
                        lat = item.getLatLonPoint().getLatitude();
                        lon = item.getLatLonPoint().getLongitude();
                        // If either coordinate is exactly 0, setResult is skipped, so the screen
                        // still finishes but the caller receives no place, only whatever result
                        // was set earlier.
                        if (lat != 0 && lon != 0) {
                            Intent intent = new Intent();
                            intent.putExtra("lat", StringUtils.getValue(lat));
                            intent.putExtra("lon", StringUtils.getValue(lon));
                            intent.putExtra("province",item.getProvinceName());
                            intent.putExtra("city",item.getCityName());
                            intent.putExtra("area",item.getAdName());
                            // The address falls back to the POI title when the snippet is empty.
                            intent.putExtra("address", TextUtils.isEmpty(item.getSnippet())?item.getTitle():item.getSnippet());
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                }
            }
        });
        searchKeyEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action with non-empty text starts a query; returning
                // false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchKeyEt.getText())) {
                        dialog.showDialog("正在定位获取...");
                        getPoi(searchKeyEt.getText().toString(), cityName);
                    }
                }
                return false;
            }
        });
        searchKeyEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with text present searches as well, so one keyword can be searched
                // twice: on the keyboard action and again when focus leaves.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(searchKeyEt.getText())) {
                        dialog.showDialog("正在定位获取...");
                        getPoi(searchKeyEt.getText().toString(), cityName);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The privacy flags are set before the permission request, and so before the location fix
        // and the nearby search it starts.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        getLocationInfo();
                    } else {
                        ToastUtils.show(ActionMapActivity.this, "未授予相应权限,将影响当前操作");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 获取位置信息
     */
    public final void getLocationInfo() {
        LocationTools locationTools = new LocationTools(ActionMapActivity.this);
        locationTools.start(new LocationTools.OnLocationResultListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // cityName is overwritten only with a non-empty city, so a value filled earlier by
                // onPoiSearched survives an empty one.
                if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                    cityName = aMapLocation.getCity();
                }
                // CameraPosition takes target, zoom, tilt and bearing: here zoom 15, tilt 0 and
                // bearing 30 degrees.
                CameraUpdate cameraUpdate = CameraUpdateFactory.
                        newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                                15, 0, 30));
                aMap.moveCamera(cameraUpdate);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.draggable(true);//设置Marker可拖动
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_local)));
                markerOption.position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                // onMapClick moves this marker; before the first successful fix it is null.
                marker = aMap.addMarker(markerOption);
                getPoi(aMapLocation);
            }

            @Override
            public void onLocationFailed() {

            }
        }, 500);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // Failures and missing addresses are dropped silently, and the current list stays as it
        // is.
        if (resultCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        // The formatted address becomes the keyword and the city code the city, so a tapped or
        // dragged point lists POIs that match its own address text.
        getPoi(regeocodeResult.getRegeocodeAddress().getFormatAddress(),regeocodeResult.getRegeocodeAddress().getCityCode());
    }

    @Override
    public void onMapClick(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.
                newCameraPosition(new CameraPosition(latLng, 15, 0, 30));
        aMap.moveCamera(cameraUpdate);
        // the marker only exists once a location has been obtained
        if (marker != null) {
            marker.setPosition(latLng);
        }
        //设置搜索的坐标点和范围；
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 1000, GeocodeSearch.AMAP);
        // The 1000 in the query is the search radius in metres around the point; the answer
        // arrives in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    public final void getPoi(String keyWords, String city) {
        // The empty second argument sets no POI type filter; cityName is passed as is, even before
        // any fix has filled it.
        PoiSearch.Query query = new PoiSearch.Query(keyWords, "", city);
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    public final void getPoi(AMapLocation location) {
        try {
            // An empty keyword with a circular bound asks for up to 20 POIs per page within 10000
            // metres of the fix.
            PoiSearch.Query query = new PoiSearch.Query("", "", location.getCity());
            query.setPageSize(20);
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 10000));
            poiSearch.setOnPoiSearchListener(ActionMapActivity.this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {

        }
    }

    /**
     * Only drag end acts: it reverse-geocodes the marker's final position with the same 1000 metre
     * radius a map tap uses.
     */
    public AMap.OnMarkerDragListener markerDragListener = new AMap.OnMarkerDragListener() {
        @Override
        public void onMarkerDragStart(Marker marker) {

        }

        @Override
        public void onMarkerDrag(Marker marker) {

        }

        @Override
        public void onMarkerDragEnd(Marker marker) {
            RegeocodeQuery query = new RegeocodeQuery(
                    new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude),
                    1000, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);


        }
    };

    @OnClick({R.id.return_tv, R.id.search_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.search_tv:
                // Same guard and search as the keyboard action, fed by the same text and cityName.
                if (!TextUtils.isEmpty(searchKeyEt.getText())) {
                    dialog.showDialog("正在定位获取...");
                    getPoi(searchKeyEt.getText().toString(), cityName);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // A null result returns early and leaves the list as it is; the loading dialog is closed.
        if (poiResult == null) {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            return;
        }
        // Clearing comes before the POI check, so a non-null result with no POIs empties the list
        // and the empty view appears.
        dataList.clear();
        adapter.notifyDataSetChanged();
        List<PoiItem> poiItemS = poiResult.getPois();
        if (poiItemS != null && !poiItemS.isEmpty()) {
            for (int i = 0; i < poiItemS.size(); i++) {
                PoiItem item = poiItemS.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("name", item.getTitle());
                map.put("title", item.getSnippet());
                map.put("data", item);
                // The first POI carrying a city fills cityName only while it is still empty; later
                // keyword searches then use it.
                if (TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(item.getCityName())) {
                    cityName = item.getCityName();
                }
                System.out.println("当前城市编码="+item.getCityCode());
                dataList.add(map);

            }
            adapter.notifyDataSetChanged();
        }
        // The dialog is closed on both paths, with or without POIs, but only if it is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
