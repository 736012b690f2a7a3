/*
 * Connects ForgetPwActivity's fields to the views in its layout and sends clicks on the four
 * clickable views to onViewClicked. The constructor looks up every view by id, casts it into the
 * target's fields and keeps each clickable view in its own field so unbind can later remove its
 * listener. unbind is meant to run once; it clears the target's view fields and detaches every
 * listener.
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

public class ForgetPwActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public ForgetPwActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other view7f fields do the same
   * for their views.
   */
  public View view7f0900d4;

  public View view7f0900fc;

  public View view7f090396;

  public View view7f090250;

  @UiThread
  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView requires the id to exist under source, and castView checks the type, so a
    // layout that lacks a view or uses an incompatible one fails here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view7f0900d4 = view;
    // Butter Knife's debouncing listener drops clicks that arrive too quickly after one another,
    // so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are looked up and cast in one call and no extra
    // reference is kept.
    target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcardEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.pwEt = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_btn, "field 'setBtn' and method 'onViewClicked'");
    target.setBtn = Utils.castView(view, R.id.set_btn, "field 'setBtn'", TextView.class);
    view7f090396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_iv, "field 'lookIv' and method 'onViewClicked'");
    target.lookIv = Utils.castView(view, R.id.look_iv, "field 'lookIv'", ImageView.class);
    view7f090250 = view;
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
    ForgetPwActivity target = this.target;
    // The target is cleared before any other work, so calling unbind a second time throws instead
    // of running on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.idcardEt = null;
    target.codeEt = null;
    target.codeBtn = null;
    target.typeLayout = null;
    target.pwEt = null;
    target.setBtn = null;
    target.lookIv = null;

    // Detaching the listeners breaks their link to the activity, so a released view no longer
    // calls onViewClicked.
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
  }
}
