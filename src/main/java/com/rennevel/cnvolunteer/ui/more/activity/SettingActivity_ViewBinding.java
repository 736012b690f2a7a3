/*
 * Wires SettingActivity to its layout. The constructor looks up three display views and ten
 * clickable views in the inflated view tree. It assigns the displays to the activity's public
 * fields and gives every clickable view a listener that forwards the clicked view to
 * onViewClicked. References to the clickable views are kept so unbind can detach those listeners
 * later. The constructor must run on the UI thread after the layout is set, and unbind may be
 * called only once.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where it becomes null; that null is how a second
   * unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each field holds one view that received a click listener, so unbind can remove the listener
   * without looking the view up again.
   */
  private View notifyIvView;
  private View phoneLayoutView;
  private View updatePwLayoutView;
  private View removeUserLayoutView;
  private View feedbackLayoutView;
  private View aboutLayoutView;
  private View userRuleLayoutView;
  private View privacyPolicyLayoutView;
  private View clearCacheLayoutView;
  private View logoutBtnView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or has
    // another type, so a layout missing phone_tv fails here rather than later in initView.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.clearCacheTv = Utils.findRequiredViewAsType(source, R.id.clear_cache_tv, "field 'clearCacheTv'", TextView.class);
    // notify_iv is both a bound field and a click source, so it is looked up once, then cast to
    // ImageView and also registered for clicks.
    view = Utils.findRequiredView(source, R.id.notify_iv, "field 'notifyIv' and method 'onViewClicked'");
    target.notifyIv = Utils.castView(view, R.id.notify_iv, "field 'notifyIv'", ImageView.class);
    notifyIvView = view;
    // Each listener passes the clicked view itself, which is what lets onViewClicked switch on
    // view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows only need click handling, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onViewClicked'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pw_layout, "method 'onViewClicked'");
    updatePwLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_user_layout, "method 'onViewClicked'");
    removeUserLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onViewClicked'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "method 'onViewClicked'");
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rule_layout, "method 'onViewClicked'");
    userRuleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_layout, "method 'onViewClicked'");
    privacyPolicyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "method 'onViewClicked'");
    clearCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onViewClicked'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters: the target reference is cleared first, then the activity fields, then each
   * listener. Views and the activity are no longer reachable from this binding after the call.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.clearCacheTv = null;
    target.notifyIv = null;

    notifyIvView.setOnClickListener(null);
    notifyIvView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    updatePwLayoutView.setOnClickListener(null);
    updatePwLayoutView = null;
    removeUserLayoutView.setOnClickListener(null);
    removeUserLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    userRuleLayoutView.setOnClickListener(null);
    userRuleLayoutView = null;
    privacyPolicyLayoutView.setOnClickListener(null);
    privacyPolicyLayoutView = null;
    clearCacheLayoutView.setOnClickListener(null);
    clearCacheLayoutView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
