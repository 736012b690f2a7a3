/*
 * Builds a three-page feed screen: a ViewPager filled by DynamicCommonAdapter, a TabLayout linked
 * to it, and a custom view per tab whose text size, weight and underline mark which tab is
 * selected. initData depends on initView having run first, since it reads nameList and the tabs
 * that setupWithViewPager created. The publish button checks conditions in turn: login, then the
 * user's authentication flag, then a server query for the user's activities.
 * PublishDynamicActivity opens only when that query returns a non-empty list. The bound view
 * fields are assigned and cleared by DynamicFragment_ViewBinding.
 */
package com.rennevel.cnvolunteer.ui.main.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.bean.ActionBean;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.dynamic.activity.PublishDynamicActivity;
import com.rennevel.cnvolunteer.ui.dynamic.adapter.DynamicCommonAdapter;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {


    /**
     * Not private, so the binding class can assign it directly. It is null again after unbind.
     */
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    public DynamicCommonAdapter adapter;
    public List<String> nameList;

    @Override
    public void initView() {
        super.initView();
        ((BaseActivity) getActivity()).setstatusbarForTransparent();
        // statusbarView 的高度设为状态栏高度
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
        // With a transparent status bar the content draws underneath it, so this spacer pushes the
        // tabs down by exactly the status bar height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(params);

        // The list order fixes the tab order, and index 1 is the page shown first.
        nameList = new ArrayList<>();
        nameList.add("关注");
        nameList.add("推荐");
        nameList.add("同城");

        adapter = new DynamicCommonAdapter(getChildFragmentManager(), nameList);
        mViewPager.setAdapter(adapter);
        // Opens on the second page, which matches the position == 1 styling that initData applies
        // by hand.
        mViewPager.setCurrentItem(1);
        // With three pages and a limit of 3, every page stays within the limit from any position,
        // so no page fragment is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(3);

        // Creates one tab per adapter page. initData then replaces each tab's content with a
        // custom view.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void initData() {
        super.initData();
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        int position = 0;
        for (String title : nameList) {
            View itemView = mInflater.inflate(R.layout.tab_item_layout, null);
            TextView tabTitle = itemView.findViewById(R.id.tab_title);
            View tabLine = itemView.findViewById(R.id.tab_line);
            // The selection listener is added only after this loop, so the tab that starts
            // selected never gets onTabSelected. Its selected style must be set here, and it must
            // match the index passed to setCurrentItem.
            if (position == 1) {
                // 选中样式
                tabTitle.setTextSize(17);
                tabTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tabLine.setVisibility(View.VISIBLE);
            } else {
                // 未选中样式
                tabTitle.setTextSize(15);
                tabTitle.setTypeface(null, Typeface.NORMAL);
                tabLine.setVisibility(View.INVISIBLE);
            }
            tabTitle.setText(title);
            tabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333333));
            // Expects the adapter to produce one tab per title; a position without a tab would
            // give null here.
            mTabLayout.getTabAt(position).setCustomView(itemView);
            position++;
        }

        // Switches between the same two styles as the loop above: 17 and bold with a visible line,
        // or 15 and normal with a hidden line.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabTitle = customView.findViewById(R.id.tab_title);
                    View tabLine = customView.findViewById(R.id.tab_line);
                    if (tabTitle != null) {
                        tabTitle.setTextSize(17);
                        tabTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        tabLine.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabTitle = customView.findViewById(R.id.tab_title);
                    View tabLine = customView.findViewById(R.id.tab_line);
                    if (tabTitle != null) {
                        tabTitle.setTextSize(15);
                        tabTitle.setTypeface(null, Typeface.NORMAL);
                        tabLine.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Reselecting the current tab changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.add_dynamic_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_dynamic_btn:
                // Anonymous users go to login. Logged-in users without authentication get a toast
                // and a confirm dialog. Only authenticated users reach the server check.
                if (!GlobalData.isLogin()) {
                    LoginActivity.start(getContext());
                } else {
                    if (!GlobalData.getUserInfo().isAuthenticationFlag()) {
                        ToastUtils.show(getContext(), "请先实名认证，成为志愿者后才能发布动态哦");
                        AuthenticationConfirmDialog authenticationConfirmDialog = new AuthenticationConfirmDialog(getContext());
                        authenticationConfirmDialog.show();
                    } else {
                        getJoinActivity();
                    }
                }
                break;
        }
    }

    public final void getJoinActivity() {
        // onSuccess gets the parsed response. onError gets a message string, which is shown as a
        // toast unchanged.
        HttpClient.getInstance().getNoPublicActivity(new HttpResultObserver<BaseBean<List<ActionBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseBean<List<ActionBean>> bean) {
                // A response that reports failure shows the server's own message instead of the
                // activity check.
                if (bean.isSuccess()) {
                    // A null or empty list counts as not having joined any activity. For example,
                    // a list of size 1 opens the publish screen and size 0 shows the toast.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // 参加过活动才可发布动态
                        PublishDynamicActivity.start(getActivity());
                    } else {
                        ToastUtils.show(getActivity(), "参加完志愿活动后才能发布动态哦");
                    }
                } else {
                    ToastUtils.show(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
            }
        }, 1, 1);
    }

    /**
     * Layout resource for this fragment; it must contain every id that DynamicFragment_ViewBinding
     * looks up.
     */
    @Override
    public int getLayoutRid() {
        return R.layout.fragment_dynamic;
    }
}
