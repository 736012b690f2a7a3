/*
 * Exercises the organisation screens end to end. Each test logs in through AppRunner, prepares
 * data directly through HttpClient's service (registration, joining, creating an action), drives
 * the screens as a user would, and reads the results back through the same service. register()
 * submits a full registration and finds the new id by name with managed(), so names carry a
 * nanoTime suffix to keep them apart across runs against the same backend. manager() opens
 * GroupManagerActivity and swipes to one organisation only after the first card has finished
 * loading. The other helpers act for the gallery, the text input screen and taps on list rows, and
 * each log-in switches which user the later service calls act as.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.bean.MapIntent;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.group.bean.GroupBean;
import com.rennevel.cnvolunteer.ui.main.activity.InputActivity;
import com.rennevel.cnvolunteer.utils.RequestParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs of volunteer organisations (ui/group), run from the screens' callers against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @Before
    public void setUp() {
        // Runs before every test; the service calls and screens below depend on the backend it
        // sets up.
        AppRunner.backend();
    }

    // ------------------------------------------------------------------ helpers

    /** The user taps the view and picks one image in the gallery it opens (PictureSelector hands it to the screen's callback). */
    static void pickImage(Activity screen, int viewId) {
        try {
            // PictureSelector drops a second tap within 800 ms of real time; a user's taps are further apart.
            java.lang.reflect.Field f = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            // The field is static, so it is reset before every pick; set to 0, the next tap counts
            // as far from the last one.
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppRunner.click(screen.findViewById(viewId));
        // The tap must open the gallery; the gallery itself is not driven, only asserted to have
        // been started.
        assertNotNull(shadowOf(screen).getNextStartedActivity());
        // A new name for each pick, so a second pick on the same screen does not overwrite the
        // first file.
        File f = new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        // The single item is delivered through the static listener the gallery would call, so the
        // screen's own callback receives this file's path.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
    }

    /** The user types the text into InputActivity, which the screen opened for a result, and confirms. */
    static void input(Activity screen, String text) {
        // Takes the intent the screen started for a result, runs InputActivity on it, then hands
        // its result code and data back with receiveResult, so the screen's onActivityResult sees
        // the confirmed text.
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(screen).getNextStartedActivityForResult();
        InputActivity in = Robolectric.buildActivity(InputActivity.class, req.intent).setup().get();
        in.contentEt.setText(text);
        AppRunner.click(in.findViewById(R.id.sure_btn));
        shadowOf(screen).receiveResult(req.intent, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
    }

    static Dialog dialog() {
        // The most recently shown dialog; tests read it right after the tap that opens it.
        return ShadowDialog.getLatestDialog();
    }

    /** The organisations the logged-in user manages, as the stand-in now holds them. */
    static GroupBean managed(String name) {
        // Reads page 1 with up to 50 organisations of the logged-in user and blocks for the first
        // answer; a name not among them yields null.
        List<GroupBean> list = HttpClient.getInstance().httpServices.getManagerGroup("99", 1, 50).toBlocking().first().getData();
        for (GroupBean g : list) {
            if (name.equals(g.getOrgName())) {
                return g;
            }
        }
        return null;
    }


    /** A user's tap on a row of a list, or on a view of that row. */
    static void tapRow(RecyclerView rv, int position, int childId) {
        // Scrolling first makes the row's holder exist even when it was off screen, and the idle
        // lets layout run before the lookup; childId 0 means the row itself is tapped.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        AppRunner.click(childId == 0 ? row : row.findViewById(childId));
    }

    /** Registers an organisation in Beijing's Chaoyang district as the logged-in user, through the app's own service; its id. */
    static String register(String name, String directorCertNo, String verifyFlag) {
        // Every field of a registration is filled, with the district fixed to Chaoyang (110105);
        // only the name, the ID number and verifyFlag vary between callers.
        Map<String, Object> m = new HashMap<>();
        String[][] kv = {{"logo", "org/t.png"}, {"orgName", name}, {"enterpriseType", "3"}, {"registerProvince", "110000"},
                {"registerProvinceCn", "北京市"}, {"registerCity", "110100"}, {"registerCityCn", "北京市"}, {"registerRegion", "110105"},
                {"registerRegionCn", "朝阳区"}, {"registerAddress", "朝阳路1号"}, {"directorName", "张伟"}, {"directorCertNo", directorCertNo},
                {"directorMobile", "13800000001"}, {"orgIntroduce", "邻里互助"}, {"businessLicenseImg", "org/l.png"},
                {"handheldIdentityImg", "org/i.png"}, {"extraFile", "org/f.pdf"}, {"verifyFlag", verifyFlag}};
        for (String[] e : kv) {
            m.put(e[0], e[1]);
        }
        // Built through RequestParam as the screens build it; the call blocks for the answer and
        // fails with the backend's message if the registration is refused.
        BaseBean<?> b = HttpClient.getInstance().httpServices.submitJoinGroup(new RequestParam.Builder().putParam(m).build().getRequest()).toBlocking().first();
        assertTrue(b.getMsg(), b.isSuccess());
        // The id is then read from this user's managed list by name, so the name must be unique
        // among the organisations they manage.
        return managed(name).getId();
    }

    static int indexOf(List<GroupBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                return i;
            }
        }
        // Throws instead of returning -1, so a missing organisation fails the test at the point
        // where it is looked up.
        throw new AssertionError("no organisation " + id);
    }

    /** GroupManagerActivity as MeFragment opens it, swiped to the given organisation's card. */
    static GroupManagerActivity manager(String gid) {
        GroupManagerActivity mgr = Robolectric.buildActivity(GroupManagerActivity.class).setup().get();
        // the user swipes once the first card's members, actions and applications count have come in;
        // an answer for that card arriving after the swipe would land in the next card's lists
        AppRunner.waitUntil(() -> mgr.mGroupData != null && mgr.memberNewTv.getVisibility() != mgr.allMemberTv.getVisibility()
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog
                && ((LoadingDialog) d).mContext == mgr && d.isShowing()));
        // Setting the current item swipes the pager; the wait after it ends once the screen's
        // curPosition points at the wanted organisation.
        mgr.viewPager.setCurrentItem(indexOf(mgr.mGroupData, gid));
        AppRunner.waitUntil(() -> mgr.mGroupData.get(mgr.curPosition).getId().equals(gid));
        return mgr;
    }


    // ------------------------------------------------------------------ find, detail, join

    @Test
    public void findOrganisationThenJoinAndComment() {
        AppRunner.login("13800000001", "abc12345");
        String name = "朝阳书友会" + System.nanoTime() % 100000;
        // The first user registers the organisation so the second user can find it through the
        // filters and join it.
        String gid = register(name, "110105199003071239", "1");
        AppRunner.login("13800000002", "abc12345");
        GlobalData.setCityName("北京市"); // what MainActivity keeps when the device gives no location fix
        // a comment tapped on another organisation and left unanswered is no reply target on the next one
        GroupDetailActivity other = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), GroupDetailActivity.class).putExtra("gid", "101")).setup().get();
        AppRunner.waitUntil(() -> !other.mData.isEmpty());
        // Tapping a comment on organisation 101 sets a reply target, seen as the hint starting
        // with @; the first send on the new organisation must still be a top-level comment.
        tapRow(other.appraiseRv, 0, 0);
        assertEquals("@", other.contentEt.getHint().toString().substring(0, 1));
        FindGroupActivity find = Robolectric.buildActivity(FindGroupActivity.class).setup().get();
        AppRunner.waitUntil(() -> !find.groupData.isEmpty());
        AppRunner.click(find.findViewById(R.id.filter_type_layout));
        AppRunner.waitUntil(() -> find.filterLayout.getVisibility() == View.VISIBLE);
        // The row index comes from the screen's own typeData list, so the tap hits the 学校 entry
        // wherever it sits.
        tapRow(find.filterRv, find.typeData.indexOf("学校"), 0);
        AppRunner.click(find.findViewById(R.id.filter_city_layout));
        // The district filter reuses the same filterRv, now filled from cityList, so the index is
        // taken from that list.
        tapRow(find.filterRv, find.cityList.indexOf("朝阳区"), 0);
        // Each filter loads groupData again; the wait needs every row to match both filters and
        // the new organisation to be among them.
        AppRunner.waitUntil(() -> find.groupData.stream().allMatch(g -> "学校".equals(g.getEnterpriseTypeCn()) && "110105".equals(g.getRegisterRegion()))
                && find.groupData.stream().anyMatch(g -> gid.equals(g.getId())));
        assertEquals("学校", find.typeTv.getText().toString());

        tapRow(find.groupRv, indexOf(find.groupData, gid), 0);
        GroupDetailActivity detail = AppRunner.next(find, GroupDetailActivity.class);
        AppRunner.waitUntil(() -> name.equals(detail.nameTv.getText().toString()));
        assertEquals("北京市·朝阳区", detail.addressTv.getText().toString());
        // The button hides once the backend accepts the application; the service then reports join
        // status "0" while the application awaits review.
        AppRunner.click(detail.joinBtn);
        AppRunner.waitUntil(() -> detail.joinBtn.getVisibility() == View.GONE);
        assertEquals("申请成功，请耐心等待审核", AppRunner.lastToast());
        assertEquals("0", HttpClient.getInstance().httpServices.getGroupDetail(gid).toBlocking().first().getData().getJoinStatus());

        detail.contentEt.setText("周末一起读书");
        // The keyboard send posts a comment; the counter shows the number of comments in
        // parentheses.
        detail.contentEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.waitUntil(() -> detail.mData.size() == 1);
        assertEquals("(1)", detail.appraiseNumTv.getText().toString());
        assertEquals("周末一起读书", detail.mData.get(0).getContent());

        // a reply the stand-in refuses leaves no reply target behind
        tapRow(detail.appraiseRv, 0, 0);
        // A blank reply is refused with a toast; the send that follows adds a second top-level
        // comment at index 0, so mData grows from 1 to 2.
        detail.contentEt.setText(" ");
        detail.contentEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.waitUntil(() -> "请输入回复内容".equals(AppRunner.lastToast()));
        detail.contentEt.setText("下周见");
        detail.contentEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.waitUntil(() -> detail.mData.size() == 2);
        assertEquals("下周见", detail.mData.get(0).getContent());
    }

    /**
     * Without a log-in the join tap opens LoginActivity; logged in as a user without real-name
     * verification, it shows a toast and AuthenticationConfirmDialog and leaves the button
     * visible.
     */
    @Test
    public void joinNeedsLoginAndRealName() {
        Intent in = new Intent(ApplicationProvider.getApplicationContext(), GroupDetailActivity.class).putExtra("gid", "101");
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, in).setup().get();
        AppRunner.waitUntil(() -> detail.joinBtn.getVisibility() == View.VISIBLE);
        AppRunner.click(detail.joinBtn);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppRunner.login("310115198811223451", "abc12345");
        // The same intent, with gid 101, is reused so the second screen shows the same
        // organisation after the log-in.
        GroupDetailActivity again = Robolectric.buildActivity(GroupDetailActivity.class, in).setup().get();
        AppRunner.waitUntil(() -> again.joinBtn.getVisibility() == View.VISIBLE);
        AppRunner.click(again.joinBtn);
        assertEquals("请先实名认证，成为志愿者后才能加入组织哦", AppRunner.lastToast());
        assertTrue(dialog() instanceof AuthenticationConfirmDialog);
        assertEquals(View.VISIBLE, again.joinBtn.getVisibility());
    }

    // ------------------------------------------------------------------ manage

    @Test
    public void reeditRejectedThenEditApprovedOrganisation() {
        AppRunner.login("13800000001", "abc12345");
        String name = "朝阳书香社" + System.nanoTime() % 100000;
        String gid = register(name, "110105900307123", "0"); // the platform refuses the 15-digit ID number
        // The card of a refused organisation shows the fail layout and the re-edit bar, and the
        // reason dialog shows the backend's refusal text.
        GroupManagerActivity mgr = manager(gid);
        View card = mgr.mData.get(mgr.curPosition);
        assertEquals(View.VISIBLE, card.findViewById(R.id.fail_layout).getVisibility());
        assertEquals(View.VISIBLE, mgr.reeditLayout.getVisibility());
        AppRunner.click(card.findViewById(R.id.reason_btn));
        assertEquals("负责人身份证号码有误", ((TextView) dialog().findViewById(R.id.reason_tv)).getText().toString());

        AppRunner.click(mgr.findViewById(R.id.reedit_btn));
        JoinGroupSetInfoEditActivity edit = AppRunner.next(mgr, JoinGroupSetInfoEditActivity.class);
        AppRunner.waitUntil(() -> name.equals(edit.nameEt.getText().toString()));
        // A 17-digit number is refused by the edit screen's own check before any request; the
        // 18-digit one passes to the upload step.
        edit.leadingIdcardEt.setText("11010519900307123");
        AppRunner.click(edit.findViewById(R.id.next_btn));
        assertEquals("负责人身份证号格式不正确", AppRunner.lastToast());
        edit.leadingIdcardEt.setText("110105199003071239");
        AppRunner.click(edit.findViewById(R.id.next_btn));
        JoinGroupUploadEditActivity upload = AppRunner.next(edit, JoinGroupUploadEditActivity.class);
        // the loaded organisation asks for no audit: the switch shows it and the submit keeps it
        assertEquals(R.mipmap.icon_toggle_no, shadowOf(upload.auditIv.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, upload.fileLayout.getVisibility());
        assertEquals("f.pdf", upload.fileNameTv.getText().toString());
        AppRunner.click(upload.submitBtn);
        // Submitting finishes the upload screen and opens JoinGroupSuccessActivity; the saved
        // organisation then has verifyStatus "1", keeps verifyFlag "0" and keeps its extra file.
        AppRunner.waitUntil(upload::isFinishing);
        assertEquals(JoinGroupSuccessActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
        GroupBean g = managed(name);
        assertEquals("1", g.getVerifyStatus());
        assertEquals("0", g.getVerifyFlag());
        // The stored extra file is a full URL ending in the registered path, so only the suffix is
        // compared.
        assertTrue(g.getExtraFile(), g.getExtraFile().endsWith("/org/f.pdf"));

        // A new manager screen is opened so the card is read from the saved organisation.
        GroupManagerActivity mgr2 = manager(gid);
        AppRunner.click(mgr2.mData.get(mgr2.curPosition).findViewById(R.id.edit_btn));
        EditGroupActivity eg = AppRunner.next(mgr2, EditGroupActivity.class);
        AppRunner.waitUntil(() -> eg.leadingPhoneEt.getText().length() > 0);
        // A 7-digit phone number is refused before submitting; the 11-digit one is saved and read
        // back through managed().
        eg.leadingPhoneEt.setText("1390000");
        AppRunner.click(eg.findViewById(R.id.submit_btn));
        assertEquals("负责人手机号格式不正确", AppRunner.lastToast());
        eg.leadingPhoneEt.setText("13900000001");
        AppRunner.click(eg.findViewById(R.id.submit_btn));
        AppRunner.waitUntil(eg::isFinishing);
        assertEquals("提交成功", AppRunner.lastToast());
        assertEquals("13900000001", managed(name).getDirectorMobile());
    }

    // ------------------------------------------------------------------ members, applications, actions

    @Test
    public void approveRejectAppointAndRemoveMembers() {
        // Two other users apply; the manager approves one and refuses the other, appoints the
        // approved member as manager and then removes them, and the refused user finally sees the
        // refusal and its reason.
        AppRunner.login("13800000001", "abc12345");
        String name = "朝阳邻里队" + System.nanoTime() % 100000;
        String gid = register(name, "110105199003071239", "1");
        AppRunner.login("13800000002", "abc12345");
        assertTrue(HttpClient.getInstance().httpServices.joinGroup(gid).toBlocking().first().isSuccess());
        AppRunner.login("310115198811223566", "abc12345");
        assertTrue(HttpClient.getInstance().httpServices.joinGroup(gid).toBlocking().first().isSuccess());

        AppRunner.login("13800000001", "abc12345");
        GroupManagerActivity mgr = manager(gid);
        AppRunner.waitUntil(() -> mgr.memberNewTv.getVisibility() == View.VISIBLE);
        AppRunner.click(mgr.memberNewTv);
        GroupMemberActivity members = AppRunner.next(mgr, GroupMemberActivity.class);
        // The member list starts with one member, and countTv shows the 2 pending applications.
        AppRunner.waitUntil(() -> members.mData.size() == 1 && "2".equals(members.countTv.getText().toString()));

        AppRunner.click(members.findViewById(R.id.new_layout));
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(members).getNextStartedActivityForResult();
        GroupMemberNewActivity apps = Robolectric.buildActivity(GroupMemberNewActivity.class, req.intent).setup().get();
        AppRunner.waitUntil(() -> apps.mData.size() == 2);
        // Applications may arrive in either order, so the row to approve is found by name; the
        // other one is row 0 once the approval removes the first.
        int lina = "李娜".equals(apps.mData.get(0).getCertName()) ? 0 : 1;
        tapRow(apps.dataRv, lina, R.id.argeen_btn);
        AppRunner.click(dialog().findViewById(R.id.pass_tv));
        AppRunner.waitUntil(() -> apps.mData.size() == 1);
        assertEquals("审核成功", AppRunner.lastToast());
        tapRow(apps.dataRv, 0, R.id.argeen_btn);
        AppRunner.click(dialog().findViewById(R.id.refuse_tv));
        // A refusal needs a reason: an empty one is turned down with a toast and the dialog stays
        // open for the second try.
        assertEquals("请输入驳回原因", AppRunner.lastToast());
        ((EditText) dialog().findViewById(R.id.reason_et)).setText("名额已满");
        AppRunner.click(dialog().findViewById(R.id.refuse_tv));
        AppRunner.waitUntil(() -> apps.mData.isEmpty());
        // The application screen's result comes back as cancelled; the member list still shows 2
        // members and hides the pending count.
        shadowOf(members).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
        AppRunner.waitUntil(() -> members.mData.size() == 2 && members.countTv.getVisibility() == View.GONE);

        int pos = "李娜".equals(members.mData.get(0).getCertName()) ? 0 : 1;
        tapRow(members.dataRv, pos, R.id.opera_iv);
        AppRunner.click(dialog().findViewById(R.id.set_manager_tv));
        // After set_manager_tv the member's roleFlag becomes "2", and the next menu then offers
        // cancel_manager_tv.
        AppRunner.waitUntil(() -> "2".equals(members.mData.get(pos).getRoleFlag()));
        tapRow(members.dataRv, pos, R.id.opera_iv);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.cancel_manager_tv).getVisibility());
        AppRunner.click(dialog().findViewById(R.id.del_member_tv));
        assertEquals("确定将【李娜】移出组织？", ((TextView) dialog().findViewById(R.id.content_tv)).getText().toString());
        // Confirming the removal leaves one member, both on screen and in what getGroupMember
        // reports.
        AppRunner.click(dialog().findViewById(R.id.sure_tv));
        AppRunner.waitUntil(() -> members.mData.size() == 1);
        assertEquals(1, HttpClient.getInstance().httpServices.getGroupMember(gid, "1", 1, 15).toBlocking().first().getData().size());

        AppRunner.login("310115198811223566", "abc12345");
        MyJoinGroupActivity mine = Robolectric.buildActivity(MyJoinGroupActivity.class).setup().get();
        AppRunner.waitUntil(() -> mine.mData.stream().anyMatch(g -> gid.equals(g.getId())));
        int row = indexOf(mine.mData, gid);
        tapRow(mine.dataRv, row, 0);
        View item = mine.dataRv.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("已驳回", ((TextView) item.findViewById(R.id.status_tv)).getText().toString());
        assertEquals("原因：名额已满", ((TextView) item.findViewById(R.id.reason_tv)).getText().toString());
        // The row of the refused organisation shows the refusal status and reason, and tapping it
        // opens the detail with that gid as its extra.
        assertEquals(gid, shadowOf(mine).getNextStartedActivity().getStringExtra("gid"));
    }

    @Test
    public void cancelAndRepublishActionsAndSeeRoster() {
        AppRunner.login("13800000001", "abc12345");
        String name = "朝阳义剪队" + System.nanoTime() % 100000;
        String gid = register(name, "110105199003071239", "0");
        Map<String, Object> a = new HashMap<>();
        String[][] kv = {{"activityName", "楼道清扫"}, {"activityDate", "2031-06-01"}, {"activityStart", "09:00"}, {"activityEnd", "11:00"},
                {"activityDetail", "清扫楼道"}, {"activityType", "1"}, {"directorMemberId", "1"}, {"activityAddress", "朝阳路1号"},
                {"activityImg", "activity/a.png"}, {"orgId", gid}, {"activityNumber", "10"}, {"signUpFlag", "0"}};
        for (String[] e : kv) {
            a.put(e[0], e[1]);
        }
        // The action is created directly, so the manager screen has exactly one to list.
        assertTrue(HttpClient.getInstance().httpServices.createAction(new RequestParam.Builder().putParam(a).build().getRequest()).toBlocking().first().isSuccess());

        GroupManagerActivity mgr = manager(gid);
        AppRunner.waitUntil(() -> mgr.mActionData.size() == 1);
        AppRunner.click(mgr.allActionTv);
        GroupActionActivity acts = AppRunner.next(mgr, GroupActionActivity.class);
        AppRunner.waitUntil(() -> acts.mActionData.size() == 1);
        TextView opera = acts.dataRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.opera_btn);
        assertEquals("取消活动", opera.getText().toString());
        tapRow(acts.dataRv, 0, R.id.opera_btn);
        // Cancelling sets the row's verifyStatus to "-2".
        AppRunner.waitUntil(() -> "-2".equals(acts.mActionData.get(0).getVerifyStatus()));
        assertEquals("取消成功", AppRunner.lastToast());
        tapRow(acts.dataRv, 0, R.id.opera_btn);
        // The second tap on the same button starts the republish screen, whose intent carries type
        // "more" and the action's id.
        Intent again = shadowOf(acts).getNextStartedActivity();
        assertEquals("再发一次", ((TextView) acts.dataRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.opera_btn)).getText().toString());
        assertEquals("more", again.getStringExtra("type"));
        assertEquals(acts.mActionData.get(0).getId(), again.getStringExtra("aid"));

        // The first user can open the manager card of organisation 101, which already exists in
        // the backend's data.
        GroupManagerActivity mgr101 = manager("101");
        AppRunner.click(mgr101.mData.get(mgr101.curPosition).findViewById(R.id.original_user_layout));
        OriginalUserActivity roster = AppRunner.next(mgr101, OriginalUserActivity.class);
        AppRunner.waitUntil(() -> roster.mData.size() == 2);
        // Of the two roster rows, only the one named member shows 已激活 and the other shows 未激活.
        for (int i = 0; i < 2; i++) {
            View row = roster.dataRv.findViewHolderForAdapterPosition(i).itemView;
            String who = ((TextView) row.findViewById(R.id.name_tv)).getText().toString();
            assertEquals("李娜".equals(who) ? "已激活" : "未激活", ((TextView) row.findViewById(R.id.status_tv)).getText().toString());
        }
        // a member who manages nothing is refused the roster, and told so
        Activity li = AppRunner.login("13800000002", "abc12345");
        OriginalUserActivity.start(li, "101");
        // The screen only has to be built for its load to run; the refusal reaches the user only
        // as a toast.
        AppRunner.next(li, OriginalUserActivity.class);
        AppRunner.waitUntil(() -> "您不是该组织的管理员".equals(AppRunner.lastToast()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void createOrganisationInTwoSteps() {
        // Both steps of creation are filled through the UI, and the stored organisation is then
        // checked field by field.
        AppRunner.login("13800000001", "abc12345");
        String name = "东城环保社" + System.nanoTime() % 100000;
        JoinGroupMainActivity main = Robolectric.buildActivity(JoinGroupMainActivity.class).setup().get();
        AppRunner.click(main.findViewById(R.id.request_btn));
        JoinGroupSetInfoActivity info = AppRunner.next(main, JoinGroupSetInfoActivity.class);

        pickImage(info, R.id.covert_layout);
        // The cover's URL arrives asynchronously, so the wait comes before the next field is
        // filled.
        AppRunner.waitUntil(() -> info.covertUrlStr != null);
        info.nameEt.setText(name);
        AppRunner.click(info.findViewById(R.id.type_layout));
        AppRunner.waitUntil(() -> dialog() instanceof com.rennevel.cnvolunteer.ui.base.dialog.ListDialog);
        // The type dialog is confirmed at its default choice, which shows as 社会组织.
        AppRunner.click(dialog().findViewById(R.id.sure_btn));
        assertEquals("社会组织", info.typeTv.getText().toString());
        AppRunner.click(info.findViewById(R.id.city_layout));
        // The address picker is confirmed at its default, 北京市 北京市 东城区, which is saved as region
        // 110101.
        AppRunner.click(dialog().findViewById(R.id.address_sure_tv));
        assertEquals("北京市 北京市 东城区", info.cityTv.getText().toString());
        info.addressEt.setText("东四十条1号");
        info.leadingNameEt.setText("张伟");
        info.leadingIdcardEt.setText("110105199003071239");
        info.leadingPhoneEt.setText("13800000001");
        AppRunner.click(info.findViewById(R.id.desc_layout));
        input(info, "清理胡同垃圾");
        // The six-character description shows as 6 of 300 in the counter.
        assertEquals("已输入6/300", info.descNumTv.getText().toString());
        AppRunner.click(info.findViewById(R.id.next_btn));

        JoinGroupUploadActivity upload = AppRunner.next(info, JoinGroupUploadActivity.class);
        pickImage(upload, R.id.license_layout);
        pickImage(upload, R.id.idcard_layout);
        AppRunner.waitUntil(() -> upload.licenseUrlStr != null && upload.idcardUrlStr != null);
        // One tap on the audit switch changes its setting; the saved organisation then has
        // verifyFlag "1".
        AppRunner.click(upload.auditIv);
        AppRunner.click(upload.submitBtn);
        AppRunner.waitUntil(upload::isFinishing);
        JoinGroupSuccessActivity done = AppRunner.next(upload, JoinGroupSuccessActivity.class);
        AppRunner.click(done.findViewById(R.id.know_btn));
        assertTrue(done.isFinishing());

        GroupBean g = managed(name);
        assertEquals("1", g.getVerifyStatus());
        assertEquals("1", g.getVerifyFlag());
        assertEquals("110101", g.getRegisterRegion());
        assertEquals("清理胡同垃圾", g.getOrgIntroduce());
    }

    @Test
    public void createRefusesMissingFields() {
        AppRunner.login("13800000001", "abc12345");
        JoinGroupSetInfoActivity info = Robolectric.buildActivity(JoinGroupSetInfoActivity.class).setup().get();
        AppRunner.click(info.findViewById(R.id.next_btn));
        assertEquals("组织宣传封面图不能为空", AppRunner.lastToast());
        pickImage(info, R.id.covert_layout);
        AppRunner.waitUntil(() -> info.covertUrlStr != null);
        AppRunner.click(info.findViewById(R.id.next_btn));
        assertEquals("组织名称不能为空", AppRunner.lastToast());
        info.nameEt.setText("某组织");
        AppRunner.click(info.findViewById(R.id.next_btn));
        assertEquals("组织类型不能为空", AppRunner.lastToast());
        assertFalse(info.isFinishing());

        // The upload screen is built directly with an empty MapIntent as its data, so only its own
        // two image checks are exercised.
        Intent in = new Intent(info, JoinGroupUploadActivity.class).putExtra("data", new MapIntent());
        JoinGroupUploadActivity upload = Robolectric.buildActivity(JoinGroupUploadActivity.class, in).setup().get();
        AppRunner.click(upload.submitBtn);
        assertEquals("社会团体登记证/工商营业执照不能为空", AppRunner.lastToast());
        pickImage(upload, R.id.license_layout);
        AppRunner.waitUntil(() -> upload.licenseUrlStr != null);
        AppRunner.click(upload.submitBtn);
        assertEquals("手持身份证照片不能为空", AppRunner.lastToast());
        assertFalse(upload.isFinishing());
    }
}
