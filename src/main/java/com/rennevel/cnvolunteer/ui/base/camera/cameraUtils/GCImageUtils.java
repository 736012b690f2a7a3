/*
 * Turns camera output into bitmaps and writes bitmaps to files. A raw NV21 preview frame is
 * wrapped in a YuvImage, compressed to JPEG in memory, and decoded into a Bitmap. Saving
 * compresses a bitmap at full quality into a file that GCFileUtils creates or finds. isEmptyBitmap
 * is the guard that save uses to reject a null or zero-size bitmap before any file work.
 */
package com.rennevel.cnvolunteer.ui.base.camera.cameraUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GCImageUtils {


    /**
     * bitmap 转 file
     * @param bitmap    待保存的bitmap对象
     * @param filePath  保存的文件的地址
     * @param format    保存的格式
     */
    public static boolean save(Bitmap bitmap,
                                 String filePath,
                                 Bitmap.CompressFormat format) {
        // Resolves the path through GCFileUtils and never recycles, so the caller keeps ownership
        // of the bitmap.
        return save(bitmap, GCFileUtils.getFileByPath(filePath), format, false);
    }

    /**
     * bitmap 转 file
     * @param bitmap    待保存的bitmap对象
     * @param file      保存的文件
     * @param format    保存的格式
     * @param recycle   保存完毕后，是否回收bitmap
     */
    public static boolean save(Bitmap bitmap,
                                 File file,
                                 Bitmap.CompressFormat format,
                                 boolean recycle) {
        // The bitmap check runs first, so no file is created for an empty bitmap; a file that
        // can't be created or found also yields false.
        if (isEmptyBitmap(bitmap) || !GCFileUtils.createOrExistsFile(file)) return false;

        // 输出bitmap的宽高
        System.out.println(bitmap.getWidth() + ", " + bitmap.getHeight());

        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest setting, and PNG ignores it; ret stays false if opening
            // the stream throws.
            ret = bitmap.compress(format, 100, os);
            // Recycling comes only after compress has read the pixels, and is skipped when an
            // exception was thrown first.
            if (recycle && !bitmap.isRecycled()) bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, and closing the buffered stream flushes its
            // remaining bytes into the file.
            GCFileUtils.closeIO(os);
        }
        return ret;
    }

    /**
     * 判断bitamp对象是否为空
     * @param src 待校验bitmap对象
     * @return {@code true}: 空<br>{@code false}: 不为空
     */
    public static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * 将字节数组代表的yuv图像转成bitmap真实格式
     */
    public static Bitmap getBitmapFromByte(byte[] temp, int previewSizeWidth, int previewSizeHeight) {
        // NV21 needs width*height*3/2 bytes, e.g. 640x480 needs 460800; null strides mean the rows
        // are taken as tightly packed.
        YuvImage image = new YuvImage(
                temp,
                ImageFormat.NV21,
                previewSizeWidth,
                previewSizeHeight,
                null);

        // Sized to the YUV data; JPEG output is usually smaller, so the buffer rarely has to grow.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(temp.length);
        // The crop rectangle covers the whole frame; null comes back when compression fails, and
        // also when decoding the JPEG fails.
        if(image.compressToJpeg(new Rect(0,0,previewSizeWidth,previewSizeHeight), 100, stream)){
            byte[] rawImage = stream.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            return bitmap;
        }else{
            return null;
        }
    }

}
