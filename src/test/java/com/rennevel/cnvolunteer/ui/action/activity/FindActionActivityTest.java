package com.rennevel.cnvolunteer.ui.action.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindActionActivityTest {

    Activity home;

    @Before
    public void setUp() {
        AppRunner.backend();
        GlobalData.setCityName("北京市");
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void findByTypeAndOpenOne() {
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
        AppRunner.waitUntil(() -> !find.actionData.isEmpty() && find.actionData.stream().allMatch(a -> type.equals(a.getActivityTypeCn())));

        AppRunner.click(ActionSteps.rowView(find.actionRv, 0, 0));
        ActionDetailActivity detail = AppRunner.next(find, ActionDetailActivity.class);
        assertEquals(find.actionData.get(0).getId(), detail.mActionId);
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
        assertEquals("活动主题图不能为空", AppRunner.lastToast());
        form.covertUrlStr = "activity/act201.png";
        AppRunner.click(form.findViewById(R.id.push_btn));
        assertEquals("标题不能为空", AppRunner.lastToast());
        form.titleEt.setText("周末义卖");
        AppRunner.click(form.findViewById(R.id.push_btn));
        assertEquals("活动日期不能为空", AppRunner.lastToast());
        assertFalse(form.isFinishing());
    }
}
