/*
 * Binds the name-authentication screen's views into a NameAuthActivity, routes four clickable
 * views to its one onClick method, and undoes both in unbind. The constructor looks up eight
 * fields by id and type. For each clickable id it stores the found view in its own field, so
 * unbind can later detach that view's listener. Every listener forwards the clicked view to
 * target.onClick, so the activity tells the four views apart by id. The constructor runs on the UI
 * thread, and unbind works only once; a second call throws.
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

public class NameAuthActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbinding sets it to null, which also marks
   * the bindings as cleared.
   */
  public NameAuthActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the three view fields
   * below.
   */
  public View view7f090171;

  public View view7f09034b;

  public View view7f0902f4;

  public View view7f090292;

  @UiThread
  public NameAuthActivity_ViewBinding(final NameAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view has another type, so a layout change shows up here at bind time.
    target.facadeIv = Utils.findRequiredViewAsType(source, R.id.facade_iv, "field 'facadeIv'", ImageView.class);
    target.reverseSideIv = Utils.findRequiredViewAsType(source, R.id.reverse_side_iv, "field 'reverseSideIv'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idCardEt'", EditText.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.professionTv = Utils.findRequiredViewAsType(source, R.id.profession_tv, "field 'professionTv'", TextView.class);
    // Views bound only for clicks are found untyped, since only setOnClickListener is needed on
    // them.
    view = Utils.findRequiredView(source, R.id.facade_layout, "method 'onClick'");
    view7f090171 = view;
    // A DebouncingOnClickListener drops a second tap that comes right after a first one on any
    // debounced view, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverse_side_layout, "method 'onClick'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profession_layout, "method 'onClick'");
    view7f0902f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    view7f090292 = view;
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
    NameAuthActivity target = this.target;
    // The field is copied to a local and then nulled, so a second unbind fails at once with
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facadeIv = null;
    target.reverseSideIv = null;
    target.nameEt = null;
    target.idCardEt = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.addressEt = null;
    target.professionTv = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that point back at the activity.
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
  }
}
