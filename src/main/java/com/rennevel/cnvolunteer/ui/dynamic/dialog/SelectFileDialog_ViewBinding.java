/*
 * ButterKnife binding for SelectFileDialog. The constructor finds the four clickable rows in the
 * source view, stores the two picture rows into the dialog's fields, and routes every row's click
 * to the dialog's onClick through debouncing listeners. It keeps its own reference to each row so
 * unbind can detach those listeners and clear the dialog's fields. unbind may run only once.
 */
package com.rennevel.cnvolunteer.ui.dynamic.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class SelectFileDialog_ViewBinding implements Unbinder {
  public SelectFileDialog target;

  public View takePictureLayoutView;
  public View selectImgLayoutView;
  public View cancelLayoutView;
  public View selectVideoLayoutView;

  @UiThread
  public SelectFileDialog_ViewBinding(SelectFileDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.take_picture_layout, "field 'takePictureLayout' and method 'onClick'");
    target.takePictureLayout = Utils.castView(view, R.id.take_picture_layout, "field 'takePictureLayout'", LinearLayout.class);
    takePictureLayoutView = view;
    // DebouncingOnClickListener drops taps that arrive before clicks are re-enabled after the
    // previous one, so a quick burst of taps reaches onClick once.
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
    // The cancel and video rows have no field in the dialog, so only the click is wired and the
    // view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_layout, "method 'onClick'");
    cancelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_video_layout, "method 'onClick'");
    selectVideoLayoutView = view;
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
    SelectFileDialog target = this.target;
    // Clearing target first means a second unbind throws here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePictureLayout = null;
    target.selectImgLayout = null;

    // Removing the listeners drops the references from the row views back to the dialog held by
    // the anonymous click classes.
    takePictureLayoutView.setOnClickListener(null);
    takePictureLayoutView = null;
    selectImgLayoutView.setOnClickListener(null);
    selectImgLayoutView = null;
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
    selectVideoLayoutView.setOnClickListener(null);
    selectVideoLayoutView = null;
  }
}
