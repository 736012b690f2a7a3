/*
 * Attaches InputActivity's text field and confirm button to its layout and sends confirm clicks to
 * onViewClicked. The button is kept in view7f0903d1 so unbind can detach its listener after
 * clearing the target's fields.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class InputActivity_ViewBinding implements Unbinder {
  public InputActivity target;

  public View view7f0903d1;

  @UiThread
  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    view7f0903d1 = view;
    // The debouncing listener drops rapid repeated taps, and the clicked view is not passed on
    // because onViewClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.sureBtn = null;

    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
  }
}
