/*
 * Resolves picker Uris to file paths, formats byte counts, and provides app directories for
 * pictures, certificates and APK downloads. getDir creates each directory on demand and falls back
 * to internal storage when the external directory is null. savePhotoToSDCard writes a bitmap as a
 * JPEG into a given directory and returns its path.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 由Uri得到本地文件路径。Content that has no file path of its own is copied into the cache
     * first.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // The provider's own file path is tried first. Only when that is null or empty does
        // getOtherPath copy the content into the cache.
        String path = ImgPathUtils.getPath(context, uri);
        if (TextUtils.isEmpty(path)) {
            path = ImgPathUtils.getOtherPath(context, uri);
        }
        return path;
    }

    /**
     * 文件大小文字，如 "1.50MB"
     */
    public static String getFileSize(String path) {
        // File.length is 0 for a missing file, which formats as "0B".
        return formetFileSize(new File(path).length());
    }

    /**
     * 字节数转文字：B、KB、MB、GB，保留两位小数
     */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // For example, 1000 gives "1000B", 1536 gives "1.50KB", 1572864 gives "1.50MB", and
        // exactly 1024 gives "1.00KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 图片目录（应用外部存储的 Pictures 目录），以"/"结尾
     */
    public static String getImgDir(Context context) {
        return getDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(context.getFilesDir(), "Pictures"));
    }

    /**
     * 证件照、志愿证明图片目录，以"/"结尾
     */
    public static String getCertificateImgDir(Context context) {
        return getDir(context.getExternalFilesDir("certificate"), new File(context.getFilesDir(), "certificate"));
    }

    /**
     * 安装包下载目录，以"/"结尾
     */
    public static String getApkDir(Context context) {
        File cache = context.getExternalCacheDir();
        // The external cache can be null, so the apk subdirectory is built only when it exists;
        // otherwise getDir uses the internal cache's apk folder.
        return getDir(cache == null ? null : new File(cache, "apk"), new File(context.getCacheDir(), "apk"));
    }

    /**
     * Uses dir, or fallback when external storage is unavailable (dir null), creating it.
     */
    public static String getDir(File dir, File fallback) {
        File result = dir != null ? dir : fallback;
        if (!result.exists()) {
            result.mkdirs();
        }
        // The trailing separator lets callers add a file name directly.
        return result.getAbsolutePath() + File.separator;
    }

    /**
     * 保存图片到dir，文件名为 name + ".jpg"。返回文件路径，失败返回""
     */
    public static String savePhotoToSDCard(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return "";
        }
        FileOutputStream out = null;
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // A file that already has this name is overwritten.
            File file = new File(folder, name + ".jpg");
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality. If compress returns false, the result is ""
            // instead of a path.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                return file.getAbsolutePath();
            }
            return "";
        } catch (Exception e) {
            return "";
        } finally {
            // Closing in finally runs on every return path, including the successful one.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
