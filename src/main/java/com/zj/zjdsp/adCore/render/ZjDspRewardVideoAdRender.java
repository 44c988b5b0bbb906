/*
 * Bridges a reward video ad and the full-screen ZjDspRewardVideoActivity. The newest render is
 * kept in a static slot reachable through getCurrentRender; video events come back through the
 * hand* methods, which report an event and forward to the listener, while state changes go the
 * other way through internalListener. Error or close clears the slot, so a render can be shown
 * only until one of those happens.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zj.zjdsp.ZjDspRewardVideoActivity;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;

import java.lang.ref.WeakReference;

public class ZjDspRewardVideoAdRender extends ZjDspAdRender {
    ZjDspRewardVideoAdListener adListener;

    /**
     * Only one render is current at a time; constructing another replaces it.
     */
    static ZjDspRewardVideoAdRender _currentRender;

    public ZjDspRewardVideoAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activityRef, ZjDspRewardVideoAdListener listener) {
        super(adItemData, activityRef);
        this.adListener = listener;
        _currentRender = this;
    }

    public static ZjDspRewardVideoAdRender getCurrentRender() {
        return _currentRender;
    }

    @Override
    public void adStateChanged(String state) {
        if (internalListener != null) {
            internalListener.adStateChanged(state);
        }
    }

    public interface InternalListener {
        public void adStateChanged(String action);
    }

    /**
     * While null, adStateChanged drops state updates; whoever displays the video must set it to
     * receive them.
     */
    public InternalListener internalListener;

    @Override
    public View getAdView() {
        // No inline view: the ad appears only in its own activity via showAd, and render does
        // nothing.
        return null;
    }

    @Override
    public void render(final Context context) {
    }

    /**
     * Only the current render opens the screen: it returns false after an error or close has
     * cleared it, and for an older instance once a newer one is current.
     * The extras carry only the handler state and a fixed AD_ID, not the ad data.
     */
    public boolean showAd(Activity activity) {
        if (_currentRender != this) {
            return false;
        } else {
            Intent intent = new Intent(activity, ZjDspRewardVideoActivity.class);
            Bundle bundle = new Bundle();
            if(adHandler!=null) {
                bundle.putString("HandlerState", adHandler.getState());
            }
            bundle.putString("AD_ID", "AD");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            return true;
        }
    }

    /**
     * Reward and video completion both report EVENT_Finish, told apart only by the label passed;
     * the reward callback gets an empty string.
     */
    public void handAdReward() {
        //回调
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Finish, "onRewardVideoAdReward");
        if (adListener != null)
            adListener.onRewardVideoAdReward("");
    }

    public void handAdShow() {
        ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Show, "onRewardVideoAdShow");
        if (adListener != null)
            adListener.onRewardVideoAdShow();
    }

    public void handPlayCompletion() {
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Finish, "onRewardVideoAdVideoComplete");
        if (adListener != null)
            adListener.onRewardVideoAdVideoComplete();
        //回调
    }

    public void handViewError(ZjDspAdError error) {
        ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Error);
        if (adListener != null)
            adListener.onRewardVideoAdError(error);
        // Clearing the slot makes later showAd calls on this render return false, so a new render
        // must be built to show again.
        _currentRender = null;
    }

    public void handViewClosed() {
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Close);
        if (adListener != null)
            adListener.onRewardVideoAdClose();
        _currentRender = null;
    }

    public void handViewAdClicked() {
        //回调
        executeClickAction();
        if (adListener != null)
            adListener.onRewardVideoAdClick();
    }

    @Override
    public void onClick(View view) {

    }
}
