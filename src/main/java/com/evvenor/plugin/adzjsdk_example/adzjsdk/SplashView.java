package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

/**
 * A splash ad in a platform view. Its events go to Dart on flutter_adzj_plugin/splash_<id>.
 */
public class SplashView implements PlatformView, ZjSplashAdListener {

  private final MethodChannel channel;
  private FrameLayout frameLayout;
  private ZjSplashAd splashAd;

  public SplashView(Context context, Activity activity, BinaryMessenger messenger, int id, String adId) {
    channel = new MethodChannel(messenger, "flutter_adzj_plugin/splash_" + id);
    frameLayout = new FrameLayout(context);
    // Permissions are the splash activity's business; the view only fetches and shows.
    splashAd = new ZjSplashAd(activity, this, adId, 3);
    splashAd.fetchAndShowIn(frameLayout);
  }

  private void send(String method, Object args) {
    // Events that come after dispose are dropped.
    if (splashAd != null) {
      channel.invokeMethod(method, args);
    }
  }

  @Override
  public void onZjAdLoaded() {
    send("onZjAdLoaded", null);
  }

  @Override
  public void onZjAdShow() {
    send("onZjAdShow", null);
  }

  @Override
  public void onZjAdClicked() {
    send("onZjAdClicked", null);
  }

  @Override
  public void onZjAdTickOver() {
    send("onZjAdTickOver", null);
  }

  @Override
  public void onZjAdDismissed() {
    send("onZjAdDismissed", null);
  }

  @Override
  public void onZjAdLoadTimeOut() {
    send("onZjAdLoadTimeOut", null);
  }

  @Override
  public void onZjAdError(ZjAdError error) {
    Map<String, Object> args = new HashMap<>();
    args.put("code", error.getErrorCode());
    args.put("message", error.getErrorMsg());
    send("onZjAdError", args);
  }

  @Override
  public View getView() {
    return frameLayout;
  }

  @Override
  public void dispose() {
    frameLayout.removeAllViews();
    frameLayout = null;
    splashAd = null;
  }
}
