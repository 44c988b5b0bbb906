// Stands in for the ad SDK's splash ad: asks for the runtime permissions it uses and hands the
// ad to the engine's ZjDspSplashAd, with a load time-out.
package com.zj.zjsdk.ad;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.zj.zjdsp.ad.ZjDspSplashAd;
import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

import java.util.ArrayList;
import java.util.List;

public class ZjSplashAd {
  private static final int PERMISSION_REQUEST_CODE = 1024;
  private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private final Activity activity;
  private final int timeOutSeconds;
  private final ZjDspSplashAd ad;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable timeOut = new Runnable() {
    @Override
    public void run() {
      ZjSplashAdListener l = listener;
      listener = null; // a late load no longer reaches the caller
      if (l != null) l.onZjAdLoadTimeOut();
    }
  };
  private ZjSplashAdListener listener;

  public ZjSplashAd(Activity activity, ZjSplashAdListener splashListener, String adId, int timeOutSeconds) {
    this.activity = activity;
    this.listener = splashListener;
    this.timeOutSeconds = timeOutSeconds;
    ad = new ZjDspSplashAd(activity, adId, adId, new ZjDspSplashAdListener() {
      @Override
      public void onSplashAdLoaded() {
        handler.removeCallbacks(timeOut);
        if (listener != null) listener.onZjAdLoaded();
      }

      @Override
      public void onSplashAdShow() {
        if (listener != null) listener.onZjAdShow();
      }

      @Override
      public void onSplashAdClicked() {
        if (listener != null) listener.onZjAdClicked();
      }

      @Override
      public void onSplashAdSkip() {
        // The skip is followed by the engine's dismiss, which the caller hears.
      }

      @Override
      public void onSplashAdTickOver() {
        if (listener != null) listener.onZjAdTickOver();
      }

      @Override
      public void onSplashAdDismissed() {
        if (listener != null) listener.onZjAdDismissed();
      }

      @Override
      public void onSplashAdError(ZjDspAdError error) {
        handler.removeCallbacks(timeOut);
        if (listener != null) listener.onZjAdError(new ZjAdError(error));
      }
    });
  }

  /**
   * Asks for the runtime permissions the splash ad uses that are not granted yet; true when none was
   * missing (the answer then comes to the activity's onRequestPermissionsResult).
   */
  public boolean checkAndRequestPermission() {
    List<String> missing = new ArrayList<>();
    for (String name : PERMISSIONS) {
      if (ActivityCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
        missing.add(name);
      }
    }
    if (missing.isEmpty()) {
      return true;
    }
    ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    return false;
  }

  public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
    if (requestCode != PERMISSION_REQUEST_CODE) {
      return false;
    }
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public void fetchAdOnly() {
    handler.postDelayed(timeOut, timeOutSeconds * 1000L);
    ad.loadAd();
  }

  /** Loads the ad and shows it in the container as soon as it is loaded. */
  public void fetchAndShowIn(ViewGroup container) {
    fetchAdOnly();
    ad.showAd(container);
  }
}
