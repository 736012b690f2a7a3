/*
 * Glide transformation that rounds image corners by a fixed pixel radius. Equality, hash and
 * disk-cache key are all built from that radius, so results for different radii are cached apart
 * and equal radii share entries.
 */
package com.rennevel.cnvolunteer.pub;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/***
 * @Description: Glide 圆角图片
 ***/
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.rennevel.cnvolunteer.pub.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * 圆角半径（px）
     */
    private final int radius;

    /**
     * @param dp 圆角半径（dp）
     */
    public GlideRoundTransform(int dp) {
        // Converts dp to pixels with the system display density; for example, 8 dp at density 3.0
        // gives 24 px.
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as four big-endian bytes after the ID bytes, so the key changes
        // whenever the radius does.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
