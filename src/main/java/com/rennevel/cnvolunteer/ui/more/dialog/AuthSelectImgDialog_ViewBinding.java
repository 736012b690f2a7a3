/*
 * Wires AuthSelectImgDialog to its content view. The photo and image-picker rows are stored in the
 * dialog's fields, and their clicks, along with clicks on the cancel row, go to the dialog's
 * onClick. The three views are kept here so unbind can remove the listeners and drop the
 * references; unbind can be called once only.
 */
package com.rennevel.cnvolunteer.ui.more.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class AuthSelectImgDialog_ViewBinding implements Unbinder {
  public AuthSelectImgDialog target;

  public View takePictureLayoutView;

  public View selectImgLayoutView;

  public View cancelLayoutView;

  @UiThread
  public AuthSelectImgDialog_ViewBinding(final AuthSelectImgDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.take_picture_layout, "field 'takePictureLayout' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it goes into the field.
    target.takePictureLayout = Utils.castView(view, R.id.take_picture_layout, "field 'takePictureLayout'", LinearLayout.class);
    takePictureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_img_layout, "field 'selectImgLayout' and method 'onClick'");
    target.selectImgLayout = Utils.castView(view, R.id.select_img_layout, "field 'selectImgLayout'", LinearLayout.class);
    selectImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel row is bound only for its click, so the dialog has no field for it and unbind has
    // none to clear.
    view = Utils.findRequiredView(source, R.id.cancel_layout, "method 'onClick'");
    cancelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSelectImgDialog target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePictureLayout = null;
    target.selectImgLayout = null;

    takePictureLayoutView.setOnClickListener(null);
    takePictureLayoutView = null;
    selectImgLayoutView.setOnClickListener(null);
    selectImgLayoutView = null;
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
  }
}
