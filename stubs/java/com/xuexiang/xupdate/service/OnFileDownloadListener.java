// Stand-in for XUpdate (com.xuexiang.xupdate), written for this build; not the library's code.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    void onProgress(float progress, long total);

    /**
     * @return whether the listener wants the library to go on with the file; this stand-in does
     * nothing more with it either way
     */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
