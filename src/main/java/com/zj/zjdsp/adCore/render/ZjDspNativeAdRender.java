/*
 * Attaches ad click handling to a view group the host supplies instead of inflating its own
 * layout. setViewGroup must be called before render; render then binds the group's click listener
 * and reports onAdShow, and a click runs the ad's click action and reports onAdClicked with the
 * native ad.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspNativeAd;
import com.zj.zjdsp.ad.ZjDspNativeAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.lang.ref.WeakReference;

public class ZjDspNativeAdRender extends ZjDspAdRender {
    ZjDspNativeAdListener adListener;
    ViewGroup viewGroup;
    protected WeakReference<ZjDspNativeAd> parentReference;

    public ZjDspNativeAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activityRef,
                               WeakReference<ZjDspNativeAd> nativeAdRef, ZjDspNativeAdListener listener) {
        super(adItemData, activityRef);
        this.parentReference = nativeAdRef;
        this.adListener = listener;
    }

    @Override
    public void adStateChanged(String state) {

    }

    @Override
    public void render(final Context context) {

        // Without a prior setViewGroup call viewGroup is null and this throws.
        viewGroup.setOnClickListener(this);
        if (adListener != null) {
            // parentReference is weak, so the listener may receive null if the native ad was
            // collected.
            adListener.onAdShow(parentReference.get());
        }
    }

    @Override
    public void onClick(View view) {
        Log.d("test", "onClick");
        executeClickAction();
        if (adListener != null)
            adListener.onAdClicked(parentReference.get());
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
