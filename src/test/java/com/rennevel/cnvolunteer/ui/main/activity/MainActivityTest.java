/*
 * Starts MainActivity against the AppRunner backend and follows what it does at launch. It gets a
 * location, or falls back when permission is refused, then checks the app and area-list versions,
 * builds the tabs, shows business pop-ups and handles back presses. The tests wait on isInitMenu
 * before touching the tabs. startMain and started are public static helpers: the first returns a
 * ready MainActivity, and the second reads which activity a screen just started, because
 * Robolectric only records such starts.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.main.dialog.VersionDialog;
import com.rennevel.cnvolunteer.ui.main.fragment.HomeFragment;
import com.rennevel.cnvolunteer.ui.main.fragment.MessageFragment;
import com.rennevel.cnvolunteer.ui.message.activity.SystemActivity;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity from its start: location or fallback, version and area list, tabs, business pop-ups, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /** MainActivity as the guide's last button starts it, after the user's first location (or its fallback). */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup alone does not finish start-up, because the menu is built after the location step.
        AppRunner.waitUntil(() -> main.isInitMenu);
        return main;
    }

    public static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started. Each call consumes one recorded intent, so every
        // click below is checked on its own.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void locationFixBuildsTabsAndLoggedOutUserIsSentToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fix is retried inside the wait until it reports true, and the menu must also be built
        // before the wait ends.
        AppRunner.waitUntil(() -> AppRunner.fix(31.2304, 121.4737) && main.isInitMenu);
        // AMap hands back the fix in its own (GCJ-02) frame, a few hundred metres off.
        assertEquals(31.2304, Double.parseDouble(GlobalData.getLat()), 0.01);
        // A tolerance of 0.01 degrees covers that shift in both latitude and longitude.
        assertEquals(121.4737, Double.parseDouble(GlobalData.getLon()), 0.01);
        // the fix is by 人民广场: the home tab and the city picker's located city are Shanghai
        HomeFragment home = main.homeFragment;
        assertEquals("上海市", home.cityTv.getText().toString());
        // The home list must settle on exactly one activity, the one near the fix.
        AppRunner.waitUntil(() -> home.actionData.size() == 1 && "浦东绿地认养".equals(home.actionData.get(0).getActivityName()));
        AppRunner.click(home.cityTv);
        // The city picker is built from the intent that main started for result when the city
        // label was clicked.
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // The picker locates on its own, so the fix is pushed again for it.
        AppRunner.waitUntil(() -> AppRunner.fix(31.2304, 121.4737) && "上海市".equals(select.localCityTv.getText().toString()));

        // getBusiness: place 1 is the pop-up, place 2 the float banner.
        AppRunner.waitUntil(() -> main.businessManager.popupBanner != null && main.businessManager.popupBanner.isShowing()
                && main.findViewById(R.id.float_banner).getVisibility() == View.VISIBLE);
        assertEquals("了解会员权益", main.businessManager.popupBanner.sureBtn.getText().toString());

        AppRunner.click(main.messageMenuLayout);
        // While logged out, the message, me and signup tabs each start LoginActivity instead of
        // switching. The dynamic tab does switch, to position 1.
        assertEquals(LoginActivity.class.getName(), started(main));
        AppRunner.click(main.meMenuLayout);
        assertEquals(LoginActivity.class.getName(), started(main));
        AppRunner.click(main.signupMenuLayout);
        assertEquals(LoginActivity.class.getName(), started(main));
        AppRunner.click(main.dynamicMenuLayout);
        assertEquals(1, main.curPosition);

        // The first back press only warns with a toast. A second press straight after finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出", AppRunner.lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedPermissionsFallBackToBeijing() {
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are denied, so MainActivity has to ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission request comes after setup, so the test waits for it. It then answers with
        // what the app context reports, which is denied for each permission asked.
        AppRunner.waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = app.checkSelfPermission(asked.requestedPermissions[i]);
        }
        // Robolectric does not deliver the answer itself, so the callback is called directly.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        AppRunner.waitUntil(() -> main.isInitMenu);
        assertEquals("未授予相应权限,将影响当前操作", AppRunner.lastToast());
        // With no location, the city and coordinates fall back to Beijing's.
        assertEquals("北京市", GlobalData.getCityName());
        assertEquals("39.903179", GlobalData.getLat());
    }

    @Test
    public void newerVersionShowsDialogAndNewerAreaListIsStored() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // An older install: the stand-in publishes versionCode 1 and area list version 1.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Setting the installed versionCode and the stored area-list version to 0 makes both
        // checks see a newer version.
        info.versionCode = 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        SharePreferUtil.setParam(app, "sp_key_city_version", "0");
        // startMain pushes no fix, so a saved coordinate is provided in advance.
        GlobalData.saveLngLat(116.397755, 39.903179);

        MainActivity main = startMain();
        // The area-list step ends by storing version 1, so the dialog and database are checked
        // only after that.
        AppRunner.waitUntil(() -> "1".equals(SharePreferUtil.getParam(app, "sp_key_city_version", "0")));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VersionDialog && d.isShowing()));
        // The stored area list has exactly one row, and that row includes Beijing.
        assertEquals(1, MainActivity.getDaoSession().getCityDbBeanDao().queryBuilder().count());
        assertTrue(MainActivity.getDaoSession().getCityDbBeanDao().queryBuilder().list().get(0).getCityJoinStr().contains("北京市"));
    }

    @Test
    public void messageTabListsNoticeTotalsAndReloadsAfterSystemList() {
        // The user is logged in, so the message tab opens instead of starting LoginActivity.
        AppRunner.login("13800000002", "abc12345");
        GlobalData.saveLngLat(116.397755, 39.903179);
        MainActivity main = startMain();
        AppRunner.click(main.messageMenuLayout);
        MessageFragment messages = main.messageFragment;
        AppRunner.waitUntil(() -> messages.dataList != null && !messages.dataList.isEmpty());
        assertEquals("1", messages.dataList.get(0).getType());
        assertEquals("入组申请已通过", messages.dataList.get(0).getTitle());

        // The RecyclerView has no children until it is measured and laid out, so without these two
        // lines getChildAt(0) would be null.
        messages.dataRv.measure(0, 0);
        messages.dataRv.layout(0, 0, 1080, 1920);
        AppRunner.click(messages.dataRv.getChildAt(0));
        // Tapping a notice row starts SystemActivity for result.
        Intent system = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SystemActivity.class.getName(), system.getComponent().getClassName());

        // The list is emptied first, so the wait only ends if onActivityResult with request code 1
        // makes the fragment load it again.
        messages.dataList.clear();
        main.onActivityResult(1, Activity.RESULT_OK, null);
        AppRunner.waitUntil(() -> !messages.dataList.isEmpty());
    }
}
