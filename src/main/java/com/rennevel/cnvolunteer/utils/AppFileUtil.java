/*
 * Turns paths and URIs into file names or local filesystem paths. getRealFilePath uses the path of
 * file and scheme-less URIs directly and queries the media data column for content URIs. When
 * nothing is found, it builds a path in the public or the app-specific Pictures directory from the
 * URI's last segment. substringContent strips everything up to and including the first "com/".
 */
package com.rennevel.cnvolunteer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class AppFileUtil {
    public static final String TAG = "FileUtil";

    /**
     * 从文件路径中获取文件名
     *
     * @param pathandname 路径
     * @return 文件名
     */
    public static String getFileNameFromPath(String pathandname) {

        if (pathandname != null && pathandname.length() > 0) {
            int i = pathandname.lastIndexOf('/');

            // A trailing slash is left alone: for "a/b/" the index points at the last character,
            // so the input comes back unchanged, while "a/b.jpg" gives "b.jpg". Null or empty
            // input is returned as is.
            if (i > -1 && i < pathandname.length() - 1) {
                pathandname = pathandname.substring(i + 1);
            }
        }
        return pathandname;
    }

    /**
     * 获取文件在本地存储的真实路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is requested, and the cursor is closed whether or not a row was
            // found.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        if (TextUtils.isEmpty(data) && uri != null) {
            String filename = uri.toString();
            int index = filename.lastIndexOf("/");
            filename = filename.substring(index);
            File parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(parent, filename);
            if (file.exists()) {
                data = file.getAbsolutePath();
            } else {
                // The path in the app-specific directory is returned even when that file does not
                // exist, so a non-null result does not prove the file is there.
                parent = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                file = new File(parent, filename);
                data = file.getAbsolutePath();
            }

        }
        return data;
    }


    public static String substringContent(String path) {
        // If "com/" is absent, indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int index = path.indexOf("com/");//获取字符串第一次出现的索引下标
        String substr = path.substring(0, index);
        // For example, "/data/com/app/x" gives the prefix "/data/" of 6 characters, so the start
        // index is 10 and the result is "app/x".
        int rootLength = 4 + substr.length();//去除开头的符号，截取的起始下标
        return path.substring(rootLength, path.length());

    }

}
