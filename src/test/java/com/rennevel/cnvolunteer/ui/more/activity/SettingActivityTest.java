/*
 * Checks the settings screen and the screens it opens: cache clearing, the notification switch,
 * the privacy link, the about page, logging out, changing the password and phone, and feedback.
 * Each test reaches SettingActivity from the Me tab of a freshly logged-in MainActivity, after
 * MeTabRunner.start. The password and phone changes use accounts from MeTabRunner.register, so the
 * fixed accounts keep their credentials. Both changes end with a direct login through call,
 * showing that the server took the change.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import static com.rennevel.cnvolunteer.ui.more.MeTabRunner.call;
import static com.rennevel.cnvolunteer.ui.more.MeTabRunner.me;
import static com.rennevel.cnvolunteer.ui.more.MeTabRunner.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.ui.base.dialog.AlertDialog;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.more.MeTabRunner;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        MeTabRunner.start();
    }

    private static SettingActivity settings(String account) {
        MainActivity main = AppRunner.meTab(account, "abc12345");
        // Opens settings from the Me fragment's settting_iv.
        return open(main, me(main).getView().findViewById(R.id.settting_iv), SettingActivity.class);
    }

    @Test
    public void cacheNotifyLinksAboutAndLogOut() throws Exception {
        // A 2048-byte file in the cache directory makes the cache label show a size before
        // clearing.
        File cached = new File(GlobalData.getContext().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity s = settings("13800000001");
        assertEquals("13800000001", s.phoneTv.getText().toString());
        assertFalse("暂无缓存".equals(s.clearCacheTv.getText().toString()));
        AppRunner.click(s.findViewById(R.id.clear_cache_layout));
        // Clearing waits for confirmation in the app's AlertDialog, and sureTv confirms it.
        AppRunner.click(((AlertDialog) ShadowDialog.getLatestDialog()).sureTv);
        assertEquals("暂无缓存", s.clearCacheTv.getText().toString());
        assertFalse(cached.exists());

        AppRunner.click(s.notifyIv);
        // true is only the fallback here, so reading false shows that the click stored the
        // setting.
        assertEquals(false, SharePreferUtil.getParam(GlobalData.getContext(), "key_receive_notify", true));

        AppRunner.click(s.findViewById(R.id.privacy_policy_layout));
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The privacy entry opens WebActivity with an http(s) address in KEY_URL.
        assertTrue(web.getStringExtra(WebActivity.KEY_URL).startsWith("http"));

        AboutActivity about = open(s, s.findViewById(R.id.about_layout), AboutActivity.class);
        assertEquals("v1.0.0", about.codeTv.getText().toString());

        AppRunner.click(s.findViewById(R.id.logout_btn));
        // Logging out clears the login state and reopens MainActivity, and settings finishes.
        assertFalse(GlobalData.isLogin());
        AppRunner.next(s, MainActivity.class);
        assertTrue(s.isFinishing());
    }

    @Test
    public void changePasswordWithSmsCode() {
        String mobile = MeTabRunner.register("周敏");
        SettingActivity s = settings(mobile);
        UpdatePwActivity pw = open(s, s.findViewById(R.id.update_pw_layout), UpdatePwActivity.class);
        // A seven-digit number fails the format check before any code is requested.
        pw.phoneEt.setText("1380000");
        AppRunner.click(pw.codeBtn);
        assertEquals("手机号格式不正确", AppRunner.lastToast());
        // set_btn checks the code before the password.
        AppRunner.click(pw.findViewById(R.id.set_btn));
        assertEquals("验证码不能为空", AppRunner.lastToast());
        pw.codeEt.setText("123456");
        // abcdefgh, all letters, is refused by the password rule; newpass99 is accepted later.
        pw.pwEt.setText("abcdefgh");
        AppRunner.click(pw.findViewById(R.id.set_btn));
        assertEquals("新密码不符合密码要求", AppRunner.lastToast());

        pw.phoneEt.setText(mobile);
        AppRunner.click(pw.codeBtn);
        AppRunner.waitUntil(() -> "发送验证码成功".equals(AppRunner.lastToast()));
        // After a successful send the code button is disabled.
        assertFalse(pw.codeBtn.isEnabled());
        pw.codeEt.setText(AppRunner.smsCode(mobile));
        pw.pwEt.setText("newpass99");
        AppRunner.click(pw.findViewById(R.id.set_btn));
        AppRunner.waitUntil(() -> pw.isFinishing());
        assertEquals("修改成功，请重新登录", AppRunner.lastToast());
        assertFalse(GlobalData.isLogin());
        // Changing the password logs the user out and finishes settings as well as this screen.
        assertTrue(s.isFinishing());
        AppRunner.next(pw, LoginActivity.class);
        // Logging in with the new password through the API shows the server stored it.
        assertEquals("200", call("auth/app/login", "{\"username\":\"" + mobile + "\",\"password\":\"newpass99\"}").get("code").getAsString());
    }

    @Test
    public void changePhoneWithSmsCode() {
        String mobile = MeTabRunner.register("郑洁");
        SettingActivity s = settings(mobile);
        UpdatePhoneActivity phone = open(s, s.findViewById(R.id.phone_layout), UpdatePhoneActivity.class);
        assertEquals(mobile, phone.phoneTv.getText().toString());
        UpdatePhoneSubmitActivity submit = open(phone, phone.findViewById(R.id.update_btn), UpdatePhoneSubmitActivity.class);
        submit.phoneEt.setText(mobile);
        AppRunner.click(submit.codeBtn);
        // The refusal arrives asynchronously, hence the wait, and the code button stays enabled
        // for another number.
        AppRunner.waitUntil(() -> "新手机号不能与原手机号相同".equals(AppRunner.lastToast()));
        assertTrue(submit.codeBtn.isEnabled());

        // Replaces the first three digits with 137 and keeps the rest of the tail.
        String newMobile = "137" + mobile.substring(3);
        submit.phoneEt.setText(newMobile);
        AppRunner.click(submit.codeBtn);
        AppRunner.waitUntil(() -> "发送验证码成功".equals(AppRunner.lastToast()));
        submit.codeEt.setText(AppRunner.smsCode(newMobile));
        AppRunner.click(submit.findViewById(R.id.set_btn));
        AppRunner.waitUntil(() -> submit.isFinishing());
        assertFalse(GlobalData.isLogin());
        AppRunner.next(submit, LoginActivity.class);
        // The new number logs in with the unchanged password.
        assertEquals("200", call("auth/app/login", "{\"username\":\"" + newMobile + "\",\"password\":\"abc12345\"}").get("code").getAsString());
    }

    @Test
    public void feedbackWithPictureAndEmptyRefused() {
        SettingActivity s = settings("13800000002");
        FeedbackActivity f = open(s, s.findViewById(R.id.feedback_layout), FeedbackActivity.class);
        AppRunner.click(f.nextBtn);
        assertEquals("反馈意见不能为空", AppRunner.lastToast());

        AppRunner.click(f.imageAddTv);
        // MeTabRunner.pickPhoto answers the picker, and the upload path then lands under
        // feedback/.
        MeTabRunner.pickPhoto(f);
        AppRunner.waitUntil(() -> f.imageList.size() == 1);
        assertTrue(f.imageList.get(0), f.imageList.get(0).startsWith("feedback/"));
        f.contentEt.setText("活动签到页加载慢");
        // The counter counts characters, so the eight-character text shows 8 of 500.
        assertEquals("已输入8/500", f.numTv.getText().toString());
        AppRunner.click(f.nextBtn);
        AppRunner.waitUntil(() -> f.isFinishing());
        assertEquals("提交成功", AppRunner.lastToast());
        // The request log proves the feedback POST reached the server with status 200.
        assertTrue(MeTabRunner.logged("POST /member/app-api/v1/data/app/feedback -> 200") > 0);
    }
}
