/*
 * Wires the search screen's views to the activity's fields and click handler. The constructor
 * looks up each required view in the given root, assigns it to the matching target field, and
 * gives the back icon, clear-history icon and search button a debouncing listener that forwards to
 * onViewClicked. Those three clickable views are also kept in fields so that unbind can detach
 * their listeners and then clear every reference.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rennevel.cnvolunteer.R;

public class MainSearchActivity_ViewBinding implements Unbinder {
  public MainSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other two view fields
   * below serve the same purpose.
   */
  public View view7f0901bd;

  public View view7f090345;

  public View view7f09037b;

  @UiThread
  public MainSearchActivity_ViewBinding(final MainSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, when the layout lacks that id, so the
    // layout and this list of fields must change together.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.history_delete_iv, "field 'historyDeleteIv' and method 'onViewClicked'");
    target.historyDeleteIv = Utils.castView(view, R.id.history_delete_iv, "field 'historyDeleteIv'", ImageView.class);
    view7f0901bd = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'historyRv'", RecyclerView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.historyNodataTv = Utils.findRequiredViewAsType(source, R.id.history_nodata_tv, "field 'historyNodataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onViewClicked'");
    view7f090345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.historyDeleteIv = null;
    target.historyRv = null;
    target.historyLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.searchLayout = null;
    target.historyNodataTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the activity.
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
  }
}
