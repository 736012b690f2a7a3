package com.rennevel.cnvolunteer.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.action.activity.MyActionActivity;
import com.rennevel.cnvolunteer.ui.action.activity.PublishActionActivity;
import com.rennevel.cnvolunteer.ui.group.activity.GroupManagerActivity;
import com.rennevel.cnvolunteer.ui.group.activity.JoinGroupMainActivity;
import com.rennevel.cnvolunteer.ui.group.activity.MyJoinGroupActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivityTest;
import com.rennevel.cnvolunteer.ui.main.activity.UserRightsActivity;
import com.rennevel.cnvolunteer.ui.main.bean.UserMemberBean;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;
import com.rennevel.cnvolunteer.ui.more.activity.CertificateActivity;
import com.rennevel.cnvolunteer.ui.more.activity.EWalletActivity;
import com.rennevel.cnvolunteer.ui.more.activity.SettingActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserEditInfoActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserIntegralActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserReputationTimeActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserTrainingTimeActivity;
import com.rennevel.cnvolunteer.ui.more.activity.UserVolunteerTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The me tab: the user's info and counts from the stand-in, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() {
        new MainActivityTest().setUp();
    }

    public static MeFragment openMe(String account) {
        AppRunner.login(account, "abc12345");
        GlobalData.saveLngLat(116.397755, 39.903179);
        MainActivity main = MainActivityTest.startMain();
        AppRunner.click(main.meMenuLayout);
        MeFragment me = (MeFragment) main.fragmentList.get(3);
        AppRunner.waitUntil(() -> me.mUserBean != null);
        while (MainActivityTest.started(main) != null) {
            // screens started before this one (log-in's return to MainActivity)
        }
        return me;
    }

    @Test
    public void showsUserAndOpensEachScreen() {
        MeFragment me = openMe("13800000001");
        UserMemberBean member = GlobalData.getUserInfo().getMember();
        assertEquals("张伟", me.nameTv.getText().toString());
        assertEquals(member.getVolunteerTime(), me.volunteerTimeTv.getText().toString());
        assertEquals(member.getTrainTime(), me.trainingTimeTv.getText().toString());
        assertEquals(member.getHonorTime(), me.reputationTimeTv.getText().toString());
        assertEquals(member.getPoint(), me.integralTv.getText().toString());
        assertEquals(View.VISIBLE, me.memberTagIv.getVisibility());
        assertEquals(View.GONE, me.groupManagerTv.getVisibility());
        assertEquals(View.GONE, me.ewalletTv.getVisibility());

        int[] ids = {R.id.settting_iv, R.id.header_iv, R.id.user_home_btn, R.id.certificate_iv, R.id.member_tag_iv,
                R.id.training_time_layout, R.id.volunteer_time_layout, R.id.reputation_time_layout,
                R.id.action_pending_tv, R.id.action_all_tv, R.id.release_action_layout, R.id.group_manager_layout,
                R.id.join_group_layout, R.id.ewallet_layout, R.id.integral_layout};
        Class<?>[] screens = {SettingActivity.class, UserEditInfoActivity.class, UserHomeActivity.class,
                CertificateActivity.class, UserRightsActivity.class, UserTrainingTimeActivity.class,
                UserVolunteerTimeActivity.class, UserReputationTimeActivity.class, MyActionActivity.class,
                MyActionActivity.class, PublishActionActivity.class, GroupManagerActivity.class,
                MyJoinGroupActivity.class, EWalletActivity.class, UserIntegralActivity.class};
        for (int i = 0; i < ids.length; i++) {
            AppRunner.click(me.rootView.findViewById(ids[i]));
            assertEquals(screens[i].getName(), MainActivityTest.started(me.getActivity()));
        }
        AppRunner.click(me.rootView.findViewById(R.id.help_layout));
        assertNull(MainActivityTest.started(me.getActivity()));
    }

    @Test
    public void unverifiedUserWithoutGroupOrWalletIsRefusedOrRedirected() {
        // 王强 logs in by his ID number: no group of his own, no real name, no wallet.
        MeFragment me = openMe("310115198811223451");
        assertEquals(View.GONE, me.memberTagIv.getVisibility());
        assertEquals(View.VISIBLE, me.groupManagerTv.getVisibility());
        AppRunner.waitUntil(() -> "开通电子账户，志愿保障随身带".equals(me.ewalletTv.getText().toString()));

        AppRunner.click(me.rootView.findViewById(R.id.release_action_layout));
        assertEquals("成为组织管理员才能发布活动哦～", AppRunner.lastToast());
        assertNull(MainActivityTest.started(me.getActivity()));
        AppRunner.click(me.certificateIv);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthenticationConfirmDialog);
        assertNull(MainActivityTest.started(me.getActivity()));
        AppRunner.click(me.rootView.findViewById(R.id.group_manager_layout));
        assertEquals(JoinGroupMainActivity.class.getName(), MainActivityTest.started(me.getActivity()));
        // No wallet yet: the bound card is asked for first, then the wallet opens all the same.
        AppRunner.click(me.rootView.findViewById(R.id.ewallet_layout));
        AppRunner.waitUntil(() -> EWalletActivity.class.getName().equals(MainActivityTest.started(me.getActivity())));
    }
}
