/*
 * Tests MainActivity's home and me tabs. setUp reuses MainActivityTest's setup, then fixes the
 * location and city label that the home tab reads. tapRow, which SearchScanTest also uses, lays
 * out a RecyclerView so a given row can be tapped. opens taps views in order and matches each
 * started screen by the end of its class name, as returned by MainActivityTest.started. The tests
 * follow home through logging in and picking a city, and check which screens the me tab opens or
 * refuses for a verified account and for an unverified one.
 */
package com.rennevel.cnvolunteer.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivityTest;
import com.rennevel.cnvolunteer.ui.main.activity.SelectCityActivity;
import com.rennevel.cnvolunteer.ui.main.activity.UserRightsActivity;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The home tab (card by the user's state, banners, actions, city, entries) and the me tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() {
        // MainActivityTest's setup must run first; the coordinates and city name set after it
        // overwrite what the home tab shows and loads.
        new MainActivityTest().setUp();
        GlobalData.saveLngLat(116.397755, 39.903179);
        GlobalData.setCityName("北京市");
    }

    /** A user's tap on a row of a list. */
    public static void tapRow(RecyclerView rv, int position) {
        // Exact 1080×1920 specs give the list a real size, so a detached RecyclerView still
        // creates view holders.
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        rv.measure(w, h);
        rv.layout(0, 0, 1080, 1920);
        // After scrolling, the list has to be measured and laid out again so the target row gets a
        // bound holder. Without that second pass, a row off the first screen has no holder and the
        // click below would fail on null.
        rv.scrollToPosition(position);
        rv.measure(w, h);
        rv.layout(0, 0, 1080, 1920);
        AppRunner.click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps each view and checks the screen it starts (simple class names). */
    private static void opens(MainActivity main, View root, int[] ids, String... screens) {
        // ids and screens are paired by index, so screens needs at least as many entries as ids.
        for (int i = 0; i < ids.length; i++) {
            AppRunner.click(root.findViewById(ids[i]));
            // The leading dot in the suffix keeps one screen name from matching another name that
            // merely ends with it; the screen name is also the failure message.
            assertTrue(screens[i], MainActivityTest.started(main).endsWith("." + screens[i]));
        }
    }

    @Test
    public void homeCardFollowsLogInAndDataLoadsAndRefreshes() {
        MainActivity main = MainActivityTest.startMain();
        HomeFragment home = main.homeFragment;
        assertEquals("北京市", home.cityTv.getText().toString());
        assertEquals("成为志愿者", home.cardTitle.getText().toString());
        // Actions, banners and the ad image load separately, so wait until all three are in place.
        AppRunner.waitUntil(() -> home.actionData.size() == 2 && home.bannerData.size() == 2
                && home.adIv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.nodataLayout.getVisibility());

        // Emptying the list first means the wait below can only pass once the refresh has filled
        // it again.
        home.actionData.clear();
        long t = SystemClock.uptimeMillis();
        // A fake drag: down at y=100, then 14 moves every 60px from 120 to 900, then up at 900.
        // That 800px pull down triggers the refresh.
        home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 120; y <= 900; y += 60) {
            home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 999, MotionEvent.ACTION_UP, 500, 900, 0));
        AppRunner.waitUntil(() -> home.actionData.size() == 2);

        // Logged out, the card sends the user to log in; after it the same card shows the VIP state.
        AppRunner.click(home.cardLayout);
        Intent loginIntent = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        login.accountEt.setText("13800000001");
        login.pwEt.setText("abc12345");
        AppRunner.click(login.ruleIv);
        AppRunner.click(login.loginBtn);
        AppRunner.waitUntil(login::isFinishing);
        // The already-shown home tab picks up the login without MainActivity being rebuilt.
        assertEquals("尊享会员", home.cardTitle.getText().toString());
        assertEquals("会员有效期至：2030-12-31", home.cardTips.getText().toString());

        // Throws away one intent already queued, so the next read returns the one started by the
        // card tap.
        shadowOf(main).getNextStartedActivity();
        AppRunner.click(home.cardLayout);
        UserRightsActivity page = Robolectric.buildActivity(UserRightsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("有效期至：2030-12-31", page.dateTv.getText().toString());
    }

    @Test
    public void pickedCityRelabelsAndReloadsActionsAndEntriesOpen() {
        MainActivity main = MainActivityTest.startMain();
        HomeFragment home = main.homeFragment;
        // Each view is paired by position with the screen it should start. Logged out,
        // find_cnvolunteer_tv leads to LoginActivity.
        opens(main, home.rootView, new int[]{R.id.scan_iv, R.id.search_layout, R.id.find_action_tv, R.id.find_group_tv,
                        R.id.find_cnvolunteer_tv, R.id.join_layout, R.id.action_more_tv},
                "ScanActivity", "MainSearchActivity", "FindActionActivity", "FindGroupActivity", "LoginActivity",
                "JoinGroupMainActivity", "RecommendActionActivity");
        AppRunner.waitUntil(() -> home.actionData.size() == 2);

        AppRunner.click(home.cityTv);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, pick.intent).setup().get();
        // A linear search for the province's index. If the name were missing, the list lookup
        // would go past the end and throw.
        int shanghai = 0;
        while (!"上海市".equals(select.provinceBeanList.get(shanghai).getProvince())) {
            shanghai++;
        }
        // The left list picks the province and the right list its first city; that tap finishes
        // the picker.
        tapRow(select.leftCityRv, shanghai);
        tapRow(select.rightCityRv, 0);
        assertTrue(select.isFinishing());
        assertEquals("310100", shadowOf(select).getResultIntent().getStringExtra("cityId"));
        // The picker's result is given to main by hand, using the request code it was started
        // with.
        main.onActivityResult(pick.requestCode, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        assertEquals("上海市", home.cityTv.getText().toString());
        // Actions are reloaded for the new city, so the list settles at one entry instead of two.
        AppRunner.waitUntil(() -> home.actionData.size() == 1);
        assertEquals("浦东绿地认养", home.actionData.get(0).getActivityName());
        assertEquals("1", GlobalData.getIsSelectCity());
    }

    @Test
    public void meShowsUserAndOpensEachScreen() {
        // Index 3 of fragmentList is the me tab.
        MeFragment me = (MeFragment) AppRunner.meTab("13800000001", "abc12345").fragmentList.get(3);
        assertEquals("张伟", me.nameTv.getText().toString());
        // The expected text is read from GlobalData's user info, so these checks do not depend on
        // fixed numbers.
        assertEquals(GlobalData.getUserInfo().getMember().getVolunteerTime(), me.volunteerTimeTv.getText().toString());
        assertEquals(GlobalData.getUserInfo().getMember().getPoint(), me.integralTv.getText().toString());
        assertEquals(View.VISIBLE, me.memberTagIv.getVisibility());
        assertEquals(View.GONE, me.groupManagerTv.getVisibility());
        assertEquals(View.GONE, me.ewalletTv.getVisibility());
        // For this verified member, each of the fourteen views opens its own screen.
        opens((MainActivity) me.getActivity(), me.rootView, new int[]{R.id.settting_iv, R.id.header_iv,
                        R.id.user_home_btn, R.id.certificate_iv, R.id.member_tag_iv, R.id.training_time_layout,
                        R.id.volunteer_time_layout, R.id.reputation_time_layout, R.id.action_pending_tv,
                        R.id.release_action_layout, R.id.group_manager_layout, R.id.join_group_layout,
                        R.id.ewallet_layout, R.id.integral_layout},
                "SettingActivity", "UserEditInfoActivity", "UserHomeActivity", "CertificateActivity",
                "UserRightsActivity", "UserTrainingTimeActivity", "UserVolunteerTimeActivity",
                "UserReputationTimeActivity", "MyActionActivity", "PublishActionActivity", "GroupManagerActivity",
                "MyJoinGroupActivity", "EWalletActivity", "UserIntegralActivity");
    }

    @Test
    public void meRefusesOrRedirectsUnverifiedUserWithoutGroupOrWallet() {
        // 王强 logs in by his ID number: no group of his own, no real name, no wallet.
        MeFragment me = (MeFragment) AppRunner.meTab("310115198811223451", "abc12345").fragmentList.get(3);
        // This account has no member tag and does show the group-manager entry; the wallet text
        // arrives asynchronously.
        assertEquals(View.GONE, me.memberTagIv.getVisibility());
        assertEquals(View.VISIBLE, me.groupManagerTv.getVisibility());
        AppRunner.waitUntil(() -> "开通电子账户，志愿保障随身带".equals(me.ewalletTv.getText().toString()));

        // Publishing is refused with a toast for someone who is not a group manager.
        AppRunner.click(me.rootView.findViewById(R.id.release_action_layout));
        assertEquals("成为组织管理员才能发布活动哦～", AppRunner.lastToast());
        // The certificate view only shows the confirmation dialog and starts no screen.
        AppRunner.click(me.certificateIv);
        assertNotNull(AppRunner.showing(AuthenticationConfirmDialog.class));
        assertNull(MainActivityTest.started(me.getActivity()));
        opens((MainActivity) me.getActivity(), me.rootView, new int[]{R.id.group_manager_layout}, "JoinGroupMainActivity");
        // No wallet yet: the bound card is asked for first, then the wallet opens all the same.
        AppRunner.click(me.rootView.findViewById(R.id.ewallet_layout));
        // String.valueOf turns a null result, before anything has started, into "null", so the
        // check keeps waiting instead of throwing.
        AppRunner.waitUntil(() -> String.valueOf(MainActivityTest.started(me.getActivity())).endsWith(".EWalletActivity"));
    }
}
