/*
 * Binds the search screen's result list and keyword field into a LocalSearchActivity and sends
 * clicks on the search and return views to its onClick(View) through debouncing listeners. The two
 * clickable views are kept in fields so unbind() can detach their listeners. unbind() clears
 * everything once and throws if called again.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class LocalSearchActivity_ViewBinding implements Unbinder {
  public LocalSearchActivity target;

  public View searchTvView;

  public View returnTvView;

  @UiThread
  public LocalSearchActivity_ViewBinding(final LocalSearchActivity target, View source) {
    this.target = target;

    View view;
    target.localRv = Utils.findRequiredViewAsType(source, R.id.local_search_rv, "field 'localRv'", RecyclerView.class);
    target.searchKeyEt = Utils.findRequiredViewAsType(source, R.id.search_key_et, "field 'searchKeyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_tv, "method 'onClick'");
    returnTvView = view;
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
    LocalSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail at the null check above instead of
    // touching the already-nulled views.
    this.target = null;

    target.localRv = null;
    target.searchKeyEt = null;

    searchTvView.setOnClickListener(null);
    searchTvView = null;
    returnTvView.setOnClickListener(null);
    returnTvView = null;
  }
}
