/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up both trees with the recursive getFolderSize and formats the byte count with
 * FileUtils.formetFileSize. clearAllCache walks both trees with deleteContents.
 */
package com.rennevel.cnvolunteer.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存工具类：应用的内部缓存目录和外部缓存目录
 */
public class CacheUtils {

    /**
     * 缓存大小文字，如 "1.50MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null. getFolderSize returns 0 for null, so the total then
        // covers only the internal cache.
        size += getFolderSize(context.getExternalCacheDir());
        return FileUtils.formetFileSize(size);
    }

    /**
     * 清除缓存。The cache folders themselves stay; only their contents are deleted.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory cannot be read, so such a folder counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child is emptied before it is deleted, because File.delete fails on a
                // non-empty directory. Only children reach delete, so the top directory stays.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
