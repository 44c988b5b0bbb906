/*
 * Downloads one URL to a file through an asynchronous xUtils GET and passes the progress callbacks
 * on to a DownloadListener. run starts the request and returns at once. The listener then receives
 * onStart, onLoading updates, and either onSuccess with the saved File or onFailure. Cancel,
 * waiting and finish events are ignored.
 */
package com.zj.zjdsp.net.download;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadHttpItem {

    protected String url;
    protected String savePath;
    protected DownloadListener listener;

    public DownloadHttpItem(String url, String savePath, DownloadListener listener) {
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
    }

    public void run() {
        RequestParams params = new RequestParams(url);
        // 设置保存路径，重名时自动重命名
        params.setSaveFilePath(savePath);
        // With auto-rename, an existing file at savePath can lead to a different name, so callers
        // should use the File given to onSuccess rather than savePath.
        params.setAutoRename(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // 下载成功
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                if (listener != null) {
                    // Since isNetworkConnections returns true, this branch runs only when e is an
                    // HttpException, which keeps the cast valid; any other error is reported with
                    // a null exception.
                    if (!isNetworkConnections() || e instanceof HttpException) {
                        listener.onFailure((HttpException) e, "网络错误");
                    } else {
                        listener.onFailure(null, "其他请求错误");
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                if (listener != null) {
                    listener.onLoading(total, current, isDownloading);
                }
            }
        });

    }

    private boolean isNetworkConnections() {
        return true;
    }

    public interface DownloadListener {
        void onLoading(long total, long current, boolean isDownloading);

        void onSuccess(File result);

        void onFailure(HttpException ex, String msg);

        void onStart();
    }
}
