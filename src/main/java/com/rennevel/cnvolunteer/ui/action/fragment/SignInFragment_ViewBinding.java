/*
 * Binds SignInFragment's annotated fields by looking up each view by id in the source view. It
 * also routes clicks on the sign button and the phone text to the fragment's onClick. unbind
 * clears those fields and listeners, and a second call throws.
 */
package com.rennevel.cnvolunteer.ui.action.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; it doubles as the marker that binding is still active.
   */
  public SignInFragment target;

  public View signTvView;
  public View phoneTvView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    target.noStartIv = Utils.findRequiredViewAsType(source, R.id.nostart_iv, "field 'noStartIv'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.action_state_tv, "field 'stateTv'", TextView.class);
    View view;
    // The view is fetched and cast in two steps because it also needs a click listener, and it is
    // kept in signTvView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signTv' and method 'onClick'");
    target.signTv = Utils.castView(view, R.id.sign_btn, "field 'signTv'", TextView.class);
    signTvView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actionTimeTv = Utils.findRequiredViewAsType(source, R.id.action_time_tv, "field 'actionTimeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_title_tv, "field 'titleTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phoneTv' and method 'onClick'");
    target.phoneTv = Utils.castView(view, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.activityIv = Utils.findRequiredViewAsType(source, R.id.activity_img, "field 'activityIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // Calling unbind a second time throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noStartIv = null;
    target.contentLayout = null;
    target.stateTv = null;
    target.signTv = null;
    target.actionTimeTv = null;
    target.titleTv = null;
    target.userNameTv = null;
    target.phoneTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.activityIv = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbind.
    signTvView.setOnClickListener(null);
    signTvView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
  }
}
