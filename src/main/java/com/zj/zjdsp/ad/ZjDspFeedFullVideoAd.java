/*
 * Loads up to a given number of full-screen video feed ads in one request and wraps each item in
 * an ad object that holds its item, size and listener. render builds the renderer on first use but
 * runs its render step on every call. It reports onRenderSuccess each time a view exists.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspFeedFullVideoAdRender;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告-全屏视频
 */
public class ZjDspFeedFullVideoAd extends ZjDspAd {



    protected ZjDspFeedFullVideoAd(Activity activity, String zjPlaceId ,String placeId) {
        super(activity,zjPlaceId ,placeId);
    }

    protected ZjDspFeedFullVideoAd(Activity activity, String placeId) {
        super(activity, placeId);
    }

    /**
     * 加载信息流全屏视频广告，最多 count 条，每条带上广告数据、尺寸和监听
     */
    public static void loadAds(Activity activity, String zjPlaceId, String placeId, ZjDspSize size, int count, ZjDspFeedFullVideoAdListener listener) {
        new ZjDspAdsLoader(activity, zjPlaceId, placeId, "FeedFullVideo") {
            @Override
            protected void loadAdDataComplete(List<ZjDspAdItemData> list) {
                List<ZjDspFeedFullVideoAd> ads = new ArrayList<>();
                // The count is capped at the smaller of the list size and count; for example, 4
                // items with count 2 give 2 ads.
                for (int i = 0; i < list.size() && i < count; i++) {
                    ZjDspFeedFullVideoAd ad = new ZjDspFeedFullVideoAd(activity, zjPlaceId, placeId);
                    ad.setAdItem(list.get(i));
                    ad.setAdSize(size);
                    ad.setAdListener(listener);
                    ads.add(ad);
                }
                // This is called even when the list is empty, and listener is used without a null
                // check.
                listener.onFeedFullVideoAdLoaded(ads);
            }

            @Override
            protected void loadAdDataError(ZjDspAdError zjDspAdError) {
                listener.onFeedFullVideoAdError(zjDspAdError);
            }
        }.loadAd();
    }


    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> list) {

    }

    @Override
    protected void loadAdDataError(ZjDspAdError zjDspAdError) {

    }

    public View getAdView() {
        return this.adRender != null ? this.adRender.getAdView() : null;
    }


    public void render() {
        if(adRender==null){
            adRender = new ZjDspFeedFullVideoAdRender(adItem,reference,new WeakReference<>(this),adListener);
        }
        // Unlike the feed ad, rendering runs again on each call with the same renderer, so the
        // listener may get several success calls.
        if(adRender!=null) {
            adRender.render(getActivity());
            if(adRender.getAdView()!= null){
                if(this.adListener!=null)
                    this.adListener.onRenderSuccess(this.adRender.getAdView(), 0.0F, 0.0F);
            }
        }
    }

    public void setAdListener(ZjDspFeedFullVideoAdListener listener) {
        adListener = listener;
    }

    void setAdItem(ZjDspAdItemData item) {
        adItem = item;
    }

    void setAdSize(ZjDspSize size) {
        adSize = size;
    }

    ZjDspFeedFullVideoAdRender adRender;
    ZjDspAdItemData adItem;
    ZjDspSize adSize;
    ZjDspFeedFullVideoAdListener adListener;
}
