package com.rennevel.cnvolunteer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.base.BaseConfig;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.action.activity.ActionDetailActivity;
import com.rennevel.cnvolunteer.ui.base.activity.TestActivity;
import com.rennevel.cnvolunteer.ui.base.camera.cameraUtils.GCCommonUtils;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.business.BusinessManager;
import com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivity;
import com.rennevel.cnvolunteer.ui.dynamic.dialog.CommontDialog;
import com.rennevel.cnvolunteer.ui.group.activity.GroupDetailActivity;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.fragment.MeFragment;
import com.rennevel.cnvolunteer.utils.event.EventBus;
import com.rennevel.cnvolunteer.utils.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app as its users do, here under Robolectric: the backend stand-in (one per test JVM) serves it,
 * the device grants the permissions a user would accept, and answers are awaited on the main looper.
 */
public final class AppRunner {

    private static BackendServer server;

    private AppRunner() {
    }

    /**
     * Starts the backend stand-in once and points the app at it. Each test is a fresh start of the app's
     * process, so what the process keeps in static fields starts empty again.
     */
    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        BaseConfig.HTTP_URL = server.url();
        GlobalData.mUserBean = null;
        GlobalData.token = null;
        GlobalData.lat = null;
        GlobalData.lon = null;
        GlobalData.cityName = null;
        GlobalData.address = null;
        GlobalData.isSelectCity = null;
        while (AppManager.getAppManager().currentActivity() != null) {
            AppManager.getAppManager().removeActivity(AppManager.getAppManager().currentActivity());
        }
        ClickUtils.lastClickTime = 0;
        EventBus.instance = null;
        BusinessManager.userClosePopup = false;
        BusinessManager.userCloseFloat = false;
        MainActivity.firstShow = true;
        MainActivity.mSession = null;
        // reply targets of the comment lists and the camera screens' tap guard
        ActionDetailActivity.index = "";
        GroupDetailActivity.index = "";
        DynamicDetailActivity.index = "";
        CommontDialog.index = "";
        TestActivity.index = null;
        GCCommonUtils.lastClickTime = 0;
        try {
            // FileProvider keeps the folders of the first context it saw; each test has folders of its own
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            // AMap's location client (location 6.5.1) keeps the last fix in a static field and gives it to the
            // next client as its answer; a fresh process has none
            Field lastFix = Class.forName("com.loc.h").getDeclaredField("j");
            lastFix.setAccessible(true);
            lastFix.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.VIBRATE);
        return server;
    }

    /**
     * A user's tap. Taps in a test come faster than a user's: ButterKnife drops a tap until the looper has run
     * after the last one, and the app's own guard drops taps less than a second apart.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        ClickUtils.lastClickTime = 0;
        assertTrue("tapped view is not clickable", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity as a user does and waits until the user's info is stored. */
    public static LoginActivity login(String account, String password) {
        backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.accountEt.setText(account);
        login.pwEt.setText(password);
        click(login.findViewById(R.id.rule_iv));
        click(login.findViewById(R.id.login_btn));
        waitUntil(() -> GlobalData.mUserBean != null);
        return login;
    }

    /** Logs in, opens the main screen the log-in starts and taps the 我的 tab. */
    public static MainActivity meTab(String account, String password) {
        LoginActivity login = login(account, password);
        // a location stored by an earlier run of the app, so the main screen builds its tabs at once
        GlobalData.saveLngLat(116.397755, 39.903179);
        MainActivity main = next(login, MainActivity.class);
        click(main.findViewById(R.id.me_menu_layout));
        waitUntil(() -> ((MeFragment) main.fragmentList.get(3)).mUserBean != null && showing(LoadingDialog.class) == null);
        // the business pop-up of the main screen, closed as a user would
        if (main.businessManager.popupBanner != null && main.businessManager.popupBanner.isShowing()) {
            click(main.businessManager.popupBanner.findViewById(R.id.btn_close));
        }
        return main;
    }

    /** Waits until the screen starts one of that type, and builds it with the intent the app made. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            // the device's list of started screens also holds others (e.g. the one logging in opened, the camera app)
            while ((started[0] = shadowOf(from).getNextStartedActivity()) != null) {
                if (started[0].getComponent() != null && type.getName().equals(started[0].getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * The dialog of that type that shows now, or null. The latest dialog shown may be the loading dialog of
     * another request that the screen (or the main screen under it) sent meanwhile.
     */
    public static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** The last SMS code the stand-in sent to this mobile, as the phone shows it. */
    public static String smsCode(String mobile) {
        List<String> log = server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("SMS " + mobile + " ")) {
                return log.get(i).substring(("SMS " + mobile + " ").length());
            }
        }
        throw new AssertionError("no SMS to " + mobile);
    }

    /** The device's GPS reports a fix there; true, to be called in a waitUntil condition until the app has taken it. */
    public static boolean fix(double lat, double lon) {
        LocationManager lm = (LocationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        return true;
    }

    /** The text of the last toast the app showed. */
    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs the main looper until the condition holds (HTTP answers come back on it), for at most 20 s of real
     * time; the device's clock moves on a second each round, so timers such as a location timeout run out.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
