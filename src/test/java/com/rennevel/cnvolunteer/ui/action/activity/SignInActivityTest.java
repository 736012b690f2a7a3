package com.rennevel.cnvolunteer.ui.action.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.action.fragment.MyActionFragment;
import com.rennevel.cnvolunteer.ui.action.fragment.SignInFragment;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    static final double LAT = 39.928, LON = 116.470; // near 团结湖公园

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /** The device's GPS reports a fix at the action's place (AMap moves a GPS fix about 0.0013, 0.0062 to its map datum). */
    static boolean fix() {
        return fix(0);
    }

    static boolean fix(double north) {
        return AppRunner.fix(LAT - 0.0013 + north, LON - 0.0062);
    }

    static MyActionFragment myActions(Activity from, int tab) {
        MyActionActivity.start(from, tab);
        MyActionActivity page = AppRunner.next(from, MyActionActivity.class);
        MyActionFragment f = (MyActionFragment) page.list_fragment.get(tab);
        AppRunner.waitUntil(() -> f.mData != null && !f.mData.isEmpty());
        return f;
    }

    /** Types the code in the SignInDialog and returns what SignSuccessActivity then shows. */
    static String enterCode(Activity host, String code) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.code_et)).setText(code);
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        ShadowActivity.IntentForResult[] got = new ShadowActivity.IntentForResult[1];
        AppRunner.waitUntil(() -> {
            fix();
            ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && SignSuccessActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                got[0] = next;
            }
            return got[0] != null;
        });
        ShadowActivity.IntentForResult started = got[0];
        assertEquals(1002, started.requestCode);
        SignSuccessActivity result = Robolectric.buildActivity(SignSuccessActivity.class, started.intent).setup().get();
        String shown = ((TextView) result.findViewById(R.id.result_prompt_tv)).getText() + " "
                + ((TextView) result.findViewById(R.id.reason_tv)).getText();
        AppRunner.click(result.findViewById(R.id.know_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        if (host instanceof SignInActivity) {
            ((SignInActivity) host).onActivityResult(started.requestCode, shadowOf(result).getResultCode(), null);
        } else {
            ((MyActionActivity) host).onActivityResult(started.requestCode, shadowOf(result).getResultCode(), null);
        }
        return shown.trim();
    }

    /** Pages to the action's card and waits until its button offers signing in. */
    static SignInFragment card(SignInActivity map, String name) {
        AppRunner.waitUntil(() -> fix() && ActionSteps.indexOf(map.dataList, a -> a.getActivityName(), name) >= 0
                && map.fragmentList.size() == map.dataList.size());
        int page = ActionSteps.indexOf(map.dataList, a -> a.getActivityName(), name);
        map.mViewPager.setCurrentItem(page);
        SignInFragment card = map.fragmentList.get(page);
        AppRunner.waitUntil(() -> fix() && card.signTv != null && card.getContext() != null && "我要签到".equals(card.signTv.getText().toString()));
        return card;
    }

    /** 张伟 publishes the action by the place, 李娜 signs up, and 张伟 starts it from 我的活动; returns its sign code. */
    static String started(String name) {
        String aid;
        {
            LoginActivity login = AppRunner.login("13800000001", "abc12345");
            ActionSteps.publish(login, name, "0", String.valueOf(LAT), String.valueOf(LON));
        }
        LoginActivity li = AppRunner.login("13800000002", "abc12345");
        // 李娜 signs up (no review needed)
        com.rennevel.cnvolunteer.ui.group.activity.GroupActionActivity.start(li, "101");
        com.rennevel.cnvolunteer.ui.group.activity.GroupActionActivity orgList =
                AppRunner.next(li, com.rennevel.cnvolunteer.ui.group.activity.GroupActionActivity.class);
        AppRunner.waitUntil(() -> ActionSteps.indexOf(orgList.mActionData, a -> a.getActivityName(), name) >= 0);
        aid = orgList.mActionData.get(ActionSteps.indexOf(orgList.mActionData, a -> a.getActivityName(), name)).getId();
        ActionDetailActivity detail = ActionDetailActivityTest.openDetail(li, aid);
        AppRunner.click(detail.applyBtn);
        ActionDetailActivityTest.tapDialogButton(R.id.sure_tv);
        AppRunner.waitUntil(() -> "我已报名".equals(detail.applyTv.getText().toString()));

        // the leader starts it from 我的活动 and sees the sign code
        LoginActivity zw = AppRunner.login("13800000001", "abc12345");
        MyActionFragment lead = myActions(zw, 0);
        int row = ActionSteps.indexOf(lead.mData, a -> a.getActivityName(), name);
        TextView opera = (TextView) ActionSteps.rowView(lead.dataRv, row, R.id.opera_btn);
        assertEquals("开始活动", opera.getText().toString());
        AppRunner.click(opera);
        ActionDetailActivityTest.tapDialogButton(R.id.sure_tv);
        AppRunner.waitUntil(() -> fix() && "结束活动".equals(((TextView) ActionSteps.rowView(lead.dataRv,
                ActionSteps.indexOf(lead.mData, a -> a.getActivityName(), name), R.id.opera_btn)).getText().toString()));
        String code = lead.mData.get(ActionSteps.indexOf(lead.mData, a -> a.getActivityName(), name)).getActualSignUpPwd();
        assertEquals(code, ((TextView) ActionSteps.rowView(lead.dataRv,
                ActionSteps.indexOf(lead.mData, a -> a.getActivityName(), name), R.id.id_tv)).getText().toString());
        return code;
    }

    @Test
    public void leaderStartsVolunteerSignsInAndOut() {
        String name = "河边植树";
        String code = started(name);

        // 李娜 signs in on the map screen; she has three actions there, so a refresh also reaches unbuilt pages
        LoginActivity li = AppRunner.login("13800000002", "abc12345");
        SignInActivity.start(li);
        SignInActivity map = AppRunner.next(li, SignInActivity.class);
        AppRunner.waitUntil(() -> fix() && map.fragmentList != null && map.fragmentList.size() >= 3
                && ActionSteps.indexOf(map.dataList, a -> a.getActivityName(), name) >= 0);
        // a minute later, 444 m further north near 朝阳公园, 重新定位: the third card, built after it, signs in from the new fix
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        fix(0.004);
        AppRunner.click(map.findViewById(R.id.refresh_local_layout));
        AppRunner.waitUntil(() -> fix(0.004) && !ShadowDialog.getLatestDialog().isShowing());
        map.mViewPager.setCurrentItem(2);
        assertEquals(Double.parseDouble(GlobalData.getLat()), map.fragmentList.get(2).lat, 1e-9);
        SignInFragment card = card(map, name);

        AppRunner.click(card.signTv);
        assertEquals("签到失败 签到口令错误", enterCode(map, code.equals("0000") ? "1111" : "0000"));
        // the list reloads with new cards; the user taps the new one
        AppRunner.waitUntil(() -> !map.fragmentList.contains(card));
        SignInFragment again = card(map, name);
        assertEquals(Double.parseDouble(GlobalData.getLat()), again.lat, 1e-9);
        AppRunner.click(again.signTv);
        assertEquals("签到成功", enterCode(map, code));
        assertEquals("北京市朝阳区朝阳公园南路1号", again.signUpAddress); // the address sent and stored is the new fix's

        // and signs out from 我的活动, 已签到 tab
        MyActionFragment mine = myActions(li, 4);
        int mr = ActionSteps.indexOf(mine.mData, a -> a.getActivityName(), name);
        TextView out = (TextView) ActionSteps.rowView(mine.dataRv, mr, R.id.opera_btn);
        assertEquals("我要签退", out.getText().toString());
        AppRunner.click(out);
        // the fix is taken while the code dialog is open; the user types the code meanwhile
        AppRunner.waitUntil(() -> fix() && mine.lat != 0);
        assertEquals("签退成功", enterCode((Activity) mine.getActivity(), code));
        AppRunner.waitUntil(() -> ActionSteps.indexOf(mine.mData, a -> a.getActivityName(), name) < 0);
    }

    @Test
    public void signingInFromMyActionsWithoutAFixSendsTheStoredPosition() {
        String name = "街角清扫";
        String code = started(name);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MyActionFragment mine = myActions(AppRunner.login("13800000002", "abc12345"), 0);
        TextView in = (TextView) ActionSteps.rowView(mine.dataRv, ActionSteps.indexOf(mine.mData, a -> a.getActivityName(), name), R.id.opera_btn);
        assertEquals("我要签到", in.getText().toString());
        AppRunner.click(in);
        // no fix comes; the position last stored, where the leader started it, goes with the code
        assertEquals("签到成功", enterCode((Activity) mine.getActivity(), code));
    }
}
