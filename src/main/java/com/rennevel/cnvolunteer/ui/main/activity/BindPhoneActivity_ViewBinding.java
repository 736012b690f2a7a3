/*
 * Connects BindPhoneActivity to its layout: the constructor finds each required view by id, casts
 * it into the matching activity field, and wires the five clickable views to onViewClicked through
 * debouncing listeners. The clickable views are also kept in this object so that unbind can detach
 * their listeners after it clears the activity fields. unbind works once, and a second call
 * throws.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  public BindPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity field cancelTv points to the
   * same view.
   */
  public View cancelTvView;

  public View codeBtnView;

  public View loginLayoutView;

  public View registerBtnView;

  public View pwLookIvView;

  /**
   * Runs on the UI thread with source as the inflated content; findRequiredView fails with the
   * given description if an id is missing from the layout, so every listed id must exist.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // DebouncingOnClickListener ignores a click that comes in quick succession after another and
    // otherwise forwards the clicked view to onViewClicked, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this
    // object.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ContentSpaceEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.pwEt = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = Utils.castView(view, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ruleIv = Utils.findRequiredViewAsType(source, R.id.rule_iv, "field 'ruleIv'", ImageView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pw_look_iv, "field 'pwLookIv' and method 'onViewClicked'");
    target.pwLookIv = Utils.castView(view, R.id.pw_look_iv, "field 'pwLookIv'", ImageView.class);
    pwLookIvView = view;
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
    BindPhoneActivity target = this.target;
    // The null check is the bound flag: target is nulled right after it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field on the activity so it no longer holds the views.
    target.cancelTv = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.codeBtn = null;
    target.typeLayout = null;
    target.pwEt = null;
    target.loginLayout = null;
    target.registerBtn = null;
    target.ruleIv = null;
    target.ruleTv = null;
    target.pwLookIv = null;

    // Listeners are removed from the kept views so they stop calling into the activity.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    pwLookIvView.setOnClickListener(null);
    pwLookIvView = null;
  }
}
