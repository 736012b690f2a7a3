/*
 * Binds MainActivity's views with ButterKnife. The constructor looks up the pager and five menu
 * layouts inside source, keeps each clickable view in its own field and attaches a listener that
 * forwards clicks to onViewClicked. unbind clears both the activity's fields and the listeners,
 * and it may be called only once.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.ScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  public MainActivity target;

  /**
   * Each view field holds a clickable layout so unbind can detach its listener after the
   * activity's fields are nulled.
   */
  public View view7f0901c3;

  public View view7f090153;

  public View view7f090261;

  public View view7f090258;

  public View view7f0903a3;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when a view with that
    // id is missing from source.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_menu_layout, "field 'homeMenuLayout' and method 'onViewClicked'");
    target.homeMenuLayout = Utils.castView(view, R.id.home_menu_layout, "field 'homeMenuLayout'", LinearLayout.class);
    view7f0901c3 = view;
    // A debouncing listener suppresses repeated clicks that come in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_menu_layout, "field 'dynamicMenuLayout' and method 'onViewClicked'");
    target.dynamicMenuLayout = Utils.castView(view, R.id.dynamic_menu_layout, "field 'dynamicMenuLayout'", LinearLayout.class);
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_menu_layout, "field 'messageMenuLayout' and method 'onViewClicked'");
    target.messageMenuLayout = Utils.castView(view, R.id.message_menu_layout, "field 'messageMenuLayout'", LinearLayout.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_menu_layout, "field 'meMenuLayout' and method 'onViewClicked'");
    target.meMenuLayout = Utils.castView(view, R.id.me_menu_layout, "field 'meMenuLayout'", LinearLayout.class);
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_menu_layout, "field 'signupMenuLayout' and method 'onViewClicked'");
    target.signupMenuLayout = Utils.castView(view, R.id.signup_menu_layout, "field 'signupMenuLayout'", LinearLayout.class);
    view7f0903a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call fails at the check above.
    this.target = null;

    target.viewPager = null;
    target.homeMenuLayout = null;
    target.dynamicMenuLayout = null;
    target.messageMenuLayout = null;
    target.meMenuLayout = null;
    target.signupMenuLayout = null;

    // Removes the listeners so the views no longer hold references back to the activity.
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
  }
}
