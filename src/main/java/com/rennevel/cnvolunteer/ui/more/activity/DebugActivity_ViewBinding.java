/*
 * Connects DebugActivity's views to its fields and sends clicks on them to the activity, then
 * releases both. The constructor looks up each view under the given root and writes it into the
 * activity. Clicks on the three buttons and the back icon all go to the activity's single onClick,
 * which has to tell them apart by view id. The clicked views are also kept on this object so that
 * unbind can detach their listeners after it clears the activity's fields, and unbind works only
 * once per binding.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;

public class DebugActivity_ViewBinding implements Unbinder {
  public DebugActivity target;

  /**
   * Clicked views are kept here as well as on the activity, so unbind can still reach them and
   * remove their listeners after the activity's fields are nulled.
   */
  public View viewBtnToggleDebug;

  public View viewBtnSetDomain;

  public View viewBtnClearInput;

  public View viewIvBack;

  @UiThread
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // missing field in that error.
    target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
    target.etMemberDomain = Utils.findRequiredViewAsType(source, R.id.et_member_domain, "field 'etMemberDomain'", EditText.class);
    target.etAuthDomain = Utils.findRequiredViewAsType(source, R.id.et_auth_domain, "field 'etAuthDomain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_toggle_debug, "field 'btnToggleDebug' and method 'onClick'");
    target.btnToggleDebug = view;
    viewBtnToggleDebug = view;
    // The debouncing listener filters rapid repeat clicks before they are passed on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_domain, "field 'btnSetDomain' and method 'onClick'");
    target.btnSetDomain = view;
    viewBtnSetDomain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_input, "field 'btnClearInput' and method 'onClick'");
    target.btnClearInput = view;
    viewBtnClearInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back icon has no field on the activity and is kept only in viewIvBack, so that its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarView = null;
    target.etMemberDomain = null;
    target.etAuthDomain = null;
    target.btnToggleDebug = null;
    target.btnSetDomain = null;
    target.btnClearInput = null;

    viewBtnToggleDebug.setOnClickListener(null);
    viewBtnToggleDebug = null;
    viewBtnSetDomain.setOnClickListener(null);
    viewBtnSetDomain = null;
    viewBtnClearInput.setOnClickListener(null);
    viewBtnClearInput = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
