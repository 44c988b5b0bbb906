/*
 * Loads up to a given number of feed ads in one request and wraps each returned item in its own ad
 * object, which carries the item, the size and the listener. The caller then calls render on each
 * ad. That builds the renderer once and reports show and render success when a view results;
 * getAdView returns null until then.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspFeedAdRender;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告
 */
public class ZjDspFeedAd extends ZjDspAd {


    protected ZjDspFeedAd(Activity activity, String zjPlaceId ,String placeId) {
        super(activity,zjPlaceId ,placeId);
    }

    protected ZjDspFeedAd(Activity activity, String placeId) {
        super(activity, placeId);
    }

    /**
     * 加载信息流广告，最多 count 条，每条带上广告数据、尺寸和监听
     */
    public static void loadAds(Activity activity, String zjPlaceId, String placeId, ZjDspSize size, int count, ZjDspFeedAdListener listener) {
        new ZjDspAdsLoader(activity, zjPlaceId, placeId, "Feed") {
            @Override
            protected void loadAdDataComplete(List<ZjDspAdItemData> list) {
                List<ZjDspFeedAd> ads = new ArrayList<>();
                // The loop stops at the smaller of the returned item count and count: 5 items with
                // count 3 give 3 ads, and count 0 gives an empty list that is still delivered.
                for (int i = 0; i < list.size() && i < count; i++) {
                    ZjDspFeedAd ad = new ZjDspFeedAd(activity, zjPlaceId, placeId);
                    ad.setAdItem(list.get(i));
                    ad.setAdSize(size);
                    ad.setAdListener(listener);
                    ads.add(ad);
                }
                // listener is called without a null check, so it must be non-null here and in the
                // error path.
                listener.onFeedAdLoaded(ads);
            }

            @Override
            protected void loadAdDataError(ZjDspAdError zjDspAdError) {
                listener.onFeedAdError(zjDspAdError);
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
        // The renderer is built only once; later calls do nothing, so a first render that produced
        // no view is not tried again.
        if(adRender==null){
            adRender = new ZjDspFeedAdRender(adItem,reference,new WeakReference<>(this),adListener);
            adRender.render(getActivity());
            if(adRender.getAdView()!= null){
                // Show is reported before render success, and neither is reported if the renderer
                // produced no view.
                if(this.adListener!=null)
                    this.adListener.onFeedAdShow(this);
                if(this.adListener!=null)
                    this.adListener.onFeedAdRenderSucceed(this,adRender.getAdView());
            }
        }
    }

    public void setAdListener(ZjDspFeedAdListener listener) {
        adListener = listener;
    }

    void setAdItem(ZjDspAdItemData item) {
        adItem = item;
    }

    void setAdSize(ZjDspSize size) {
        adSize = size;
    }

    ZjDspFeedAdRender adRender;
    ZjDspAdItemData adItem;
    ZjDspSize adSize;
    ZjDspFeedAdListener adListener;
}
