/*
 * Uploads local files to Aliyun OSS by HTTP PUT with OkHttp, using per-file-type upload
 * credentials from the app's server. Credentials live in tokenMap, which initToken fills
 * asynchronously ahead of time and syncPutObject refreshes by a blocking request when an entry is
 * missing or expired; both work on the instance from getInstance. syncPutObject builds the object
 * URL from the credential's endpoint and key prefix, sends the file and returns that URL or "".
 */
package com.rennevel.cnvolunteer.utils.aliUploadImage;

import android.text.TextUtils;

import com.rennevel.cnvolunteer.base.BaseConfig;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.more.model.OssKeyModel;
import com.rennevel.cnvolunteer.utils.LogUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 阿里云OSS上传：按文件类型（FileOssType）缓存上传凭证，再把本地文件PUT到
 * endpoint + "/" + fileKeyName + 文件名，返回该地址
 */
public class OssAlyHelper {
    public static OssAlyHelper instance;

    /**
     * 文件类型 → 上传凭证
     */
    public final Map<String, OssKeyModel> tokenMap = new ConcurrentHashMap<String, OssKeyModel>();
    /**
     * One client for all uploads, with connect, read and write timeouts in seconds from
     * BaseConfig.HTTP_TIMEOUT.
     */
    public final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(BaseConfig.HTTP_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(BaseConfig.HTTP_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(BaseConfig.HTTP_TIMEOUT, TimeUnit.SECONDS)
            .build();

    public static synchronized OssAlyHelper getInstance() {
        if (instance == null) {
            instance = new OssAlyHelper();
        }
        return instance;
    }

    /**
     * 预先获取该类型的上传凭证（不显示加载框）。A failure is only logged; syncPutObject fetches
     * the token again when it finds none.
     */
    public void initToken(final String fileType) {
        HttpClient.getInstance().getOssToken(new HttpResultObserver<BaseBean<OssKeyModel>>(GlobalData.getContext(), false) {
            @Override
            public void onSuccess(BaseBean<OssKeyModel> bean) {
                // Only a successful reply with data replaces the cached credential; otherwise any
                // old entry stays.
                if (bean.isSuccess() && bean.getData() != null) {
                    tokenMap.put(fileType, bean.getData());
                } else {
                    LogUtils.e("获取上传凭证失败=" + bean.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                LogUtils.e("获取上传凭证失败=" + e);
            }
        }, fileType);
    }

    public String syncPutObject(String bucketName, String localPath, String fileType) {
        return syncPutObject(bucketName, localPath, fileType, "");
    }

    /**
     * 同步上传，须在子线程调用。
     *
     * @param bucketName unused: the bucket is part of the token's endpoint
     * @param fileName   上传后的文件名；为空时用随机名加本地文件的扩展名
     * @return 上传后的地址，失败返回""
     */
    public String syncPutObject(String bucketName, String localPath, String fileType, String fileName) {
        try {
            OssKeyModel model = tokenMap.get(fileType);
            // A cached credential is reused until isExpire reports it stale; the blocking fetch is
            // why this method must run off the main thread.
            if (model == null || model.isExpire()) {
                BaseBean<OssKeyModel> bean = HttpClient.getInstance().httpServices.getOssToken(fileType).toBlocking().first();
                if (bean == null || !bean.isSuccess() || bean.getData() == null) {
                    return "";
                }
                model = bean.getData();
                // Cached so later uploads of the same type skip the fetch.
                tokenMap.put(fileType, model);
            }
            String name = fileName;
            if (TextUtils.isEmpty(name)) {
                // A random UUID without dashes, 32 hex characters, plus the local extension, e.g.
                // "/a/b.jpg" gives a 32-character name followed by .jpg.
                name = UUID.randomUUID().toString().replace("-", "") + getExtension(localPath);
            }
            // No separator is added between getFileKeyName() and the name.
            String url = model.getEndpoint() + "/" + model.getFileKeyName() + name;
            // The type is guessed from the name's extension, e.g. .jpg gives image/jpeg; unknown
            // extensions fall back to application/octet-stream.
            String contentType = URLConnection.guessContentTypeFromName(name);
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            Request request = new Request.Builder()
                    .url(url)
                    .put(RequestBody.create(MediaType.parse(contentType), new File(localPath)))
                    .build();
            Response response = okHttpClient.newCall(request).execute();
            try {
                // Any non-2xx status returns "", and the response is closed either way to free the
                // connection.
                return response.isSuccessful() ? url : "";
            } finally {
                response.close();
            }
        } catch (Exception e) {
            // Network, file and credential-fetch errors all end here as "".
            LogUtils.e("上传失败=" + e.getMessage());
            return "";
        }
    }

    /**
     * "/a/b.jpg" → ".jpg"；没有扩展名时为""
     */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory: "/a.b/c" gives "", while
        // "/a/b.tar.gz" gives ".gz".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot);
    }
}
