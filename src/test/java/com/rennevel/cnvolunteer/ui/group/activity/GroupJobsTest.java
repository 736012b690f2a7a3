package com.rennevel.cnvolunteer.ui.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.main.activity.InputActivity;
import com.rennevel.cnvolunteer.utils.RequestParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs of volunteer organisations (ui/group), run from the screens' callers against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    // ------------------------------------------------------------------ helpers

    /** The screen the given one started, built from the intent it sent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user taps the view and picks one image in the gallery it opens (PictureSelector hands it to the screen's callback). */
    static void pickImage(Activity screen, int viewId) {
        try {
            // PictureSelector drops a second tap within 800 ms of real time; a user's taps are further apart.
            java.lang.reflect.Field f = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppRunner.click(screen.findViewById(viewId));
        assertNotNull(shadowOf(screen).getNextStartedActivity());
        File f = new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
    }

    /** The user types the text into InputActivity, which the screen opened for a result, and confirms. */
    static void input(Activity screen, String text) {
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(screen).getNextStartedActivityForResult();
        InputActivity in = Robolectric.buildActivity(InputActivity.class, req.intent).setup().get();
        in.contentEt.setText(text);
        AppRunner.click(in.findViewById(R.id.sure_btn));
        shadowOf(screen).receiveResult(req.intent, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The organisations the logged-in user manages, as the stand-in now holds them. */
    static GroupBean managed(String name) {
        List<GroupBean> list = HttpClient.getInstance().httpServices.getManagerGroup("99", 1, 50).toBlocking().first().getData();
        for (GroupBean g : list) {
            if (name.equals(g.getOrgName())) {
                return g;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ create

    @Test
    public void createOrganisationInTwoSteps() {
        AppRunner.login("13800000001", "abc12345");
        String name = "东城环保社" + System.nanoTime() % 100000;
        JoinGroupMainActivity main = Robolectric.buildActivity(JoinGroupMainActivity.class).setup().get();
        AppRunner.click(main.findViewById(R.id.request_btn));
        JoinGroupSetInfoActivity info = next(main);

        pickImage(info, R.id.covert_layout);
        AppRunner.waitUntil(() -> info.covertUrlStr != null);
        info.nameEt.setText(name);
        AppRunner.click(info.findViewById(R.id.type_layout));
        AppRunner.waitUntil(() -> dialog() instanceof com.rennevel.cnvolunteer.ui.base.dialog.ListDialog);
        AppRunner.click(dialog().findViewById(R.id.sure_btn));
        assertEquals("社会组织", info.typeTv.getText().toString());
        AppRunner.click(info.findViewById(R.id.city_layout));
        AppRunner.click(dialog().findViewById(R.id.address_sure_tv));
        assertEquals("北京市 北京市 东城区", info.cityTv.getText().toString());
        info.addressEt.setText("东四十条1号");
        info.leadingNameEt.setText("张伟");
        info.leadingIdcardEt.setText("110105199003071239");
        info.leadingPhoneEt.setText("13800000001");
        AppRunner.click(info.findViewById(R.id.desc_layout));
        input(info, "清理胡同垃圾");
        assertEquals("已输入6/300", info.descNumTv.getText().toString());
        AppRunner.click(info.findViewById(R.id.next_btn));

        JoinGroupUploadActivity upload = next(info);
        pickImage(upload, R.id.license_layout);
        pickImage(upload, R.id.idcard_layout);
        try { AppRunner.waitUntil(() -> upload.licenseUrlStr != null && upload.idcardUrlStr != null); } catch (AssertionError e) { throw new AssertionError(AppRunner.lastToast() + " " + upload.licenseUrlStr+" "+upload.idcardUrlStr+ AppRunner.backend().log()); }
        AppRunner.click(upload.auditIv);
        AppRunner.click(upload.submitBtn);
        try { AppRunner.waitUntil(upload::isFinishing); } catch (AssertionError e) { throw new AssertionError(AppRunner.lastToast() + " " + AppRunner.backend().log() + upload.mapIntent.getValueMap()); }
        JoinGroupSuccessActivity done = next(upload);
        AppRunner.click(done.findViewById(R.id.know_btn));
        assertTrue(done.isFinishing());

        GroupBean g = managed(name);
        assertEquals("1", g.getVerifyStatus());
        assertEquals("1", g.getVerifyFlag());
        assertEquals("110101", g.getRegisterRegion());
        assertEquals("清理胡同垃圾", g.getOrgIntroduce());
    }

    @Test
    public void createRefusesMissingFields() {
        AppRunner.login("13800000001", "abc12345");
        JoinGroupSetInfoActivity info = Robolectric.buildActivity(JoinGroupSetInfoActivity.class).setup().get();
        AppRunner.click(info.findViewById(R.id.next_btn));
        assertEquals("组织宣传封面图不能为空", AppRunner.lastToast());
        info.covertUrlStr = "org/x.png";
        AppRunner.click(info.findViewById(R.id.next_btn));
        assertEquals("组织名称不能为空", AppRunner.lastToast());

        Intent in = new Intent(info, JoinGroupUploadActivity.class).putExtra("data", new com.rennevel.cnvolunteer.ui.base.bean.MapIntent());
        JoinGroupUploadActivity upload = Robolectric.buildActivity(JoinGroupUploadActivity.class, in).setup().get();
        AppRunner.click(upload.submitBtn);
        assertEquals("社会团体登记证/工商营业执照不能为空", AppRunner.lastToast());
    }
}
