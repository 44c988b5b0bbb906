/*
 * Returns a device identifier: the system ANDROID_ID when non-empty, otherwise a random UUID kept
 * in the zj_dsp_device preferences.
 */
package com.zj.zjdsp.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    /**
     * 设备的 ANDROID_ID；取不到时用保存下来的 UUID
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences("zj_dsp_device", Context.MODE_PRIVATE);
        id = preferences.getString("uuid", null);
        // The UUID is created on the first fallback only; later calls read the stored value, so it
        // stays fixed while the app's data is kept.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
