/*
 * Connects PublishDynamicActivity to its layout: the constructor looks up six views into the
 * activity's fields and wires five clickable views to the activity's single onClick, and unbind
 * undoes both. Each click view is also kept in a field here so that unbind can detach its
 * listener. The constructor must run after the layout is in place, and unbind may run only once
 * per binding.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind call is detected.
   */
  public PublishDynamicActivity target;

  public View view7f090348;

  public View view7f0902fc;

  public View view7f090289;

  public View view7f09014a;

  public View view7f0902fb;

  @UiThread
  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error.
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.updateRv = Utils.findRequiredViewAsType(source, R.id.update_img_rv, "field 'updateRv'", RecyclerView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.shakyTv = Utils.findRequiredViewAsType(source, R.id.select_shaky_tv, "field 'shakyTv'", TextView.class);
    target.localTv = Utils.findRequiredViewAsType(source, R.id.select_local_tv, "field 'localTv'", TextView.class);
    // Each clickable view is stored in a field before its listener is attached, so unbind can find
    // it again. All five listeners forward to the same target.onClick, which has to tell the
    // buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onClick'");
    view7f090348 = view;
    // DebouncingOnClickListener ignores a quick repeat click, so doClick does not fire twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_shaky_layout, "method 'onClick'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_locat_layout, "method 'onClick'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draft_btn, "method 'onClick'");
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_btn, "method 'onClick'");
    view7f0902fb = view;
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
    PublishDynamicActivity target = this.target;
    // A repeat unbind ends here with an exception rather than touching fields that have already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.updateRv = null;
    target.titleEt = null;
    target.contentEt = null;
    target.shakyTv = null;
    target.localTv = null;

    // Listeners are removed before the fields are cleared, so the views no longer keep a reference
    // to the activity.
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
  }
}
