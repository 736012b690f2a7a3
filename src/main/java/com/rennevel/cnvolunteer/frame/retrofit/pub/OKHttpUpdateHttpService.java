/*
 * Performs update-package downloads for the XUpdate library. The request runs on OkHttp's
 * background threads and the body is streamed into path/fileName. Every DownloadCallback call is
 * posted to the main thread through one Handler: onStart first, then progress while bytes are
 * written, then either onSuccess with the file or onError with the IOException that stopped it.
 */
package com.rennevel.cnvolunteer.frame.retrofit.pub;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/***
 * @Description: XUpdate 的网络实现，用 OkHttp 下载安装包，回调在主线程
 ***/
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Bound to the main Looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        final File file = new File(path, fileName);
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postError(callback, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                try {
                    // A non-2xx status or a missing body becomes an IOException, so it takes the
                    // same onError path as a network failure.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("下载失败: HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    // Only a missing parent directory that mkdirs cannot create is an error; an
                    // existing directory, or a file with no parent, passes.
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("无法创建目录: " + dir);
                    }
                    // OkHttp reports -1 here when the server sends no length.
                    final long total = body.contentLength();
                    InputStream is = body.byteStream();
                    OutputStream os = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int lastPercent = -1;
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                            current += len;
                            // 进度每变化1%回调一次
                            int percent = total > 0 ? (int) (current * 100 / total) : -1;
                            // With an unknown length, percent stays -1 and never exceeds
                            // lastPercent, so no progress is posted. With total 1000, the first 10
                            // bytes give percent 1 and progress 0.01.
                            if (percent > lastPercent) {
                                lastPercent = percent;
                                final float progress = current / (float) total;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress, total);
                                    }
                                });
                            }
                        }
                        os.flush();
                    } finally {
                        // Runs even when a read or write throws, before the outer catch reports
                        // the error.
                        os.close();
                        is.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    postError(callback, e);
                } finally {
                    // Releases the response in every outcome, including both failure paths.
                    response.close();
                }
            }
        });
    }

    private void postError(final DownloadCallback callback, final Throwable throwable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(throwable);
            }
        });
    }
}
