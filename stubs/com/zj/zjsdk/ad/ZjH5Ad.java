// Stands in for the ad SDK's H5 content ad (task centre). The engine has no such kind: a plain
// stand-in that reports its content loaded for the ad id.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjUser;

public class ZjH5Ad {
  public ZjH5Ad(Activity activity, ZjUser user, final ZjH5ContentListener listener, final String adId) {
    // Posted, so the caller has returned (and can be listened to) before the report comes.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onZjAdLoaded(adId);
      }
    });
  }
}
