/*
 * Checks the storage permission and the install-from-unknown-sources permission, and reports the
 * result to a CheckPermissionCallBack, skipping the call when the callback is null. It can also
 * open the system installer for a downloaded APK. None of the methods asks the user for a
 * permission. checkInstallPermission is the only check that can report false, and
 * requestInstallPermission does nothing when installs are not allowed.
 */
package com.zj.zjdsp.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public class ZjDspPermission {
    /**
     * 检测是否有存储权限，无论结果如何都回调 true
     */
    public static void checkStoragePermission(Context context, CheckPermissionCallBack callBack) {

        //6.0 以上检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // int checkSelfPermission (String permission)
            //permission  所要查询的权限名称要求，比如："android.permission.ACCESS_COARSE_LOCATION"
            //确定指定的权限是否被允许执行指定的进程ID和用户ID。
            //返回PERMISSION_GRANTED或PERMISSION_DENIED
            //判断 是否有权限，并且返回的结果是作用权限 PERMISSION_GRANTED
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (callBack != null) {
                    callBack.checkPermissionResult(true);
                }

            } else {

                if (callBack != null) {
                    callBack.checkPermissionResult(true);
                }

            }
        } else {

            if (callBack != null) {
                callBack.checkPermissionResult(true);
            }

        }

    }


    /**
     * 检查是否有安装权限，26以下版本直接回调 true
     * @param context
     * @param callBack
     */
    public static void checkInstallPermission(Context context, CheckPermissionCallBack callBack){
        // canRequestPackageInstalls exists only from API 26; earlier versions have no per-app
        // install switch, so true is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean  isinstall = context.getPackageManager().canRequestPackageInstalls();
            if(!isinstall){

                if (callBack != null) {
                    callBack.checkPermissionResult(false);
                }

            }else{

                if (callBack != null) {
                    callBack.checkPermissionResult(true);
                }
            }
        } else {
            if (callBack != null) {
                callBack.checkPermissionResult(true);
            }
        }
    }




    /**
     * 已获得安装未知应用来源的权限时，打开安装界面
     * @param activity
     * @param savedFile
     */
    public static void requestInstallPermission(Context activity, File savedFile){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 26以下无需此权限
        boolean isinstall = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls();
        if(isinstall) {
            // setFlags replaces any existing flags; the read grant lets the installer open the
            // content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The content URI uses the package name plus ".fileProvider" as its authority, which
            // needs a provider declared under that name; the MIME type marks the file as an APK
            // for the installer.
            intent.setDataAndType(FileProvider.getUriForFile(activity.getApplicationContext(), AppInfoUtil.getPackageName(activity) + ".fileProvider", savedFile), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

    /**
     * Callers subclass this; because checkPermissionResult is protected, the result is handled
     * inside the subclass.
     */
    public static abstract class CheckPermissionCallBack {

        protected abstract void checkPermissionResult(boolean isSuccess);
    }
}
