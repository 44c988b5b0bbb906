/*
 * Handles a click on an ad. The click is reported first, then the code branches on the ad's action
 * type. "H5" opens an in-SDK page through an implicit intent that carries the item data. "App"
 * launches the app by its schema when its package is installed, and otherwise falls back to the
 * app store URI. Both launches go through ZjDspAdAppHandler.wakeAppBySchema, and any other type is
 * reported as an error.
 */
package com.zj.zjdsp.adCore.assist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjdsp.adCore.assist.adApp.ZjDspAdAppHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;

public class ZjDspAdExecuteAction {

    /**
     * 广告动作执行
     */
    public static void executeAction(Activity activity, ZjDspAdItemData itemData) {
    }

    /**
     * 响应点击事件（跳转相关操作）
     */
    public static void executeClickAction(Activity activity, ZjDspAdItemData itemData) {
        // The click event is reported before any branching, so it is counted even when nothing is
        // launched afterwards.
        ZjDspReport.eventReport(itemData, ZjDspReport.Event_Click);
        Log.d("main", "ZjDsp.executeClickAction.item.adAction.type=" + itemData.adAction.type);
        if ("H5".equals(itemData.adAction.type)) {
            // The target activity is resolved only by this action string and category, and the
            // item data travels as an extra, so ZjDspAdItemData must be a type that Intent extras
            // accept.
            Intent intent = new Intent("zjDsp_PageActivity");
            intent.addCategory("zjDsp__PageCategory");
            intent.putExtra("adData", itemData);
            activity.startActivity(intent);
        } else if ("App".equals(itemData.adAction.type)) {
            boolean installed = false;
            if (!TextUtils.isEmpty(itemData.adAction.package_name)) {
                // 有无安装 包名
                installed = hasInstall(activity, itemData.adAction.package_name);
            }
            // The schema is used only when a non-empty package name is found installed. Otherwise,
            // including an installed app with no schema, the app store URI is tried, and if that
            // is empty the click does nothing beyond the report.
            if (installed && !TextUtils.isEmpty(itemData.adAction.schema)) {
                // 有无安装 schema
                wakeAppBySchema(activity, itemData.adAction.schema);
            } else if (!TextUtils.isEmpty(itemData.adAction.app_store)) {// 应用商店
                wakeAppBySchema(activity, itemData.adAction.app_store);
            }
        } else {
            ZjDspReport.eventReport(itemData, ZjDspReport.Event_Error, "ClickAction：未知操作类型");
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which maps to false.
     * GET_UNINSTALLED_PACKAGES also counts packages that were removed but kept their data.
     */
    public static boolean hasInstall(Activity activity, String packageName) {
        boolean installed = false;
        try {
            activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 根据scheme唤醒app（无可处理的应用时不打开）
     */
    public static void wakeAppBySchema(Activity activity, String schema) {
        // Does nothing when the schema is empty or no activity resolves it.
        ZjDspAdAppHandler.wakeAppBySchema(activity, schema);
    }

}
