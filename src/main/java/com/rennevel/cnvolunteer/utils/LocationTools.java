/*
 * Gets one location fix and hands it to an OnLocationResultListener. start checks permission, then
 * runs a once-only AMap client in GPS-sensor mode. Its callback releases the client through stop,
 * then either passes a successful fix to deliver or falls back to locateBySystem, which reads the
 * system's last known GPS or network location. deliver completes a fix lacking city or address
 * with an asynchronous regeocode before reporting it. mListener is the state every path reports
 * to, so start sets it first.
 */
package com.rennevel.cnvolunteer.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 单次定位：先用高德定位（仅设备GPS模式），没有可用结果时取系统LocationManager的最近位置。
 * The result always arrives on the main thread. A fix that carries no city or address (a GPS or
 * system fix has coordinates only) gets them and its adCode from a regeocode first.
 */
public class LocationTools {
    /**
     * Application context, so an Activity passed to the constructor is not held by this object.
     */
    public Context mContext;
    public AMapLocationClient mClient;
    public OnLocationResultListener mListener;
    /**
     * Bound to the main looper; start posts its failure and fallback paths through it so they run
     * after start has returned.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public LocationTools(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * @param interval 高德定位间隔（毫秒）
     */
    public void start(OnLocationResultListener listener, int interval) {
        // Stored before the permission check because the posted failure callback reads it.
        this.mListener = listener;
        // Without a location permission neither AMap nor LocationManager can give a fix.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Posted rather than called directly, so the listener hears of the failure only after
            // start returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onLocationFailed();
                }
            });
            return;
        }
        try {
            // Privacy show and agree are set before the client is built; the AMapLocationClient
            // constructor can throw, which the catch below turns into the system fallback.
            AMapLocationClient.updatePrivacyShow(mContext, true, true);
            AMapLocationClient.updatePrivacyAgree(mContext, true);
            mClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Device_Sensors uses the GPS receiver only; the other modes need AMap's servers.
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            option.setOnceLocation(true);
            option.setInterval(interval);
            // Asks AMap for city and address; a fix that still arrives without them is completed
            // in deliver.
            option.setNeedAddress(true);
            mClient.setLocationOption(option);
            mClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The client is released before the result is handed on; because stop nulls
                    // mClient, a later stop call does nothing.
                    stop();
                    if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        deliver(aMapLocation);
                    } else {
                        LogUtils.e("高德定位失败=" + (aMapLocation == null ? "null" : aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo()));
                        // Any AMap error code or a null fix falls back to the system's last known
                        // location instead of failing.
                        locateBySystem();
                    }
                }
            });
            mClient.startLocation();
        } catch (Exception e) {
            // Releases a client that may have been created before the exception, then runs the
            // fallback through the handler.
            stop();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    locateBySystem();
                }
            });
        }
    }

    public void stop() {
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
    }

    /**
     * 取系统最近一次的GPS或网络位置，都没有时定位失败
     */
    public void locateBySystem() {
        Location location = null;
        try {
            // GPS is tried before network; getLastKnownLocation returns a cached fix, which may be
            // old, and a missing permission throws SecurityException, caught below as no location.
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            LogUtils.e("系统定位失败=" + e.getMessage());
        }
        if (location == null) {
            mListener.onLocationFailed();
        } else {
            deliver(new AMapLocation(location));
        }
    }

    /**
     * 没有城市或地址的定位先逆地理编码（1000米内）补上城市、地址和adCode，再交给监听
     */
    public void deliver(final AMapLocation location) {
        // A fix missing either city or address goes through the search.
        if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getAddress())) {
            mListener.onLocationSuccess(location);
            return;
        }
        try {
            GeocodeSearch search = new GeocodeSearch(mContext);
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    RegeocodeAddress address = result == null ? null : result.getRegeocodeAddress();
                    // No place near the fix leaves it as it is.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS && address != null && !TextUtils.isEmpty(address.getCity())) {
                        location.setCity(address.getCity());
                        location.setAddress(address.getFormatAddress());
                        location.setAdCode(address.getAdCode());
                    }
                    // Success is reported whether or not the search filled anything, so a fix is
                    // not lost to a failed regeocode.
                    mListener.onLocationSuccess(location);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }
            });
            // Searches within 1000 metres of the fix; the reply comes to onRegeocodeSearched
            // above.
            search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000, GeocodeSearch.AMAP));
        } catch (AMapException e) {
            // GeocodeSearch can throw when built; the fix is then delivered with the fields it
            // already had.
            mListener.onLocationSuccess(location);
        }
    }

    public interface OnLocationResultListener {
        void onLocationSuccess(AMapLocation aMapLocation);

        void onLocationFailed();
    }
}
