/*
 * Process-wide static SDK settings: context, ids, versions, server addresses, and a token that
 * survives restarts in SharedPreferences.
 */
package com.zj.zjdsp.core.config;

import android.content.Context;

import com.zj.zjdsp.ZjDspSdk;

public class SdkConfig {
    public static Context context;
    public static String appId;
    public static String zjAppId;
    public static String zjVer;
    /**
     * Read from ZjDspSdk when this class is first loaded.
     */
    public static String ver = ZjDspSdk.getVer();
    public static String token;

    // 广告服务与事件服务地址
    public static String adServer = "https://api.example";
    public static String reportServer = "https://api.adreport.example";

    private static final String PREFS = "zj_dsp_config";

    /**
     * 读取上次保存的 token
     */
    public static void load(Context context) {
        token = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", null);
    }

    public static void setToken(String token) {
        SdkConfig.token = token;
        // Uses the static context, so context must be set before setToken; apply writes to disk
        // asynchronously.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }
}
