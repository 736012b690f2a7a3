/*
 * Connects MeFragment's view fields and click handling to a layout root. The constructor looks up
 * each required view by id and assigns it to the matching fragment field. For every clickable id,
 * it installs a DebouncingOnClickListener that forwards to target.onViewClicked, and keeps that
 * view in a view-numbered field. unbind clears the target reference, nulls the sixteen bound view
 * fields and detaches the nineteen stored listeners. It may run only once, and construction is
 * marked @UiThread.
 */
package com.rennevel.cnvolunteer.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" marker. unbind sets it to null, and a second unbind detects that.
   */
  public MeFragment target;

  /**
   * Each view-numbered field holds one clickable view, here header_iv, so unbind can remove its
   * listener later. The field is assigned right after the lookup for that id.
   */
  public View view2131296695;

  public View view2131296861;

  public View view2131296481;

  public View view2131296336;

  public View view2131296337;

  public View view2131296340;

  public View view2131296316;

  public View view2131297348;

  public View view2131297376;

  public View view2131297175;

  public View view2131297078;

  public View view2131296688;

  public View view2131296619;

  public View view2131296697;

  public View view2131297296;

  public View view2131297379;

  public View view2131296748;

  public View view2131297088;

  public View view2131296791;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field in
    // that failure message.
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    // The description mentions both the field and the method because this view is stored in a
    // field and also receives clicks.
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'headerIv' and method 'onViewClicked'");
    // castView checks that the found view is a CircleImageView before it is assigned to the
    // fragment field.
    target.headerIv = Utils.castView(view, R.id.header_iv, "field 'headerIv'", CircleImageView.class);
    view2131296695 = view;
    // The debouncing listener drops a click that comes too soon after an earlier one. Every
    // listener forwards the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data use findRequiredViewAsType, get no listener and are not kept in
    // a view-numbered field.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_tag_iv, "field 'memberTagIv' and method 'onViewClicked'");
    target.memberTagIv = Utils.castView(view, R.id.member_tag_iv, "field 'memberTagIv'", ImageView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSignTv = Utils.findRequiredViewAsType(source, R.id.user_sign_tv, "field 'userSignTv'", TextView.class);
    target.trainingTimeTv = Utils.findRequiredViewAsType(source, R.id.training_time_tv, "field 'trainingTimeTv'", TextView.class);
    target.volunteerTimeTv = Utils.findRequiredViewAsType(source, R.id.volunteer_time_tv, "field 'volunteerTimeTv'", TextView.class);
    target.reputationTimeTv = Utils.findRequiredViewAsType(source, R.id.reputation_time_tv, "field 'reputationTimeTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.certificate_iv, "field 'certificateIv' and method 'onViewClicked'");
    target.certificateIv = Utils.castView(view, R.id.certificate_iv, "field 'certificateIv'", ImageView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_pending_tv, "field 'actionPendingTv' and method 'onViewClicked'");
    target.actionPendingTv = Utils.castView(view, R.id.action_pending_tv, "field 'actionPendingTv'", TextView.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_registered_tv, "field 'actionRegisteredTv' and method 'onViewClicked'");
    target.actionRegisteredTv = Utils.castView(view, R.id.action_registered_tv, "field 'actionRegisteredTv'", TextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_signup_tv, "field 'actionSignupTv' and method 'onViewClicked'");
    target.actionSignupTv = Utils.castView(view, R.id.action_signup_tv, "field 'actionSignupTv'", TextView.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_all_tv, "field 'actionAllTv' and method 'onViewClicked'");
    target.actionAllTv = Utils.castView(view, R.id.action_all_tv, "field 'actionAllTv'", TextView.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupManagerTv = Utils.findRequiredViewAsType(source, R.id.group_manager_tv, "field 'groupManagerTv'", TextView.class);
    target.ewalletTv = Utils.findRequiredViewAsType(source, R.id.ewallet_tv, "field 'ewalletTv'", TextView.class);
    // These ids exist only for clicks. They have no fragment field, just the stored view used for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.user_home_btn, "method 'onViewClicked'");
    view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_user_layout, "method 'onViewClicked'");
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settting_iv, "method 'onViewClicked'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_action_layout, "method 'onViewClicked'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_manager_layout, "method 'onViewClicked'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The e-wallet layout gets the same debounced listener as the rest. onViewClicked adds its own
    // ClickUtils gate on top.
    view = Utils.findRequiredView(source, R.id.ewallet_layout, "method 'onViewClicked'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // help_layout is wired like the others, even though onViewClicked takes no action for it.
    view = Utils.findRequiredView(source, R.id.help_layout, "method 'onViewClicked'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.training_time_layout, "method 'onViewClicked'");
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.volunteer_time_layout, "method 'onViewClicked'");
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_layout, "method 'onViewClicked'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reputation_time_layout, "method 'onViewClicked'");
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_group_layout, "method 'onViewClicked'");
    view2131296791 = view;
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
    // Copies the target into a local before clearing the field. This lets the fields be nulled
    // after the bound marker is reset.
    MeFragment target = this.target;
    // Calling unbind twice throws IllegalStateException instead of acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view field, so the fragment no longer refers to views from a destroyed
    // layout.
    target.statusbarView = null;
    target.headerIv = null;
    target.nameTv = null;
    target.memberTagIv = null;
    target.userSignTv = null;
    target.trainingTimeTv = null;
    target.volunteerTimeTv = null;
    target.reputationTimeTv = null;
    target.integralTv = null;
    target.certificateIv = null;
    target.actionPendingTv = null;
    target.actionRegisteredTv = null;
    target.actionSignupTv = null;
    target.actionAllTv = null;
    target.groupManagerTv = null;
    target.ewalletTv = null;

    // Removes each listener before dropping the stored view. The anonymous listeners capture
    // target, so a view that outlives this binding would otherwise keep the fragment reachable.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
