/*
 * Checks LoginActivity on its own. A correct log-in stores the session in GlobalData and finishes
 * the screen; an empty or wrong password leaves the user logged out and the screen open.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    @Test
    public void logInStoresTokenAndUser() {
        LoginActivity login = AppRunner.login("13800000001", "abc12345");
        assertTrue(GlobalData.isLogin());
        assertEquals("张伟", GlobalData.getUserInfo().getMember().getCertName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.accountEt.setText("13800000001");
        AppRunner.click(login.findViewById(R.id.rule_iv));
        // The rule box is ticked first, so the empty password is the only missing input left.
        AppRunner.click(login.findViewById(R.id.login_btn));
        assertEquals("登录密码不能为空", AppRunner.lastToast());

        login.pwEt.setText("wrong-pass1");
        AppRunner.click(login.findViewById(R.id.login_btn));
        // The wrong-password reply is asynchronous. The test waits for any toast other than the
        // empty-field one, without fixing its wording.
        AppRunner.waitUntil(() -> !"登录密码不能为空".equals(AppRunner.lastToast()));
        assertFalse(GlobalData.isLogin());
        assertFalse(login.isFinishing());
    }
}
