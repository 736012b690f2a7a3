// Stand-in for XUpdate (com.xuexiang.xupdate), written for this build; not the library's code.
package com.xuexiang.xupdate.proxy;

import java.io.File;

/**
 * The network side of the update, supplied by the app.
 */
public interface IUpdateHttpService {

    void download(String url, String path, String fileName, DownloadCallback callback);

    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
