/*
 * Receives the events of one reward video ad: loaded and reward pass the ad id, errors pass a
 * ZjDspAdError, and the other events pass nothing.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspRewardVideoAdListener {
    void onRewardVideoAdLoaded(String adId);

    void onRewardVideoAdShow();

    void onRewardVideoAdReward(String adId);

    void onRewardVideoAdVideoComplete();

    void onRewardVideoAdClick();

    void onRewardVideoAdClose();

    void onRewardVideoAdError(ZjDspAdError error);
}
