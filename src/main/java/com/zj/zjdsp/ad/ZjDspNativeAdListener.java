/*
 * Callbacks for native ads: the loaded list or a load error, then show, click and failure for a
 * single ad.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

import java.util.List;

public interface ZjDspNativeAdListener {
    void onNativeAdLoaded(List<ZjDspNativeAd> ads);

    void onNativeAdError(ZjDspAdError error);

    void onAdShow(ZjDspNativeAd ad);

    void onAdClicked(ZjDspNativeAd ad);

    void onAdFail(ZjDspNativeAd ad, ZjDspAdError error);
}
