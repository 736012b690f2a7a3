/*
 * An image view that, once enable() is called, scales itself with a two-finger pinch. The detector
 * built in the constructor updates the shared scale field and applies it to the view's own scaleX
 * and scaleY, so the whole view grows around its pivot rather than the image inside it. Touch
 * events reach the detector only while zoomEnabled is set.
 */
package com.rennevel.cnvolunteer.ui.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放的ImageView，enable() 之后生效，缩放范围 1 ~ maxScale
 */
public class PhotoView extends AppCompatImageView {

    private boolean zoomEnabled = false;
    private float maxScale = 3f;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinch factors multiply onto the current scale: at 2.0 a factor of 2 gives 4,
                // which is clamped to maxScale 3, and shrinking below 1 clamps back to 1.
                scale = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /**
     * 开启缩放
     */
    public void enable() {
        zoomEnabled = true;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
            // While a pinch is under way the event is consumed so the base class never sees it as
            // a click; otherwise it falls through to normal handling.
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
