/*
 * Lets the user search places by keyword within the current city and returns the chosen place to
 * the calling activity. initData sets the map service privacy flags and requests a location fix,
 * whose callback stores the city name and derived region codes in fields. A search starts from the
 * keyboard's search action or the search button; it shows a loading dialog and runs an
 * asynchronous POI query. onPoiSearched turns each hit into a map of strings and numbers, fills
 * the list shared with the adapter and closes the dialog. Tapping a row sends that map back as the
 * "local" extra with RESULT_OK and finishes.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：定位搜索
 */
public class LocalSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.local_search_rv)
    public RecyclerView localRv;
    @BindView(R.id.search_key_et)
    public EditText searchKeyEt;

    public LoadingDialog dialog;
    /**
     * Rows shown by the adapter. The adapter is built on this same list, so clearing and refilling
     * it followed by notifyDataSetChanged updates the screen.
     */
    public List<Map<String, Object>> dataList;
    public MyLocationAdapter adapter;

    /**
     * Filled by the location callback and null until it fires, so a search run before the first
     * fix passes a null city to the query.
     */
    public String cityName;
    public String adCode;
    public String cityCode;
    public String provinceCode;

    public PoiSearch poiSearch;

    /**
     * The caller receives the picked place in onActivityResult under requestCode. Pressing return
     * finishes without setResult, so the caller then gets RESULT_CANCELED.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, LocalSearchActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();

        localRv.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        adapter = new MyLocationAdapter(dataList, "");
        localRv.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.icon_nodata_action, "暂无数据");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // The HashMap built in onPoiSearched is Serializable, which makes this cast hold
                // for rows added there.
                intent.putExtra("local", (Serializable) dataList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchKeyEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for the search action too leaves the key event to the editor's
                // default handling after the query starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchKeyEt.getText())) {
                        PoiSearch.Query query = new PoiSearch.Query(searchKeyEt.getText().toString(), "", cityName);
                        try {
                            // The dialog is created before the PoiSearch, so it is non-null when
                            // the catch block dismisses it.
                            dialog = new LoadingDialog(LocalSearchActivity.this);
                            dialog.showDialog("定位获取数据中...");
                            poiSearch = new PoiSearch(LocalSearchActivity.this, query);
                            poiSearch.setOnPoiSearchListener(LocalSearchActivity.this);
                            poiSearch.searchPOIAsyn();
                        } catch (com.amap.api.services.core.AMapException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
                return false;
            }
        });
    }

    public final void getLocationInfo() {
        // onLocationFailed does nothing, so on failure cityName and the codes stay as they were,
        // which is null on the first attempt.
        new LocationTools(this).start(new LocationTools.OnLocationResultListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                cityName = aMapLocation.getCity();
                adCode = aMapLocation.getAdCode();
                if (!TextUtils.isEmpty(adCode)) {
                    // Region codes keep the leading digits and zero-fill to six, so adCode 123456
                    // gives cityCode 123400 and provinceCode 120000. A code shorter than four
                    // characters would make substring throw.
                    cityCode = adCode.substring(0, 4) + "00";
                    provinceCode = adCode.substring(0, 2) + "0000";
                }
            }

            @Override
            public void onLocationFailed() {

            }
        }, 500);
    }

    @Override
    public void initData() {
        super.initData();
        // These privacy settings are applied before getLocationInfo runs and before any search
        // builds a PoiSearch.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        getLocationInfo();
    }

    @OnClick({R.id.return_tv, R.id.search_tv,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.search_tv:
                // Same search path as the keyboard action; an empty field starts nothing.
                if (!TextUtils.isEmpty(searchKeyEt.getText())) {
                    PoiSearch.Query query = new PoiSearch.Query(searchKeyEt.getText().toString(), "", cityName);
                    try {
                        dialog = new LoadingDialog(this);
                        dialog.showDialog("定位获取数据中...");
                        poiSearch = new PoiSearch(this, query);
                        poiSearch.setOnPoiSearchListener(this);
                        poiSearch.searchPOIAsyn();
                    } catch (com.amap.api.services.core.AMapException e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_search;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result still closes the dialog, so the loading indicator does not stay on screen.
        if(poiResult==null){
            if(dialog!=null && dialog.isShowing()) dialog.dismiss();
            return;
        }
        List<PoiItem> poiItems = poiResult.getPois();
        // When the search finds nothing the list is not cleared, so the previous results stay on
        // screen.
        if(poiItems!=null && !poiItems.isEmpty()){
            dataList.clear(); // a new search replaces the previous results
            for(PoiItem item : poiItems){
                Map map = new HashMap();
                map.put("name", item.getTitle());
                map.put("title", item.getSnippet());
                map.put("lat", item.getLatLonPoint().getLatitude());
                map.put("lon", item.getLatLonPoint().getLongitude());
                map.put("province", item.getProvinceName());
                map.put("city", item.getCityName());
                map.put("region", item.getAdName());
                // If the hit lacks an adCode, the device's own adCode, cityCode and provinceCode
                // from the location fix are used instead, and those are null if no fix has
                // arrived.
                map.put("adCode", TextUtils.isEmpty(item.getAdCode()) ? adCode : item.getAdCode());
                if (!TextUtils.isEmpty(item.getAdCode())) {
                    map.put("cityCode", item.getAdCode().substring(0, 4) + "00");
                    map.put("provinceCode", item.getAdCode().substring(0, 2) + "0000");
                } else {
                    map.put("cityCode", cityCode);
                    map.put("provinceCode", provinceCode);
                }
                dataList.add(map);
            }
            adapter.notifyDataSetChanged();
        }

        // The isShowing check skips dismiss when the dialog is already closed.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
