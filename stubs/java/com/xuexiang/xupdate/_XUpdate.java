// Stand-in for XUpdate (com.xuexiang.xupdate), written for this build; not the library's code.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class _XUpdate {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Starts the package installer on the apk. The file is shared through the app's FileProvider
     * (authority: package name + ".provider") when the app declares one, else by its file Uri.
     *
     * @return whether the installer was started
     */
    public static boolean startInstallApk(Context context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.exists()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String authority = context.getPackageName() + ".provider";
            Uri uri;
            if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
                uri = FileProvider.getUriForFile(context, authority, apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, APK_MIME_TYPE);
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // No installer, a path the provider does not share, or a file Uri the system refuses.
            return false;
        }
    }
}
