package com.rennevel.cnvolunteer.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.action.activity.FindActionActivity;
import com.rennevel.cnvolunteer.ui.action.activity.RecommendActionActivity;
import com.rennevel.cnvolunteer.ui.group.activity.FindGroupActivity;
import com.rennevel.cnvolunteer.ui.group.activity.JoinGroupMainActivity;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivityTest;
import com.rennevel.cnvolunteer.ui.main.activity.MainSearchActivity;
import com.rennevel.cnvolunteer.ui.main.activity.ScanActivity;
import com.rennevel.cnvolunteer.ui.main.activity.SelectCityActivity;
import com.rennevel.cnvolunteer.ui.main.activity.UserRightsActivity;
import com.rennevel.cnvolunteer.ui.main.bean.CityBean;
import com.rennevel.cnvolunteer.ui.main.bean.ProvinceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The home tab: card by the user's state, banners, recommended actions, city picking and its entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        new MainActivityTest().setUp();
        GlobalData.saveLngLat(116.397755, 39.903179);
        GlobalData.setCityName("北京市");
    }

    /** A user's tap on row position of a list. */
    public static void tapRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        AppRunner.click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A user's pull down on a refresh layout. */
    public static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 120; y <= 900; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 900, 0));
    }

    @Test
    public void cardFollowsLogInAndDataLoads() {
        MainActivity main = MainActivityTest.startMain();
        HomeFragment home = main.homeFragment;
        assertEquals("北京市", home.cityTv.getText().toString());
        assertEquals("成为志愿者", home.cardTitle.getText().toString());
        AppRunner.waitUntil(() -> home.actionData.size() == 2 && home.bannerData.size() == 2
                && home.adIv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.nodataLayout.getVisibility());

        home.actionData.clear();
        pullDown(home.refreshLayout);
        AppRunner.waitUntil(() -> home.actionData.size() == 2);

        // Logged out, the card sends the user to log in; after it the same card shows the VIP state.
        AppRunner.click(home.cardLayout);
        Intent loginIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        login.accountEt.setText("13800000001");
        login.pwEt.setText("abc12345");
        AppRunner.click(login.findViewById(R.id.rule_iv));
        AppRunner.click(login.findViewById(R.id.login_btn));
        AppRunner.waitUntil(login::isFinishing);
        assertEquals("尊享会员", home.cardTitle.getText().toString());
        assertEquals("会员有效期至：2030-12-31", home.cardTips.getText().toString());

        AppRunner.click(home.cardLayout);
        Intent rights = shadowOf(main).getNextStartedActivity();
        assertEquals(UserRightsActivity.class.getName(), rights.getComponent().getClassName());
        UserRightsActivity page = Robolectric.buildActivity(UserRightsActivity.class, rights).setup().get();
        assertEquals("有效期至：2030-12-31", page.dateTv.getText().toString());
    }

    @Test
    public void pickedCityRelabelsAndReloadsActions() {
        MainActivity main = MainActivityTest.startMain();
        HomeFragment home = main.homeFragment;
        AppRunner.waitUntil(() -> home.actionData.size() == 2);

        AppRunner.click(home.cityTv);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, pick.intent).setup().get();
        int shanghai = 0;
        while (!"上海市".equals(select.provinceBeanList.get(shanghai).getProvince())) {
            shanghai++;
        }
        tapRow(select.leftCityRv, shanghai);
        tapRow(select.rightCityRv, 0);
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("310100", result.getStringExtra("cityId"));
        main.onActivityResult(pick.requestCode, shadowOf(select).getResultCode(), result);

        assertEquals("上海市", home.cityTv.getText().toString());
        AppRunner.waitUntil(() -> home.actionData.size() == 1);
        assertEquals("浦东绿地认养", home.actionData.get(0).getActivityName());
        // The located city no longer replaces the user's pick.
        assertEquals("1", GlobalData.getIsSelectCity());
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = MainActivityTest.startMain();
        View root = main.homeFragment.rootView;
        int[] ids = {R.id.scan_iv, R.id.search_layout, R.id.find_action_tv, R.id.find_group_tv,
                R.id.find_cnvolunteer_tv, R.id.join_layout, R.id.action_more_tv};
        Class<?>[] screens = {ScanActivity.class, MainSearchActivity.class, FindActionActivity.class,
                FindGroupActivity.class, LoginActivity.class, JoinGroupMainActivity.class, RecommendActionActivity.class};
        for (int i = 0; i < ids.length; i++) {
            AppRunner.click(root.findViewById(ids[i]));
            assertEquals(screens[i].getName(), MainActivityTest.started(main));
        }
        assertFalse(main.isFinishing());
    }
}
