/*
 * Fetches a splash ad and shows it in a frame that fills its parent, because the 0, 0 size makes
 * AdView use MATCH_PARENT. Each splash callback, including tick-over, dismissal and load timeout,
 * goes to Dart under its own method name, and errors go out as a code and a message.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * A splash ad in a platform view. Its events go to Dart on flutter_adzj_plugin/splash_<id>.
 */
public class SplashView extends AdView implements ZjSplashAdListener {

  private ZjSplashAd splashAd;

  public SplashView(Context context, Activity activity, BinaryMessenger messenger, int id, String adId) {
    super(context, messenger, "flutter_adzj_plugin/splash_" + id, 0, 0);
    // Permissions are the splash activity's business; the view only fetches and shows.
    splashAd = new ZjSplashAd(activity, this, adId, 3);
    splashAd.fetchAndShowIn(frameLayout);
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
    sendError(error);
  }

  @Override
  public void dispose() {
    // Super runs first, so the frame is cleared and set to null; send then drops any splash
    // callback that arrives afterwards.
    super.dispose();
    splashAd = null;
  }
}
