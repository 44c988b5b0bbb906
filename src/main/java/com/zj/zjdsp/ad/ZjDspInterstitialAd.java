/*
 * Loads one interstitial ad, renders it as soon as data arrives and then reports it as loaded.
 * Showing is a separate step that the caller triggers, either in an activity or as a popup. The
 * show and close calls do nothing until a load has completed.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspInterstitialAdRender;

import java.util.HashMap;
import java.util.List;

/**
 * 插屏
 * */
public class ZjDspInterstitialAd extends ZjDspAd {

    public ZjDspInterstitialAd(Activity activity, ZjDspInterstitialAdListener zjDspInterstitialAdListener,String zjPlaceId ,String placeId) {
        super(activity,zjPlaceId ,placeId);
        adType = "Interstitial";
        this.adListener = zjDspInterstitialAdListener;
    }

    public void close() {
        if (adRender != null) {
            adRender.close();
        }
    }

    public void loadAd() {
        super.loadAdDataFromServer(new HashMap[0]);
    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> arrayList) {
        // Only the first returned item is used.
        adRender = new ZjDspInterstitialAdRender(arrayList.get(0), reference, adListener);
        adRender.render(getActivity());
        sendInterstitialAdLoaded();
    }

    @Override
    protected void loadAdDataError(ZjDspAdError zjDspAdError) {
        if (adListener != null) {
            adListener.onInterstitialAdError(zjDspAdError);
        }
    }

    void sendInterstitialAdLoaded() {
        if (adListener != null) {
            adListener.onInterstitialAdLoaded();
        }
    }

    public void showAd() {
        // Uses the activity held weakly since construction, which may be null if it has been
        // garbage-collected.
        showAd(getActivity());
    }

    public void showAd(Activity activity) {
        if (adRender != null) {
            adRender.showAdIn(activity);
        }
    }

    public void showAsPopup() {
        if (adRender != null) {
            adRender.showAsPopup(getActivity());
        }
    }


    ZjDspInterstitialAdRender adRender;
    ZjDspInterstitialAdListener adListener;
}
