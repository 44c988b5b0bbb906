/*
 * Drives app-type ads and picks the label for the ad's button: "打开" when the app is installed and
 * has a schema, "下载" when the APK is not yet on disk, and "安装" when it is. A click opens the
 * installed app, else the app store, else starts a download or install through a
 * ZjDspAppDownloadHandle obtained from ZjDspAppDownloadHandleManager. This handler registers as
 * the handle's listener, so download callbacks move the label through "下载中...", "安装" and "安装中...".
 * The label is computed in the constructor, so a callback passed in is fired during construction.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.zj.zjdsp.adCore.assist.ZjDspActivityManager;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.io.File;
import java.util.List;

public class ZjDspAdAppHandler extends ZjDspAdHandler implements ZjDspAppDownloadHandle.DownloadHandleListener {
    private ZjDspAppDownloadHandle downloadHandle;

    public ZjDspAdAppHandler(ZjDspAdItemData itemData) {
        super(itemData);
        updateState();
    }

    public ZjDspAdAppHandler(ZjDspAdItemData itemData, HandlerCallbacks handlerCallbacks) {
        super(itemData, handlerCallbacks);
        updateState();
    }

    /**
     * The handle is fetched lazily from the manager for this ad item. The listener is reassigned
     * on every call, so this handler becomes the one that handle notifies.
     */
    private ZjDspAppDownloadHandle getDownloadHandle() {
        if (downloadHandle == null)
            downloadHandle = ZjDspAppDownloadHandleManager.getDownloadHandle(adItemData);
        downloadHandle.listener = this;
        return downloadHandle;
    }

    /**
     * A null activity makes hasInstall use the current activity from ZjDspActivityManager. When
     * there is no apk_url and no installed app with a schema, the label keeps its previous value,
     * initially the empty string.
     */
    private void updateState() {
        boolean hasInstall = false;
        if (!TextUtils.isEmpty(adItemData.adAction.package_name)) {
            // 有无安装 包名
            hasInstall = hasInstall(null, adItemData.adAction.package_name);
            if (!TextUtils.isEmpty(adItemData.adAction.schema) && hasInstall) {
                setState("打开");
                return;
            }
        }
        // Because of short-circuit evaluation, the download handle is only created when apk_url is
        // non-empty.
        if (!TextUtils.isEmpty(adItemData.adAction.apk_url) && !getDownloadHandle().hasDownload()) {
            setState("下载");
        } else if (!TextUtils.isEmpty(adItemData.adAction.apk_url)) {
            setState("安装");
        }
    }

    @Override
    public void clickAction() {

    }

    @Override
    public void clickAction(Activity activity) {
        boolean hasInstall = false;
        if (!TextUtils.isEmpty(adItemData.adAction.package_name)) {
            // 有无安装 包名
            hasInstall = hasInstall(activity, adItemData.adAction.package_name);
        }

        // An installed app is opened by schema when one exists, otherwise by its launch intent.
        if (hasInstall) {// 已安装
            if (!TextUtils.isEmpty(adItemData.adAction.schema)) {// scheme
                wakeAppBySchema(activity, adItemData.adAction.schema);
            } else wakeAppByPackageName(activity, adItemData.adAction.package_name);
            return;
        }

        // The app store takes precedence over downloading whenever the app is not installed.
        if (!TextUtils.isEmpty(adItemData.adAction.app_store)) {// 应用商店
            wakeAppBySchema(activity, adItemData.adAction.app_store);
            return;
        }

        // Ignores clicks while the label shows a download in progress, a value set by onStart.
        if (state.equals("下载中...")) return;
        try {
            // An APK already on disk is installed, with null so the handle resolves the path
            // itself. Otherwise a download starts unless the handle's own flag says one is
            // running, which also covers the gap before onStart fires.
            if (getDownloadHandle().hasDownload()) getDownloadHandle().install(null);
            else if (!getDownloadHandle().isDownloading()) getDownloadHandle().run(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getState() {
        // The base field starts as "" and setState never stores null, so the "下载" fallback is
        // reached only if a subclass assigns null directly.
        return this.state != null ? this.state : "下载";
    }

    /**
     * 通过包名判断是否已安装
     */
    public boolean hasInstall(Activity context, String packageName) {
        ApplicationInfo info = null;
        if (context == null) context = ZjDspActivityManager.getInstance().getCurrentActivity();
        try {
            info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info != null;
    }

    private static void wakeAppByPackageName(Activity activity, String packageName) {
        if (packageName == null || packageName.length() <= 0)
            return;
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Launches only if some activity matches under MATCH_DEFAULT_ONLY, and any exception
            // is printed instead of propagating.
            List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据scheme唤醒app
     */
    public static void wakeAppBySchema(Activity activity, String schema) {
        try {
            if (schema == null || schema.equals("")) {
                return;
            }
            Intent intent = new Intent();
            // The intent carries only the parsed URI. It is started only when an activity resolves
            // it, so an unhandled scheme does nothing instead of throwing
            // ActivityNotFoundException.
            intent.setData(Uri.parse(schema));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resetting to "下载" makes the next click pass the in-progress guard and retry.
     */
    @Override
    public void onFailure(String error) {
        setState("下载");
    }

    @Override
    public void onInstall() {
        setState("安装中...");
    }

    @Override
    public void onStart() {
        setState("下载中...");
    }

    /**
     * Removing the handle from the manager means a handler created later gets a new handle, while
     * this instance keeps its current reference.
     */
    @Override
    public void onSuccess(File file) {
        setState("安装");
        ZjDspAppDownloadHandleManager.delDownloadHandle(adItemData);
    }
}
