/*
 * Shows a banner ad inside the frame that AdView sets up and passes the ad's listener callbacks on
 * to Dart. The constructor builds the ad, gives it the frame as its container and only then asks
 * it to load, so loading starts once the frame exists. Every callback goes through send, so once
 * dispose clears the frame, later callbacks go nowhere.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * A banner ad of the given size (dp) in a platform view. Its events go to Dart on
 * flutter_adzj_plugin/banner_<id>.
 */
public class BannerView extends AdView implements ZjBannerAdListener {

  private ZjBannerAd bannerAd;

  public BannerView(Context context, Activity activity, BinaryMessenger messenger, int id, String adId, int width, int height) {
    super(context, messenger, "flutter_adzj_plugin/banner_" + id, width, height);
    bannerAd = new ZjBannerAd(activity, adId, this);
    bannerAd.setBannerContainer(frameLayout);
    bannerAd.loadAD();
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
  public void onZjAdClosed() {
    send("onZjAdClosed", null);
  }

  @Override
  public void onZjAdError(ZjAdError error) {
    sendError(error);
  }

  @Override
  public void dispose() {
    super.dispose();
    bannerAd = null;
  }
}
