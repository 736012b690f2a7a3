// Stand-in for AMap's search SDK (com.amap.api.services), which reaches only its maker's servers; written for this build, not the SDK's code.
package com.amap.api.services.core;

/** A point in the map's own datum, as the table's places are. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
