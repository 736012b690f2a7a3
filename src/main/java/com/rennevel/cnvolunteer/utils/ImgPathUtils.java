/*
 * Turns a Uri from the system picker into a filesystem path. getPath decodes document ids from the
 * external-storage, downloads and media providers and also handles plain content and file Uris. It
 * looks up paths through getDataColumn, which queries the DATA column, and returns null for
 * anything it cannot resolve. getOtherPath copies the content into the app cache under its display
 * name and returns the copy's path.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 由系统文件选择器返回的Uri得到文件路径
 */
public class ImgPathUtils {

    /**
     * 文件的真实路径，取不到时返回null
     */
    public static String getPath(Context context, Uri uri) {
        // Document Uris carry a provider-specific id, so the id is decoded per authority before
        // any query.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg" → <external storage>/DCIM/a.jpg
                String[] split = docId.split(":");
                // "primary:DCIM/a.jpg" becomes <external storage>/DCIM/a.jpg. Any other volume id
                // skips this branch and reaches the return null after the if chain.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Ids starting with "raw:" already hold a path, so the text after the
                // four-character prefix is returned as is.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Other download ids must be numeric row ids. A non-numeric id makes
                    // Long.parseLong throw, and the method returns null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:12" → the DATA column of row 12 in the images table
                String[] split = docId.split(":");
                Uri contentUri = null;
                // Any type prefix other than image, video or audio leaves contentUri null, and the
                // method returns null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    // The row id is bound to the ? placeholder as a selection argument, not joined
                    // into the selection text.
                    return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            }
            return null;
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are queried directly. If the query fails or finds no row,
            // getDataColumn gives null.
            return getDataColumn(context, uri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * 把Uri的内容复制到应用缓存目录，返回副本路径；失败返回null。Used when the provider gives no
     * file path.
     */
    public static String getOtherPath(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            // Only the display name is read, to name the copy.
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(0);
                if (displayName != null) {
                    // getName keeps only the last path segment, so a display name like "a/b.jpg"
                    // becomes "b.jpg" and the copy sits directly in the cache directory.
                    name = new File(displayName).getName();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null) {
            // With no usable name, the copy is named after the current time in milliseconds and
            // has no extension.
            name = System.currentTimeMillis() + "";
        }
        // An earlier copy with the same name is overwritten.
        File file = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            // The content is copied in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // A stream that cannot be opened or a failed read or write ends here with null instead
            // of a path.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the DATA column of the first matching row is read.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
