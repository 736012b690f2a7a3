/*
 * Shows the user's e-wallet screen: a balance that can be hidden, and a three-tab list of income
 * and expense pages. The layout switches between a not-opened state with an open button and an
 * opened state with balance, card, recharge and withdrawal controls, based on the user info's
 * ebank flag. initView and onResume both read that flag, and the tabs and pages are built at most
 * once, guarded by isLoadList. The balance comes from an asynchronous request. Tab taps and pager
 * swipes are kept in step through listeners on both widgets.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.adapter.FragmentAdapter;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.fragment.BaseFragment;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.ui.main.dialog.AuthenticationConfirmDialog;
import com.rennevel.cnvolunteer.ui.more.fragment.EWalletListFragment;
import com.rennevel.cnvolunteer.utils.ClickUtils;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EWalletActivity extends BaseActivity {

    @BindView(R.id.look_iv)
    public ImageView lookIv;

    @BindView(R.id.amount_display_layout)
    public LinearLayout displayLayout;
    @BindView(R.id.amount_hide_layout)
    public LinearLayout hideLayout;
    @BindView(R.id.amount_display_tv)
    public TextView amountTv;

    @BindView(R.id.change_layout)
    public LinearLayout changeLayout;

    @BindView(R.id.recharge_btn)
    public TextView rechargeBtn;

    @BindView(R.id.withdrawal_btn)
    public TextView withdrawalBtn;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @BindView(R.id.open_btn)
    public TextView openBtn;

    @BindView(R.id.noopened_layout)
    public LinearLayout noopenedLayout;
    @BindView(R.id.opened_layout)
    public LinearLayout openedLayout;

    /**
     * Index of the selected tab. The tab listener updates it and compares it with the pager's
     * current item before moving the pager.
     */
    public int curPosition = 0;
    public UserBean userBean;
    /**
     * Starts false, so the first tap on the look area shows the amount and switches the icon to
     * the look image.
     */
    public boolean isDisplay = false;//是否显示余额

    public List<BaseFragment> list_fragment;
    /**
     * Set before setTabLayout and setViewPager run. Calling them again would add three more tabs
     * and replace the pager adapter.
     */
    public boolean isLoadList = false;

    /**
     * Plain start with no extras. Everything the screen shows is read from GlobalData.
     */
    public static void start(Activity act) {
        act.startActivity(new Intent(act, EWalletActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ewallet;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("电子钱包");

        amountTv.setTypeface(GlobalData.getTypeface());

        userBean = GlobalData.getUserInfo();
        // Any flag value other than "1", including null, counts as not opened. In that case only
        // the opened-state views are hidden here, and onResume sets both groups.
        if(!"1".equals(userBean.getEbankFlag())) {//未开通
            changeLayout.setVisibility(View.GONE);
            openedLayout.setVisibility(View.GONE);
        }else {//已开通
            openBtn.setVisibility(View.GONE);
            noopenedLayout.setVisibility(View.GONE);

            isLoadList = true;
            setTabLayout();
            setViewPager();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is read again on every resume, and both view groups are set explicitly, so
        // the screen follows whatever flag GlobalData holds now.
        userBean = GlobalData.getUserInfo();
        if(!"1".equals(userBean.getEbankFlag())) {//未开通
            changeLayout.setVisibility(View.GONE);
            openedLayout.setVisibility(View.GONE);

            openBtn.setVisibility(View.VISIBLE);
            noopenedLayout.setVisibility(View.VISIBLE);
        }else {//已开通
            changeLayout.setVisibility(View.VISIBLE);
            openedLayout.setVisibility(View.VISIBLE);

            openBtn.setVisibility(View.GONE);
            noopenedLayout.setVisibility(View.GONE);

            // If the wallet first appears as opened here, the tabs and pages are built and the
            // balance is requested now, just once.
            if(!isLoadList) {
                isLoadList = true;
                setTabLayout();
                setViewPager();
                requestBalance();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The balance is requested here when the wallet is already opened at initData time.
        // onResume requests it when the wallet first appears as opened there.
        if ("1".equals(userBean.getEbankFlag())) {
            requestBalance();
        }
    }

    public final void requestBalance() {
        HttpClient.getInstance().getUserBalance(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> response) {
                // A successful response whose data lacks a "balance" key leaves the shown amount
                // as it was. A failed response shows its message in a toast.
                if (response.isSuccess()) {
                    if (response.getData() != null && response.getData().containsKey("balance")) {
                        // The raw balance object goes through StringUtils.getValue to become text,
                        // then DimenUtils.parseMoney formats it for display.
                        amountTv.setText(DimenUtils.parseMoney(StringUtils.getValue(response.getData().get("balance"))));
                    }
                } else {
                    ToastUtils.show(EWalletActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(EWalletActivity.this, errorMsg);
            }
        });
    }

    /**
     * Adds three tabs labelled all, income and expense, each using a custom item layout. Tab 0
     * gets the selected style at the start, to match the pager's first page.
     */
    public final void setTabLayout() {
        String [] list_tab = new String[]{"全部","收入","支出"};
        for(int i = 0; i < list_tab.length; ++i) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab != null) {
                tab.setCustomView(R.layout.view_tablayout_item);
                View view = tab.getCustomView();
                if(view != null) {
                    TextView textView = view.findViewById(R.id.tab_tv);
                    textView.setText(list_tab[i]);
                    if(i == 0) {
                        textView.setTextAppearance(this,R.style.tablayout_select_tab);
                    }else {
                        textView.setTextAppearance(this,R.style.tablayout_normal_tab);
                    }
                }
            }
        }
        // Selection changes only restyle the tab text and move the pager. Reselecting a tab does
        // nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curPosition = tab.getPosition();
                if(tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tablayout_item);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tab_tv);
                textView.setTextAppearance(EWalletActivity.this,R.style.tablayout_select_tab);

                // When a swipe selects the tab, the TabLayoutOnPageChangeListener added in
                // setViewPager has already moved the pager. curPosition then equals getCurrentItem
                // and setCurrentItem is skipped. Only a tap on a tab moves the pager from here.
                if(curPosition != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(curPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tablayout_item);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tab_tv);
                textView.setTextAppearance(EWalletActivity.this,R.style.tablayout_normal_tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Three EWalletListFragment pages in tab order, with type arguments "all", "+" and "-". The
     * casts need EWalletListFragment to be a BaseFragment.
     */
    public final void setViewPager() {
        list_fragment = new ArrayList<BaseFragment>();
        Fragment fragment1 = new EWalletListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type","all");
        fragment1.setArguments(bundle1);
        list_fragment.add((BaseFragment) fragment1);

        Fragment fragment2 = new EWalletListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type","+");
        fragment2.setArguments(bundle2);
        list_fragment.add((BaseFragment) fragment2);

        Fragment fragment3 = new EWalletListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type","-");
        fragment3.setArguments(bundle3);
        list_fragment.add((BaseFragment) fragment3);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list_fragment);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With three pages, a limit of 3 keeps all of them alive, so switching tabs does not
        // rebuild a list.
        viewPager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.look_layout, R.id.change_layout, R.id.recharge_btn, R.id.withdrawal_btn, R.id.open_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_layout://是否显示
                // Switches between the amount layout and the hidden layout, with the icon to
                // match, and then flips the flag. For example, false becomes shown and true.
                if(isDisplay) {
                    lookIv.setImageResource(R.mipmap.icon_ewallet_hide);
                    displayLayout.setVisibility(View.GONE);
                    hideLayout.setVisibility(View.VISIBLE);
                }else {
                    lookIv.setImageResource(R.mipmap.icon_ewallet_look);
                    displayLayout.setVisibility(View.VISIBLE);
                    hideLayout.setVisibility(View.GONE);
                }
                isDisplay = !isDisplay;
                break;
            case R.id.change_layout://变更绑定银行卡

                // Navigation goes ahead only when ClickUtils.isFastClick() returns true.
                if(ClickUtils.isFastClick()) {
                    ChangeBankCardActivity.start(this);
                }
                break;
            case R.id.recharge_btn://充值
                if(ClickUtils.isFastClick()) {
                    RechargeActivity.start(this);
                }
                break;
            case R.id.withdrawal_btn://提现
                if(ClickUtils.isFastClick()) {
                    // Passes the amount text currently in amountTv, which is the formatted balance
                    // once a balance response has arrived.
                    WithdrawalActivity.start(this,amountTv.getText().toString());
                }
                break;
            case R.id.open_btn://开通钱包
                // A user whose authentication flag is "1" goes to NameAuthActivity. Any other
                // value shows the authentication confirm dialog.
                if ("1".equals(userBean.getAuthenticationFlag())) {
                    NameAuthActivity.start(this);
                }else {//未实名认证
                    new AuthenticationConfirmDialog(this).show();
                }

                break;
            default:
                break;

        }
    }
}
