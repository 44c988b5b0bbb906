/*
 * Loads one banner ad from the server and, once data arrives, renders it and places it in the
 * container given at construction or through setBannerContainer. The request goes through the base
 * class, whose callbacks either build the renderer and notify the listener or pass the error on.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspBannerAdRender;

import java.util.HashMap;
import java.util.List;

/**
 * 横幅
 * */
public class ZjDspBannerAd extends ZjDspAd {

    /**
     * The container is left null here, so setBannerContainer must be called before the load
     * completes for the banner to be placed.
     */
    protected ZjDspBannerAd(Activity activity, String zjPlaceId , String placeId, ZjDspBannerAdListener zjDspBannerAdListener) {
        this(activity,zjPlaceId,placeId,zjDspBannerAdListener,null);
    }

    public ZjDspBannerAd(Activity activity,String zjPlaceId , String placeId, ZjDspBannerAdListener zjDspBannerAdListener,ViewGroup viewGroup) {
        super(activity,zjPlaceId, placeId);
        adType = "Banner";
        this.adListener = zjDspBannerAdListener;
        bannerContainer = viewGroup;
    }

    public void loadAd() {
        // An empty array adds no request parameters beyond the base set.
        super.loadAdDataFromServer(new HashMap[0]);
    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> arrayList) {
        // Only the first item is used; the base class calls this only with a non-empty list.
        adRender = new ZjDspBannerAdRender(arrayList.get(0), reference, adListener);
        adRender.render(getActivity());
        // Loaded is reported after rendering and before the view is added to the container.
        sendBannerAdLoaded();
        adRender.show(bannerContainer);
    }

    @Override
    protected void loadAdDataError(ZjDspAdError zjDspAdError) {
        if (this.adListener != null) {
            this.adListener.onBannerAdError(zjDspAdError);
        }
    }

    void sendBannerAdLoaded() {
        if (this.adListener != null) {
            this.adListener.onBannerAdLoaded();
        }
    }

    public void setBannerContainer(ViewGroup viewGroup) {
        this.bannerContainer = viewGroup;
    }


    ZjDspBannerAdRender adRender;
    ZjDspBannerAdListener adListener;
    ViewGroup bannerContainer;
}
