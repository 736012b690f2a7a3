/*
 * ImageView that clips all drawing to a centred circle whose diameter is the shorter side.
 */
package com.rennevel.cnvolunteer.ui.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形ImageView：按控件宽高中较小的一边裁成圆形（背景和图片都裁剪）
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused on each draw so no Path is allocated per frame.
     */
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath.reset();
        // A 200×120 view gives radius 60 at (100, 60), trimming 40 px from the left and from the
        // right.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        // Clipping around draw rather than onDraw is what catches the background as well;
        // restoreToCount keeps the clip from affecting later drawing.
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
