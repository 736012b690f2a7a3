/*
 * Robolectric tests that walk through the user home screen the way a person would, clicking real
 * views and waiting for loaded data before each check. The first test edits one's own profile
 * through the edit screen and its input, list, city and photo pickers, then reloads the user to
 * confirm every change was kept. The second goes from one's fans to another user's home, follows
 * that user and then unfollows from one's own follow list. Each activity is built on its own, so
 * results between screens are handed on by hand; home() and row() are helpers shared by both
 * tests.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import static com.rennevel.cnvolunteer.ui.more.MeTabRunner.me;
import static com.rennevel.cnvolunteer.ui.more.MeTabRunner.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.dialog.ListDialog;
import com.rennevel.cnvolunteer.ui.main.activity.InputActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.ui.main.bean.UserExtrInfoBean;
import com.rennevel.cnvolunteer.ui.dynamic.activity.DynamicDetailActivity;
import com.rennevel.cnvolunteer.ui.more.MeTabRunner;
import com.rennevel.cnvolunteer.ui.more.fragment.UserHomeDyniamicFragment;
import com.rennevel.cnvolunteer.ui.more.fragment.UserHomeFollowFragment;
import com.rennevel.cnvolunteer.ui.more.fragment.UserHomeLikeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    @Before
    public void setUp() {
        MeTabRunner.start();
    }

    private static UserHomeActivity home(MainActivity main) {
        UserHomeActivity home = open(main, me(main).getView().findViewById(R.id.user_home_btn), UserHomeActivity.class);
        // The user loads after the screen starts. Callers read tabs, buttons and the name only
        // once mUserBean is set, so without this wait their checks could run against an empty
        // screen.
        AppRunner.waitUntil(() -> home.mUserBean != null);
        return home;
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView binds view holders only during layout, so the list is measured and laid out
        // at 1080 by 1920 first. Without this, findViewHolderForAdapterPosition gives null and
        // reading itemView throws. Rows beyond the first screenful still have no holder.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void editMyInfoFromMyHome() {
        MainActivity main = AppRunner.meTab(MeTabRunner.register("孙丽"), "abc12345");
        UserHomeActivity home = home(main);
        // Your own home has three tabs, while another user's home, checked in the second test, has
        // two.
        assertEquals(3, home.tabLayout.getTabCount());
        AppRunner.click(home.editTv);
        // The edit screen is only recorded as started for result, not launched. Its intent is used
        // to build it below, and its request code is used later to hand the result back to the
        // home screen.
        ShadowActivity.IntentForResult toEdit = shadowOf(home).getNextStartedActivityForResult();
        UserEditInfoActivity edit = Robolectric.buildActivity(UserEditInfoActivity.class, toEdit.intent).setup().get();

        AppRunner.click(edit.findViewById(R.id.nickname_layout));
        ShadowActivity.IntentForResult toInput = shadowOf(edit).getNextStartedActivityForResult();
        InputActivity input = Robolectric.buildActivity(InputActivity.class, toInput.intent).setup().get();
        assertEquals("孙丽", input.contentEt.getText().toString());
        input.contentEt.setText("丽丽");
        AppRunner.click(input.sureBtn);
        // Built activities are not linked, so the input screen's result code and intent are passed
        // to the edit screen by hand, as the edit screen would receive them.
        edit.onActivityResult(toInput.requestCode, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());

        AppRunner.click(edit.findViewById(R.id.political_layout));
        // The political outlook list opens asynchronously. Confirming its default choice stores
        // code "1", which the final checks expect to read back as 中共党员.
        AppRunner.waitUntil(() -> AppRunner.showing(ListDialog.class) != null);
        AppRunner.click(AppRunner.showing(ListDialog.class).sureBtn);
        AppRunner.waitUntil(() -> "1".equals(GlobalData.getUserInfo().getExtrInfoDTO().getPoliticalOutlook()));

        AppRunner.click(edit.findViewById(R.id.city_layout));
        // The city picker is the latest dialog shown. Confirming its default selection gives the
        // 北京市 北京市 东城区 that the final checks expect.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.address_sure_tv));
        AppRunner.waitUntil(() -> GlobalData.getUserInfo().getExtrInfoDTO().getLiveRegion() != null);

        AppRunner.click(edit.findViewById(R.id.header_layout));
        MeTabRunner.pickPhoto(edit);
        // A stored avatar is a key such as "head/..."; after the reload it comes back as a full
        // URL containing "/oss/".
        AppRunner.waitUntil(() -> GlobalData.getUserInfo().getMember().getAvatarUrl().startsWith("head/"));

        // Leaving the edit screen must set RESULT_OK. The home screen is then given that result by
        // hand and refreshes until its name shows the new nickname.
        edit.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        home.onActivityResult(toEdit.requestCode, Activity.RESULT_OK, null);
        AppRunner.waitUntil(() -> "丽丽".equals(home.nameTv.getText().toString()));

        // the stand-in now holds every change: the 我的 tab reloads the user from it
        UserBean local = GlobalData.getUserInfo();
        // local is captured first so that the wait can compare references. GlobalData holds a
        // different object only once the request has answered, so the checks below read the
        // reloaded user rather than the object held before the request.
        me(main).requestUserInfo();
        AppRunner.waitUntil(() -> GlobalData.getUserInfo() != local);
        UserExtrInfoBean info = GlobalData.getUserInfo().getExtrInfoDTO();
        assertEquals("丽丽", GlobalData.getUserInfo().getMember().getNickName());
        assertEquals("中共党员", info.getPoliticalOutlookCn());
        // cityTv joins province, city and region with spaces. liveAddress writes a city named like
        // its province only once, so 北京市 + 北京市 + 东城区 becomes 北京市东城区.
        assertEquals("北京市 北京市 东城区", edit.cityTv.getText().toString());
        assertEquals("北京市东城区", info.getLiveAddress());
        assertTrue(GlobalData.getUserInfo().getMember().getAvatarUrl().contains("/oss/"));
    }

    @Test
    public void fansFollowsAndFollowingAnotherUser() {
        MainActivity main = AppRunner.meTab("13800000002", "abc12345");
        UserHomeActivity mine = home(main);
        UserHomeDyniamicFragment posts = (UserHomeDyniamicFragment) mine.list_fragment.get(0);
        UserHomeFollowFragment saved = (UserHomeFollowFragment) mine.list_fragment.get(1);
        // Both lists load on their own. The wait covers the single post and the single saved item
        // this account has before the first row is clicked.
        AppRunner.waitUntil(() -> posts.mData.size() == 1 && saved.mData.size() == 1);
        AppRunner.click(row(posts.dataRv, 0));
        // Only the next started intent is read, so the detail screen is checked by class name
        // without being launched.
        assertEquals(DynamicDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        MyFansActivity fans = open(mine, mine.findViewById(R.id.fans_layout), MyFansActivity.class);
        // The fans list loads asynchronously, so its first row is read only after exactly one fan
        // has arrived.
        AppRunner.waitUntil(() -> fans.mData.size() == 1);
        assertEquals("张伟", ((TextView) row(fans.dataRv, 0).findViewById(R.id.name_tv)).getText().toString());

        AppRunner.click(row(fans.dataRv, 0));
        // Tapping a fan opens that user's home screen, which is picked up from the fans screen
        // with AppRunner.next.
        UserHomeActivity his = AppRunner.next(fans, UserHomeActivity.class);
        AppRunner.waitUntil(() -> his.mUserBean != null);
        // Another user's home shows two tabs, and the second tab holds the likes list.
        assertEquals(2, his.tabLayout.getTabCount());
        // Selecting the tab is what makes the like fragment load its data.
        his.tabLayout.getTabAt(1).select();
        UserHomeLikeFragment liked = (UserHomeLikeFragment) his.list_fragment.get(1);
        AppRunner.waitUntil(() -> liked.mData.size() == 1);
        // Before following, the follow button shows. After the click, the followed label shows
        // instead and a success toast appears.
        assertEquals(View.VISIBLE, his.followBtn.getVisibility());
        AppRunner.click(his.followBtn);
        AppRunner.waitUntil(() -> his.followedTv.getVisibility() == View.VISIBLE);
        assertEquals("关注成功", AppRunner.lastToast());

        MyFollowActivity follows = open(mine, mine.findViewById(R.id.follow_layout), MyFollowActivity.class);
        AppRunner.waitUntil(() -> follows.mData.size() == 1);
        // The unfollow control is the followed_tv inside the row. Once it succeeds, the row leaves
        // the list, which is then empty.
        AppRunner.click(row(follows.dataRv, 0).findViewById(R.id.followed_tv));
        AppRunner.waitUntil(() -> follows.mData.isEmpty());
        assertEquals("取消关注成功", AppRunner.lastToast());

        // Reloading the other user's page brings the follow button back, so the unfollow made from
        // the list also holds on that screen.
        his.requestUserInfo(true);
        AppRunner.waitUntil(() -> his.followBtn.getVisibility() == View.VISIBLE);
    }
}
