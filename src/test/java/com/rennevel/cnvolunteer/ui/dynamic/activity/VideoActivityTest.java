/*
 * Follows a video post from the camera to playback. It reuses the publish helpers to take a video
 * and publish it, refreshes the feed to find the post, opens VideoActivity from its cell, and then
 * likes and comments through CommontDialog. sheet() picks the comment dialog out of the shown
 * dialogs because a loading dialog may be the latest one. The test checks that a reply target is
 * dropped when the sheet is closed and opened again, and that the screen's count covers every
 * comment and reply posted.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import static com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivityTest.row;
import static com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivityTest.send;
import static com.rennevel.cnvolunteer.ui.dynamic.activity.PublishDynamicActivityTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.dynamic.dialog.CommontDialog;
import com.rennevel.cnvolunteer.ui.dynamic.fragment.DynamicCommonFragment;
import com.rennevel.cnvolunteer.ui.main.fragment.DynamicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A video post taken with the camera, published, then played from the feed with its comment sheet. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so that log-ins and screens go to the backend.
        AppRunner.backend();
    }

    /** The comment sheet shown last (a loading dialog may be shown over it). */
    static CommontDialog sheet() {
        // Keeps the last CommontDialog in the shown list; the result is null when none has been
        // shown, so a caller fails on first use.
        CommontDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CommontDialog) {
                found = (CommontDialog) d;
            }
        }
        return found;
    }

    @Test
    public void videoPostPlaysAndTakesCommentsAndReplies() throws Exception {
        DynamicFragment feed = PublishDynamicActivityTest.feed(AppRunner.login("13800000002", "abc12345"));
        PublishDynamicActivity p = PublishDynamicActivityTest.openPublish(feed);
        p.titleEt.setText("义诊现场");
        p.contentEt.setText("给居民量血压");
        PublishDynamicActivityTest.takeWithCamera(p, true);
        AppRunner.click(tile(p, 1));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.take_picture_layout));
        // After one video, the add tile refuses another camera shot with this toast.
        assertEquals("每次只能发布一个视频", AppRunner.lastToast());
        PublishDynamicActivityTest.pickAction(p);
        PublishDynamicActivityTest.pickPlace(p);
        PublishDynamicActivityTest.publish(p);

        DynamicCommonFragment page = PublishDynamicActivityTest.page(feed, "推荐");
        PublishDynamicActivityTest.pull(page.refreshLayout, true);
        AppRunner.waitUntil(() -> page.dataList.stream().anyMatch(b -> "义诊现场".equals(b.getTitle())));
        shadowOf(Looper.getMainLooper()).idle();
        int at = 0;
        while (!"义诊现场".equals(page.dataList.get(at).getTitle())) {
            at++;
        }
        View cell = page.mRecyclerView.findViewHolderForAdapterPosition(at).itemView;
        // The feed cell of a video post shows its video icon, and tapping the cell opens
        // VideoActivity rather than the picture detail.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.video_iv).getVisibility());
        AppRunner.click(cell);
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(feed.getActivity()).getNextStartedActivity()).setup().get();
        String url = v.dataBean.getVideoPic().get(0);
        // The played URL must sit under the backend's own address and be an mp4, and the VideoView
        // must be given exactly that path.
        assertTrue(url.startsWith(AppRunner.backend().url()) && url.endsWith(".mp4"));
        assertEquals(url, shadowOf(v.videoView).getVideoPath());
        // the screen reloads the post at start and shows the server's count; a tap waits for that
        AppRunner.waitUntil(() -> AppRunner.showing(LoadingDialog.class) == null);
        AppRunner.click(v.praiseTv);
        AppRunner.waitUntil(() -> "已成功点赞".equals(AppRunner.lastToast()));
        // One like shows 1, so the new post starts with no likes.
        assertEquals("1", v.praiseTv.getText().toString());

        AppRunner.click(v.commentTv);
        CommontDialog sheet = sheet();
        send(sheet.contentEt, "辛苦了");
        AppRunner.waitUntil(() -> !sheet.mData.isEmpty());
        // The screen's comment count is updated with the first comment, while the sheet is still
        // open.
        assertEquals("1", v.commentTv.getText().toString());
        AppRunner.click(row(sheet.commentRv, 0));
        send(sheet.contentEt, "谢谢");
        AppRunner.waitUntil(() -> DynamicDetailActivityTest.hasReply(sheet.mData.get(0), "谢谢"));
        sheet.contentEt.setText("一起加油");
        // Here the send button is used instead of the keyboard action; after a reply, it too must
        // post a plain comment at the top.
        AppRunner.click(sheet.findViewById(R.id.send_btn));
        AppRunner.waitUntil(() -> "一起加油".equals(sheet.mData.get(0).getContent()));

        // a comment tapped but not answered is no reply target in the next sheet
        AppRunner.click(row(sheet.commentRv, 1));
        AppRunner.click(sheet.findViewById(R.id.return_iv));
        AppRunner.click(v.commentTv);
        CommontDialog next = sheet();
        AppRunner.waitUntil(() -> next.mData.size() == 2);
        send(next.contentEt, "第三条");
        AppRunner.waitUntil(() -> "第三条".equals(next.mData.get(0).getContent()));
        AppRunner.click(next.findViewById(R.id.return_iv));
        // Closing the sheet leaves 4 on the screen's post bean: three top-level comments plus one
        // reply.
        AppRunner.waitUntil(() -> "4".equals(v.dataBean.getCommentNumber()));
    }
}
