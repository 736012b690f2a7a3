/*
 * Wires the manager screen's layout to its GroupManagerActivity. The constructor looks up each
 * required view in the given root and stores it in the activity's fields. It also attaches click
 * listeners that all forward to the activity's single onViewClicked(View). The view7f... fields
 * hold only the clickable views, so that unbind can later detach their listeners. unbind runs
 * once, after the constructor, and clears both the activity's fields and these references.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class GroupManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here is how a second unbind call is detected.
   */
  public GroupManagerActivity target;

  public View view7f09007b;

  public View view7f09007a;

  public View view7f09025b;

  public View view7f090348;

  public View view7f09006a;

  public View view7f09032c;

  @UiThread
  public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so a layout missing any of these views fails at binding rather than later through a
    // null field.
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.memberRv = Utils.findRequiredViewAsType(source, R.id.member_rv, "field 'memberRv'", RecyclerView.class);
    target.actionRv = Utils.findRequiredViewAsType(source, R.id.action_rv, "field 'actionRv'", RecyclerView.class);
    // The view is looked up once and then cast, so the same instance fills the field and gets the
    // listener; the cast fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.all_member_tv, "field 'allMemberTv' and method 'onViewClicked'");
    target.allMemberTv = Utils.castView(view, R.id.all_member_tv, "field 'allMemberTv'", TextView.class);
    view7f09007b = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the one shared handler tell the six sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_action_tv, "field 'allActionTv' and method 'onViewClicked'");
    target.allActionTv = Utils.castView(view, R.id.all_action_tv, "field 'allActionTv'", TextView.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reeditLayout = Utils.findRequiredViewAsType(source, R.id.reedit_layout, "field 'reeditLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.member_new_tv, "field 'memberNewTv' and method 'onViewClicked'");
    target.memberNewTv = Utils.castView(view, R.id.member_new_tv, "field 'memberNewTv'", TextView.class);
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Return, add and re-edit need only a click handler, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reedit_btn, "method 'onViewClicked'");
    view7f09032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding itself no longer holds the activity.
    this.target = null;

    target.statusbarView = null;
    target.rootLayout = null;
    target.memberRv = null;
    target.actionRv = null;
    target.allMemberTv = null;
    target.allActionTv = null;
    target.reeditLayout = null;
    target.viewPager = null;
    target.memberNewTv = null;

    // Each listener is an anonymous class that captured the activity, so removing it stops the
    // views from keeping the activity reachable.
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f09032c.setOnClickListener(null);
    view7f09032c = null;
  }
}
