/*
 * Callbacks for an interstitial ad's load, display, click, close and failure.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspInterstitialAdListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClosed();

    void onInterstitialAdError(ZjDspAdError error);
}
