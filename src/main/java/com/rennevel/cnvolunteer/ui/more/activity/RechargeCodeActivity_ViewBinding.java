/*
 * Binds RechargeCodeActivity's phone label, code input and resend button, and routes the resend
 * and confirm taps to onViewClicked. codeBtn is both a field and a click target, so it is found
 * once and cast. sure_btn is bound for clicks only. unbind clears the fields and listeners once
 * and throws on a second call.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class RechargeCodeActivity_ViewBinding implements Unbinder {
  public RechargeCodeActivity target;

  /**
   * Kept only so unbind can detach this view's listener, as is the next field.
   */
  public View view7f0900fc;

  public View view7f0903d1;

  @UiThread
  public RechargeCodeActivity_ViewBinding(final RechargeCodeActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    // The activity changes this view's text and enabled state during the countdown, so the cast to
    // TextView must succeed.
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    view7f0903d1 = view;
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
    RechargeCodeActivity target = this.target;
    // A repeat unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.codeEt = null;
    target.codeBtn = null;

    // Listeners are detached before the references are dropped.
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
  }
}
