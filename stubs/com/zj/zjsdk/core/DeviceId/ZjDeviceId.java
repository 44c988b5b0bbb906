// Stands in for the ad SDK's device id helper: hands on to the engine's DeviceIdUtil.
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;

import com.zj.zjdsp.core.utils.DeviceIdUtil;

public class ZjDeviceId {
  public static String getDeviceId(Context context) {
    return DeviceIdUtil.getDeviceId(context);
  }
}
