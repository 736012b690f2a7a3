/*
 * Drives DynamicDetailActivity under Robolectric against the backend. Each test logs in through
 * AppRunner and opens a post by id with open(). It then acts on the screen's views and waits with
 * AppRunner.waitUntil for each asynchronous answer to reach the activity's fields. Anything that
 * should persist is checked by opening a second screen on the same post id, which loads again
 * instead of reading the first screen's list. The static helpers send, row and hasReply are also
 * called from VideoActivityTest, so a change to them affects both files.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseApplyBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

/** Post detail (image post 301 of 李娜): pictures, like, follow, comments and replies. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    /**
     * Runs before every test so that each log-in and screen goes to the backend; every helper
     * below assumes it has already run.
     */
    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /** Opens the detail as the feed does (DynamicDetailActivity.start with the post id) and waits for it. */
    public static DynamicDetailActivity open(Activity from, String trendsId) {
        // start launches the screen from the given activity; the shadow then returns that started
        // intent, so the activity is built with exactly the extras the feed would pass.
        DynamicDetailActivity.start(from, trendsId);
        DynamicDetailActivity a = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Returns only once both the post (bean) and its comments (mData) have arrived, so callers
        // can read the header and row 0 at once; a post whose comment list comes back empty keeps
        // this condition false.
        AppRunner.waitUntil(() -> a.bean != null && !a.mData.isEmpty());
        return a;
    }

    /** Types into the box and presses the keyboard's send key. */
    public static void send(EditText box, String text) {
        box.setText(text);
        // Sending goes through the editor's send action rather than a button, so the screen's own
        // handler decides whether the text becomes a comment or a reply.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    public static View row(RecyclerView rv, int position) {
        // Idling the main looper lets the RecyclerView lay out pending adapter changes first;
        // otherwise the holder of a row just added may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Linear search by comment text that returns -1 when nothing matches; callers turn that into a
     * failed assertTrue or an index error.
     */
    static int rowOf(List<AppraiseBean> data, String content) {
        for (int i = 0; i < data.size(); i++) {
            if (content.equals(data.get(i).getContent())) {
                return i;
            }
        }
        return -1;
    }

    public static boolean hasReply(AppraiseBean comment, String content) {
        // A comment whose reply list is null counts as having no replies rather than failing.
        if (comment.getAllReplyList() != null) {
            for (AppraiseApplyBean r : comment.getAllReplyList()) {
                if (content.equals(r.getContent())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts a comment, replies to it after tapping its row, then checks that the following plain
     * send is again a top-level comment; a reopened screen proves all three were stored.
     */
    @Test
    public void picturesCommentReplyThenNewCommentGoesToThePost() throws Exception {
        Activity login = AppRunner.login("13800000001", "abc12345");
        DynamicDetailActivity a = open(login, "301");
        assertEquals("小娜", a.nameTv.getText().toString());
        assertEquals("图书角焕然一新", a.titleTv.getText().toString());
        assertEquals("图书角整理", a.activityNameTv.getText().toString());
        assertEquals(2, a.bannerData.size());
        assertTrue(a.bannerData.get(0).getVideoPic().endsWith("trends/post301_1.png"));
        // Fetches the first banner picture over HTTP and decodes it with ImageIO, so the URL must
        // serve a real image and not only end with the expected path.
        HttpURLConnection picture = (HttpURLConnection) new URL(a.bannerData.get(0).getVideoPic()).openConnection();
        assertEquals(200, picture.getResponseCode());
        assertNotNull(ImageIO.read(picture.getInputStream()));
        assertEquals("已关注", a.followTv.getText().toString());

        send(a.contentEt, "整理得真好");
        // New comments are inserted at index 0 of mData, so the newest one is always read from the
        // top.
        AppRunner.waitUntil(() -> "整理得真好".equals(a.mData.get(0).getContent()));

        // a tap on that comment makes the next send a reply to it
        AppRunner.click(row(a.commentRv, 0));
        // The hint changing to an @-prefixed name is the visible sign that a reply target is now
        // set.
        assertEquals("@阳光志愿者", a.contentEt.getHint().toString());
        send(a.contentEt, "我也来帮忙");
        AppRunner.waitUntil(() -> hasReply(a.mData.get(0), "我也来帮忙"));

        // after the reply, a plain send is a new comment on the post again
        send(a.contentEt, "期待下次活动");
        AppRunner.waitUntil(() -> "期待下次活动".equals(a.mData.get(0).getContent()));
        // The earlier comment has moved to index 1; the new text must not appear among its
        // replies, which shows the reply target was cleared once the reply went out.
        assertFalse(hasReply(a.mData.get(1), "期待下次活动"));

        // A second screen on the same post loads from the backend again, so these checks see
        // stored data rather than the first screen's list.
        DynamicDetailActivity again = open(login, "301");
        assertTrue(rowOf(again.mData, "期待下次活动") >= 0);
        assertTrue(hasReply(again.mData.get(rowOf(again.mData, "整理得真好")), "我也来帮忙"));
    }

    @Test
    public void likeAndFollowReachTheStandIn() {
        Activity login = AppRunner.login("13800000001", "abc12345");
        DynamicDetailActivity a = open(login, "301");
        // The count is read as displayed; a tap lowers it by one, so this user has already liked
        // the post when the test starts.
        int loves = Integer.parseInt(a.loveTv.getText().toString());
        AppRunner.click(a.loveTv);
        assertEquals(String.valueOf(loves - 1), a.loveTv.getText().toString());
        AppRunner.click(a.followTv);
        // Follow state changes only after the backend answers, shown by the toast, so the text is
        // checked after that wait.
        AppRunner.waitUntil(() -> "已取消关注".equals(AppRunner.lastToast()));
        assertEquals("关注", a.followTv.getText().toString());

        DynamicDetailActivity b = open(login, "301");
        assertEquals(String.valueOf(loves - 1), b.loveTv.getText().toString());
        assertEquals("关注", b.followTv.getText().toString());
        AppRunner.click(b.loveTv);
        AppRunner.click(b.followTv);
        AppRunner.waitUntil(() -> "关注成功".equals(AppRunner.lastToast()));
        assertEquals("已关注", b.followTv.getText().toString());
        // A third, fresh screen shows the original count again once the like has been restored.
        assertEquals(String.valueOf(loves), open(login, "301").loveTv.getText().toString());
    }

    @Test
    public void tapsOnAPostThatCouldNotBeLoadedAreIgnored() {
        Activity login = AppRunner.login("13800000001", "abc12345");
        // The backend answers this id with the not-found toast instead of a post, so bean stays
        // null; the taps that follow must do nothing and must not close the screen.
        DynamicDetailActivity.start(login, "999");
        DynamicDetailActivity a = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        AppRunner.waitUntil(() -> "该动态不存在".equals(AppRunner.lastToast()));
        AppRunner.click(a.loveTv);
        AppRunner.click(a.followTv);
        assertNull(a.bean);
        assertFalse(a.isFinishing());
    }

    /**
     * Seven replies go to one comment; a reload then shows three, with a footer that pages in
     * more: the first tap brings the list to six, the second to seven and removes the footer.
     */
    @Test
    public void replyTargetDoesNotLeakAndRepliesPageOnToTheEnd() {
        Activity login = AppRunner.login("13800000002", "abc12345");
        DynamicDetailActivity a = open(login, "301");
        send(a.contentEt, "谢谢大家");
        AppRunner.waitUntil(() -> "谢谢大家".equals(a.mData.get(0).getContent()));
        for (int i = 1; i <= 7; i++) {
            String text = "回复" + i;
            AppRunner.click(row(a.commentRv, 0));
            send(a.contentEt, text);
            AppRunner.waitUntil(() -> hasReply(a.mData.get(0), text));
        }
        // a comment tapped but not answered is no reply target on the next post screen
        AppRunner.click(row(a.commentRv, 0));
        // The first screen is closed while a comment is still tapped but unanswered; the plain
        // send on the next screen must still land as a top-level comment.
        a.finish();
        DynamicDetailActivity b = open(login, "301");
        send(b.contentEt, "新的一条");
        AppRunner.waitUntil(() -> "新的一条".equals(b.mData.get(0).getContent()));

        DynamicDetailActivity c = open(login, "301");
        AppraiseBean mine = c.mData.get(rowOf(c.mData, "谢谢大家"));
        // A freshly loaded comment carries only the first three of its replies.
        assertEquals(3, mine.getAllReplyList().size());
        RecyclerView replies = row(c.commentRv, c.mData.indexOf(mine)).findViewById(R.id.reply_rv);
        BaseQuickAdapter<?, ?> replyAdapter = (BaseQuickAdapter<?, ?>) replies.getAdapter();
        // The footer's first child is the load-more view; each tap adds the next page to the same
        // comment bean, which the waits read.
        AppRunner.click(replyAdapter.getFooterLayout().getChildAt(0));
        AppRunner.waitUntil(() -> mine.getAllReplyList().size() == 6);
        assertTrue(replyAdapter.hasFooterLayout());
        AppRunner.click(replyAdapter.getFooterLayout().getChildAt(0));
        AppRunner.waitUntil(() -> mine.getAllReplyList().size() == 7);
        assertFalse(replyAdapter.hasFooterLayout());
        // Replies keep posting order, oldest first, across every page.
        for (int i = 0; i < 7; i++) {
            assertEquals("回复" + (i + 1), mine.getAllReplyList().get(i).getContent());
        }
    }
}
