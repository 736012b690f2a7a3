/*
 * Connects MyLocationActivity to its layout. It finds the status bar placeholder and the list by
 * id and stores them in the activity's fields, then routes taps on the back and search views
 * through debouncing listeners to the activity's onClick. unbind undoes this once, clearing the
 * fields and listeners; a second call throws.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class MyLocationActivity_ViewBinding implements Unbinder {
  public MyLocationActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  public View view7f090348;

  /**
   * Kept so unbind can remove the click listener from the search view.
   */
  public View view7f09037b;

  @UiThread
  public MyLocationActivity_ViewBinding(final MyLocationActivity target, View source) {
    this.target = target;

    View view;
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_shaky_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onClick'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view7f09037b = view;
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
    MyLocationActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.mRecyclerView = null;

    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
  }
}
