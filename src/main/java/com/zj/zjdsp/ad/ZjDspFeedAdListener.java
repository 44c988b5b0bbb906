/*
 * Callbacks for feed ads: a load delivers the ads as a list, and later show, render and click
 * callbacks name the ad they concern.
 */
package com.zj.zjdsp.ad;

import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

import java.util.List;

public interface ZjDspFeedAdListener {
    void onFeedAdLoaded(List<ZjDspFeedAd> ads);

    void onFeedAdError(ZjDspAdError error);

    void onFeedAdShow(ZjDspFeedAd ad);

    void onFeedAdRenderSucceed(ZjDspFeedAd ad, View view);

    void onFeedAdRenderFail(ZjDspFeedAd ad, ZjDspAdError error);

    void onFeedAdClicked(ZjDspFeedAd ad);
}
