/*
 * Renders an image banner ad and places it in a host container. render must run first to inflate
 * the layout and bind the image click; show then swaps the view into the container, notifies the
 * listener and reports a show event; a click on the image runs the ad's click action and notifies
 * the listener.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

public class ZjDspBannerAdRender extends ZjDspAdRender {
    ZjDspBannerAdListener adListener;
    NetImageView imageView;

    public ZjDspBannerAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activityRef, ZjDspBannerAdListener listener) {
        super(adItemData, activityRef);
        this.adListener = listener;
    }

    @Override
    public void adStateChanged(String state) {

    }

    @Override
    public void render(final Context context) {
        adView = LayoutInflater.from(context)
                .inflate(R.layout.zj_dsp_ad_banner_view, null);
        imageView = adView.findViewById(R.id.zj_image_ad);
        imageView.setImageURL(adItemData.image);
        imageView.setOnClickListener(this);
    }


    public void show(final ViewGroup container) {
        // Calling show before render leaves adView null, so nothing is added, no callback fires
        // and no show event is reported.
        if (adView != null) {
            // Clearing the container first means the banner replaces whatever was there, including
            // an earlier banner.
            container.removeAllViews();
            container.addView(adView);
            if (adListener != null)
                adListener.onBannerAdShow();
            ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Show);
            //图片广告，渲染即显示
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.zj_image_ad) {
            executeClickAction();
            if (adListener != null)
                adListener.onBannerAdClicked();
        }

    }
}
