/*
 * Binds CitySearchActivity's search field and list to their ids and forwards clicks on the return
 * icon and cancel button to onClick through debouncing listeners. Those two views have no activity
 * fields and are kept here only so unbind can remove their listeners; unbind clears the activity
 * fields and throws if called a second time.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class CitySearchActivity_ViewBinding implements Unbinder {
  public CitySearchActivity target;

  public View returnIvView;

  public View cancelBtnView;

  @UiThread
  public CitySearchActivity_ViewBinding(CitySearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.cityRv = Utils.findRequiredViewAsType(source, R.id.city_rv, "field 'cityRv'", RecyclerView.class);
    // The description names only the method because this view has no field; a missing id fails
    // with that text.
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onClick'");
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    cancelBtnView = view;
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
    CitySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.cityRv = null;

    returnIvView.setOnClickListener(null);
    returnIvView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
