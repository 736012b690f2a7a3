/*
 * Provides static map helpers: a colon-separated SHA-1 fingerprint of the app's first signing
 * certificate, a spherical distance in metres between two longitude/latitude points, an inclusive
 * range check built on that distance, and whether the GPS location provider is enabled.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 地图相关工具
 */
public class MapUtils {

    /**
     * Sphere radius in metres that turns the central angle into a distance; it equals the WGS-84
     * equatorial radius.
     */
    public static final double EARTH_RADIUS = 6378137;

    /**
     * 获取sha1指纹
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF maps a negative byte to 0..255, so -1 becomes FF. A single
                // digit gets a leading 0, keeping two characters per byte.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, so a 20-byte digest gives 20 pairs joined by 19 colons.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 计算两个经纬度间的直线距离
     *
     * @return 单位:米
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);

        // Haversine central angle. Example: two equator points 1° of longitude apart give a = 0
        // and b ≈ 0.017453 rad, so s ≈ 0.017453, which times EARTH_RADIUS is about 111319.49 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, a tenth of a millimetre.
        s = Math.round(s * 10000) / 10000.0;

        return s;
    }

    /**
     * 判断两个经纬度间的直线距离是否在指定范围内
     *
     * @param range 单位:米
     */
    public static boolean isWithInDistance(double lng1, double lat1, double lng2, double lat2, double range) {
        // A distance exactly equal to range counts as within.
        return MapUtils.getDistance(lng1, lat1, lng2, lat2) <= range;
    }

    /**
     * 检测GPS是否打开
     *
     * @return true : 打开 , false 关闭
     */
    public static boolean getGpsStatus(Context context) {
        boolean gpsStatus;
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        gpsStatus = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        return gpsStatus;
    }

    public static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
