/*
 * Publishes posts through the real screens. feed() reaches MainActivity's feed tab, openPublish()
 * taps its publish button, and takeWithCamera, pickAction and pickPlace each start a child
 * activity for a result. Each of those helpers passes the child's result back into
 * PublishDynamicActivity.onActivityResult itself, since each activity here is built on its own.
 * publish() taps send and waits for the success toast, and a published post is found by refreshing
 * the feed's 推荐 page with a simulated pull and opening its row. VideoActivityTest calls these
 * helpers too, and the screen checks its fields in the order title, content, files, activity,
 * place.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.dynamic.fragment.DynamicCommonFragment;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.fragment.DynamicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Publishing a post from the feed's publish button: files, activity, place, draft, publish. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivityTest {

    @Before
    public void setUp() {
        // Runs before every test; the log-ins and screens below all depend on the backend it sets
        // up.
        AppRunner.backend();
    }

    /** The main screen as the app opens it after log-in, on its feed tab. */
    public static DynamicFragment feed(Activity from) {
        // Started from the logged-in activity so the shadow can return the MainActivity intent;
        // the wait on isInitMenu lets the bottom menu exist before its feed entry is tapped.
        MainActivity.start(from);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AppRunner.waitUntil(() -> main.isInitMenu);
        AppRunner.click(main.findViewById(R.id.dynamic_menu_layout));
        // Index 1 of fragmentList is taken to be the feed; the cast fails if MainActivity holds
        // its fragments in another order.
        return (DynamicFragment) main.fragmentList.get(1);
    }

    public static DynamicCommonFragment page(DynamicFragment feed, String title) {
        // Looks through the feed's child fragments for the page whose title field matches; a
        // missing page fails the test with an AssertionError instead of returning null.
        for (Fragment f : feed.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicCommonFragment && title.equals(((DynamicCommonFragment) f).title)) {
                return (DynamicCommonFragment) f;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** A finger pulling the list down (refresh) or up (load more). */
    public static void pull(View layout, boolean down) {
        // A downward pull starts at y=100 and moves in four steps of 100 to y=500, and an upward
        // one goes from 500 to 100. Every event shares the down time t, moves are 20 ms apart, and
        // ACTION_UP comes at t+100.
        long t = SystemClock.uptimeMillis();
        float y = down ? 100 : 500;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 4; i++) {
            y += down ? 100 : -100;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
    }

    static PublishDynamicActivity openPublish(DynamicFragment feed) {
        AppRunner.click(feed.getView().findViewById(R.id.add_dynamic_btn));
        // the button asks the stand-in first; the started list may still hold the main screen the log-in opened
        return AppRunner.next(feed.getActivity(), PublishDynamicActivity.class);
    }

    static View tile(PublishDynamicActivity p, int position) {
        // Idles the main looper so that tiles just added are laid out before their holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return p.updateRv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Add tile, "take" in the sheet, then the device camera writes its file (a video gets a first frame). */
    static void takeWithCamera(PublishDynamicActivity p, boolean video) throws IOException {
        // Counts uploads before the shot, so the wait at the end can tell when this file's own
        // upload has been added.
        int uploads = p.videoPic.size();
        // The add tile sits after the chosen files, at position fileList.size(); with two files
        // already taken, it is position 2.
        AppRunner.click(tile(p, p.fileList.size()));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.take_picture_layout));
        ShadowActivity.IntentForResult camIntent = shadowOf(p).getNextStartedActivityForResult();
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, camIntent.intent).setup().get();
        AppRunner.click(cam.findViewById(video ? R.id.take_video_tv : R.id.take_picture_tv));
        // The camera screen only supplies the output path; the file must exist with some content
        // before the result is delivered, so there is something to upload.
        try (FileOutputStream out = new FileOutputStream(new File(cam.outputPath))) {
            out.write(("camera " + cam.outputPath).getBytes());
        }
        if (video) {
            // Registers a 72x128 frame at time 0 for this path, so ShadowMediaMetadataRetriever
            // can return a first frame from the video.
            ShadowMediaMetadataRetriever.addFrame(cam.outputPath, 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        }
        // The camera screen gets its own result first and must finish; its result code and intent
        // are then handed to the publish screen under the request code it was started with.
        cam.onActivityResult(video ? CameraActivity.REQUEST_VIDEO : CameraActivity.REQUEST_PICTURE, Activity.RESULT_OK, null);
        assertTrue(cam.isFinishing());
        p.onActivityResult(camIntent.requestCode, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        // a video makes two uploads: the file, and its first frame
        AppRunner.waitUntil(() -> p.videoPic.size() == uploads + 1 && (!video || p.firstFrame != null));
    }

    /** Picks the first activity that has no post yet in PublicShakyActivity. */
    static void pickAction(PublishDynamicActivity p) {
        AppRunner.click(p.findViewById(R.id.public_shaky_layout));
        ShadowActivity.IntentForResult req = shadowOf(p).getNextStartedActivityForResult();
        PublicShakyActivity shaky = Robolectric.buildActivity(PublicShakyActivity.class, req.intent).setup().get();
        // Waits for the activity list to load, then taps row 0 and hands the choice back to the
        // publish screen with its request code.
        AppRunner.waitUntil(() -> !shaky.dataList.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        AppRunner.click(shaky.mRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        p.onActivityResult(req.requestCode, shadowOf(shaky).getResultCode(), shadowOf(shaky).getResultIntent());
    }

    /** With the device's fix by 朝阳公园, picks the first (nearest) place MyLocationActivity lists. */
    static void pickPlace(PublishDynamicActivity p) {
        AppRunner.click(p.findViewById(R.id.my_locat_layout));
        ShadowActivity.IntentForResult req = shadowOf(p).getNextStartedActivityForResult();
        MyLocationActivity places = Robolectric.buildActivity(MyLocationActivity.class, req.intent).setup().get();
        // The fix is given inside the wait together with the non-empty check, so the wait ends
        // only once places near that fix have been listed.
        AppRunner.waitUntil(() -> AppRunner.fix(39.932, 116.466) && !places.dataList.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        AppRunner.click(places.mRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        p.onActivityResult(req.requestCode, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    static void publish(PublishDynamicActivity p) {
        AppRunner.click(p.findViewById(R.id.public_btn));
        // Success is read from the toast, and the screen must also be finishing after it.
        AppRunner.waitUntil(() -> "发布成功".equals(AppRunner.lastToast()));
        assertTrue(p.isFinishing());
    }

    @Test
    public void picturesTakenOneRemovedThenPublished() throws IOException {
        DynamicFragment feed = feed(AppRunner.login("13800000001", "abc12345"));
        PublishDynamicActivity p = openPublish(feed);
        p.titleEt.setText("敬老院的下午");
        p.contentEt.setText("陪老人们聊天下棋");
        takeWithCamera(p, false);
        takeWithCamera(p, false);
        takeWithCamera(p, false);
        // The third file's key is kept to prove that deleting from the front shifts the right tile
        // into position 0.
        String kept = (String) p.fileList.get(2).get("key");
        // long-press a tile to show its delete icon; remove the first tile twice
        for (int i = 0; i < 2; i++) {
            View first = tile(p, 0);
            // A long press shows the delete icon on that tile; each round reads tile 0 again
            // because the list has shifted.
            first.performLongClick();
            AppRunner.click(first.findViewById(R.id.item_img_delete));
        }
        assertEquals(1, p.fileList.size());
        assertEquals(kept, p.fileList.get(0).get("key"));
        pickAction(p);
        pickPlace(p);
        assertEquals("朝阳公园", p.localTv.getText().toString());
        publish(p);

        DynamicCommonFragment mine = page(feed, "推荐");
        // The refresh pull makes the page load again so the new post can appear; its row is then
        // found by title, because other posts may sort before it.
        pull(mine.refreshLayout, true);
        AppRunner.waitUntil(() -> mine.dataList.stream().anyMatch(b -> "敬老院的下午".equals(b.getTitle())));
        shadowOf(Looper.getMainLooper()).idle();
        int row = 0;
        while (!"敬老院的下午".equals(mine.dataList.get(row).getTitle())) {
            row++;
        }
        AppRunner.click(mine.mRecyclerView.findViewHolderForAdapterPosition(row).itemView);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(feed.getActivity()).getNextStartedActivity()).setup().get();
        AppRunner.waitUntil(() -> detail.bean != null);
        assertEquals(1, detail.bannerData.size());
        // The banner URL ends with the kept file's key, so that key is what the published post
        // stores.
        assertTrue(detail.bannerData.get(0).getVideoPic().endsWith(kept));
        assertEquals("朝阳公园南路1号", detail.activityAddressTv.getText().toString());
    }

    @Test
    public void missingFieldsRefusedAndDraftKeptOrDropped() throws IOException {
        DynamicFragment feed = feed(AppRunner.login("13800000001", "abc12345"));
        PublishDynamicActivity p = openPublish(feed);
        View send = p.findViewById(R.id.public_btn);
        AppRunner.click(send);
        assertEquals("请输入标题", AppRunner.lastToast());
        p.titleEt.setText("草稿标题");
        AppRunner.click(send);
        assertEquals("请输入此此刻的想法", AppRunner.lastToast());
        p.contentEt.setText("草稿内容");
        AppRunner.click(send);
        assertEquals("请选择照片或视频", AppRunner.lastToast());
        takeWithCamera(p, false);
        AppRunner.click(send);
        assertEquals("请选择活动", AppRunner.lastToast());
        pickAction(p);
        AppRunner.click(send);
        assertEquals("请选择位置", AppRunner.lastToast());

        // with a picture chosen, the camera may only take pictures; the gallery refuses a video
        AppRunner.click(tile(p, 1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppRunner.click(sheet.findViewById(R.id.select_video_layout));
        assertEquals("照片跟视频只能选一种发布", AppRunner.lastToast());
        AppRunner.click(sheet.findViewById(R.id.take_picture_layout));
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(p).getNextStartedActivityForResult().intent).setup().get();
        // With a picture already chosen, the camera opens with its video button hidden.
        assertEquals(View.GONE, cam.findViewById(R.id.take_video_tv).getVisibility());

        // leaving keeps the draft when asked to
        p.onBackPressed();
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        assertTrue(p.isFinishing());
        PublishDynamicActivity again = openPublish(feed);
        assertEquals("草稿标题", again.titleEt.getText().toString());
        assertEquals("草稿内容", again.contentEt.getText().toString());
        assertEquals(p.shakyTv.getText().toString(), again.shakyTv.getText().toString());
        assertEquals(1, again.fileList.size());
        // The upload lists are compared with equals, so both their order and their contents must
        // match.
        assertEquals(p.videoPic, again.videoPic);

        // leaving without keeping drops it
        AppRunner.click(again.findViewById(R.id.return_tv));
        // cancel_tv drops the draft, so the next screen starts with an empty title and no files.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        assertTrue(again.isFinishing());
        PublishDynamicActivity empty = openPublish(feed);
        assertEquals("", empty.titleEt.getText().toString());
        assertTrue(empty.fileList.isEmpty());
        // With nothing entered, return closes the screen at once, without asking anything.
        AppRunner.click(empty.findViewById(R.id.return_tv));
        assertTrue(empty.isFinishing());
    }
}
