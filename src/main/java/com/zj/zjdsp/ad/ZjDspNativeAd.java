/*
 * Loads up to a given number of native ads in one request and wraps each item with its size and
 * listener. A native ad renders only into a container: bindView stores the container and then
 * renders. Calling render without a container reports error 10001 to the listener instead. The
 * getters read their values from the loaded item.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspNativeAdRender;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告
 */
public class ZjDspNativeAd extends ZjDspAd {

    protected ZjDspNativeAd(Activity activity, String zjPlaceId, String placeId) {
        super(activity, zjPlaceId, placeId);
    }

    protected ZjDspNativeAd(Activity activity, String placeId) {
        super(activity, placeId);
    }

    /**
     * 加载原生广告，最多 count 条，每条带上广告数据、尺寸和监听
     */
    public static void loadAds(Activity activity, String zjPlaceId, String placeId, ZjDspSize size, int count, ZjDspNativeAdListener listener) {
        new ZjDspAdsLoader(activity, zjPlaceId, placeId, "Native") {
            @Override
            protected void loadAdDataComplete(List<ZjDspAdItemData> list) {
                List<ZjDspNativeAd> ads = new ArrayList<>();
                // The ad count is the smaller of the list size and count; for example, 2 items
                // with count 5 give 2 ads.
                for (int i = 0; i < list.size() && i < count; i++) {
                    ZjDspNativeAd ad = new ZjDspNativeAd(activity, zjPlaceId, placeId);
                    ad.setAdItem(list.get(i));
                    ad.setAdSize(size);
                    ad.setAdListener(listener);
                    ads.add(ad);
                }
                // listener must be non-null, since it is called without a check.
                listener.onNativeAdLoaded(ads);
            }

            @Override
            protected void loadAdDataError(ZjDspAdError zjDspAdError) {
                listener.onNativeAdError(zjDspAdError);
            }
        }.loadAd();
    }

    public void bindView(ViewGroup view){
        // The container is stored before render so that the first render has somewhere to draw.
        viewGroup = view;
        render();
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


    /**
     * The first call with a container creates the renderer; a call without one fails with error
     * code 10001 and leaves the rendering to a later bindView.
     */
    public void render() {
        // Once a renderer exists, a new container from bindView is stored but not passed to that
        // renderer.
        if(adRender==null){
            if(viewGroup==null){
                if(adListener!=null) adListener.onAdFail(this,new ZjDspAdError(10001,"容器不可见"));
                return;
            }
            adRender = new ZjDspNativeAdRender(adItem,reference,new WeakReference<>(this),adListener);
            adRender.setViewGroup(viewGroup);
            adRender.render(getActivity());
        }
    }


    public void setAdListener(ZjDspNativeAdListener listener) {
        adListener = listener;
    }

    void setAdItem(ZjDspAdItemData item) {
        adItem = item;
    }

    void setAdSize(ZjDspSize size) {
        adSize = size;
    }

    ZjDspNativeAdRender adRender;
    ZjDspAdItemData adItem;
    ZjDspSize adSize;
    ZjDspNativeAdListener adListener;
    public ViewGroup viewGroup;

    public String title;
    public String desc;
    public String logo;
    public String image_thumb;
    public String image;

    /**
     * Each getter reads from the item set by loadAds, so setAdItem must have run first.
     */
    public String getDesc() {
        return adItem.desc;
    }

    public String getImage() {
        return adItem.image;
    }

    public String getImage_thumb() {
        return adItem.image_thumb;
    }

    public String getLogo() {
        return adItem.logo;
    }

    public String getTitle() {
        return adItem.title;
    }
}
