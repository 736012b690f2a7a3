/*
 * Image view whose size keeps a fixed ratio between its axes and whose drawing is clipped to a
 * rounded rectangle, with all four corners or only the top two rounded. The constructor reads
 * direction, top-only flag, radius and ratio from XML attributes; onMeasure derives one dimension
 * from the other and onDraw applies the clip before the normal image drawing.
 */
package com.rennevel.cnvolunteer.ui.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.DisplayUtils;

public class ScaleRoundImageView extends AppCompatImageView {


    /**
     * 0 keeps the measured width and derives the height; any other value keeps the height and
     * derives the width.
     */
    public int mDirection = 0;

    public float mRatio = 0.5627f;

    public int radius;

    public Path path = new Path();

    public RectF rectF = new RectF();

    public boolean onlyTopRound = false;

    public ScaleRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);

        // attribute indices within R.styleable.ScaleImageView
        mDirection = ta.getInt(0, 0);

        onlyTopRound = ta.getBoolean(1, false);

        mRatio = ta.getFloat(3, 0.5627f);

        // Read as an integer, default 6, and passed through DisplayUtils.dp2px.
        radius = DisplayUtils.dp2px(ta.getInt(2, 6));

        ta.recycle();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        if (mDirection == 0) {
            // Example: width 300 with ratio 0.5 gives height 600; with a non-zero direction,
            // height 600 with ratio 0.5 gives width 300.
            setMeasuredDimension(measuredWidth, ((int) (measuredWidth / mRatio)));
        } else {
            setMeasuredDimension(((int) (measuredHeight * mRatio)), measuredHeight);
        }
    }

    public int getDirection() {
        return mDirection;
    }

    public void setDirection(int mDirection) {
        this.mDirection = mDirection;
    }

    public float getRatio() {
        return mRatio;
    }

    public void setRatio(float mRatio) {
        this.mRatio = mRatio;
    }

    /**
     * Stored unchanged, without conversion; onDraw reads it on every draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Saving first lets restore remove the clip, so it does not affect anything drawn on this
        // canvas after the view.
        canvas.save();

        path.reset();
        rectF.set(0, 0, getWidth(), getHeight());

        //只裁剪上方的两个圆角
        if(onlyTopRound){
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top two corners are rounded.
            path.addRoundRect(rectF,
                    new float[]{radius, radius, radius, radius, 0, 0, 0, 0},
                    Path.Direction.CW);
        }else {
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        }

        canvas.clipPath(path);

        super.onDraw(canvas);

        canvas.restore();
    }
}
