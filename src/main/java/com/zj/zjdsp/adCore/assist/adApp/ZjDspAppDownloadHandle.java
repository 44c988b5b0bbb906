/*
 * Downloads one ad's APK into the SDK download directory and hands it to the installer. run sets
 * the busy flag, checks storage permission, then executeDownload builds a DownloadHttpItem whose
 * callbacks land here. Each callback updates the flags, reports an event and forwards to
 * DownloadHandleListener, and a successful download triggers install. _isDownloading spans run
 * until success, failure or a permission refusal, while _hasDownload caches that the APK file
 * exists.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import android.app.Activity;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.core.utils.ZjDspFileProvider;
import com.zj.zjdsp.core.utils.ZjDspPermission;
import com.zj.zjdsp.core.utils.ZjDspToast;
import com.zj.zjdsp.net.download.DownloadHttpItem;

import java.io.File;
import java.io.IOException;

import org.xutils.ex.HttpException;

public class ZjDspAppDownloadHandle implements DownloadHttpItem.DownloadListener {
    public DownloadHandleListener listener;
    ZjDspAdItemData adItemData;
    DownloadHttpItem downloadHttpItem;

    private boolean _isDownloading = false;// 是否在下载中

    private boolean _hasDownload = false; // 指示是否下载过

    public ZjDspAppDownloadHandle(ZjDspAdItemData itemData) {
        this.adItemData = itemData;
    }

    /**
     * 执行下载
     */
    private void executeDownload() {
        // The DownloadHttpItem is created once and reused, so a retry runs the same item again.
        if (downloadHttpItem == null) {
            String path = getApkPath();
            // A file name resolving outside the download directory fails immediately and is
            // reported, with no network request made.
            if (path == null) {
                _isDownloading = false;
                if (listener != null) listener.onFailure("InvalidFileName");
                ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_DOWNLOAD_FAIL, "onFailure:InvalidFileName");
                return;
            }
            downloadHttpItem = new DownloadHttpItem(adItemData.adAction.apk_url, path, this);
        }
        downloadHttpItem.run();
    }

    /**
     * 下载文件路径（位于下载目录之外时返回null）
     */
    private String getApkPath() {
        // Both paths are canonicalised and the target must start with the directory plus a
        // separator. For example, a file name of "a.apk" stays inside and is returned, "../a.apk"
        // escapes and gives null, and the added separator stops a sibling directory whose name
        // begins with the same text from matching.
        String path = ZjDspFileProvider.getDownloadDir(null) + "/" + adItemData.adAction.apk_file_name;
        try {
            String base = new File(ZjDspFileProvider.getDownloadDir(null) + "/").getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            String target = new File(path).getCanonicalPath();
            if (!target.startsWith(prefix)) return null;
        } catch (IOException e) {
            return null;
        }
        return path;
    }

    /**
     * 指定文件（路径）是否存在
     */
    public boolean fileIsExists(String filePath) {
        try {
            File f = new File(filePath);
            if (!f.exists()) return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean hasDownload() {
        // Only a true result is cached, so while no file exists each call checks the disk again.
        if (!_hasDownload) {
            String path = getApkPath();
            _hasDownload = path != null && fileIsExists(path);
        }
        return _hasDownload;
    }

    /**
     * 安装
     */
    public void install(File file) {
        if (file == null) {
            String path = getApkPath();
            if (path != null) file = new File(path);
        }

        // When the file is missing, nothing is installed and the flag is cleared, so hasDownload
        // looks at the disk again next time.
        if (file == null || !file.exists()) _hasDownload = false;
        else {
            ZjDspAppInstall.installApk(SdkConfig.context, adItemData, file);
            if (listener != null) listener.onInstall();
        }
    }

    public boolean isDownloading() {
        return _isDownloading;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        _isDownloading = false; // 下次点击可重新下载
        if (listener != null) listener.onFailure(msg);
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_DOWNLOAD_FAIL, "onFailure:" + msg);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onStart() {
        if (listener != null) listener.onStart();
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_DOWNLOAD_START, "onStart");
        ZjDspToast.show("开始下载");
    }

    @Override
    public void onSuccess(File file) {
        // The listener learns of the success before install runs, so its "安装" label is then
        // replaced by onInstall's "安装中...".
        _isDownloading = false;
        if (listener != null) listener.onSuccess(file);
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_DOWNLOAD_SUCCESS, "onSuccess");
        // A null file still ends the download but leaves _hasDownload unchanged and installs
        // nothing.
        if (file != null) {
            _hasDownload = true;
            install(file);
        }
    }

    /**
     * 运行前检测
     */
    public void run(Activity activity) {
        // The flag is set before the asynchronous permission result, so clicks in the meantime do
        // not start a second run.
        _isDownloading = true;
        ZjDspPermission.checkStoragePermission(SdkConfig.context, new ZjDspPermission.CheckPermissionCallBack() {
            @Override
            protected void checkPermissionResult(boolean hasPermission) {
                if (hasPermission) executeDownload();
                else {
                    // A refusal is only reported, and the listener is not notified, so the
                    // handler's label stays as it was.
                    _isDownloading = false;
                    ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_DOWNLOAD_FAIL, "onFailure:NoStoragePermission");
                }
            }
        });
    }

    public interface DownloadHandleListener {
        public void onStart();

        public void onFailure(String error);

        public void onSuccess(File file);

        public void onInstall();
    }

}
