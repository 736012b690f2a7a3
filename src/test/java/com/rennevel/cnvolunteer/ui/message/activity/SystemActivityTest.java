/*
 * A single long test that connects posting comments to the Message tab's notices. One account
 * sends 16 comments on post "301" through DynamicDetailActivityTest's open and send, then checks
 * the post's comments come 15 per page through a footer. A second account opens MainActivity,
 * follows the type-"5" row into SystemActivity, and checks paging and refresh there with
 * PublishDynamicActivityTest's pull. Going back returns a result that main receives, so the tab
 * reloads its counts and the badge for that row disappears.
 */
package com.rennevel.cnvolunteer.ui.message.activity;

import static com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivityTest.open;
import static com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivityTest.send;
import static com.rennevel.cnvolunteer.ui.dynamic.activity.PublishDynamicActivityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Notices: the Message tab's rows, one type's list in SystemActivity with refresh and paging. */
@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    @Before
    public void setUp() {
        AppRunner.backend();
    }

    /**
     * Returns the index of the first row whose type equals the given one, or -1 when there is
     * none.
     */
    static int rowOfType(MessageFragment tab, String type) {
        for (int i = 0; i < tab.dataList.size(); i++) {
            if (type.equals(tab.dataList.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void commentsPageAndTheirNoticesPageAndAreReadAfterBack() {
        // 张伟 comments 16 times on 李娜's post: 16 comment notices (type 5) for 李娜
        Activity zhang = AppRunner.login("13800000001", "abc12345");
        DynamicDetailActivity post = open(zhang, "301");
        // Sends one comment at a time and waits until it is the newest at index 0, so each send
        // has finished before the next starts.
        for (int i = 1; i <= 16; i++) {
            String text = "第" + i + "条";
            send(post.contentEt, text);
            AppRunner.waitUntil(() -> text.equals(post.mData.get(0).getContent()));
        }
        // the post's comments come 15 a page; the footer loads the next and goes after a short page
        DynamicDetailActivity all = open(zhang, "301");
        assertEquals(15, all.mData.size());
        // The footer's first child loads the next page of comments.
        AppRunner.click(all.mAdapter.getFooterLayout().getChildAt(0));
        AppRunner.waitUntil(() -> all.mData.size() > 15);
        // A short second page removes the footer. The distinct-id check confirms the append added
        // no comment twice.
        assertFalse(all.mAdapter.hasFooterLayout());
        assertEquals(all.mData.size(), all.mData.stream().map(c -> c.getId()).distinct().count());

        Activity login = AppRunner.login("13800000002", "abc12345");
        MainActivity.start(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The menu has to be set up before the Message tab can be tapped.
        AppRunner.waitUntil(() -> main.isInitMenu);
        AppRunner.click(main.findViewById(R.id.message_menu_layout));
        MessageFragment tab = main.messageFragment;
        AppRunner.waitUntil(() -> rowOfType(tab, "5") >= 0);
        // The check asks for at least 16 unread, not exactly 16.
        assertTrue(Integer.parseInt(tab.dataList.get(rowOfType(tab, "5")).getUnreadCount()) >= 16);
        // Lets pending layout finish so the row has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        AppRunner.click(tab.dataRv.findViewHolderForAdapterPosition(rowOfType(tab, "5")).itemView);
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        SystemActivity list = Robolectric.buildActivity(SystemActivity.class, req.intent).setup().get();
        // The tab stores the type as the string "5", while SystemActivity receives it as the int
        // 5.
        assertEquals(5, list.type);
        AppRunner.waitUntil(() -> list.dataList.size() == 15);

        // at the end of the list a pull up appends the next page; a pull down starts again from page 1
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling to the last of the 15 rows, with idles around it, puts the list at its end so
        // the pull up loads more.
        list.mRecyclerView.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        pull(list.refreshLayout, false);
        AppRunner.waitUntil(() -> list.dataList.size() > 15);
        // Page 2 was appended without duplicates and includes the sixteenth comment's notice.
        assertEquals(2, list.page);
        assertEquals(list.dataList.size(), list.dataList.stream().map(n -> n.getId()).distinct().count());
        assertTrue(list.dataList.stream().anyMatch(n -> "第16条".equals(n.getContent())));
        // Back at the top, a pull down reloads from page 1, leaving 15 rows.
        list.mRecyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(list.refreshLayout, true);
        AppRunner.waitUntil(() -> list.dataList.size() == 15);
        assertEquals(1, list.page);

        // Back returns RESULT_OK; the tab reads the counts again and the badge goes
        list.onBackPressed();
        main.onActivityResult(req.requestCode, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The tab reads its counts again, and the type-"5" row reports "0" unread.
        AppRunner.waitUntil(() -> "0".equals(tab.dataList.get(rowOfType(tab, "5")).getUnreadCount()));
        shadowOf(Looper.getMainLooper()).idle();
        View row = tab.dataRv.findViewHolderForAdapterPosition(rowOfType(tab, "5")).itemView;
        // With nothing unread the badge is hidden, while the row still shows the text of a
        // comment.
        assertEquals(View.GONE, row.findViewById(R.id.system_num_tv).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.content_tv)).getText().toString().startsWith("第"));
    }
}
