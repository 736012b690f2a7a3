/*
 * Connects UpdatePhoneSubmitActivity to its layout. The constructor looks up the phone, code and
 * code-button views into the activity's fields and routes clicks on the code and submit buttons to
 * onViewClicked; unbind reverses all of it. The two clickable views are kept here so unbind can
 * detach their listeners.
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
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;

public class UpdatePhoneSubmitActivity_ViewBinding implements Unbinder {
  public UpdatePhoneSubmitActivity target;

  public View codeBtnView;

  public View setBtnView;

  @UiThread
  public UpdatePhoneSubmitActivity_ViewBinding(final UpdatePhoneSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw when the id is absent from source or the
    // view has another type, so a layout mismatch fails here at bind time.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ContentSpaceEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    codeBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // duplicate code requests and submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn, "method 'onViewClicked'");
    setBtnView = view;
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
    UpdatePhoneSubmitActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.codeBtn = null;

    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    setBtnView.setOnClickListener(null);
    setBtnView = null;
  }
}
