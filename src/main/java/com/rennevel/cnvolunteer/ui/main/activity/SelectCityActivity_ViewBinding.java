/*
 * Binds SelectCityActivity's two RecyclerViews and its local-city label. Clicks on local_city_tv,
 * return_tv and search_layout go through debouncing listeners to target.onClick, which receives
 * the tapped view and switches on its id. unbind nulls the fields, removes the three listeners and
 * may run only once.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  public SelectCityActivity target;

  public View localCityTvView;

  public View returnTvView;

  public View searchLayoutView;

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw at bind time if the layout lacks either id.
    target.leftCityRv = Utils.findRequiredViewAsType(source, R.id.left_city_rv, "field 'leftCityRv'", RecyclerView.class);
    target.rightCityRv = Utils.findRequiredViewAsType(source, R.id.right_city_rv, "field 'rightCityRv'", RecyclerView.class);
    // localCityTv is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.local_city_tv, "field 'localCityTv' and method 'onClick'");
    target.localCityTv = Utils.castView(view, R.id.local_city_tv, "field 'localCityTv'", TextView.class);
    localCityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // return_tv and search_layout are bound for clicks only and have no activity field.
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onClick'");
    returnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    searchLayoutView = view;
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
    SelectCityActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftCityRv = null;
    target.rightCityRv = null;
    target.localCityTv = null;

    // Removing the listeners stops the views from holding the anonymous objects that refer to the
    // activity.
    localCityTvView.setOnClickListener(null);
    localCityTvView = null;
    returnTvView.setOnClickListener(null);
    returnTvView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
