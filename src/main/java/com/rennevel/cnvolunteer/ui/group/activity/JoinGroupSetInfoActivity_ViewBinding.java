/*
 * Connects JoinGroupSetInfoActivity to its layout. The constructor looks up each view by id under
 * the given root, assigns it to the matching activity field, and wires the five clickable areas to
 * onViewClicked. unbind reverses this by nulling the activity's fields and removing the click
 * listeners, and it can run only once.
 */
package com.rennevel.cnvolunteer.ui.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

public class JoinGroupSetInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    public JoinGroupSetInfoActivity target;

    /**
     * Kept only so that unbind can detach the listeners from the same views it attached them to.
     */
    public View view7f09011e;
    public View view7f090435;
    public View view7f0900f0;
    public View view7f090135;
    public View view7f090292;

    @UiThread
    public JoinGroupSetInfoActivity_ViewBinding(final JoinGroupSetInfoActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id, or a view of another type, makes binding fail with an
        // exception naming the field.
        target.addCovertTv = Utils.findRequiredViewAsType(source, R.id.add_covert_tv, "field 'addCovertTv'", TextView.class);
        target.covertIv = Utils.findRequiredViewAsType(source, R.id.covert_iv, "field 'covertIv'", CircleImageView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
        target.leadingNameEt = Utils.findRequiredViewAsType(source, R.id.leading_name_et, "field 'leadingNameEt'", EditText.class);
        target.leadingIdcardEt = Utils.findRequiredViewAsType(source, R.id.leading_idcard_et, "field 'leadingIdcardEt'", EditText.class);
        target.leadingPhoneEt = Utils.findRequiredViewAsType(source, R.id.leading_phone_et, "field 'leadingPhoneEt'", EditText.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.descNumTv = Utils.findRequiredViewAsType(source, R.id.desc_num_tv, "field 'descNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.covert_layout, "method 'onViewClicked'");
        view7f09011e = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and the main thread moves on, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClicked'");
        view7f090435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_layout, "method 'onViewClicked'");
        view7f0900f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.desc_layout, "method 'onViewClicked'");
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // All five listeners forward to the same method, which chooses the action from the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinGroupSetInfoActivity target = this.target;
        // A second call throws instead of passing silently, because the target is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.addCovertTv = null;
        target.covertIv = null;
        target.nameEt = null;
        target.typeTv = null;
        target.cityTv = null;
        target.addressEt = null;
        target.leadingNameEt = null;
        target.leadingIdcardEt = null;
        target.leadingPhoneEt = null;
        target.descTv = null;
        target.descNumTv = null;

        // Removing each listener also drops the reference to the activity that the anonymous
        // listener holds.
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f0900f0.setOnClickListener(null);
        view7f0900f0 = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;
    }
}
