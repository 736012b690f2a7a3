/*
 * Covers the Me tab's time and points lists, the service credential, and the volunteer card with
 * its photo upload. Each test starts from MainActivity after MeTabRunner.start has prepared the
 * server and AppRunner.meTab has logged an account in. Screens are opened by clicking through
 * MeTabRunner.open, and list data, uploads and toasts are polled with AppRunner.waitUntil because
 * they arrive asynchronously. The assertions depend on fixed accounts: 13800000001 has activities
 * and points, the ID-number account has no service hours, and the user from MeTabRunner.register
 * has no real-name check.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import static com.rennevel.cnvolunteer.ui.more.MeTabRunner.me;
import static com.rennevel.cnvolunteer.ui.more.MeTabRunner.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;
import com.rennevel.cnvolunteer.ui.more.MeTabRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CredentialsAndTimesTest {

    @Before
    public void setUp() {
        MeTabRunner.start();
    }

    private static View meView(MainActivity main, int id) {
        // Looks views up in the Me fragment's own layout, which holds the entries these tests
        // click.
        return me(main).getView().findViewById(id);
    }

    private static CredentialMainActivity credentialFromHome(MainActivity main) {
        // Selecting the home menu first makes the first entry of fragmentList the fragment whose
        // find_cnvolunteer_tv opens the credential screen.
        AppRunner.click(main.findViewById(R.id.home_menu_layout));
        return open(main, main.fragmentList.get(0).getView().findViewById(R.id.find_cnvolunteer_tv), CredentialMainActivity.class);
    }

    /** A user's pull on the list: down to refresh, up to load more. */
    public static void pull(View refresh, int dy) {
        // All four events share down time t. The move goes a quarter of dy first and then the full
        // dy, so with dy 900 the finger passes y 1000, 1225 and 1900. Positive dy pulls down and
        // negative dy pulls up.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 1000 + dy / 4, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 1000 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
    }

    @Test
    public void timesAndPointsWithRefresh() {
        MainActivity main = AppRunner.meTab("13800000001", "abc12345");
        UserVolunteerTimeActivity volunteer = open(main, meView(main, R.id.volunteer_time_layout), UserVolunteerTimeActivity.class);
        // This account's volunteer list holds two entries, so waiting on the size waits for the
        // first load to finish.
        AppRunner.waitUntil(() -> volunteer.mData.size() == 2);
        assertEquals(me(main).volunteerTimeTv.getText().toString(), volunteer.timeTv.getText().toString());
        assertEquals("冬季义诊宣传", volunteer.mData.get(0).getActivityName());
        // The request log is counted before the pull, so exactly one more GET shows the pull
        // refetched the list.
        String times = "GET /member/app-api/v1/statistics/time/1";
        long requests = MeTabRunner.logged(times);
        pull(volunteer.refreshLayout, 900);
        // The test also waits for the loading dialog to close, so the list has settled before its
        // size is checked.
        AppRunner.waitUntil(() -> MeTabRunner.logged(times) == requests + 1 && AppRunner.showing(LoadingDialog.class) == null);
        assertEquals(2, volunteer.mData.size());
        pull(volunteer.refreshLayout, -900);
        // With fewer items than a page, pulling up leaves page at 1 because no further page is
        // requested.
        assertEquals("fewer than a page: no more to load", 1, volunteer.page);

        UserTrainingTimeActivity training = open(main, meView(main, R.id.training_time_layout), UserTrainingTimeActivity.class);
        AppRunner.waitUntil(() -> training.mData.size() == 1);
        assertEquals(me(main).trainingTimeTv.getText().toString(), training.timeTv.getText().toString());
        UserReputationTimeActivity honor = open(main, meView(main, R.id.reputation_time_layout), UserReputationTimeActivity.class);
        AppRunner.waitUntil(() -> honor.mData.size() == 1);
        assertEquals("年度优秀志愿者", honor.mData.get(0).getActivityName());
        UserIntegralActivity points = open(main, meView(main, R.id.integral_layout), UserIntegralActivity.class);
        assertEquals("120", points.timeTv.getText().toString());
        // With no points records, the list shows the adapter's empty view.
        assertTrue(points.mAdapter.hasEmptyView());
    }

    @Test
    public void serviceCredentialMadeAndListed() {
        MainActivity main = AppRunner.meTab("13800000001", "abc12345");
        CredentialMainActivity credential = credentialFromHome(main);
        // For an account with service hours, sure_btn goes straight to CredentialStepActivity3.
        AppRunner.click(credential.findViewById(R.id.sure_btn));
        CredentialStepActivity3 step3 = AppRunner.next(credential, CredentialStepActivity3.class);
        assertEquals("张伟", step3.nameTv.getText().toString());
        // The activity list arrives after the screen opens; it stays null until it is loaded.
        AppRunner.waitUntil(() -> step3.userTimeItemList != null);
        assertEquals("展示最近参加的公益活动(2个)：", step3.actionNumTv.getText().toString());
        AppRunner.click(step3.findViewById(R.id.download_iv));
        AppRunner.waitUntil(() -> "下载成功".equals(AppRunner.lastToast()));
        assertFalse(step3.loadingDialog.isShowing());
        // After the download toast, the dialog is closed and covertUrlStr holds the uploaded image
        // path under volunteer/.
        assertTrue(step3.covertUrlStr, step3.covertUrlStr.startsWith("volunteer/"));

        CredentialHistoryActivity history = open(credential, credential.findViewById(R.id.history_btn), CredentialHistoryActivity.class);
        AppRunner.waitUntil(() -> history.mData.size() > 0);
    }

    @Test
    public void volunteerCardPhotoAndNoHoursRefused() throws Exception {
        MainActivity main = AppRunner.meTab("310115198811223566", "abc12345");
        CertificateActivity card = open(main, meView(main, R.id.certificate_iv), CertificateActivity.class);
        assertEquals("王芳", card.nameTv.getText().toString());
        AppRunner.click(card.findViewById(R.id.download_iv));
        // Without an ID photo the download is refused at once with a toast.
        assertEquals("请先上传证件照", AppRunner.lastToast());

        AppRunner.click(card.headerIv);
        // The header screen is opened for a result; its intent builds CertificateHeaderActivity,
        // and its request code reports back to card.
        ShadowActivity.IntentForResult toHeader = shadowOf(card).getNextStartedActivityForResult();
        CertificateHeaderActivity header = Robolectric.buildActivity(CertificateHeaderActivity.class, toHeader.intent).setup().get();
        AppRunner.click(header.findViewById(R.id.photo_btn));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(header).getNextStartedActivityForResult().intent.getAction());
        // the camera app writes the photo where the app asked
        Files.copy(MeTabRunner.photoFile(header).toPath(), new File(header.photoPath).toPath());
        // The camera's reply is delivered by hand with REQUEST_PHOTO; the data intent can be null
        // because the photo already sits at photoPath.
        header.onActivityResult(header.REQUEST_PHOTO, Activity.RESULT_OK, null);
        AppRunner.waitUntil(() -> header.isFinishing());
        assertEquals("上传成功", AppRunner.lastToast());
        // card and header were built separately, so header's result code is passed to card by
        // hand; success hides the add-photo prompt.
        card.onActivityResult(toHeader.requestCode, shadowOf(header).getResultCode(), null);
        assertEquals(View.GONE, card.headerAddTv.getVisibility());
        AppRunner.click(card.findViewById(R.id.download_iv));
        AppRunner.waitUntil(() -> AppRunner.lastToast().startsWith("证件照已下载至"));

        CredentialMainActivity credential = credentialFromHome(main);
        AppRunner.click(credential.findViewById(R.id.sure_btn));
        // This account has no service hours, so the credential is refused with a toast instead of
        // opening the next step.
        AppRunner.waitUntil(() -> "您暂未获得志愿服务时长，无法生成服务证明".equals(AppRunner.lastToast()));
    }

    @Test
    public void unverifiedUserTurnedAway() {
        // A newly registered user has no real-name check, so both the card icon and the credential
        // button raise AuthenticationConfirmDialog.
        MainActivity main = AppRunner.meTab(MeTabRunner.register("吴昊"), "abc12345");
        AppRunner.click(meView(main, R.id.certificate_iv));
        // Dismissing the first dialog means the final wait can only succeed on the one raised by
        // the credential button.
        AppRunner.showing(AuthenticationConfirmDialog.class).dismiss();
        CredentialMainActivity credential = credentialFromHome(main);
        AppRunner.click(credential.findViewById(R.id.sure_btn));
        AppRunner.waitUntil(() -> AppRunner.showing(AuthenticationConfirmDialog.class) != null);
    }
}
