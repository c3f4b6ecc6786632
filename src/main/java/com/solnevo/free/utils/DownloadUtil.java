/*
 * Downloads a URL into a named folder of the app's file storage and reports progress, success or
 * failure to an OnDownloadListener. One shared instance, reached through get(), owns a single
 * OkHttpClient and a Handler bound to the main thread. download builds the request and enqueues
 * it, so the transfer runs on OkHttp's worker thread. It streams the body into a file named after
 * the URL's last path segment. Each listener call is posted through the handler, so listeners may
 * touch views directly.
 */
package com.solnevo.free.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solnevo.free.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载工具类. Downloads with OkHttp into a folder named saveDir under the app's external files
 * folder (the internal files folder if there is none). Every callback arrives on the main thread.
 */
public class DownloadUtil {

    /**
     * Created lazily by get(); every caller shares it and its client.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, because OkHttp delivers its callbacks on a worker thread and the
     * listener must not run there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url      下载地址
     * @param saveDir  储存下载文件的文件夹名
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        final Request request;
        // Request.Builder.url throws IllegalArgumentException for a malformed URL or one without
        // an http or https scheme. That is reported to the listener as a failure instead of being
        // thrown to the caller.
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Posted rather than called, so even this failure reaches the listener only after
            // download has returned.
            failed(listener, e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // A non-2xx reply, such as 404, becomes a failure instead of the error page
                    // being saved as the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(getSaveDir(saveDir), getNameFromUrl(url));
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; no progress is then
                    // reported, only the final success.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[2048];
                    long sum = 0;
                    // Starts at -1 so the first chunk always posts a value, even 0%.
                    int lastProgress = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Percent done, rounded down: with total 1000 and sum 420 this gives
                            // 42, posted as "42%". A post happens only when the whole percent
                            // changes, so there are at most 101 progress posts however small the
                            // chunks are.
                            int progress = (int) (sum * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                final String text = progress + "%";
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(text);
                                    }
                                });
                            }
                        }
                    }
                    fos.flush();
                    final File done = file;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(done);
                        }
                    });
                } catch (Exception e) {
                    // Catches the HTTP error above, a folder that cannot be created, and any read
                    // or write error. The listener then gets onDownloadFailed instead of
                    // onDownloadSuccess.
                    failed(listener, e);
                } finally {
                    // Runs on success and failure alike; closing the response releases its
                    // connection back to the client.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Shared by the bad-URL path, the network failure and the response handler, so every failure
     * reaches the listener on the main thread.
     */
    private void failed(final OnDownloadListener listener, final Throwable e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    /**
     * getExternalFilesDir returns null when external storage is not mounted, and the internal
     * files folder is used then. An existing folder is reused; a failed mkdirs becomes an
     * IOException and so a failure callback.
     */
    private File getSaveDir(String saveDir) throws IOException {
        Context context = MyApplication.getAppContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, saveDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    /**
     * The last path segment of the URL, without a query; "download.apk" when there is none.
     */
    private String getNameFromUrl(String url) {
        // e.g. ".../files/app.apk?v=2" loses its query, becoming ".../files/app.apk", and then
        // yields "app.apk".
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() == 0 ? "download.apk" : name;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度, e.g. "42%"
         */
        void onDownloading(String progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Throwable e);
    }
}
