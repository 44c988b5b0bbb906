// Stands in for the ad SDK's interstitial ad: hands it to the engine's ZjDspInterstitialAd.
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspInterstitialAd;
import com.zj.zjdsp.ad.ZjDspInterstitialAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

public class ZjInterstitialAd {
  private final ZjDspInterstitialAd ad;

  public ZjInterstitialAd(Activity activity, String adId, final ZjInterstitialAdListener listener) {
    ad = new ZjDspInterstitialAd(activity, new ZjDspInterstitialAdListener() {
      @Override
      public void onInterstitialAdLoaded() {
        listener.onZjAdLoaded();
      }

      @Override
      public void onInterstitialAdShow() {
        listener.onZjAdShow();
      }

      @Override
      public void onInterstitialAdClicked() {
        listener.onZjAdClicked();
      }

      @Override
      public void onInterstitialAdClosed() {
        listener.onZjAdClosed();
      }

      @Override
      public void onInterstitialAdError(ZjDspAdError error) {
        listener.onZjAdError(new ZjAdError(error));
      }
    }, adId, adId);
  }

  public void loadAd() {
    ad.loadAd();
  }

  public void showAd(Activity activity) {
    ad.showAd(activity);
  }
}
