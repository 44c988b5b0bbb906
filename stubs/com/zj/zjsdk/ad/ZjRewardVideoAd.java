// Stands in for the ad SDK's reward video ad: hands it to the engine's ZjDspRewardVideoAd.
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspRewardVideoAd;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

public class ZjRewardVideoAd {
  private final Activity activity;
  private final ZjRewardVideoAdListener listener;
  private final ZjDspRewardVideoAd ad;

  public ZjRewardVideoAd(Activity activity, final String adId, final ZjRewardVideoAdListener listener) {
    this.activity = activity;
    this.listener = listener;
    ad = new ZjDspRewardVideoAd(activity, adId, adId, new ZjDspRewardVideoAdListener() {
      @Override
      public void onRewardVideoAdLoaded(String id) {
        listener.onZjAdLoaded(id);
        listener.onZjAdVideoCached();
        listener.onZjAdTradeId(ad.tradeId, adId, true);
      }

      @Override
      public void onRewardVideoAdShow() {
        listener.onZjAdShow();
        listener.onZjAdExpose();
      }

      @Override
      public void onRewardVideoAdReward(String id) {
        listener.onZjAdReward(id);
      }

      @Override
      public void onRewardVideoAdVideoComplete() {
        listener.onZjAdVideoComplete();
      }

      @Override
      public void onRewardVideoAdClick() {
        listener.onZjAdClick();
      }

      @Override
      public void onRewardVideoAdClose() {
        listener.onZjAdClose();
      }

      @Override
      public void onRewardVideoAdError(ZjDspAdError error) {
        listener.onZjAdError(new ZjAdError(error));
      }
    });
  }

  public void loadAd() {
    ad.loadAd();
  }

  public void showAD() {
    if (!ad.showAd(activity)) {
      listener.onZjAdShowError(new ZjAdError(-1, "reward video not loaded"));
    }
  }
}
