/*
 * Connects ActionMapActivity's layout to its fields and click handler: the constructor looks up
 * the three bound views and attaches debounced click listeners on return_tv and search_tv that
 * both call target.onClick. It keeps the two click views so unbind can detach them, and unbind
 * also nulls the target's bound fields.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.rennevel.cnvolunteer.R;

public class ActionMapActivity_ViewBinding implements Unbinder {
  public ActionMapActivity target;

  public View view7f090348;

  public View view7f090386;

  @UiThread
  public ActionMapActivity_ViewBinding(final ActionMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or holds a view of another type, so the layout must
    // contain all of these.
    target.localRv = Utils.findRequiredViewAsType(source, R.id.locat_rv, "field 'localRv'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.searchKeyEt = Utils.findRequiredViewAsType(source, R.id.search_key_et, "field 'searchKeyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onClick'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    view7f090386 = view;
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
    ActionMapActivity target = this.target;
    // target is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localRv = null;
    target.mapView = null;
    target.searchKeyEt = null;

    // The click views are kept in these fields because the target has no field for them, and this
    // is the only place that removes their listeners.
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
  }
}
