/*
 * Wires the publish-action screen's layout into its activity: it looks up views under a root view,
 * stores them in the activity's fields, and routes fourteen clickable views to the activity's
 * single onViewClicked handler. The constructor does all the lookups and listener setup at once.
 * unbind reverses this and may be called only once. Each clickable view is kept in a field of this
 * class so that unbind can later detach its listener.
 */
package com.rennevel.cnvolunteer.ui.action.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

/**
 * One instance serves one bound activity. Its lifetime runs from the constructor to a single
 * unbind call, after which the instance cannot be reused.
 */
public class PublishActionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null, and that null is how a
     * second unbind call is detected and rejected.
     */
    public PublishActionActivity target;

    /**
     * This and the following view fields exist only so unbind can reach each clicked view again to
     * clear its listener. Each is assigned exactly once, in the constructor.
     */
    public View view7f09011c;
    public View view7f090348;
    public View view7f09034c;
    public View view7f090127;
    public View view7f0903f9;
    public View view7f0902b4;
    public View view7f090229;
    public View view7f09013d;
    public View view7f090435;
    public View view7f090267;
    public View view7f0900f0;
    public View view7f09024a;
    public View view7f090367;
    public View view7f0902ff;

    @UiThread
    public PublishActionActivity_ViewBinding(final PublishActionActivity target, View source) {
        this.target = target;

        View view;
        // cover_iv is both a field and a click target, so it is found once, cast into covertIv,
        // and also kept for unbind. That is why it uses findRequiredView plus castView instead of
        // findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.cover_iv, "field 'covertIv' and method 'onViewClicked'");
        target.covertIv = Utils.castView(view, R.id.cover_iv, "field 'covertIv'", CircleImageView.class);
        view7f09011c = view;
        // Each anonymous listener captures the final target parameter. Clearing listeners in
        // unbind is what releases those references.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click target forwards to the same method, so the activity must tell them
                // apart by v's id. A new click binding here needs a matching case in
                // onViewClicked.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step. It fails with a message
        // naming the field if the view is absent or is not a LinearLayout.
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
        target.orgTv = Utils.findRequiredViewAsType(source, R.id.org_tv, "field 'orgTv'", TextView.class);
        target.numEt = Utils.findRequiredViewAsType(source, R.id.num_et, "field 'numEt'", EditText.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.modeTv = Utils.findRequiredViewAsType(source, R.id.mode_tv, "field 'modeTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
        // The layout id and the field name differ here. The description string names markMapTv, so
        // errors refer to the field.
        target.markMapTv = Utils.findRequiredViewAsType(source, R.id.mark_map_address, "field 'markMapTv'", TextView.class);
        target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
        target.leadingNameTv = Utils.findRequiredViewAsType(source, R.id.leading_name_tv, "field 'leadingNameTv'", TextView.class);
        // From here on the views are click targets only, with no activity field. The View kept in
        // this class is their sole stored reference.
        view = Utils.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
        view7f090348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.review_tv, "method 'onViewClicked'");
        view7f09034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_layout, "method 'onViewClicked'");
        view7f090127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_layout, "method 'onViewClicked'");
        view7f0903f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.org_layout, "method 'onViewClicked'");
        view7f0902b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.leading_name_layout, "method 'onViewClicked'");
        view7f090229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_layout, "method 'onViewClicked'");
        view7f09013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClicked'");
        view7f090435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mode_layout, "method 'onViewClicked'");
        view7f090267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_layout, "method 'onViewClicked'");
        view7f0900f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.location_layout, "method 'onViewClicked'");
        view7f09024a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save and push buttons share the common handler like every other target. Any
        // difference between the two actions lives in onViewClicked.
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        view7f090367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_btn, "method 'onViewClicked'");
        view7f0902ff = view;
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
        // Reads target into a local before nulling the field, so the rest of the method can still
        // clear the activity's fields after the instance is marked as unbound.
        PublishActionActivity target = this.target;
        // A second unbind, or one after the target was cleared, throws instead of dereferencing
        // null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields the constructor assigned are nulled. That is fifteen of them, matching the
        // fifteen target assignments above.
        target.covertIv = null;
        target.addLayout = null;
        target.titleEt = null;
        target.dateTv = null;
        target.startTimeTv = null;
        target.endTimeTv = null;
        target.orgTv = null;
        target.numEt = null;
        target.typeTv = null;
        target.modeTv = null;
        target.cityTv = null;
        target.addressEt = null;
        target.markMapTv = null;
        target.detailTv = null;
        target.leadingNameTv = null;

        // Each listener is cleared before its field is dropped. Reversing the two steps would
        // leave no reference with which to detach the listener.
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f090348.setOnClickListener(null);
        view7f090348 = null;
        view7f09034c.setOnClickListener(null);
        view7f09034c = null;
        view7f090127.setOnClickListener(null);
        view7f090127 = null;
        view7f0903f9.setOnClickListener(null);
        view7f0903f9 = null;
        view7f0902b4.setOnClickListener(null);
        view7f0902b4 = null;
        view7f090229.setOnClickListener(null);
        view7f090229 = null;
        view7f09013d.setOnClickListener(null);
        view7f09013d = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f090267.setOnClickListener(null);
        view7f090267 = null;
        view7f0900f0.setOnClickListener(null);
        view7f0900f0 = null;
        view7f09024a.setOnClickListener(null);
        view7f09024a = null;
        view7f090367.setOnClickListener(null);
        view7f090367 = null;
        // Last of the fourteen click targets. After this line the instance holds no views and no
        // activity.
        view7f0902ff.setOnClickListener(null);
        view7f0902ff = null;
    }
}
