// Stand-in for AMap's search SDK (com.amap.api.services), which reaches only its maker's servers; written for this build, not the SDK's code.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.List;

/** Finds the address of a point: that of the nearest place of the stand-in's table within the query's radius. */
public final class GeocodeSearch {
    /** Points in the map's own datum. */
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The answer reaches the listener on the main thread. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        List<PoiItem> near = Places.find(null, null, query.point, query.radius);
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(near.isEmpty() ? null : near.get(0)));
        final OnGeocodeSearchListener to = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                to.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
