// Stand-in for XUpdate (com.xuexiang.xupdate), written for this build; not the library's code.
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

/**
 * Downloads a file through the http service given to XUpdate, into the apk cache dir under the
 * last path segment of its URL. The listener hears of it on the main thread.
 */
public class UpdateManager {

    private final Context context;
    private final String apkCacheDir;
    private final Handler handler = new Handler(Looper.getMainLooper());

    UpdateManager(Builder builder) {
        context = builder.context;
        apkCacheDir = builder.apkCacheDir;
    }

    public void download(String url, final OnFileDownloadListener listener) {
        IUpdateHttpService service = XUpdate.get().getIUpdateHttpService();
        if (service == null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new IllegalStateException("XUpdate has no IUpdateHttpService, call XUpdate.get().init first"));
                }
            });
            return;
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        service.download(url, apkCacheDir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            }

            @Override
            public void onProgress(final float progress, final long total) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onSuccess(final File file) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCompleted(file);
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(throwable);
                    }
                });
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
