// Stands in for the ad SDK's reward video ad listener.
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {
  void onZjAdLoaded(String id);

  void onZjAdVideoCached();

  void onZjAdTradeId(String tradeId, String adId, boolean isVideo);

  void onZjAdShow();

  void onZjAdExpose();

  void onZjAdReward(String id);

  void onZjAdVideoComplete();

  void onZjAdClick();

  void onZjAdClose();

  void onZjAdShowError(ZjAdError error);

  void onZjAdError(ZjAdError error);
}
