package com.rennevel.cnvolunteer.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Choosing the place of a post. Places come from AMap's online search, which cannot be reached here: the
 * screens end in their own failure paths, and search answers are handed to the screen as AMap delivers them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    static PoiResult answer(String... names) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (String name : names) {
            PoiItem poi = new PoiItem(name, new LatLonPoint(39.93, 116.48), name, name + "路1号");
            poi.setProvinceName("北京市");
            poi.setCityName("北京市");
            poi.setAdName("朝阳区");
            poi.setAdCode("110105");
            pois.add(poi);
        }
        return PoiResult.createPagedResult(new PoiSearch.Query(names[0], "", "北京市"), null, null, null, 20, 1, pois);
    }

    @Test
    public void noFixOrNoSearchLeavesAnEmptyListAndSearchesReplaceEachOther() {
        Activity from = AppRunner.login("13800000001", "abc12345");
        MyLocationActivity.start(from, "朝阳公园", PublishDynamicActivity.SELECT_LOCAL_REQUEST);
        MyLocationActivity places = Robolectric.buildActivity(MyLocationActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(places.dialog.isShowing());
        // no location fix comes: the loading dialog goes and the list stays empty
        AppRunner.waitUntil(() -> !places.dialog.isShowing());
        assertTrue(places.dataList.isEmpty());

        AppRunner.click(places.findViewById(R.id.search_btn));
        ShadowActivity.IntentForResult req = shadowOf(places).getNextStartedActivityForResult();
        LocalSearchActivity search = Robolectric.buildActivity(LocalSearchActivity.class, req.intent).setup().get();
        search.searchKeyEt.setText("公园");
        AppRunner.click(search.findViewById(R.id.search_tv));
        AppRunner.waitUntil(() -> !search.dialog.isShowing());
        assertTrue(search.dataList.isEmpty());

        // a second search replaces the first one's places
        search.onPoiSearched(answer("朝阳公园", "团结湖公园"), 1000);
        search.onPoiSearched(answer("日坛公园"), 1000);
        assertEquals(1, search.dataList.size());
        shadowOf(Looper.getMainLooper()).idle();
        AppRunner.click(search.localRv.findViewHolderForAdapterPosition(0).itemView);
        places.onActivityResult(req.requestCode, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(places.isFinishing());
        Map<?, ?> local = (Map<?, ?>) shadowOf(places).getResultIntent().getSerializableExtra("local");
        assertEquals("日坛公园", local.get("name"));
        assertEquals("110100", local.get("cityCode"));
    }
}
