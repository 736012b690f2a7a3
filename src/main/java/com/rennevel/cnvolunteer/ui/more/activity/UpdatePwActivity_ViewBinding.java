/*
 * Binds UpdatePwActivity to its layout. The constructor fills the five view fields and attaches
 * debounced click listeners to the code button, the eye icon and the submit button, each
 * forwarding to onViewClicked; unbind clears the fields and detaches those listeners. The three
 * clickable views are held here so unbind can still reach them after the activity's fields are
 * nulled.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;

public class UpdatePwActivity_ViewBinding implements Unbinder {
  public UpdatePwActivity target;

  public View codeBtnView;

  public View lookIvView;

  public View setBtnView;

  @UiThread
  public UpdatePwActivity_ViewBinding(final UpdatePwActivity target, View source) {
    this.target = target;

    View view;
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
    // pw_et has no click handler, so it is bound as a field only; set_btn below is the reverse, a
    // click target with no field.
    target.pwEt = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.look_iv, "field 'lookIv' and method 'onViewClicked'");
    target.lookIv = Utils.castView(view, R.id.look_iv, "field 'lookIv'", ImageView.class);
    lookIvView = view;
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
    UpdatePwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind call hits the check above and throws.
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.codeBtn = null;
    target.pwEt = null;
    target.lookIv = null;

    // Detaching the listeners drops the anonymous classes that hold the activity; the view
    // references are released afterwards.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    lookIvView.setOnClickListener(null);
    lookIvView = null;
    setBtnView.setOnClickListener(null);
    setBtnView = null;
  }
}
