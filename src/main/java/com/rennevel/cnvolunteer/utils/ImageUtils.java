package com.rennevel.cnvolunteer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.rennevel.cnvolunteer.base.GlobalData;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 读取Uri指向的图片。Throws when the content cannot be opened; returns null when it is not an
     * image.
     */
    public static Bitmap getBitmap(Uri uri) throws IOException {
        InputStream in = GlobalData.getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
