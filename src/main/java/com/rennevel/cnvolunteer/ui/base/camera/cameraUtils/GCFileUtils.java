/*
 * Static file helpers used by the ID card camera: resolving paths, creating a target file with its
 * folders, closing streams, and emptying the photo directory.
 */
package com.rennevel.cnvolunteer.ui.base.camera.cameraUtils;

import android.content.Context;
import android.os.Environment;

import com.rennevel.cnvolunteer.ui.base.camera.cameraGlobal.CameraConstant;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class GCFileUtils {

    /**
     * 得到SD卡根目录，SD卡不可用则获取内部存储的根目录
     */
    public static String getRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return Environment.getRootDirectory().getAbsolutePath();
    }

    /**
     * 根据文件路径获取文件，路径为空时返回null
     */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().length() == 0 ? null : new File(filePath);
    }

    /**
     * 判断文件是否存在，不存在则创建（包括上级目录）
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        // An existing directory with this name returns false, since a photo cannot be written
        // there.
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        // mkdirs creates every missing level; if it fails the file cannot be created.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            // createNewFile returns false if the file appeared in the meantime.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 关闭IO
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Each close is tried separately, so one failure does not skip the rest.
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 清除拍照缓存（删除 CameraConstant.DIR_ROOT 下的文件）
     */
    public static void clearCache(Context context) {
        deleteFiles(new File(CameraConstant.DIR_ROOT));
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing path or a non-directory, which ends the recursion.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // Contents go first because a directory is only deleted once empty; the root
                // directory itself is kept.
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
