package com.rennevel.cnvolunteer.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** Choosing the place of a post: the places come from the search's table, by the device's fix or a typed word. */
@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    static void search(LocalSearchActivity search, String word) {
        search.searchKeyEt.setText(word);
        AppRunner.click(search.findViewById(R.id.search_tv));
        AppRunner.waitUntil(() -> !search.dialog.isShowing());
    }

    @Test
    public void farFixOrUnknownWordFindsNoPlaceAndSearchesReplaceEachOther() {
        Activity from = AppRunner.login("13800000001", "abc12345");
        MyLocationActivity.start(from, "朝阳公园", PublishDynamicActivity.SELECT_LOCAL_REQUEST);
        MyLocationActivity places = Robolectric.buildActivity(MyLocationActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(places.dialog.isShowing());
        // a fix far out at sea, far from every place: the loading dialog goes and the list stays empty
        AppRunner.waitUntil(() -> AppRunner.fix(30.0, 125.0) && !places.dialog.isShowing());
        assertTrue(places.dataList.isEmpty());

        AppRunner.click(places.findViewById(R.id.search_btn));
        ShadowActivity.IntentForResult req = shadowOf(places).getNextStartedActivityForResult();
        LocalSearchActivity search = Robolectric.buildActivity(LocalSearchActivity.class, req.intent).setup().get();
        search(search, "火星");
        assertTrue(search.dataList.isEmpty());

        // with no located city a word is looked for everywhere; a second search replaces the first one's places
        search(search, "公园");
        assertTrue(search.dataList.size() > 1);
        search(search, "日坛");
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
