/*
 * Connects a VideoActivity to the views of its layout and routes their taps to it. The constructor
 * looks up each required view in source and stores twelve of them in the activity's fields. It
 * gives nine a debouncing click listener that forwards to the activity's onClick, and keeps each
 * of those nine views in a field here. unbind undoes both steps by clearing the activity's fields
 * and detaching the nine listeners; it may run only once after construction, since a second call
 * throws.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;

public class VideoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, and that null value is how a
     * repeated unbind is detected.
     */
    public VideoActivity target;

    /**
     * Each of these nine fields holds a view that got a click listener, so unbind can detach it
     * later; for return_tv and comment_layout these fields are the only references, because the
     * activity has no field for them.
     */
    public View view7f0902e7;
    public View view7f0901b7;
    public View view7f09028d;
    public View view7f090116;
    public View view7f090063;
    public View view7f090195;
    public View view7f090102;
    public View view7f090348;
    public View view7f090107;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when
        // the id is absent from source or the view has another type, so a layout mismatch surfaces
        // here rather than as a later null.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.statusbarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusbarView'");
        // Views that are both stored and clicked are looked up once and then cast, so the field
        // and the listener refer to the same instance.
        view = Utils.findRequiredView(source, R.id.praise_btn, "field 'praiseTv' and method 'onClick'");
        target.praiseTv = Utils.castView(view, R.id.praise_btn, "field 'praiseTv'", TextView.class);
        view7f0902e7 = view;
        // Every listener calls the same target.onClick, which must tell the views apart by id; the
        // debouncing base class ignores a repeat click until the main thread has re-enabled clicks
        // after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_iv, "field 'headerIv' and method 'onClick'");
        target.headerIv = Utils.castView(view, R.id.header_iv, "field 'headerIv'", CircleImageView.class);
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onClick'");
        target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
        view7f09028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // titleTv, followLayout and followTv are only stored, so taps on them never reach onClick.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.content_tv, "field 'contentTv' and method 'onClick'");
        target.contentTv = Utils.castView(view, R.id.content_tv, "field 'contentTv'", TextView.class);
        view7f090116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_name_tv, "field 'activityNameTv' and method 'onClick'");
        target.activityNameTv = Utils.castView(view, R.id.activity_name_tv, "field 'activityNameTv'", TextView.class);
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.follow_iv, "field 'followIv' and method 'onClick'");
        target.followIv = Utils.castView(view, R.id.follow_iv, "field 'followIv'", ImageView.class);
        view7f090195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.followTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'followTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment_btn, "field 'commentTv' and method 'onClick'");
        target.commentTv = Utils.castView(view, R.id.comment_btn, "field 'commentTv'", TextView.class);
        view7f090102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_tv, "method 'onClick'");
        view7f090348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout, "method 'onClick'");
        view7f090107 = view;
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
        // Reading target into a local and nulling the field first means a second unbind throws
        // here instead of calling setOnClickListener on already cleared fields.
        VideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from using these views after unbinding.
        target.videoView = null;
        target.statusbarView = null;
        target.praiseTv = null;
        target.headerIv = null;
        target.nameTv = null;
        target.titleTv = null;
        target.contentTv = null;
        target.activityNameTv = null;
        target.followLayout = null;
        target.followIv = null;
        target.followTv = null;
        target.commentTv = null;

        // Each listener holds a reference to target, so it is detached before the field is
        // dropped.
        view7f0902e7.setOnClickListener(null);
        view7f0902e7 = null;
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f09028d.setOnClickListener(null);
        view7f09028d = null;
        view7f090116.setOnClickListener(null);
        view7f090116 = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
        view7f090348.setOnClickListener(null);
        view7f090348 = null;
        view7f090107.setOnClickListener(null);
        view7f090107 = null;
    }
}
