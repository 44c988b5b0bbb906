/*
 * Builds APK install intents from ZjDspFileProvider URIs and launches them. The File-based
 * installApk reports the install start, then checks install permission. If granted it launches the
 * installer from the current activity; if not it opens the unknown-sources settings for this app
 * and reports a failure. The path-based variant stops silently when permission is missing.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zj.zjdsp.adCore.assist.ZjDspActivityManager;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.core.utils.ZjDspFileProvider;
import com.zj.zjdsp.core.utils.ZjDspPermission;
import com.zj.zjdsp.core.utils.ZjDspToast;

import java.io.File;

public class ZjDspAppInstall {

    /**
     * Request code passed with the unknown-sources settings intent.
     */
    static int INSTALL_PERMISSION_CODE = 15679;

    public static Intent getInstallIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N, content URIs need a read grant for the installer. Before that, NEW_TASK
        // lets a non-activity context start the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        else intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static Intent getInstallIntent(File file) {
        return getInstallIntent(ZjDspFileProvider.getFileUri(file));
    }

    public static Intent getInstallIntent(String apkPath) {
        return getInstallIntent(ZjDspFileProvider.getFileUri(apkPath));
    }

    /**
     * 安装APK
     */
    public static void installApk(final Context context, final ZjDspAdItemData adItemData, final File file) {
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_INSTALL_START, "onStart");
        ZjDspPermission.checkInstallPermission(context, new ZjDspPermission.CheckPermissionCallBack() {
            @Override
            protected void checkPermissionResult(boolean hasPermission) {
                if (hasPermission) {
                    installApk(context, file);
                    // Success is reported once the installer activity has been launched, not when
                    // the installation finishes.
                    ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_INSTALL_SUCCESS, "HasPermission");
                } else {
                    Activity activity = ZjDspActivityManager.getInstance().getCurrentActivity();
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    //注意这个是8.0新API
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    activity.startActivityForResult(intent, INSTALL_PERMISSION_CODE);
                    ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_INSTALL_FAIL, "onFailure:NoInstallPermission");
                }
            }
        });
    }

    /**
     * 安装APK
     */
    public static void installApk(final Context context, final ZjDspAdItemData itemData, final String apkPath) {
        ZjDspPermission.checkInstallPermission(context, new ZjDspPermission.CheckPermissionCallBack() {
            @Override
            protected void checkPermissionResult(boolean hasPermission) {
                // Unlike the File variant, there is no report and no settings fallback when
                // permission is missing.
                if (!hasPermission) return;
                installApk(context, apkPath);
            }
        });
    }

    private static void installApk(Context context, String apkPath) {
        context.startActivity(getInstallIntent(apkPath));
    }

    public static void installApk(Context context, File file) {
        ZjDspToast.show("开始安装");
        Log.i("installApk:" ,"开始安装");
        // The installer starts from the current tracked activity rather than the context passed
        // in, so an activity must be in the foreground.
        ZjDspActivityManager.getInstance().getCurrentActivity().startActivity(getInstallIntent(file));
        Log.i("installApk:" ,"开始安装End");
        ZjDspToast.show("开始安装End");
    }
}
