/*
 * Round-trips a MapIntent stored as the "data" extra through a Parcel. One test checks the values
 * put one by one, and the other checks a map set with setMap.
 */
package com.rennevel.cnvolunteer.ui.base.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * MapIntent travels between screens as the "data" extra of an Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class MapIntentTest {

    /**
     * Writes the intent to a Parcel and reads it back, as happens when another activity starts.
     */
    private Intent parcelled(Intent intent) {
        // Takes a parcel from the pool; the finally block recycles it even when reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds to the start before reading; otherwise createFromParcel would read from the
            // end of the written data.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void valuesSurviveTheIntent() {
        MapIntent mapIntent = new MapIntent();
        mapIntent.putValue("certName", "张三");
        mapIntent.putValue("liveProvince", "11");

        Intent received = parcelled(new Intent().putExtra("data", mapIntent));
        MapIntent read = (MapIntent) received.getSerializableExtra("data");

        // The object read back is a new instance, so the matching values show they went through
        // serialization.
        assertNotSame(mapIntent, read);
        assertEquals("张三", read.getValue("certName"));
        assertEquals("11", read.getValue("liveProvince"));
        // A key that was never put reads as null, and the map holds exactly the two entries put.
        assertNull(read.getValue("mobile"));
        assertEquals(2, read.getValueMap().size());
    }

    @Test
    public void setMapReplacesTheValuesSentOn() {
        Map<String, Object> map = new HashMap<>();
        map.put("activityName", "植树");
        map.put("activityDate", "2024-03-12");
        MapIntent mapIntent = new MapIntent();
        mapIntent.putValue("old", "x");
        mapIntent.setMap(map);

        Intent received = parcelled(new Intent().putExtra("data", mapIntent));
        MapIntent read = (MapIntent) received.getSerializableExtra("data");

        // setMap dropped the earlier "old" value instead of merging it with the new map.
        assertNull(read.getValue("old"));
        assertEquals("植树", read.getValue("activityName"));
        // The whole map comes back equal to the one set.
        assertEquals(map, read.getValueMap());
    }
}
