// Stand-in for Tiny (com.zxy.tiny), written for this build; not the library's code.
package com.zxy.tiny.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.rennevel.cnvolunteer.base.GlobalData;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses one image file into a new JPEG file in the cache dir, on a background thread. The
 * callback runs on the main thread.
 */
public class FileCompressEngine {

    /**
     * The longer side of a compressed image is at most this many pixels.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;

    private final String path;
    private Tiny.FileCompressOptions options;

    FileCompressEngine(String path) {
        this.path = path;
    }

    /**
     * The options are only stored here, and compressFile ignores them; the size limit and JPEG
     * quality are always MAX_SIDE and QUALITY. Tiny itself applies a FileCompressOptions, such as
     * its quality and size, to the compression.
     */
    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        this.options = options;
        return this;
    }

    public void compress(final FileCallback callback) {
        // The context comes from the app's GlobalData, not from the Application given to Tiny's
        // init, which the Tiny library uses.
        final Context context = GlobalData.getContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String outfile = null;
                Throwable error = null;
                try {
                    outfile = compressFile(context);
                } catch (Throwable t) {
                    error = t;
                }
                final String finalOutfile = outfile;
                final Throwable finalError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.callback(finalError == null, finalOutfile, finalError);
                        }
                    }
                });
            }
        }, "Tiny").start();
    }

    private String compressFile(Context context) throws IOException {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, decodeOptions);
        int longer = Math.max(decodeOptions.outWidth, decodeOptions.outHeight);
        int sampleSize = 1;
        while (longer / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + path);
        }
        File out = File.createTempFile("tiny_", ".jpg", context.getCacheDir());
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
