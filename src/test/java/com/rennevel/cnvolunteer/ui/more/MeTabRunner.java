package com.rennevel.cnvolunteer.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.base.BaseConfig;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.fragment.MeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Random;

import backend.BackendServer;

/** Test helper for the "me" screens: the 我的 tab, the screens it starts, fresh accounts, the picture picker. */
public final class MeTabRunner {
    private static final Random RANDOM = new Random();
    private static BackendServer server;

    /** For @Before: the stand-in, and the app as a fresh process. */
    public static void start() {
        server = AppRunner.backend();
    }

    public static MeFragment me(MainActivity main) {
        return (MeFragment) main.fragmentList.get(3);
    }

    /** Taps a view and opens the screen the app started for it, with the app's own intent. */
    public static <T extends Activity> T open(Activity from, View tapped, Class<T> screen) {
        AppRunner.click(tapped);
        return AppRunner.next(from, screen);
    }

    /** Registers a new, unverified account through the stand-in's SMS check; returns its mobile. */
    public static String register(String name) {
        String mobile = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        String certNo = "4401061990" + String.format("%08d", RANDOM.nextInt(100000000));
        call("member/app-api/v1/ccb/public/sms/code", "{\"mobile\":\"" + mobile + "\",\"data\":\"" + certNo + "\",\"smsType\":\"30\"}");
        JsonObject r = call("member/app-api/v1/members/public/add", "{\"mobile\":\"" + mobile + "\",\"certNo\":\"" + certNo
                + "\",\"certName\":\"" + name + "\",\"loginPwd\":\"abc12345\",\"smsCode\":\"" + AppRunner.smsCode(mobile) + "\"}");
        assertEquals(r.toString(), "200", r.get("code").getAsString());
        return mobile;
    }

    /** Posts to the stand-in as the app would; returns the answer's envelope. */
    public static JsonObject call(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BaseConfig.HTTP_URL + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The picker the app opened returns the photo a user picked. */
    public static void pickPhoto(Activity from) {
        assertNotNull("no picker opened", shadowOf(from).getNextStartedActivity());
        LocalMedia media = new LocalMedia();
        media.setPath(photoFile(from).getPath());
        media.setMimeType("image/png");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    public static File photoFile(Activity from) {
        File file = new File(from.getFilesDir(), "picked" + RANDOM.nextInt(100000) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** How many lines of the stand-in's log start with this text. */
    public static long logged(String start) {
        return server.log().stream().filter(line -> line.startsWith(start)).count();
    }
}
