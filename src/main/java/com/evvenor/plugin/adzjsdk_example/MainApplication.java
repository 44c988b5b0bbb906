/*
 * Initialises ZjSdk with the app id when the application process starts, before any activity is
 * created.
 */
package com.evvenor.plugin.adzjsdk_example;

import com.zj.zjsdk.ZjSdk;

import io.flutter.app.FlutterApplication;

public class MainApplication extends FlutterApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ZjSdk.init(this, "YOUR_ZJ_APP_ID");
    }
}
