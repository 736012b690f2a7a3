/*
 * Exercises the action detail screen against the backend that AppRunner starts. openDetail
 * launches the screen for an action id and waits until both the action and the apply button's
 * label have loaded; tapDialogButton presses a button in the newest dialog. One test cancels a
 * sign-up, signs up again and follows on to the success page. Another checks that signing up needs
 * a login and a passed real-name check. The last posts a comment, a reply and a favourite, then
 * reads them back on a new screen. Other tests in this package also call openDetail and
 * tapDialogButton.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActionDetailActivityTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /** Opens the detail screen as HomeFragment does (ActionDetailActivity.start) and waits for the data. */
    static ActionDetailActivity openDetail(Activity from, String aid) {
        ActionDetailActivity.start(from, aid);
        // start only records the intent on the calling activity, so the screen is built here from
        // that same intent, with the extras the app put in it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActionDetailActivity detail = Robolectric.buildActivity(ActionDetailActivity.class, intent).setup().get();
        // Waiting for a non-empty apply label as well as the action keeps callers from asserting
        // on the button before its text is set.
        AppRunner.waitUntil(() -> detail.mActionData != null && detail.applyTv.getText().length() > 0);
        return detail;
    }

    static void tapDialogButton(int id) {
        // Takes whichever dialog was shown last. The caller must therefore tap right after the
        // action that opened the dialog, before any other dialog appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRunner.click(dialog.findViewById(id));
    }

    @Test
    public void cancelAndSignUpAgainFromDetail() {
        // 王芳 has a pending sign-up for 201 (it needs the organiser's review)
        LoginActivity login = AppRunner.login("310115198811223566", "abc12345");
        ActionDetailActivity detail = openDetail(login, "201");
        assertEquals("社区敬老院陪伴", detail.nameTv.getText().toString());
        assertEquals("取消报名", detail.applyTv.getText().toString());

        AppRunner.click(detail.applyBtn);
        tapDialogButton(R.id.sure_tv);
        AppRunner.waitUntil(() -> "我要报名".equals(detail.applyTv.getText().toString()));
        assertEquals("报名已取消", AppRunner.lastToast());

        AppRunner.click(detail.applyBtn);
        tapDialogButton(R.id.sure_tv);
        AppRunner.waitUntil(() -> "取消报名".equals(detail.applyTv.getText().toString()));
        // The second sign-up starts the success page. Its date line is expected to be the detail
        // screen's date text followed by a fixed suffix.
        Intent success = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActionApplySuccessActivity.class.getName(), success.getComponent().getClassName());
        ActionApplySuccessActivity page = Robolectric.buildActivity(ActionApplySuccessActivity.class, success).setup().get();
        TextView dateTv = page.findViewById(R.id.date_tv);
        assertEquals(detail.dateTv.getText() + "进行，\n请记得参加", dateTv.getText().toString());
    }

    @Test
    public void signUpNeedsLoginAndRealName() {
        // A plain Activity is the caller and no one is logged in, so tapping apply must start
        // LoginActivity rather than send a sign-up.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionDetailActivity anon = openDetail(home, "205");
        AppRunner.click(anon.applyBtn);
        assertEquals(LoginActivity.class.getName(), shadowOf(anon).getNextStartedActivity().getComponent().getClassName());

        // 王强 has not passed the real-name check
        LoginActivity login = AppRunner.login("310115198811223451", "abc12345");
        ActionDetailActivity detail = openDetail(login, "205");
        assertEquals("我要报名", detail.applyTv.getText().toString());
        AppRunner.click(detail.applyBtn);
        assertEquals("请先实名认证，成为志愿者后才能报名哦", AppRunner.lastToast());
        assertEquals("com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog",
                ShadowDialog.getLatestDialog().getClass().getName());
        // an ended activity he never signed up for
        assertEquals("报名已截止", openDetail(login, "203").applyTv.getText().toString());
    }

    @Test
    public void commentReplyAndFavourite() {
        LoginActivity login = AppRunner.login("13800000002", "abc12345");
        ActionDetailActivity detail = openDetail(login, "203");
        int before = detail.mData.size();
        detail.contentEt.setText("活动很有意义");
        detail.contentEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.waitUntil(() -> detail.mData.size() == before + 1);
        assertEquals("活动很有意义", detail.mData.get(0).getContent());

        // The list has no window to lay it out. It is measured and laid out by hand so that
        // findViewHolderForAdapterPosition can return row 0.
        detail.appraiseRv.measure(0, 0);
        detail.appraiseRv.layout(0, 0, 1080, 4000);
        AppRunner.click(detail.appraiseRv.findViewHolderForAdapterPosition(0).itemView);
        // Tapping a comment makes it the reply target, shown as an @-prefixed hint. The next send
        // then goes out as a reply under comment 0 instead of as a new comment.
        assertTrue(detail.contentEt.getHint().toString().startsWith("@"));
        detail.contentEt.setText("谢谢参与");
        detail.contentEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.waitUntil(() -> detail.mData.get(0).getAllReplyList() != null && !detail.mData.get(0).getAllReplyList().isEmpty());
        assertEquals("谢谢参与", detail.mData.get(0).getAllReplyList().get(0).getContent());

        // a fresh screen reads both back from the stand-in; a comment tapped and left unanswered is no reply target there
        detail.appraiseRv.layout(0, 0, 1080, 4000);
        // This tap leaves a reply target on the old screen only. The new screen's send must still
        // add a top-level comment, which grows its list by exactly one.
        AppRunner.click(detail.appraiseRv.findViewHolderForAdapterPosition(0).itemView);
        ActionDetailActivity again = openDetail(login, "203");
        AppRunner.waitUntil(() -> !again.mData.isEmpty());
        assertEquals("活动很有意义", again.mData.get(0).getContent());
        int listed = again.mData.size();
        again.contentEt.setText("下次还来");
        again.contentEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.waitUntil(() -> again.mData.size() == listed + 1);

        // The favourite is toggled on the first screen. A freshly opened detail must read
        // collection status "1" from the backend, and a second tap removes the favourite again.
        AppRunner.click(detail.goodIv);
        AppRunner.waitUntil(() -> "收藏成功".equals(AppRunner.lastToast()));
        assertEquals("1", openDetail(login, "203").mActionData.getCollectionStatus());
        AppRunner.click(detail.goodIv);
        AppRunner.waitUntil(() -> "取消成功".equals(AppRunner.lastToast()));
    }
}
