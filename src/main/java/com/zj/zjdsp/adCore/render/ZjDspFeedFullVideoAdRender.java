/*
 * Drives a full-screen video feed ad through an AdFeedFullVideoView. render inflates that view
 * once, loads its subviews and the ad data, and registers this render as its internal listener;
 * the view then reports clicks and errors back here, while handler state strings are pushed into
 * it through adStateChanged and on each render.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAd;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.view.AdFeedFullVideoView;

import java.lang.ref.WeakReference;

public class ZjDspFeedFullVideoAdRender extends ZjDspAdRender implements AdFeedFullVideoView.InternalListener {
    ZjDspFeedFullVideoAdListener adListener;
    AdFeedFullVideoView adFeedFullVideoView;
    protected WeakReference<ZjDspFeedFullVideoAd> parentReference;


    public ZjDspFeedFullVideoAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activityRef,
                                      WeakReference<ZjDspFeedFullVideoAd> feedAdRef, ZjDspFeedFullVideoAdListener listener) {
        super(adItemData, activityRef);
        this.parentReference = feedAdRef;
        this.adListener = listener;
    }

    @Override
    public void adStateChanged(String state) {
        // State changes arriving before the first render are dropped, but render applies the
        // handler's current state afterward.
        if (adFeedFullVideoView != null) {
            adFeedFullVideoView.setState(state);
        }
    }


    @Override
    public void render(final Context context) {
        // Repeat render calls reuse the existing view and only refresh the handler state shown on
        // it.
        if (adFeedFullVideoView == null) {
            adFeedFullVideoView = (AdFeedFullVideoView) LayoutInflater.from(context)
                    .inflate(R.layout.zj_dsp_ad_feed_full_video_view, null);
            adFeedFullVideoView.loadSubViews();
            adFeedFullVideoView.setInternalListener(this);

            adFeedFullVideoView.loadData(getActivity(), adItemData);
        }
        if (adHandler != null) {
            adFeedFullVideoView.setState(adHandler.getState());
        }

    }

    /**
     * View clicks are not used; clicks arrive through onAdClick from the video view.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public View getAdView() {
        // Returns the video view rather than the inherited adView field, which this render does
        // not set.
        return adFeedFullVideoView;
    }

    @Override
    public void onAdClick() {
        executeClickAction();
    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onPlayTimeChanged(int pos) {

    }

    @Override
    public void onAdError(ZjDspAdError error) {
        if (adListener != null) {
            adListener.onFeedFullVideoAdError(error);
        }
    }
}
