/*
 * Connects EWalletActivity's views to its fields and sends clicks on five of them to
 * onViewClicked. Four of those five are also fields, so they are found once and cast to their
 * type. The look area has no field and only receives a listener. Each clicked view is also kept on
 * this object so unbind can remove its listener after clearing the activity's twelve view fields.
 * A binding can be unbound only once.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;

public class EWalletActivity_ViewBinding implements Unbinder {
  public EWalletActivity target;

  /**
   * These keep the clicked views reachable for listener removal in unbind, after the activity's
   * fields are set to null.
   */
  public View viewChangeLayout;

  public View viewOpenBtn;

  public View viewRechargeBtn;

  public View viewWithdrawalBtn;

  public View viewLookLayout;

  @UiThread
  public EWalletActivity_ViewBinding(final EWalletActivity target, View source) {
    this.target = target;

    View view;
    target.lookIv = Utils.findRequiredViewAsType(source, R.id.look_iv, "field 'lookIv'", ImageView.class);
    target.displayLayout = Utils.findRequiredViewAsType(source, R.id.amount_display_layout, "field 'displayLayout'", LinearLayout.class);
    target.hideLayout = Utils.findRequiredViewAsType(source, R.id.amount_hide_layout, "field 'hideLayout'", LinearLayout.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_display_tv, "field 'amountTv'", TextView.class);
    // When a view is both a field and a click target, it is found once as a plain View. castView
    // then checks it against the field's type, and the error text names the field.
    view = Utils.findRequiredView(source, R.id.change_layout, "field 'changeLayout' and method 'onViewClicked'");
    target.changeLayout = Utils.castView(view, R.id.change_layout, "field 'changeLayout'", LinearLayout.class);
    viewChangeLayout = view;
    // Every click is passed through a debouncing listener to the same onViewClicked, which tells
    // the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", TextView.class);
    viewRechargeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_btn, "field 'withdrawalBtn' and method 'onViewClicked'");
    target.withdrawalBtn = Utils.castView(view, R.id.withdrawal_btn, "field 'withdrawalBtn'", TextView.class);
    viewWithdrawalBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tab layout and pager need no listener here, because the activity wires them to each
    // other in setTabLayout and setViewPager.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.open_btn, "field 'openBtn' and method 'onViewClicked'");
    target.openBtn = Utils.castView(view, R.id.open_btn, "field 'openBtn'", TextView.class);
    viewOpenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.noopenedLayout = Utils.findRequiredViewAsType(source, R.id.noopened_layout, "field 'noopenedLayout'", LinearLayout.class);
    target.openedLayout = Utils.findRequiredViewAsType(source, R.id.opened_layout, "field 'openedLayout'", LinearLayout.class);
    // The look area is bound only for its click. The image inside it is bound on its own as
    // lookIv.
    view = Utils.findRequiredView(source, R.id.look_layout, "method 'onViewClicked'");
    viewLookLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EWalletActivity target = this.target;
    // target is cleared straight after this check, so a repeated unbind throws instead of nulling
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lookIv = null;
    target.displayLayout = null;
    target.hideLayout = null;
    target.amountTv = null;
    target.changeLayout = null;
    target.rechargeBtn = null;
    target.withdrawalBtn = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.openBtn = null;
    target.noopenedLayout = null;
    target.openedLayout = null;

    // Each listener is removed before the held reference is dropped, so the views stop calling
    // back into the activity.
    viewChangeLayout.setOnClickListener(null);
    viewChangeLayout = null;
    viewRechargeBtn.setOnClickListener(null);
    viewRechargeBtn = null;
    viewWithdrawalBtn.setOnClickListener(null);
    viewWithdrawalBtn = null;
    viewOpenBtn.setOnClickListener(null);
    viewOpenBtn = null;
    viewLookLayout.setOnClickListener(null);
    viewLookLayout = null;
  }
}
