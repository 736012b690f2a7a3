/*
 * Butter Knife binding for WithdrawalActivity. The constructor finds each view in source, assigns
 * it to the activity's fields, and attaches debounced click listeners to code_btn and sure_btn
 * that both call onViewClicked. It keeps its own references to the two clickable views so that
 * unbind can remove their listeners. unbind also nulls the activity's view fields and throws if it
 * is called a second time.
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

/**
 * Binds WithdrawalActivity's views; code_btn and sure_btn both call onViewClicked.
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
  public WithdrawalActivity target;

  public View codeBtnView;

  public View sureBtnView;

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEt'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // code_btn is both a field and a click target, so it is looked up once as a View and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    codeBtnView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which limits
    // double taps on both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sure_btn has no field in the activity, so only its listener and the local reference here are
    // kept.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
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
    WithdrawalActivity target = this.target;
    // target also works as the bound flag. After the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.balanceTv = null;
    target.moneyEt = null;
    target.phoneTv = null;
    target.codeEt = null;
    target.codeBtn = null;

    // Listeners are removed through the saved views, because sure_btn cannot be reached through
    // the activity.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
