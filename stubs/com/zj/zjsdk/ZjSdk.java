// Stands in for the ad SDK's mediation entry point: hands initialisation to the project's own engine.
package com.zj.zjsdk;

import android.content.Context;

import com.zj.zjdsp.ZjDspSdk;

public class ZjSdk {
  public static void init(Context context, String appId) {
    ZjDspSdk.init(context, appId);
  }
}
