// Stand-in for AMap's search SDK (com.amap.api.services), which reaches only its maker's servers; written for this build, not the SDK's code.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/** Searches the stand-in's table of places by the query's keyword and city, and around the bound's centre. */
public class PoiSearch {
    /** The SDK's code for a query it refuses: one with neither keyword nor bound. */
    static final int CODE_INVALID_PARAMETER = 1901;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** The query's page of the matching places reaches the listener on the main thread. */
    public void searchPOIAsyn() {
        PoiResult result = null;
        int code = CODE_INVALID_PARAMETER;
        if (!(query.keyword == null || query.keyword.isEmpty()) || bound != null) {
            List<PoiItem> found = Places.find(query.keyword, query.city, bound == null ? null : bound.centre,
                    bound == null ? 0 : bound.radius);
            int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
            result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        final PoiResult answer = result;
        final int rCode = code;
        final OnPoiSearchListener to = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                to.onPoiSearched(answer, rCode);
            }
        });
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        /** Pages count from 1; the app asks for the first one only. */
        private final int pageNum = 1;

        /** The type of place (second argument) is not kept: the table has none, and the app passes "". */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint centre;
        private final int radius;

        /** A circle of radius metres. */
        public SearchBound(LatLonPoint centre, int radius) {
            this.centre = centre;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
