/*
 * Follows a sign-up audit from start to end. An organiser account publishes an action through
 * ActionSteps.publish, two volunteer accounts sign up through the detail screen, and the organiser
 * then opens the audit list from the organisation's action list. One sign-up is rejected, which
 * needs a reason, and the other is passed. A freshly opened audit list must show both outcomes
 * from the backend with no audit buttons. The read-only sign-up list on the detail screen must
 * link a row to a user's home page.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.action.bean.ActionRollBean;
import com.rennevel.cnvolunteer.ui.group.activity.GroupActionActivity;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActionRollListActivityTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /**
     * AppRunner.login calls backend first, so every sign-up here starts from a fresh app state
     * logged in as the given account.
     */
    static void signUp(String account, String aid) {
        LoginActivity login = AppRunner.login(account, "abc12345");
        ActionDetailActivity detail = ActionDetailActivityTest.openDetail(login, aid);
        AppRunner.click(detail.applyBtn);
        ActionDetailActivityTest.tapDialogButton(R.id.sure_tv);
        AppRunner.waitUntil(() -> "取消报名".equals(detail.applyTv.getText().toString()));
    }

    static ActionRollListActivity openAudit(String name) {
        LoginActivity login = AppRunner.login("13800000001", "abc12345");
        GroupActionActivity.start(login, "101");
        GroupActionActivity list = AppRunner.next(login, GroupActionActivity.class);
        // The org's action list arrives over HTTP. indexOf returns -1 until the named action is
        // there, so the row is looked up only after this wait.
        AppRunner.waitUntil(() -> ActionSteps.indexOf(list.mActionData, a -> a.getActivityName(), name) >= 0);
        int row = ActionSteps.indexOf(list.mActionData, a -> a.getActivityName(), name);
        TextView opera = (TextView) ActionSteps.rowView(list.dataRv, row, R.id.opera_btn);
        assertEquals("报名审核", opera.getText().toString());
        AppRunner.click(opera);
        ActionRollListActivity roll = AppRunner.next(list, ActionRollListActivity.class);
        // Expects exactly two rows, one for each sign-up this test makes. Any other count keeps
        // the wait going until it times out after 20 s.
        AppRunner.waitUntil(() -> roll.mData.size() == 2);
        return roll;
    }

    static int row(ActionRollListActivity roll, String nick) {
        return ActionSteps.indexOf(roll.mData, ActionRollBean::getNickName, nick);
    }

    @Test
    public void organiserRejectsAndPassesSignUps() {
        String name = "敬老院包饺子";
        String aid;
        {
            LoginActivity login = AppRunner.login("13800000001", "abc12345");
            GroupActionActivity list = ActionSteps.publish(login, name, "1", "39.925", "116.450");
            // publish returns only the action list, so the new action's id is read from the row
            // that carries the chosen name.
            aid = list.mActionData.get(ActionSteps.indexOf(list.mActionData, a -> a.getActivityName(), name)).getId();
        }
        signUp("13800000002", aid);
        signUp("310115198811223566", aid);

        ActionRollListActivity roll = openAudit(name);
        int li = row(roll, "小娜");
        View audit = ActionSteps.rowView(roll.dataRv, li, R.id.audit_btn);
        assertEquals(View.VISIBLE, audit.getVisibility());
        AppRunner.click(audit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRunner.click(dialog.findViewById(R.id.refuse_tv));
        // Refusing with an empty reason only shows a toast and keeps the dialog open. That lets
        // the same dialog be filled in and tapped again.
        assertEquals("请输入驳回原因", AppRunner.lastToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.reason_et)).setText("人数已够");
        AppRunner.click(dialog.findViewById(R.id.refuse_tv));
        // The wait reads the same row index, so it expects that row's status to change: "-1" after
        // a refusal, and "1" after the pass below.
        AppRunner.waitUntil(() -> "-1".equals(roll.mData.get(li).getJoinStatus()));

        int wf = row(roll, "芳芳");
        AppRunner.click(ActionSteps.rowView(roll.dataRv, wf, R.id.audit_btn));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.pass_tv));
        AppRunner.waitUntil(() -> "1".equals(roll.mData.get(wf).getJoinStatus()));

        // the stand-in holds both results: a new list shows them without audit buttons
        ActionRollListActivity again = openAudit(name);
        int li2 = row(again, "小娜");
        assertEquals("未通过", ((TextView) ActionSteps.rowView(again.dataRv, li2, R.id.status_tv)).getText().toString());
        assertEquals("原因：人数已够", ((TextView) ActionSteps.rowView(again.dataRv, li2, R.id.reason_tv)).getText().toString());
        assertEquals("已通过", ((TextView) ActionSteps.rowView(again.dataRv, row(again, "芳芳"), R.id.status_tv)).getText().toString());
        assertFalse(ActionSteps.rowView(again.dataRv, li2, R.id.audit_btn).isShown());

        // the read-only list from the detail screen
        LoginActivity login = AppRunner.login("13800000002", "abc12345");
        ActionDetailActivity detail = ActionDetailActivityTest.openDetail(login, aid);
        // The sign-up count on the detail screen arrives with the action's data. It is awaited so
        // that both sign-ups are known before the list opens.
        AppRunner.waitUntil(() -> "2".equals(detail.rollNumTv2.getText().toString()));
        AppRunner.click(detail.rollLayout);
        ActionRolledActivity rolled = AppRunner.next(detail, ActionRolledActivity.class);
        AppRunner.waitUntil(() -> rolled.mData.size() == 2);
        AppRunner.click(ActionSteps.rowView(rolled.dataRv, 0, R.id.detail_layout));
        // Tapping a row's detail area only starts the user home screen. Its class name is checked
        // without building it.
        assertEquals("com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity",
                org.robolectric.Shadows.shadowOf(rolled).getNextStartedActivity().getComponent().getClassName());
    }
}
