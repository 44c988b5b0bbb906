// Stands in for the ad SDK's H5 content (task centre) listener.
package com.zj.zjsdk;

public interface ZjH5ContentListener {
  void onGameExit(ZjUser user);

  void onFinishTasks(ZjUser user, int integral);

  void onIntegralNotEnough(ZjUser user, int integral);

  void onIntegralExpend(ZjUser user, int integral);

  void onZjAdLoaded(String zjad);

  void onZjAdClick();

  void onZjAdReward(String reward);

  void onZjAdTradeId(String id);

  void onZjAdReward(ZjUser user, int num);

  void onZjUserBehavior(String behavior);
}
