/*
 * Shows the user's own activities in five tabs, each backed by a MyActionFragment that receives a
 * status value from 0 to 4 as its "status" argument. initView reads the starting status from the
 * launch intent, builds the tabs, then builds the pager. The tabs must exist before the pager,
 * because the pager's page listener and the initial setCurrentItem both select tabs by index. Tab
 * selection and pager position are kept in step in both directions, and OK results from other
 * activities are passed to the fragment on the visible page.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.action.fragment.MyActionFragment;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.adapter.FragmentAdapter;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class MyActionActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Holds the fragments in pager order, so an index here is also a pager position and a status
     * value; onActivityResult relies on this to reach the visible fragment.
     */
    public List<BaseFragment> list_fragment;
    /**
     * Set by the tab listener to the index of the most recently selected tab.
     */
    public int curPosition = 0;
    public int enterStatus = 0;  // 0:全部 1:待审核 2:已报名 3:未通过 4:已签到

    /**
     * The status value also becomes the initial pager index, so it should be 0 to 4 to match one
     * of the five pages.
     */
    public static void start(Activity context,int status) {
        Intent intent = new Intent(context, MyActionActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("我的活动");

        enterStatus = getIntent().getIntExtra("status", 0);
        setTabLayout();

        setViewPager();
    }

    /**
     * 初始化tab
     */
    public final void setTabLayout() {
        // Label order must match the status values given to the fragments below, because the same
        // index is used for the tab, the page and enterStatus.
        String[] statusStr = new String[]{"全部", "待审核", "已报名", "未通过", "已签到"};
        for (int i = 0; i < statusStr.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.view_tablayout_item);
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabTv = customView.findViewById(R.id.tab_tv);
                    tabTv.setText(statusStr[i]);
                    // TabLayout selects the first tab added, and the selection listener is not
                    // attached yet, so tab 0 is given the selected style here by hand.
                    if (i == 0) {
                        tabTv.setTextAppearance(this, R.style.tablayout_select_tab);
                    } else {
                        tabTv.setTextAppearance(this, R.style.tablayout_normal_tab);
                    }
                }
            }
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curPosition = tab.getPosition();
                // Inflates the custom view if a tab has none, so the findViewById call below does
                // not run on null.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tablayout_item);
                }

                TextView tabTv = tab.getCustomView().findViewById(R.id.tab_tv);
                tabTv.setTextAppearance(MyActionActivity.this, R.style.tablayout_select_tab);
                // When a swipe selected this tab, the pager is already on this page, so it is only
                // moved when the change came from a tab tap.
                if (curPosition != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(curPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tablayout_item);
                }

                TextView tabTv = tab.getCustomView().findViewById(R.id.tab_tv);
                tabTv.setTextAppearance(MyActionActivity.this, R.style.tablayout_normal_tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化ViewPager
     */
    public final void setViewPager() {
        list_fragment = new ArrayList<>();

        Fragment fragment0 = new MyActionFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("status", 0);
        fragment0.setArguments(bundle0);
        list_fragment.add((BaseFragment) fragment0);

        Fragment fragment1 = new MyActionFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 1);
        fragment1.setArguments(bundle1);
        list_fragment.add((BaseFragment) fragment1);

        Fragment fragment2 = new MyActionFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 2);
        fragment2.setArguments(bundle2);
        list_fragment.add((BaseFragment) fragment2);

        Fragment fragment3 = new MyActionFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 3);
        fragment3.setArguments(bundle3);
        list_fragment.add((BaseFragment) fragment3);

        Fragment fragment4 = new MyActionFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("status", 4);
        fragment4.setArguments(bundle4);
        list_fragment.add((BaseFragment) fragment4);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list_fragment);

        viewPager.setAdapter(adapter);
        // Keeps the tabs in step with swipes; selecting a tab from here also runs the listener
        // above, which restyles the tabs.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Status 0 needs no move because the pager starts on item 0; for status 2 the pager jumps
        // to page 2, and the page listener selects and styles tab 2.
        if (enterStatus != 0) {
            viewPager.setCurrentItem(enterStatus);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only OK results are forwarded, and only to the fragment on the current page; e.g. on
            // page 3 it goes to the fragment created with status 3.
            list_fragment.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_action;
    }
}
