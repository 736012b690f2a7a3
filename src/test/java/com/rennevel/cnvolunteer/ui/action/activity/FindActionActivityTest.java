/*
 * Tests finding, recommending and publishing actions, with the city set to 北京市 and a plain
 * Activity as the caller. The find test first creates seventeen actions through the app's own HTTP
 * service, blocking on each reply. It then filters the list by type and opens a result, and
 * finally picks a type with more than one page so that a pull-up loads page 2. The recommend test
 * checks that only open actions are listed and that a named one is absent. The publish test checks
 * the form's first validation toasts in order.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.more.activity.CredentialsAndTimesTest;
import com.rennevel.cnvolunteer.utils.RequestParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FindActionActivityTest {

    Activity home;

    @Before
    public void setUp() {
        AppRunner.backend();
        GlobalData.setCityName("北京市");
        // home only launches screens; AppRunner.next finds what it started through its shadow.
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void findByTypeAndOpenOne() throws InterruptedException {
        // 张伟 has published more than a page (15) of 应急救援 actions in Beijing, then one of 社区服务
        shadowOf(AppRunner.login("13800000001", "abc12345")).getNextStartedActivity(); // the main screen it opens stays unbuilt
        // Rounds 0 to 15 create sixteen actions of type "6", more than one 15-row page. Round 16
        // creates a single action of type "1".
        for (int i = 0; i < 17; i++) {
            if (i == 16) {
                // The pause puts the last action into a later second, so it is listed first and
                // its type becomes the first row's type below.
                Thread.sleep(1100); // the stand-in lists the newest first, by the second
            }
            Map<String, Object> m = new HashMap<>();
            String[][] kv = {{"orgId", "101"}, {"activityName", "应急演练" + i}, {"activityDate", "2031-03-01"}, {"activityStart", "09:00:00"},
                    {"activityEnd", "11:00:00"}, {"activityDetail", "演练"}, {"activityType", i < 16 ? "6" : "1"}, {"directorMemberId", "1"},
                    {"activityCity", "110100"}, {"activityAddress", "朝阳路1号"}, {"activityImg", "activity/act201.png"}};
            for (String[] e : kv) {
                m.put(e[0], e[1]);
            }
            // toBlocking().first() waits on this thread for the RxJava reply. Each action
            // therefore exists before the next request is sent and before the find screen opens.
            assertTrue(HttpClient.getInstance().httpServices.createAction(new RequestParam.Builder().putParam(m).build().getRequest())
                    .toBlocking().first().isSuccess());
        }
        FindActionActivity.start(home);
        FindActionActivity find = AppRunner.next(home, FindActionActivity.class);
        AppRunner.waitUntil(() -> !find.actionData.isEmpty());
        for (ActionBean a : find.actionData) {
            assertEquals("110100", a.getActivityCity());
        }
        String type = find.actionData.get(0).getActivityTypeCn();

        AppRunner.click(find.findViewById(R.id.type_layout));
        AppRunner.waitUntil(() -> find.filterData.contains(type));
        AppRunner.click(ActionSteps.rowView(find.filterRv, find.filterData.indexOf(type), 0));
        assertEquals(type, find.typeTv.getText().toString());
        // The filtered list also arrives over HTTP, and the earlier unfiltered list is non-empty
        // too. The wait therefore needs every row to carry the chosen type.
        AppRunner.waitUntil(() -> !find.actionData.isEmpty() && find.actionData.stream().allMatch(a -> type.equals(a.getActivityTypeCn())));

        AppRunner.click(ActionSteps.rowView(find.actionRv, 0, 0));
        ActionDetailActivity detail = AppRunner.next(find, ActionDetailActivity.class);
        assertEquals(find.actionData.get(0).getId(), detail.mActionId);

        // after that short list, a full page of 应急救援: loading more goes on to its page 2
        assertEquals("社区服务", type);
        AppRunner.click(find.findViewById(R.id.type_layout));
        AppRunner.click(ActionSteps.rowView(find.filterRv, find.filterData.indexOf("应急救援"), 0));
        // Sixteen actions of this type and a 15-row page leave exactly 15 rows after the first
        // load, with more still to fetch.
        AppRunner.waitUntil(() -> find.actionData.size() == 15 && "应急救援".equals(find.actionData.get(0).getActivityTypeCn()));
        find.actionRv.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        // With the last row scrolled into view, a pull of -900 triggers loading more. A size above
        // 15 shows that page 2 was appended.
        CredentialsAndTimesTest.pull(find.refreshLayout, -900);
        AppRunner.waitUntil(() -> find.actionData.size() > 15);
    }

    @Test
    public void recommendShowsOpenActionsOfTheCity() {
        RecommendActionActivity.start(home);
        RecommendActionActivity rec = AppRunner.next(home, RecommendActionActivity.class);
        AppRunner.waitUntil(() -> !rec.mData.isEmpty());
        for (ActionBean a : rec.mData) {
            assertTrue("1".equals(a.getActivateStatus()) || "2".equals(a.getActivateStatus()));
            assertFalse("浦东绿地认养".equals(a.getActivityName()));
        }
    }

    @Test
    public void publishRefusesAnIncompleteForm() {
        AppRunner.login("13800000001", "abc12345");
        PublishActionActivity.start(home);
        PublishActionActivity form = AppRunner.next(home, PublishActionActivity.class);
        AppRunner.click(form.findViewById(R.id.push_btn));
        // Each tap reports only the first empty field, so the fields are filled one at a time:
        // cover image, then title, then date.
        assertEquals("活动主题图不能为空", AppRunner.lastToast());
        form.covertUrlStr = "activity/act201.png";
        AppRunner.click(form.findViewById(R.id.push_btn));
        assertEquals("标题不能为空", AppRunner.lastToast());
        form.titleEt.setText("周末义卖");
        AppRunner.click(form.findViewById(R.id.push_btn));
        assertEquals("活动日期不能为空", AppRunner.lastToast());
        // A form that fails its checks stays open and publishes nothing.
        assertFalse(form.isFinishing());
    }
}
