/*
 * Connects ActionDetailActivity's fields to its layout and routes nine clickable views to one
 * handler. The constructor fills each field from the source view by id. For each clickable view it
 * keeps the view in a view7f field and sets a debounced listener that calls target.onViewClicked
 * with the clicked view, so the activity must tell them apart by that view. unbind nulls every
 * target field, then removes each listener and drops the stored view.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.action.views.ApplyHeadLayout;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

public class ActionDetailActivity_ViewBinding implements Unbinder {
    public ActionDetailActivity target;

    /**
     * Each of these fields holds a view that got a click listener here, kept only so unbind can
     * remove that listener later.
     */
    public View view7f09028f;
    public View view7f0901a7;
    public View view7f090357;
    public View view7f090085;
    public View view7f090345;
    public View view7f090348;

    /**
     * Same role as the fields above; these three views get a listener but are not stored in any
     * activity field.
     */
    public View view7f090046;
    public View view7f090088;
    public View view7f0902d2;

    /**
     * Must run on the UI thread, and the source view must contain every id looked up here, since
     * each lookup is a required one.
     */
    @UiThread
    public ActionDetailActivity_ViewBinding(final ActionDetailActivity target,
                                            View source) {
        this.target = target;

        View view;
        // statusbarView is bound as a plain View, so no type is checked for it.
        target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.covertIv = Utils.findRequiredViewAsType(source, R.id.covert_iv, "field 'covertIv'", ImageView.class);
        // For a view that is both a field and a click target, the view is found once; castView
        // then checks its type against the field and names the field in the error on a mismatch.
        view = Utils.findRequiredView(source, R.id.navigation_tv, "field 'navigationTv' and method 'onViewClicked'");
        target.navigationTv = Utils.castView(view, R.id.navigation_tv, "field 'navigationTv'", TextView.class);
        view7f09028f = view;
        // Every listener forwards the clicked view p0, so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appraiseRv = Utils.findRequiredViewAsType(source, R.id.appraise_rv, "field 'appraiseRv'", RecyclerView.class);
        // topEmpthView, like statusbarView, is bound without a type.
        target.topEmpthView = Utils.findRequiredView(source, R.id.top_empth_view, "field 'topEmpthView'");
        target.applyHeadLayout = Utils.findRequiredViewAsType(source, R.id.apply_layout, "field 'applyHeadLayout'", ApplyHeadLayout.class);
        // The id send_content_tv is bound to an EditText field, so that layout element must be an
        // EditText despite its id.
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.send_content_tv, "field 'contentEt'", EditText.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.rollNumTv = Utils.findRequiredViewAsType(source, R.id.roll_num_tv, "field 'rollNumTv'", TextView.class);
        target.actionNumTv = Utils.findRequiredViewAsType(source, R.id.action_num_tv, "field 'actionNumTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.personTv = Utils.findRequiredViewAsType(source, R.id.person_tv, "field 'personTv'", TextView.class);
        // groupLogoIv must be the app's CircleImageView in the layout, not a plain ImageView, or
        // the typed lookup fails.
        target.groupLogoIv = Utils.findRequiredViewAsType(source, R.id.group_logo_iv, "field 'groupLogoIv'", CircleImageView.class);
        target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'groupNameTv'", TextView.class);
        target.groupActionNumTv = Utils.findRequiredViewAsType(source, R.id.group_action_num_tv, "field 'groupActionNumTv'", TextView.class);
        target.groupPersonNumTv = Utils.findRequiredViewAsType(source, R.id.group_person_num_tv, "field 'groupPersonNumTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.allRollTv = Utils.findRequiredViewAsType(source, R.id.all_roll_tv, "field 'allRollTv'", TextView.class);
        // rollNumTv2 is a separate TextView from rollNumTv, bound from its own id.
        target.rollNumTv2 = Utils.findRequiredViewAsType(source, R.id.roll_num_tv2, "field 'rollNumTv2'", TextView.class);
        target.appraiseNumTv = Utils.findRequiredViewAsType(source, R.id.appraise_num_tv, "field 'appraiseNumTv'", TextView.class);
        // goodIv is both a field and a click target, bound the same way as navigationTv.
        view = Utils.findRequiredView(source, R.id.good_iv, "field 'goodIv' and method 'onViewClicked'");
        target.goodIv = Utils.castView(view, R.id.good_iv, "field 'goodIv'", ImageView.class);
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.remainingTimeTv = Utils.findRequiredViewAsType(source, R.id.remaining_time_tv, "field 'remainingTimeTv'", TextView.class);
        // The field is named rollLayout but the id is roll_all_layout; the binding goes by id, so
        // renaming either side must keep this line in step.
        view = Utils.findRequiredView(source, R.id.roll_all_layout, "field 'rollLayout' and method 'onViewClicked'");
        target.rollLayout = Utils.castView(view, R.id.roll_all_layout, "field 'rollLayout'", LinearLayout.class);
        view7f090357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rollNodataTv = Utils.findRequiredViewAsType(source, R.id.roll_nodata_tv, "field 'rollNodataTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onViewClicked'");
        // applyBtn is cast to LinearLayout, so the apply_btn element must be a LinearLayout or a
        // subclass of it.
        target.applyBtn = Utils.castView(view, R.id.apply_btn, "field 'applyBtn'", LinearLayout.class);
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.applyTv = Utils.findRequiredViewAsType(source, R.id.apply_tv, "field 'applyTv'", TextView.class);
        // The scroll field is bound from main_scroll, and its type must be NestedScrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'scrollView'", NestedScrollView.class);
        // joinBtn gets no listener from this binding.
        target.joinBtn = Utils.findRequiredViewAsType(source, R.id.join_btn, "field 'joinBtn'", TextView.class);
        target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
        // From here on the views are click targets only: each is found, stored for unbind and
        // wired, but never assigned to an activity field.
        view = Utils.findRequiredView(source, R.id.return_iv, "method 'onViewClicked'");
        view7f090345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
        view7f090348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // action_detail_layout and appraise_layout are containers whose clicks also go to
        // onViewClicked, with no field kept.
        view = Utils.findRequiredView(source, R.id.action_detail_layout, "method 'onViewClicked'");
        view7f090046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.appraise_layout, "method 'onViewClicked'");
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // phone_tv is the last of the nine click targets; all of them call the same
        // onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.phone_tv, "method 'onViewClicked'");
        view7f0902d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Marked CallSuper, so an override has to call this to clear the bindings.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActionDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so later calls are rejected even if a step below throws.
        this.target = null;

        // Nulling the fields stops the activity from keeping its views after unbind.
        target.statusbarView = null;
        target.backIv = null;
        target.titleTv = null;
        target.covertIv = null;
        target.navigationTv = null;
        target.appraiseRv = null;
        target.topEmpthView = null;
        target.applyHeadLayout = null;
        target.contentEt = null;
        target.rootLayout = null;
        target.nameTv = null;
        target.typeTv = null;
        target.rollNumTv = null;
        target.actionNumTv = null;
        target.dateTv = null;
        target.addressTv = null;
        target.personTv = null;
        target.groupLogoIv = null;
        target.groupNameTv = null;
        target.groupActionNumTv = null;
        target.groupPersonNumTv = null;
        target.descTv = null;
        target.allRollTv = null;
        target.rollNumTv2 = null;
        target.appraiseNumTv = null;
        target.goodIv = null;
        target.remainingTimeTv = null;
        target.rollLayout = null;
        target.rollNodataTv = null;
        target.applyBtn = null;
        target.applyTv = null;
        target.scrollView = null;
        target.joinBtn = null;
        target.statusIv = null;

        // Each listener is detached before its stored view is dropped; the nine pairs match the
        // nine listeners set in the constructor.
        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
        view7f090345.setOnClickListener(null);
        view7f090345 = null;
        view7f090348.setOnClickListener(null);
        view7f090348 = null;
        view7f090046.setOnClickListener(null);
        view7f090046 = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f0902d2.setOnClickListener(null);
        view7f0902d2 = null;
    }
}
