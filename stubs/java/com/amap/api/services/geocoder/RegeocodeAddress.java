// Stand-in for AMap's search SDK (com.amap.api.services), which reaches only its maker's servers; written for this build, not the SDK's code.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

/** The address of the nearest place of the table; all empty where no place is near. */
public final class RegeocodeAddress {
    private final PoiItem place;

    RegeocodeAddress(PoiItem place) {
        this.place = place;
    }

    public String getFormatAddress() {
        return place == null ? "" : Places.address(place);
    }

    public String getProvince() {
        return place == null ? "" : place.getProvinceName();
    }

    public String getCity() {
        return place == null ? "" : place.getCityName();
    }

    public String getCityCode() {
        return place == null ? "" : place.getCityCode();
    }

    public String getAdCode() {
        return place == null ? "" : place.getAdCode();
    }
}
