/*
 * Robolectric tests that drive the search, city-search and scan screens through their views and
 * check toasts, stored history, result intents and started activities. The search test stores
 * history through one MainSearchActivity and reads it back in a second instance, so it relies on
 * the SharePreferUtil value outliving the first activity. The city test passes the picker's
 * request intent into CitySearchActivity and feeds that screen's result back to
 * SelectCityActivity. The scan test builds QR bitmaps with ZXing and hands them straight to the
 * CaptureFragment's analyze method, so no camera is involved.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.ui.base.dialog.AlertDialog;
import com.rennevel.cnvolunteer.ui.main.fragment.TabsTest;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Search with its history and result pages, city search, scanning a code. */
@RunWith(RobolectricTestRunner.class)
public class SearchScanTest {

    @Before
    public void setUp() {
        // Runs before each test; everything below assumes this setup has already been done.
        AppRunner.backend();
    }

    @Test
    public void searchFindsActionsAndGroupsAndKeepsHistory() {
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        // With the field still empty, the search is refused and only the prompt toast below
        // appears.
        AppRunner.click(search.findViewById(R.id.search_btn));
        assertEquals("请输入要搜索的关键字", AppRunner.lastToast());

        search.searchEt.setText("图书");
        AppRunner.click(search.findViewById(R.id.search_btn));
        search.searchEt.setText("朝阳");
        AppRunner.click(search.findViewById(R.id.search_btn));
        // Results load asynchronously, so wait until both the group page and the action page have
        // rows.
        AppRunner.waitUntil(() -> !search.searchGroupFragment.mData.isEmpty() && !search.searchActionFragment.mData.isEmpty());
        assertEquals("朝阳阳光志愿服务队", search.searchGroupFragment.mData.get(0).getOrgName());
        // History is stored as a JSON array with the newest entry first. The second keyword typed
        // therefore comes before the first.
        assertEquals("[\"朝阳\",\"图书\"]", SharePreferUtil.getParam(search, "sp_key_search_history", ""));

        // A new visit shows the history; tapping an entry searches it again and moves it to the front.
        MainSearchActivity again = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        // A new instance reads the two keywords saved by the first activity.
        assertEquals(2, again.keyHistorys.size());
        // Row 1 is the older keyword. Tapping it searches for that keyword again and moves it to
        // index 0, as the stored array below shows.
        TabsTest.tapRow(again.historyRv, 1);
        AppRunner.waitUntil(() -> !again.searchActionFragment.mData.isEmpty());
        assertEquals("图书角整理", again.searchActionFragment.mData.get(0).getActivityName());
        assertEquals("[\"图书\",\"朝阳\"]", SharePreferUtil.getParam(again, "sp_key_search_history", ""));

        AppRunner.click(again.historyDeleteIv);
        // Delete only asks for confirmation; history is cleared only after the dialog's confirm
        // view is tapped.
        AppRunner.click(((AlertDialog) ShadowDialog.getLatestDialog()).sureTv);
        assertEquals("删除成功", AppRunner.lastToast());
        assertTrue(again.keyHistorys.isEmpty());
        // Passing a non-empty default means an empty result shows the key now holds an empty
        // string, not that the default came back.
        assertEquals("", SharePreferUtil.getParam(again, "sp_key_search_history", "x"));
    }

    @Test
    public void citySearchResultComesBackThroughCityPicker() {
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        AppRunner.click(select.findViewById(R.id.search_layout));
        // The picker starts city search for a result; its intent is kept so the same request can
        // be answered later.
        ShadowActivity.IntentForResult asked = shadowOf(select).getNextStartedActivityForResult();
        CitySearchActivity cities = Robolectric.buildActivity(CitySearchActivity.class, asked.intent).setup().get();
        cities.searchEt.setText("杭州");
        // The search runs from the keyboard's search action; this screen has no button for it.
        cities.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, cities.dataList.size());
        TabsTest.tapRow(cities.cityRv, 0);

        // Hands the city screen's result to the picker as if it had returned. The picker then
        // finishes with its own result carrying the city's name and id.
        shadowOf(select).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertTrue(select.isFinishing());
        assertEquals("杭州市", shadowOf(select).getResultIntent().getStringExtra("cityName"));
        assertEquals("330100", shadowOf(select).getResultIntent().getStringExtra("cityId"));
    }

    /**
     * Encodes the text into a 300×300 ZXing BitMatrix and copies each module into an ARGB bitmap,
     * black for set and white otherwise, so analyze gets an image it can decode.
     */
    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                frame.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    @Test
    public void scannedUrlOpensWebPageAndOtherTextIsShown() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // A freshly created bitmap has no code in it, so decoding fails and the error toast is
        // shown.
        camera.analyze(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        assertEquals("扫描出错", AppRunner.lastToast());
        camera.analyze(qrCode("https://www.example.org/spring"));
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.org/spring", web.getStringExtra(WebActivity.KEY_URL));

        // Uses a new ScanActivity because the first has already started the web page. Text that is
        // not a link is shown in a toast instead of being opened.
        ScanActivity other = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ((CaptureFragment) other.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).analyze(qrCode("VOL-2024-42"));
        assertEquals("扫描结果：VOL-2024-42", AppRunner.lastToast());
    }
}
