/*
 * Binds RegisterActivity's widgets by looking each id up in the source view, casting it to the
 * field's type and storing it in the activity. Six of the views also get a debouncing click
 * listener that passes the tapped view to target.onViewClicked, so one handler serves every
 * clickable control. The clickable views are kept in this object's own fields so that unbind can
 * remove their listeners after it has nulled the activity's fields. The constructor must run on
 * the UI thread once the layout holding every id is in place, and unbind may be called only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  public RegisterActivity target;

  /**
   * Kept apart from target.cancelTv because unbind nulls the activity fields first and still needs
   * this view afterwards to remove its listener.
   */
  public View cancelTvView;

  public View typeLayoutView;

  public View addressTvView;

  public View loginLayoutView;

  public View nextBtnView;

  public View ruleIvView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // Butterknife's debouncing listener ignores a second click that comes before the first has
    // been dispatched, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the shared onViewClicked can tell the six controls apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    // nameEt and typeTv are bound as fields only and get no click listener.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_layout, "field 'typeLayout' and method 'onViewClicked'");
    target.typeLayout = Utils.castView(view, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound to the project's ContentSpaceEditText type, so the view with this id must be that
    // class or the cast fails at bind time.
    target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcardEt'", ContentSpaceEditText.class);
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = Utils.castView(view, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_iv, "field 'ruleIv' and method 'onViewClicked'");
    target.ruleIv = Utils.castView(view, R.id.rule_iv, "field 'ruleIv'", ImageView.class);
    ruleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, which would otherwise throw a NullPointerException on the
    // cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so unbind counts as done even if a later step throws.
    this.target = null;

    target.cancelTv = null;
    target.nameEt = null;
    target.typeTv = null;
    target.typeLayout = null;
    target.idcardEt = null;
    target.addressTv = null;
    target.loginLayout = null;
    target.nextBtn = null;
    target.ruleIv = null;
    target.ruleTv = null;

    // Removing each listener drops the anonymous object that still refers to the activity, so the
    // views no longer keep it reachable.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    addressTvView.setOnClickListener(null);
    addressTvView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ruleIvView.setOnClickListener(null);
    ruleIvView = null;
  }
}
