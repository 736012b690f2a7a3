// Stand-in for AMap's search SDK (com.amap.api.services), which reaches only its maker's servers; written for this build, not the SDK's code.
package com.amap.api.services.geocoder;

/** The answer to an address-to-point search, which the app never makes. */
public class GeocodeResult {
}
