package com.rennevel.cnvolunteer.ui.action.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.group.activity.GroupActionActivity;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.Function;

/** Steps the action tests share: the next screen the app starts, a row's view, a published action. */
final class ActionSteps {

    private ActionSteps() {
    }

    /** The view with the id in row position of a list, laid out as on a screen. */
    static View rowView(RecyclerView rv, int position, int id) {
        org.junit.Assert.assertTrue("no such row", position >= 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    static <B> int indexOf(List<B> rows, Function<B, String> key, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(key.apply(rows.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 张伟 (logged in) publishes an action of org 101 from the org's action list, the form filled as the pickers
     * leave it; returns the org's action list showing it.
     */
    static GroupActionActivity publish(Activity from, String name, String signUpFlag, String lat, String lon) {
        GroupActionActivity.start(from, "101");
        GroupActionActivity list = AppRunner.next(from, GroupActionActivity.class);
        AppRunner.click(list.findViewById(R.id.add_btn));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        PublishActionActivity form = Robolectric.buildActivity(PublishActionActivity.class, started.intent).setup().get();
        form.covertUrlStr = "activity/act201.png";
        form.titleEt.setText(name);
        form.dateTv.setText("2031-03-01");
        form.startTimeTv.setText("09:00:00");
        form.endTimeTv.setText("11:00:00");
        form.selectGroupId = "101";
        form.selectGroupName = "朝阳阳光志愿服务队";
        form.numEt.setText("10");
        form.detailStr = "帮助社区居民";
        form.selectTypeId = "1";
        form.selectModelId = signUpFlag;
        form.selectLeadingId = "1";
        form.cityStr = "北京市 北京市 朝阳区";
        form.cityIdStr = "110000,110100,110105";
        form.addressEt.setText("朝阳路1号");
        form.markLocationLatStr = lat;
        form.markLocationLngStr = lon;
        AppRunner.click(form.findViewById(R.id.push_btn));
        AppRunner.waitUntil(form::isFinishing);
        assertEquals("发布成功", AppRunner.lastToast());
        list.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        AppRunner.waitUntil(() -> indexOf(list.mActionData, a -> a.getActivityName(), name) >= 0);
        return list;
    }
}
