/*
 * Drives the action-publishing form end to end under Robolectric, from the organisation's action
 * list to the saved action showing up in that list again. Each form field is filled through its
 * own picker dialog or child screen. Small static helpers do the repeated UI steps: moving a
 * NumberPicker as a user fling would, confirming list and date/time dialogs, and handing a
 * finished child screen's result back to the screen that started it. The second test seeds an
 * action through the HTTP service, edits it from the list and republishes an ended action,
 * checking which path keeps the id and which makes a new one. The dialog helpers read
 * ShadowDialog.getLatestDialog, so each one must run right after the click that opens its dialog.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.amap.api.maps2d.model.LatLng;
import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.group.activity.GroupActionActivity;
import com.rennevel.cnvolunteer.ui.main.activity.InputActivity;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishActionActivityTest {

    /**
     * The login screen reached in setUp; each test starts its first screen from it.
     */
    LoginActivity login;

    @Before
    public void setUp() {
        // Runs before every test, so each test begins from a fresh login with the same account.
        login = AppRunner.login("13800000001", "abc12345");
    }

    /** A wheel scrolled by the user to the value: the NumberPicker tells its listener, as after a fling. */
    static void scroll(NumberPicker wheel, int value) throws Exception {
        // setValueInternal is private in NumberPicker, so it is looked up by reflection and made
        // accessible before the call.
        Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        m.setAccessible(true);
        // Passing true as the second argument makes the picker notify its OnValueChangedListener,
        // so form code that reacts only to that listener still runs.
        m.invoke(wheel, value, true);
    }

    /** Picks the item in the ListDialog the screen shows and confirms. */
    static void pickInList(String item) throws Exception {
        // Takes whichever dialog was shown last, so this must follow directly the click that
        // opened the list.
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker wheel = d.findViewById(R.id.wheel_view);
        // The item must be one of the wheel's displayed values; its position in that array is the
        // value scrolled to.
        scroll(wheel, Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        AppRunner.click(d.findViewById(R.id.sure_btn));
    }

    /** Sets the date (month 1-12) or, with year 0, the time on the picker dialog shown and taps its 确定. */
    static void pick(int year, int month, int day, int hour, int minute) {
        // The dialog's content view has one child, and the picker sits at index 1 inside it; this
        // lookup depends on that layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // A year of 0 picks the time branch. For example, pick(2031, 3, 1, 0, 0) sets 2031-03-01,
        // with DatePicker getting month index 2, while pick(0, 0, 0, 9, 30) sets 09:30.
        if (year > 0) {
            ((DatePicker) root.getChildAt(1)).updateDate(year, month - 1, day);
        } else {
            ((TimePicker) root.getChildAt(1)).setHour(hour);
            ((TimePicker) root.getChildAt(1)).setMinute(minute);
        }
        ArrayList<View> sure = new ArrayList<>();
        // The confirm button is found by its visible 确定 text, and the first match is tapped.
        root.findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        AppRunner.click(sure.get(0));
    }

    /** The finished screen's result, delivered to the screen that started it as the system does. */
    static void giveBack(Activity from, Activity done) {
        // The child must already have called finish; otherwise the assertion fails before any
        // result is delivered.
        assertTrue(done.isFinishing());
        // Hands the child's starting intent, result code and result intent to the starter's
        // onActivityResult, as the framework does after finish.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /**
     * Opens the action list of organisation "101" and returns only once an action named name is
     * loaded, so callers can look it up right away.
     */
    static GroupActionActivity orgActions(Activity from, String name) {
        GroupActionActivity.start(from, "101");
        GroupActionActivity list = AppRunner.next(from, GroupActionActivity.class);
        // The list loads asynchronously, so waitUntil polls until the row appears.
        AppRunner.waitUntil(() -> ActionSteps.indexOf(list.mActionData, ActionBean::getActivityName, name) >= 0);
        return list;
    }

    /**
     * Returns the bean whose chosen field equals value; key picks the field, such as
     * getActivityName or getId.
     */
    static ActionBean row(GroupActionActivity list, java.util.function.Function<ActionBean, String> key, String value) {
        return list.mActionData.get(ActionSteps.indexOf(list.mActionData, key, value));
    }

    /**
     * Publishes a new action. On the way it checks the guards that demand a date before a time and
     * an organiser before a leader.
     */
    @Test
    public void publishThroughTheFormsPickers() throws Exception {
        // The nanoTime suffix keeps the name unique from run to run, for example 社区植树 followed by
        // up to five digits.
        String name = "社区植树" + System.nanoTime() % 100000;
        GroupActionActivity.start(login, "101");
        GroupActionActivity list = AppRunner.next(login, GroupActionActivity.class);
        AppRunner.click(list.findViewById(R.id.add_btn));
        PublishActionActivity form = AppRunner.next(list, PublishActionActivity.class);

        // cover: picked in the gallery, then uploaded to the stand-in's object storage
        AppRunner.click(form.covertIv);
        // Tapping the cover starts the gallery screen; the test then answers through the picture
        // library's static listener instead of a real gallery.
        assertNotNull(shadowOf(form).getNextStartedActivity());
        File png = new File(form.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a few bytes so the picked file exists and has content to upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7});
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        // Calling onResult on PictureSelectionConfig.listener plays the user's choice of this one
        // file back to the form.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        // The upload is asynchronous; covertUrlStr is set only once it finishes.
        AppRunner.waitUntil(() -> form.covertUrlStr != null);
        // The stored key is a relative path such as activity/abc123.png; the value also serves as
        // the failure message so a mismatch prints it.
        assertTrue(form.covertUrlStr, form.covertUrlStr.matches("activity/\\w+\\.png"));

        form.titleEt.setText(name);
        // Tapping time before any date is refused with a toast, and no picker opens.
        AppRunner.click(form.findViewById(R.id.time_layout));
        assertEquals("请先选择活动日期", AppRunner.lastToast());
        AppRunner.click(form.findViewById(R.id.date_layout));
        pick(2031, 3, 1, 0, 0);
        assertEquals("2031-03-01", form.dateTv.getText().toString());
        AppRunner.click(form.findViewById(R.id.time_layout));
        // The time row opens two pickers in turn, first the start and then the end, and the form
        // shows both with seconds.
        pick(0, 0, 0, 9, 30);
        pick(0, 0, 0, 11, 0);
        assertEquals("09:30:00", form.startTimeTv.getText().toString());
        assertEquals("11:00:00", form.endTimeTv.getText().toString());

        AppRunner.click(form.findViewById(R.id.leading_name_layout));
        assertEquals("请先选择组织方", AppRunner.lastToast());
        AppRunner.click(form.findViewById(R.id.org_layout));
        // The organiser list comes from the backend; its wheel appears only after groupData is
        // filled.
        AppRunner.waitUntil(() -> form.groupData != null);
        pickInList("朝阳阳光志愿服务队");
        form.numEt.setText("8");
        AppRunner.click(form.findViewById(R.id.type_layout));
        AppRunner.waitUntil(() -> form.typeData != null);
        // Takes the last type the backend offers, whatever it is, and reuses it in the final
        // assertion.
        String type = form.typeData.get(form.typeData.size() - 1);
        pickInList(type);
        AppRunner.click(form.findViewById(R.id.mode_layout));
        pickInList("需要审核");

        AppRunner.click(form.findViewById(R.id.detail_layout));
        // The detail text is typed on a separate InputActivity; its result only reaches the form
        // through giveBack.
        InputActivity input = AppRunner.next(form, InputActivity.class);
        input.contentEt.setText("在小区绿地种下树苗");
        AppRunner.click(input.findViewById(R.id.sure_btn));
        giveBack(form, input);

        // leader: searched by name among the org's members, the row tapped
        AppRunner.click(form.findViewById(R.id.leading_name_layout));
        ActionLeadingActivity leading = AppRunner.next(form, ActionLeadingActivity.class);
        // Waits for at least two members so that the search narrowing the list to one row shows
        // the filter works.
        AppRunner.waitUntil(() -> leading.mData.size() >= 2);
        leading.searchEt.setText("李娜");
        AppRunner.click(leading.findViewById(R.id.search_btn));
        AppRunner.waitUntil(() -> leading.mData.size() == 1);
        AppRunner.click(ActionSteps.rowView(leading.dataRv, 0, 0));
        // Tapping the row finishes the leader screen with its result.
        AppRunner.waitUntil(leading::isFinishing);
        giveBack(form, leading);
        assertEquals("李娜", form.leadingNameTv.getText().toString());

        // city: the address wheels, 北京市 北京市 and the third district
        AppRunner.click(form.findViewById(R.id.city_layout));
        Dialog cities = ShadowDialog.getLatestDialog();
        // Index 2 on the area wheel is the third district; the province and city wheels stay on
        // their first entries.
        scroll(cities.findViewById(R.id.address_area_picker), 2);
        AppRunner.click(cities.findViewById(R.id.address_sure_tv));
        assertEquals("北京市 北京市 朝阳区", form.cityTv.getText().toString());
        form.addressEt.setText("朝阳公园南门");

        // place: the map screen marks the device's fix and lists the places around it; a typed word finds
        // 朝阳公园, but leaving without a pick gives no place
        AppRunner.click(form.findViewById(R.id.location_layout));
        ActionMapActivity map = AppRunner.next(form, ActionMapActivity.class);
        // Each poll reports a GPS fix through SignInActivityTest.fix(); the wait ends once a
        // marker is placed and more than one nearby place is listed.
        AppRunner.waitUntil(() -> SignInActivityTest.fix() && map.marker != null && map.dataList.size() > 1);
        map.searchKeyEt.setText("朝阳公园");
        // performClick is called directly so the search's loading dialog can be seen showing
        // before the search ends.
        map.findViewById(R.id.search_tv).performClick();
        assertTrue(map.dialog.isShowing());
        AppRunner.waitUntil(() -> !map.dialog.isShowing());
        assertEquals(1, map.dataList.size());
        assertEquals("朝阳公园", map.dataList.get(0).get("name"));
        // Leaving by return without a pick marks no place, so the push below is refused with a
        // toast.
        AppRunner.click(map.findViewById(R.id.return_tv));
        giveBack(form, map);
        AppRunner.click(form.findViewById(R.id.push_btn));
        assertEquals("标记位置不能为空", AppRunner.lastToast());
        // a tap on the map at 朝阳公园 lists the place there, which is picked
        AppRunner.click(form.findViewById(R.id.location_layout));
        ActionMapActivity map2 = AppRunner.next(form, ActionMapActivity.class);
        AppRunner.waitUntil(() -> SignInActivityTest.fix() && map2.dataList.size() > 1);
        // A tap at these coordinates reloads the nearby list to a single place, which is then
        // picked.
        map2.onMapClick(new LatLng(39.9335, 116.4722));
        AppRunner.waitUntil(() -> map2.dataList.size() == 1);
        AppRunner.click(ActionSteps.rowView(map2.localRv, 0, 0));
        giveBack(form, map2);
        assertEquals("位置已标记", form.markMapTv.getText().toString());
        // Picking a place overwrites the address typed into the form earlier.
        assertEquals("朝阳公园南路1号", form.addressEt.getText().toString());

        // Submitting in the preview only finishes the preview; the action is published by the
        // form's push button afterwards.
        AppRunner.click(form.findViewById(R.id.review_tv));
        ActionPreviewActivity preview = AppRunner.next(form, ActionPreviewActivity.class);
        assertEquals(name, preview.nameTv.getText().toString());
        assertEquals("联系人： 李娜    13800000002", preview.personTv.getText().toString());
        // The organiser's name in the preview is loaded asynchronously.
        AppRunner.waitUntil(() -> "朝阳阳光志愿服务队".equals(preview.groupNameTv.getText().toString()));
        AppRunner.click(preview.findViewById(R.id.submit_btn));
        assertTrue(preview.isFinishing());

        AppRunner.click(form.findViewById(R.id.push_btn));
        AppRunner.waitUntil(form::isFinishing);
        assertEquals("发布成功", AppRunner.lastToast());
        // Delivering the form's result to the list makes the list reload.
        giveBack(list, form);
        AppRunner.waitUntil(() -> ActionSteps.indexOf(list.mActionData, ActionBean::getActivityName, name) >= 0);
        ActionBean held = row(list, ActionBean::getActivityName, name);
        // The mode 需要审核 comes back as sign-up flag 1, and the tap at latitude 39.9335 comes back
        // as 39.933. The times lose their seconds, and the region is the code of the district
        // picked on the wheel.
        assertEquals("1 2031-03-01 09:30-11:00 李娜 110105 1 39.933 " + type + " 101 8",
                held.getVerifyStatus() + " " + held.getActivityDate() + " " + held.getActivityStart() + "-" + held.getActivityEnd() + " "
                        + held.getDirectorCertName() + " " + held.getActivityRegion() + " " + held.getSignUpFlag() + " " + held.getLatitude()
                        + " " + held.getActivityTypeCn() + " " + held.getOrgId() + " " + held.getActivityNum());
        // The cover saved with the action is the key the upload returned.
        assertEquals(form.covertUrlStr, held.getActivityImgNoHttp());
    }

    /**
     * Edits a seeded action whose date has passed and republishes an ended one; an edit keeps the
     * id, while republishing makes a copy.
     */
    @Test
    public void editARejectedActionAndPublishAnEndedOneAgain() throws Exception {
        // an action the stand-in rejects: its date has passed
        String name = "旧衣回收" + System.nanoTime() % 100000;
        Map<String, Object> a = new HashMap<>();
        // Builds the request from key=value pairs separated by ';'; each pair is split at '=', so
        // keys and values must contain neither character.
        for (String kv : ("activityName=" + name + ";activityDate=2024-05-01;activityStart=09:00;activityEnd=11:00;activityDetail=回收旧衣物;"
                + "activityType=1;directorMemberId=1;activityAddress=朝阳路1号;activityImg=activity/act201.png;orgId=101;activityNumber=10;"
                + "signUpFlag=0;activityProvince=110000;activityProvinceCn=北京市;activityCity=110100;activityCityCn=北京市;"
                + "activityRegion=110105;activityRegionCn=朝阳区;latitude=39.925;longitude=116.450").split(";")) {
            a.put(kv.split("=")[0], kv.split("=")[1]);
        }
        // Creates the action straight through the HTTP service, blocking on its first response.
        assertTrue(HttpClient.getInstance().httpServices.createAction(new RequestParam.Builder().putParam(a).build().getRequest()).toBlocking().first().isSuccess());

        GroupActionActivity list = orgActions(login, name);
        int i = ActionSteps.indexOf(list.mActionData, ActionBean::getActivityName, name);
        String id = list.mActionData.get(i).getId();
        TextView opera = (TextView) ActionSteps.rowView(list.dataRv, i, R.id.opera_btn);
        assertEquals("重新编辑", opera.getText().toString());
        AppRunner.click(opera);
        PublishActionActivity edit = AppRunner.next(list, PublishActionActivity.class);
        // The edit form fills in asynchronously from the stored action, so the test waits for the
        // title first.
        AppRunner.waitUntil(() -> name.equals(edit.titleEt.getText().toString()));
        // Every seeded field is restored into the form, with sign-up flag 0 shown as 不需要审核.
        assertEquals("2024-05-01 09:00 11:00 朝阳阳光志愿服务队 10 不需要审核 北京市 北京市 朝阳区 朝阳路1号 位置已标记 张伟",
                edit.dateTv.getText() + " " + edit.startTimeTv.getText() + " " + edit.endTimeTv.getText() + " " + edit.orgTv.getText()
                        + " " + edit.numEt.getText() + " " + edit.modeTv.getText() + " " + edit.cityTv.getText() + " "
                        + edit.addressEt.getText() + " " + edit.markMapTv.getText() + " " + edit.leadingNameTv.getText());
        AppRunner.click(edit.findViewById(R.id.date_layout));
        // Only the date changes, moving it into the future.
        pick(2031, 4, 1, 0, 0);
        AppRunner.click(edit.findViewById(R.id.push_btn));
        AppRunner.waitUntil(edit::isFinishing);
        assertEquals("发布成功", AppRunner.lastToast());

        GroupActionActivity again = orgActions(login, name);
        ActionBean held = row(again, ActionBean::getActivityName, name);
        // Editing keeps the action's id.
        assertEquals(id, held.getId());
        assertEquals("2031-04-01 1", held.getActivityDate() + " " + held.getVerifyStatus());
        // Exactly one action holds the name, so the edit did not add a copy.
        assertEquals(1, again.mActionData.stream().filter(b -> name.equals(b.getActivityName())).count());

        // publish again an ended action of the seed (203): a new action, the old one stays ended
        int j = ActionSteps.indexOf(again.mActionData, ActionBean::getId, "203");
        TextView opera2 = (TextView) ActionSteps.rowView(again.dataRv, j, R.id.opera_btn);
        assertEquals("再发一次", opera2.getText().toString());
        AppRunner.click(opera2);
        PublishActionActivity more = AppRunner.next(again, PublishActionActivity.class);
        // The republish form is pre-filled from the ended action, starting with its title.
        AppRunner.waitUntil(() -> "图书角整理".equals(more.titleEt.getText().toString()));
        String name2 = "图书角整理" + System.nanoTime() % 100000;
        more.titleEt.setText(name2);
        AppRunner.click(more.findViewById(R.id.date_layout));
        pick(2031, 5, 9, 0, 0);
        AppRunner.click(more.findViewById(R.id.push_btn));
        AppRunner.waitUntil(more::isFinishing);
        assertEquals("发布成功", AppRunner.lastToast());
        GroupActionActivity third = orgActions(login, name2);
        ActionBean copy = row(third, ActionBean::getActivityName, name2);
        // Republishing creates an action under a new id.
        assertNotEquals("203", copy.getId());
        ActionBean old = row(third, ActionBean::getId, "203");
        // The copy takes the new date and verify status 1 but carries over the original's start
        // time and image.
        assertEquals("2031-05-09 1 " + old.getActivityStart() + " " + old.getActivityImgNoHttp(),
                copy.getActivityDate() + " " + copy.getVerifyStatus() + " " + copy.getActivityStart() + " " + copy.getActivityImgNoHttp());
        assertEquals("3", old.getActivateStatus());
    }
}
