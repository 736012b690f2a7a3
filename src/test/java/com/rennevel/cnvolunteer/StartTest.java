/*
 * Drives the app's first launch under Robolectric. AppRunner.backend resets the app's static
 * state, then a test builds GuideActivity and answers the agreement dialog that it shows, checking
 * the flag stored for that choice. On accepting, the test follows the intent started from the last
 * guide page into MainActivity and runs the main looper until the menu is built. On cancelling,
 * the guide must finish and the flag must keep its default.
 */
package com.rennevel.cnvolunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.rennevel.cnvolunteer.ui.main.activity.GuideActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: guide pages, agreement, then the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before each test so the backend URL, the logged-in globals and the activity stack
        // start empty. Without it, a user logged in by an earlier test in the same JVM would still
        // be set.
        AppRunner.backend();
    }

    @Test
    public void guideAgreementThenMainWithFourTabs() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.sure_tv).performClick();
        // Passing true as the default means this check fails unless accepting wrote false under
        // the key. The cancel test below reads the same key expecting true.
        assertFalse((boolean) SharePreferUtil.getParam(guide, "sp_key_agreement", true));

        guide.viewPager.setCurrentItem(2);
        guide.mData.get(2).findViewById(R.id.sure_btn).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The menu and its fragments are counted only after the looper has run until isInitMenu
        // turns true.
        AppRunner.waitUntil(() -> main.isInitMenu);
        assertEquals(4, main.fragmentList.size());
        assertEquals(0, main.curPosition);
    }

    @Test
    public void cancellingTheAgreementClosesTheApp() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertTrue(guide.isFinishing());
        assertTrue((boolean) SharePreferUtil.getParam(guide, "sp_key_agreement", true));
    }
}
