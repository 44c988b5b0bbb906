/*
 * Loads a reward video ad, keeps a render built from the first item returned, and shows it on
 * request. Load results go to the listener, and the same listener is handed to the render.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspRewardVideoAdRender;

import java.util.HashMap;
import java.util.List;

/**
 * 激励视频
 * */
public class ZjDspRewardVideoAd extends ZjDspAd {

    public ZjDspRewardVideoAd(Activity activity, String zjPlaceId, String placeId, ZjDspRewardVideoAdListener zjDspRewardVideoAdListener) {
        super(activity, zjPlaceId, placeId);
        adType = "RewardVideo";
        this.adListener = zjDspRewardVideoAdListener;
    }

    /**
     * An empty array means the server request carries only the default parameters.
     */
    public void loadAd() {
        super.loadAdDataFromServer(new HashMap[0]);
    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> arrayList) {
        // Only the first loaded item is used, so the list must hold at least one. The listener
        // hears of the load only after the render exists, so showAd can already succeed inside
        // that callback.
        adRender = new ZjDspRewardVideoAdRender(arrayList.get(0), reference, adListener);
        if (adListener != null) {
            adListener.onRewardVideoAdLoaded(placeId);
        }
    }

    @Override
    protected void loadAdDataError(ZjDspAdError zjDspAdError) {
        if (adListener != null) {
            adListener.onRewardVideoAdError(zjDspAdError);
        }
    }

    /**
     * 加载完成前返回 false
     */
    public boolean showAd(Activity activity) {
        return adRender != null && adRender.showAd(activity);
    }


    ZjDspRewardVideoAdRender adRender;
    ZjDspRewardVideoAdListener adListener;
}
