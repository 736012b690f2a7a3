/*
 * Tests the feed tab using helpers from PublishDynamicActivityTest: feed hosts the tab, page
 * selects one of its pages, and pull drags a refresh layout. Posts are found again by title
 * through rowOf each time they are needed, because a refresh replaces the list's beans and may
 * move rows. cell turns a row index into its on-screen view. The first test covers liking,
 * refresh, paging, the follow page and the detail screen. The second checks what guests and
 * accounts that are not yet allowed get when they try to like or publish.
 */
package com.rennevel.cnvolunteer.ui.main.fragment;

import static com.rennevel.cnvolunteer.ui.dynamic.activity.PublishDynamicActivityTest.feed;
import static com.rennevel.cnvolunteer.ui.dynamic.activity.PublishDynamicActivityTest.page;
import static com.rennevel.cnvolunteer.ui.dynamic.activity.PublishDynamicActivityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivity;
import com.rennevel.cnvolunteer.ui.dynamic.activity.PublishDynamicActivity;
import com.rennevel.cnvolunteer.ui.dynamic.bean.DynamicBean;
import com.rennevel.cnvolunteer.ui.dynamic.fragment.DynamicCommonFragment;
import com.rennevel.cnvolunteer.ui.main.activity.GuideActivity;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed tab: its three pages, refresh, paging, like, the follow page and the publish button's rules. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /**
     * Scans the list in order and returns the index of the first post with this title, or -1 if
     * none matches; callers wait for a result of 0 or more.
     */
    static int rowOf(DynamicCommonFragment page, String title) {
        for (int i = 0; i < page.dataList.size(); i++) {
            if (title.equals(page.dataList.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    static View cell(DynamicCommonFragment page, int row) {
        // Runs pending main-looper work so the adapter and layout are up to date. Otherwise
        // findViewHolderForAdapterPosition can return null for the row, and the itemView lookup
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
        return page.mRecyclerView.findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    public void feedShowsPostsLikesAndOpensTheDetail() {
        DynamicFragment feed = feed(AppRunner.login("13800000001", "abc12345"));
        DynamicCommonFragment hot = page(feed, "推荐");
        AppRunner.waitUntil(() -> rowOf(hot, "图书角焕然一新") >= 0);
        DynamicBean post = hot.dataList.get(rowOf(hot, "图书角焕然一新"));
        int loves = post.getLoveNumber();
        // The TextView is taken before the tap, and the assertion reads that same view afterwards.
        TextView count = cell(hot, rowOf(hot, "图书角焕然一新")).findViewById(R.id.praise_tv);
        AppRunner.click(cell(hot, rowOf(hot, "图书角焕然一新")).findViewById(R.id.praise_layout));
        // For this account the tap removes a like, so the count drops by one: for example, 5
        // becomes "4".
        assertEquals(String.valueOf(loves - 1), count.getText().toString());

        // a refresh reads the stand-in again; a short first page ends paging, so a pull up loads nothing
        pull(hot.refreshLayout, true);
        // Waiting for a different bean object shows the refresh has replaced the row's data.
        AppRunner.waitUntil(() -> hot.dataList.get(rowOf(hot, "图书角焕然一新")) != post);
        // The refreshed data keeps the removed like: status 0 and one fewer than before.
        assertEquals(0, hot.dataList.get(rowOf(hot, "图书角焕然一新")).getLoveStatus());
        assertEquals(loves - 1, hot.dataList.get(rowOf(hot, "图书角焕然一新")).getLoveNumber());
        int rows = hot.dataList.size();
        // Pulling up after a short first page loads nothing: page stays 1 and the row count stays
        // the same.
        pull(hot.refreshLayout, false);
        assertEquals(1, hot.page);
        assertEquals(rows, hot.dataList.size());
        // Tapping again restores the like, so the follow page and the detail screen show the
        // original count.
        AppRunner.click(cell(hot, rowOf(hot, "图书角焕然一新")).findViewById(R.id.praise_layout));

        // 关注 lists the posts of people followed: 张伟 follows 李娜
        DynamicCommonFragment follow = page(feed, "关注");
        AppRunner.waitUntil(() -> rowOf(follow, "图书角焕然一新") >= 0);
        // Tapping the whole row starts DynamicDetailActivity from the fragment's host activity;
        // that intent is used to build the detail screen.
        AppRunner.click(cell(follow, rowOf(follow, "图书角焕然一新")));
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(feed.getActivity()).getNextStartedActivity()).setup().get();
        // The detail screen loads its bean asynchronously, so wait for it before reading the
        // count.
        AppRunner.waitUntil(() -> detail.bean != null);
        assertEquals(String.valueOf(loves), detail.loveTv.getText().toString());
    }

    @Test
    public void guestsAndUsersWithoutAFinishedActivityCannotLikeOrPublish() {
        // GuideActivity hosts the tab with nobody logged in.
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        DynamicFragment guest = feed(guide);
        DynamicCommonFragment hot = page(guest, "推荐");
        AppRunner.waitUntil(() -> rowOf(hot, "图书角焕然一新") >= 0);
        AppRunner.click(cell(hot, rowOf(hot, "图书角焕然一新")).findViewById(R.id.praise_layout));
        // For a guest, both the like and the publish button send the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest.getActivity()).getNextStartedActivity().getComponent().getClassName());
        AppRunner.click(guest.getView().findViewById(R.id.add_dynamic_btn));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // This account logs in with an ID number and is refused with a toast plus the confirmation
        // dialog.
        DynamicFragment unverified = feed(AppRunner.login("310115198811223451", "abc12345"));
        AppRunner.click(unverified.getView().findViewById(R.id.add_dynamic_btn));
        assertEquals("请先实名认证，成为志愿者后才能发布动态哦", AppRunner.lastToast());
        assertNotNull(AppRunner.showing(AuthenticationConfirmDialog.class));

        DynamicFragment noActivity = feed(AppRunner.login("310115198811223566", "abc12345"));
        AppRunner.click(noActivity.getView().findViewById(R.id.add_dynamic_btn));
        // This refusal comes back asynchronously, so wait for its toast.
        AppRunner.waitUntil(() -> "参加完志愿活动后才能发布动态哦".equals(AppRunner.lastToast()));
        // Goes through every started intent; none of them may open the publish screen.
        for (Intent next; (next = shadowOf(noActivity.getActivity()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PublishDynamicActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
