// Stand-in for AMap's search SDK (com.amap.api.services), which reaches only its maker's servers; written for this build, not the SDK's code.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's table of places (places.tsv beside this class, one place a line) and the one lookup that
 * every answer of PoiSearch and GeocodeSearch comes from.
 */
public final class Places {
    private static List<PoiItem> table;

    private Places() {
    }

    /**
     * The places whose name or full address holds the keyword, in the city (its name, city code or adCode)
     * and, around a centre, within radius metres of it, nearest first. An empty keyword or city and a null
     * centre leave out that condition.
     */
    public static List<PoiItem> find(String keyword, String city, final LatLonPoint centre, double radius) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : table()) {
            if (!empty(keyword) && !place.getTitle().contains(keyword) && !address(place).contains(keyword)) {
                continue;
            }
            if (!empty(city) && !city.equals(place.getCityName()) && !city.equals(place.getCityCode())
                    && !city.equals(place.getAdCode())) {
                continue;
            }
            if (centre == null || metres(centre, place.getLatLonPoint()) <= radius) {
                found.add(place);
            }
        }
        if (centre != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(metres(centre, a.getLatLonPoint()), metres(centre, b.getLatLonPoint()));
                }
            });
        }
        return found;
    }

    /** The full address: province (where it is not the city itself), city, district and street address. */
    public static String address(PoiItem place) {
        String province = place.getProvinceName().equals(place.getCityName()) ? "" : place.getProvinceName();
        return province + place.getCityName() + place.getAdName() + place.getSnippet();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Great-circle distance in metres. */
    private static double metres(LatLonPoint a, LatLonPoint b) {
        double p1 = Math.toRadians(a.getLatitude()), p2 = Math.toRadians(b.getLatitude());
        double dp = p2 - p1, dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized List<PoiItem> table() {
        if (table == null) {
            List<PoiItem> rows = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    rows.add(new PoiItem(f[0], f[1], f[2], f[3], f[4], f[5], f[6],
                            new LatLonPoint(Double.parseDouble(f[7]), Double.parseDouble(f[8]))));
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv", e);
            }
            table = rows;
        }
        return table;
    }
}
