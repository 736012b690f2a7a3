/*
 * Helpers for the soft keyboard, the EditText cursor, rendering a View into a Bitmap and saving a
 * Bitmap as a JPEG in the gallery. Both convertViewToBitmap variants measure the view and then
 * share drawView, which lays it out at the given size and draws it on a new ARGB_8888 bitmap.
 * saveImageToGallery2 goes through MediaStore on Android 10 and later and writes a file in public
 * DCIM before that.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * View 相关工具类
 */
public class ViewUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 光标移到文字末尾
     */
    public static void setEditCursorLast(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * 把View（可以是未添加到界面的View）按其自身大小绘制成Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view take the size its content asks for, which suits a view with no
        // parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return drawView(view, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 把View按指定宽高（px）布局后绘制成Bitmap
     */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {
        // EXACTLY forces the view to the given pixel size whatever its layout params ask.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return drawView(view, width, height);
    }

    /**
     * A measured size of 0 is drawn as 1 px, because a Bitmap cannot be empty.
     */
    public static Bitmap drawView(View view, int width, int height) {
        // A detached view gets no layout pass of its own, so layout here sets its bounds before
        // drawing.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存图片到相册 DCIM/Camera，文件名为 name + ".jpg"。成功返回true
     */
    public static boolean saveImageToGallery2(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        OutputStream out = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH places the image under DCIM/Camera through MediaStore; no file
                // path is used on these versions.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                // The stream is written by the compress on the return line below and closed in
                // finally.
                out = context.getContentResolver().openOutputStream(uri);
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
                // A directory that cannot be made shows up as an exception from FileOutputStream
                // below, giving false.
                dir.mkdirs();
                File file = new File(dir, name + ".jpg");
                out = new FileOutputStream(file);
                boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                if (saved) {
                    // The scan adds the written file to the media index so the gallery lists it;
                    // it runs only after a successful compress.
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                            new String[]{"image/jpeg"}, null);
                }
                return saved;
            }
            // A null stream from openOutputStream counts as failure.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
