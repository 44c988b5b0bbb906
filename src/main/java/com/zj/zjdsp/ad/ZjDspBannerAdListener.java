/*
 * Callbacks for a banner ad's load, display, click and failure.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspBannerAdListener {
    void onBannerAdLoaded();

    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdError(ZjDspAdError error);
}
