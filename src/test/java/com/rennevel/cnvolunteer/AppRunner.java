package com.rennevel.cnvolunteer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.rennevel.cnvolunteer.base.BaseConfig;

import java.time.Duration;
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

    /** Starts the backend stand-in once and points the app at it. */
    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        BaseConfig.HTTP_URL = server.url();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.VIBRATE);
        return server;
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
