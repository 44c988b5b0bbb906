/*
 * Feed full-screen video callbacks: the loaded ads, a load error, and a rendered view with its
 * width and height.
 */
package com.zj.zjdsp.ad;

import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

import java.util.List;

public interface ZjDspFeedFullVideoAdListener {
    void onFeedFullVideoAdLoaded(List<ZjDspFeedFullVideoAd> ads);

    void onFeedFullVideoAdError(ZjDspAdError error);

    void onRenderSuccess(View view, float width, float height);
}
