/*
 * Shared base for loaders of several ad types. The subclass supplies the adType string, and loadAd
 * requests ads with no extra parameters.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.adCore.ZjDspAd;

import java.util.HashMap;

/**
 * 信息流、信息流全屏视频、原生广告的加载请求；结果由子类交给各自的监听
 */
abstract class ZjDspAdsLoader extends ZjDspAd {

    ZjDspAdsLoader(Activity activity, String zjPlaceId, String placeId, String adType) {
        super(activity, zjPlaceId, placeId);
        this.adType = adType;
    }

    void loadAd() {
        loadAdDataFromServer(new HashMap[0]);
    }
}
