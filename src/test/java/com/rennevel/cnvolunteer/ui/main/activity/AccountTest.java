/*
 * Drives the account screens end to end against the backend that AppRunner.backend prepares. One
 * test signs up through LoginActivity, RegisterActivity and BindPhoneActivity, resets the password
 * in ForgetPwActivity, then logs in. The other logs in with a phone number shared by two people
 * and picks one of them in LoginSelectDialog. Robolectric only records the activities the screens
 * start, so each one is built by hand from the intent its caller started for result. deliver then
 * hands the finished screen's result back, innermost screen first.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthRegisterConfirmDialog;
import com.rennevel.cnvolunteer.ui.main.dialog.LoginSelectDialog;
import com.rennevel.cnvolunteer.ui.main.fragment.TabsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;



/** Register with a phone and an SMS code, reset the password, and pick one of several people on one phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /**
     * Plays the part of the system returning a result. It asserts that the callee has finished,
     * then gives its result code and intent to the caller under the request that started it.
     * Without this the caller never sees the result.
     */
    private static void deliver(Activity caller, ShadowActivity.IntentForResult asked, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(asked.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    @Test
    public void registerThenResetPasswordThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRunner.click(login.findViewById(R.id.register_tv));
        // The recorded intent is reused so that RegisterActivity gets the same extras the log-in
        // screen sent.
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent).setup().get();
        AppRunner.click(register.findViewById(R.id.next_btn));
        // Pressing next with every field empty is refused, and the toast names the missing name.
        assertEquals("姓名不能为空", AppRunner.lastToast());
        register.nameEt.setText("赵敏");
        register.idcardEt.setText("330106199504051233");
        AppRunner.click(register.addressTv);
        // Confirming the address dialog as it opens accepts its default choice, which is written
        // as three space-separated parts.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.address_sure_tv));
        assertEquals(3, register.addressTv.getText().toString().split(" ").length);
        // The rule box is ticked before next is pressed again, and that press starts
        // BindPhoneActivity for result.
        AppRunner.click(register.findViewById(R.id.rule_iv));
        AppRunner.click(register.findViewById(R.id.next_btn));

        ShadowActivity.IntentForResult toBind = shadowOf(register).getNextStartedActivityForResult();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind.intent).setup().get();
        // A seven-digit number is refused as soon as the code button is pressed, so the toast is
        // read at once without waiting.
        bind.phoneEt.setText("1390000");
        AppRunner.click(bind.codeBtn);
        assertEquals("请填写正确的手机号", AppRunner.lastToast());
        bind.phoneEt.setText("13900000009");
        AppRunner.click(bind.codeBtn);
        // Sending the code is asynchronous, so the test polls the last toast until the success
        // message appears.
        AppRunner.waitUntil(() -> "发送验证码成功".equals(AppRunner.lastToast()));
        bind.pwEt.setText("zhao1234");
        // An invented code is rejected by the backend. The real one is then read through
        // AppRunner.smsCode for the same number.
        bind.codeEt.setText("12345");
        AppRunner.click(bind.registerBtn);
        AppRunner.waitUntil(() -> "验证码错误".equals(AppRunner.lastToast()));
        bind.codeEt.setText(AppRunner.smsCode("13900000009"));
        AppRunner.click(bind.registerBtn);
        // A successful registration shows AuthRegisterConfirmDialog, which offers real-name
        // authentication.
        AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AuthRegisterConfirmDialog);
        // "Later" instead of real-name authentication: back to log-in with the new account filled in.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn));
        // Results go back innermost first: the bind screen to register, then register to log-in.
        // The log-in screen then fills its account field with the new phone number.
        deliver(register, toBind, bind);
        deliver(login, toRegister, register);
        assertEquals("13900000009", login.accountEt.getText().toString());

        AppRunner.click(login.findViewById(R.id.forget_tv));
        ShadowActivity.IntentForResult toForget = shadowOf(login).getNextStartedActivityForResult();
        ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class, toForget.intent).setup().get();
        // This ID number differs from the registered one only in its last character. It is refused
        // by the format check before any code is requested.
        forget.idcardEt.setText("330106199504051234");
        AppRunner.click(forget.codeBtn);
        assertEquals("证件号格式不正确", AppRunner.lastToast());
        forget.idcardEt.setText("330106199504051233");
        AppRunner.click(forget.codeBtn);
        AppRunner.waitUntil(() -> "发送验证码成功".equals(AppRunner.lastToast()));
        // The reset code goes to the phone bound at registration, so it is read for that number.
        forget.codeEt.setText(AppRunner.smsCode("13900000009"));
        forget.pwEt.setText("zhao5678");
        AppRunner.click(forget.setBtn);
        AppRunner.waitUntil(forget::isFinishing);
        deliver(login, toForget, forget);
        // After the reset, the account field holds the ID number rather than the phone number. No
        // password is typed before the log-in below, which succeeds with what the returned results
        // put in the form.
        assertEquals("330106199504051233", login.accountEt.getText().toString());

        AppRunner.click(login.findViewById(R.id.rule_iv));
        AppRunner.click(login.loginBtn);
        AppRunner.waitUntil(login::isFinishing);
        // The certified name matches the one entered at registration, which shows that the new
        // account is the one logged in.
        assertEquals("赵敏", GlobalData.getUserInfo().getMember().getCertName());
    }

    @Test
    public void twoPeopleOnOnePhoneChooseWhoLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.accountEt.setText("13800000003");
        login.pwEt.setText("abc12345");
        AppRunner.click(login.ruleIv);
        // This phone number belongs to two people, so the log-in stops at a selection dialog
        // instead of finishing.
        AppRunner.click(login.loginBtn);
        AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginSelectDialog);
        LoginSelectDialog choose = (LoginSelectDialog) ShadowDialog.getLatestDialog();
        // The list order is not assumed. The index, 0 or 1, is picked by comparing names.
        int wang = "王芳".equals(choose.mData.get(0).getCertName()) ? 0 : 1;
        TabsTest.tapRow(choose.dataRv, wang);
        // Choosing a row closes the dialog, asks for the password again and puts that person's ID
        // number in the account field.
        assertFalse(((Dialog) choose).isShowing());
        assertEquals("请输入密码登录", AppRunner.lastToast());
        assertEquals("310115198811223566", login.accountEt.getText().toString());

        // Logging in with the ID number identifies a single person, so the screen finishes and the
        // global user is the chosen person.
        login.pwEt.setText("abc12345");
        AppRunner.click(login.loginBtn);
        AppRunner.waitUntil(login::isFinishing);
        assertEquals("王芳", GlobalData.getUserInfo().getMember().getCertName());
    }
}
