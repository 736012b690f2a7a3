/*
 * A VideoView whose size follows its parent's measure spec.
 */
package com.rennevel.cnvolunteer.ui.dynamic.fragment;

import android.widget.VideoView;

public class IVideoView extends VideoView {

    protected IVideoView() {
        super(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size 0 is used only when a spec is UNSPECIFIED; otherwise the spec's size replaces what
        // the video measured.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
