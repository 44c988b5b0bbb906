/*
 * Shows a short Toast from any thread by posting it to the main looper; it uses SdkConfig.context,
 * which must be set first.
 */
package com.zj.zjdsp.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zj.zjdsp.core.config.SdkConfig;

public class ZjDspToast {

    /**
     * 在主线程弹出提示
     */
    public static void show(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SdkConfig.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
