/*
 * Shows a map and a pager of sign-in cards for the activities the user has joined near their
 * current position. initData asks for location permission, and a granted request starts
 * getLocationInfo. The first successful fix turns on the my-location layer, saves the coordinates
 * globally and resolves an address, either straight from the fix or through the asynchronous
 * reverse geocode that fills address. It then calls getJoinActivity once. The server reply refills
 * dataList, rebuilds one map marker per activity, builds one fragment per entry carrying the fix
 * and address, and adds page dots when there is more than one activity. Paging highlights the
 * matching dot and marker and moves the camera. refreshLocal re-locates and pushes the new fix
 * into the existing cards, and a result carrying REQUEST_RESULT_CODE reloads the list through
 * refreshData.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.adapter.SignInAdapter;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.action.fragment.SignInFragment;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.LocationTools;
import com.rennevel.cnvolunteer.utils.LogUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 签到
 */
public class SignInActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request code for a child screen: an OK result with this code reloads the list through
     * refreshData, and OK results with any other code go to the fragment of the current page.
     */
    public static int REQUEST_RESULT_CODE = 1002;
    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.viewpager_linerlayout)
    public LinearLayout dotLayout;

    public AMap aMap;
    /**
     * Latest fix, set by the location callbacks; it stays null until the first success, and
     * refreshData checks for that.
     */
    public AMapLocation aMapLocation;
    /**
     * One entry per page. Index i is page i, dot i and, when the server returned activities,
     * marker i. An empty reply leaves a single placeholder with hasAction false and no marker.
     */
    public List<ActionBean> dataList;
    public RequestOptions imageOptions;
    public SignInAdapter adapter;
    public List<SignInFragment> fragmentList;
    public List<ImageView> mDots;

    /**
     * Address text handed to the cards; initFragments falls back to the fix's own address while
     * this is empty.
     */
    public String address;
    public Marker marker;
    public List<Marker> allMarker;
    public BitmapDescriptor defaultBitmap;
    /**
     * Gate so that a location success loads the list only while this is true; it is cleared just
     * before the request and set again by onError and refreshData so that a later fix can retry.
     */
    public boolean hasActivityData = true;

    /**
     * Stays null if the constructor in initView threw.
     */
    public GeocodeSearch geocoderSearch;

    public static void start(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive the saved state before it is used; the null check covers the
        // case where the field has not been bound.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void initView() {
        super.initView();

        titlebar.hideTitlebar();
        // Every later map call (camera, markers, my-location layer) goes through this instance.
        aMap = mapView.getMap();

        dataList = new ArrayList<>();
        allMarker = new ArrayList<>();
        // Shared with getMarketView, which adds circleCrop to these same options on every call.
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_default_header)
                .centerCrop()
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .dontAnimate();

        // Icon given to every marker that is not the selected one.
        defaultBitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sign_other_local));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to 20x20 and then widens the selected one to 50x20. For
                // example, with 3 entries and page 1 selected, dots 0 and 2 stay 20x20 and dot 1
                // becomes 50x20.
                for (int i = 0; i < dataList.size(); i++) {
                    mDots.get(i).setLayoutParams(new LinearLayout.LayoutParams(20, 20));
                    mDots.get(i).setImageResource(R.mipmap.icon_dot);
                }
                mDots.get(position).setLayoutParams(new LinearLayout.LayoutParams(50, 20));
                mDots.get(position).setImageResource(R.drawable.dot_select);

                // Markers exist only when real activities came back, so placeholder pages skip the
                // marker and camera update.
                if (allMarker != null && allMarker.size() > 0) {
                    for (Marker marker : allMarker) {
                        marker.setIcon(defaultBitmap);
                    }

                    // Gives the selected marker the activity image, then centres at zoom 16 on
                    // that activity's coordinates, which are parsed from strings.
                    getMarketView(allMarker.get(position), dataList.get(position));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(DimenUtils.parseDouble(dataList.get(position).getLatitude()), DimenUtils.parseDouble(dataList.get(position).getLongitude())), 16));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The constructor can throw AMapException; the exception is only printed and
        // geocoderSearch stays null.
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载底部 ViewPager 的小圆点
     */
    public final void initDots() {
        // Creates one dot per entry and highlights dot 0, because the pager starts on page 0; it
        // is called only when more than one activity came back.
        mDots = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(new ViewGroup.LayoutParams(20, 20));

            img.setPadding(5, 5, 5, 5);
            img.setImageResource(R.mipmap.icon_dot);
            mDots.add(img);
            dotLayout.addView(img);
        }
        mDots.get(0).setLayoutParams(new LinearLayout.LayoutParams(50, 20));
        mDots.get(0).setImageResource(R.drawable.dot_select);
    }

    /**
     * Rebuilds the pages, one fragment per dataList entry. Each gets its entry under "data", the
     * fix under "lat" and "lon", and an address, so dataList must be filled before the call.
     */
    public final void initFragments(AMapLocation aMapLocation) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }

        for (ActionBean bean : dataList) {
            SignInFragment fragment = new SignInFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            bundle.putDouble("lat", aMapLocation.getLatitude());
            bundle.putDouble("lon", aMapLocation.getLongitude());
            // Prefers the reverse-geocoded address; while that is still empty the fix's own
            // address is used.
            bundle.putString("address", TextUtils.isEmpty(address) ? aMapLocation.getAddress() : address);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        // The old adapter is cleared from the pager before a new adapter is attached, so fragments
        // from an earlier load are removed first.
        if (adapter != null && mViewPager != null) {
            adapter.clear(mViewPager);
        }
        if (mViewPager != null) {
            adapter = new SignInAdapter(getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Re-arms the load gate so the first fix after this call fetches the list.
        hasActivityData = true;
        if (dotLayout != null && dotLayout.getChildCount() > 0) {
            dotLayout.removeAllViews();
        }

        // Marks the privacy notice as shown and agreed for the map services before location
        // starts.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        RxPermissions rxPermissions = new RxPermissions(this);
        // On grant, zooms to 16 and starts locating. On denial only a toast is shown, so no
        // location is taken and the list is not loaded.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(grant -> {
                    if (grant) {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                        getLocationInfo();
                    } else {
                        ToastUtils.show(this, "未授予相应权限,将影响当前操作");
                    }
                }, tr -> {
                    tr.printStackTrace();
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 显示我的位置
     */
    public final void showLocation() {
        /***初始化我的位置样式*/
        MyLocationStyle style = new MyLocationStyle();
        style.showMyLocation(true);
        style.myLocationType(2);
        // Refresh interval of 2000 ms for the my-location layer.
        style.interval(2000);
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_sign_curr_local));
        // Fully transparent stroke and fill hide the accuracy circle around the location icon.
        style.strokeColor(Color.argb(0, 0, 0, 0));
        style.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(style);

        aMap.setMyLocationEnabled(true);
    }

    /**
     * 定位并加载活动列表数据
     */
    public final void getLocationInfo() {
        // A new LocationTools is created per call; success and failure come back through the
        // listener below.
        LocationTools tools = new LocationTools(this);
        tools.start(new LocationTools.OnLocationResultListener() {

            @Override
            public void onLocationSuccess(AMapLocation location) {
                aMapLocation = location;
                showLocation();
                GlobalData.saveLngLat(location.getLongitude(), location.getLatitude());

                // The city name is saved unless the selected-city flag is "1".
                if (!TextUtils.isEmpty(location.getCity()) && !"1".equals(GlobalData.getIsSelectCity())) {
                    GlobalData.setCityName(location.getCity());
                }
                LogUtils.e("签到定位精度=" + location.getLatitude() + "----" + location.getLongitude());

                // With no city in the fix, the address is resolved by the asynchronous reverse
                // geocode. Cards built before that result arrives use the fix's own address
                // through the fallback in initFragments.
                if (TextUtils.isEmpty(location.getCity())) {
                    getPoi(location);
                } else {
                    address = location.getAddress();
                }

                // The gate is cleared before the request, so further success callbacks do not
                // start a second load.
                if (hasActivityData) {
                    hasActivityData = false;
                    getJoinActivity(location);
                }

            }

            @Override
            public void onLocationFailed() {

            }
        }, 500);
    }

    /**
     * 获取地点Poi
     */
    public final void getPoi(AMapLocation location) {
        // Searches within 1000 metres of the fix using the "autonavi" coordinate type; the result
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000.0F,
                "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 加载我加入的活动列表
     */
    public final void getJoinActivity(AMapLocation aMapLocation) {
        // Sends the fix's latitude and longitude along with fixed request values. Every outcome
        // ends in initFragments, so the pager always has at least one page.
        HttpClient.getInstance().getJoinActivity(new HttpResultObserver<BaseBean<List<ActionBean>>>(this) {

            @Override
            public void onSuccess(BaseBean<List<ActionBean>> bean) {

                // On success the list is cleared and refilled. An empty reply becomes a single
                // placeholder page, and initMarket with an empty list removes every old marker.
                if (bean.isSuccess()) {
                    if (dataList != null && dataList.size() > 0) {
                        dataList.clear();
                    }
                    if (bean.getData() == null || bean.getData().isEmpty()) {
                        ActionBean data = new ActionBean();
                        data.setHasAction(false);
                        dataList.add(data);
                        initMarket(new ArrayList<>());
                    } else {
                        dataList.addAll(bean.getData());
                        initMarket(bean.getData());
                    }

                    initFragments(aMapLocation);

                    // Dots are added only for two or more activities; a single activity or the
                    // placeholder gets no dots.
                    if (bean.getData() != null && bean.getData().size() > 1) {
                        initDots();
                    }
                } else {
                    // The server reported failure: a placeholder page is shown and the server
                    // message is toasted, while the markers are left as they were.
                    dataList.clear();
                    ActionBean data = new ActionBean();
                    data.setHasAction(false);
                    dataList.add(data);
                    initFragments(aMapLocation);
                    ToastUtils.show(SignInActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Re-arms the gate so the next location success retries the request.
                hasActivityData = true;
                ToastUtils.show(SignInActivity.this, msg);
                dataList.clear();
                ActionBean data = new ActionBean();
                data.setHasAction(false);
                dataList.add(data);

                initFragments(aMapLocation);
            }
        }, aMapLocation.getLatitude(), aMapLocation.getLongitude(), 10, 1, 10, 20, 1);
    }

    /**
     * @description 加载标记点
     */
    public final void initMarket(List<ActionBean> list) {
        // Removes the old markers from the map before adding new ones, so allMarker lines up index
        // for index with the activities in list.
        if (allMarker != null && !allMarker.isEmpty()) {
            for (Marker old : allMarker) {
                old.remove();
            }
            allMarker.clear();
        }
        for (ActionBean bean : list) {
            allMarker.add(aMap.addMarker(getDefaultMarker(bean)));
        }
    }

    public final MarkerOptions getDefaultMarker(ActionBean bean) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(defaultBitmap);
        // The position comes from the activity's latitude and longitude strings, parsed by
        // DimenUtils.parseDouble.
        markerOptions.position(new LatLng(DimenUtils.parseDouble(bean.getLatitude()), DimenUtils.parseDouble(bean.getLongitude())));
        return markerOptions;
    }

    /**
     * 显示标点
     */
    public final void getMarketView(final Marker markerOption, ActionBean bean) {
        // Renders the marker icon from the map_market_item_view layout turned into a bitmap.
        // Activities without an image get the default header at once.
        imageOptions.circleCrop();
        if (TextUtils.isEmpty(bean.getActivityImg())) {
            View view = LayoutInflater.from(SignInActivity.this).inflate(R.layout.map_market_item_view, null);
            CircleImageView img = view.findViewById(R.id.market_img);
            img.setBackgroundResource(R.mipmap.icon_default_header);
            markerOption.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.convertViewToBitmap(view)));

        } else {
            RequestBuilder<Drawable> builder = Glide.with(SignInActivity.this).load(bean.getActivityImg());
            builder.apply(imageOptions);
            // Each load stage (placeholder, error, loaded image) renders the same layout with that
            // stage's drawable and swaps the icon in, so the marker shows the placeholder until
            // the image arrives.
            builder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    View view = LayoutInflater.from(SignInActivity.this).inflate(R.layout.map_market_item_view, null);
                    CircleImageView img = view.findViewById(R.id.market_img);
                    img.setBackground(placeholder);
                    markerOption.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.convertViewToBitmap(view)));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    View view = LayoutInflater.from(SignInActivity.this).inflate(R.layout.map_market_item_view, null);
                    CircleImageView img = view.findViewById(R.id.market_img);
                    img.setBackground(errorDrawable);
                    markerOption.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.convertViewToBitmap(view)));
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    View view = LayoutInflater.from(SignInActivity.this).inflate(R.layout.map_market_item_view, null);
                    CircleImageView img = view.findViewById(R.id.market_img);
                    img.setBackground(resource);
                    markerOption.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.convertViewToBitmap(view)));
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    /**
     * Clears the dots and pager views. With a known fix it moves the camera to zoom 15, tilt 0,
     * bearing 30 and reloads the list; without one it re-arms the gate and locates again, and the
     * load then happens there.
     */
    public void refreshData() {
        dotLayout.removeAllViews();
        mViewPager.removeAllViews();

        if (aMapLocation != null) {
            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15, 0, 30));
            aMap.moveCamera(cu);
            getJoinActivity(aMapLocation);
        } else {
            hasActivityData = true;
            getLocationInfo();
        }
    }

    /**
     * 重新定位
     */
    public void refreshLocal() {
        // The loading dialog is dismissed on both success and failure; this path moves the map and
        // updates the cards but does not reload the list.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.showDialog("定位中...");
        LocationTools tools = new LocationTools(this);
        tools.start(new LocationTools.OnLocationResultListener() {

            @Override
            public void onLocationSuccess(AMapLocation location) {
                aMapLocation = location; // the cards a reload builds take the newest fix
                // and its address; if the new fix has none, the last reverse-geocoded address stays
                if (!TextUtils.isEmpty(location.getAddress())) address = location.getAddress();
                GlobalData.saveLngLat(location.getLongitude(), location.getLatitude());
                if (!TextUtils.isEmpty(location.getCity()) && !"1".equals(GlobalData.getIsSelectCity())) {
                    GlobalData.setCityName(location.getCity());
                }

                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(location.getLatitude(), location.getLongitude()), 15, 0, 30));
                aMap.moveCamera(cu);
                // Moves the single tracked marker only if one has been set.
                if (marker != null) {
                    marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                }

                if (fragmentList != null && fragmentList.size() > 0) {
                    for (SignInFragment fragment : fragmentList) {
                        // Pages not built yet take the fix from their arguments when built.
                        fragment.getArguments().putDouble("lat", location.getLatitude());
                        fragment.getArguments().putDouble("lon", location.getLongitude());
                        fragment.getArguments().putString("address", address);
                        // Cards whose view already exists are refreshed directly with the new
                        // coordinates and address.
                        if (fragment.getView() != null) fragment.refreshLocal(location.getLatitude(), location.getLongitude(), fragment.getArguments().getString("address"));
                    }
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onLocationFailed() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 500);
    }

    @OnClick({R.id.return_layout, R.id.refresh_local_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_local_layout:
                refreshLocal();
                break;
            case R.id.return_layout:
                finish();
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Uses the formatted address, or province plus city joined when that is empty; rCode is
        // not checked.
        if (result != null) {
            address = result.getRegeocodeAddress().getFormatAddress();
            if (TextUtils.isEmpty(address)) {
                address = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity();
            }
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state saving to the map view.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_RESULT_CODE) {
                refreshData();
            } else {
                // Forwards the result to the fragment of the page currently shown.
                fragmentList.get(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
