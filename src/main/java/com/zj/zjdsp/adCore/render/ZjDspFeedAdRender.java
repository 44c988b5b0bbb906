/*
 * Builds the view for a feed ad, choosing a layout from adItemData.adLayout.image_location:
 * "Center" uses an image-only layout, while "Left", "Top", "Right" and "Bottom" use layouts that
 * also show title and description. Every view found is wired to this render, and any click runs
 * the ad's click action and reports onFeedAdClicked with the owning feed ad. Errors during render
 * go to onFeedAdRenderFail instead of being thrown.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspFeedAd;
import com.zj.zjdsp.ad.ZjDspFeedAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

public class ZjDspFeedAdRender extends ZjDspAdRender {
    ZjDspFeedAdListener adListener;
    /**
     * Held weakly, so callbacks may receive null once the feed ad has been collected.
     */
    protected WeakReference<ZjDspFeedAd> parentReference;
    NetImageView imageView;
    TextView titleView;
    TextView descView;


    public ZjDspFeedAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activityRef,
                             WeakReference<ZjDspFeedAd> feedAdRef, ZjDspFeedAdListener listener) {
        super(adItemData, activityRef);
        this.parentReference = feedAdRef;
        this.adListener = listener;
    }

    @Override
    public void adStateChanged(String state) {

    }

    @Override
    public void render(final Context context) {
        try {
            Log.d("test", "ZjDspFeedAdRender.adItemData.adLayout.image_location=" + adItemData.adLayout.image_location);
            // A null image_location throws here; the exception is caught below and reported as a
            // render failure.
            if (adItemData.adLayout.image_location.equals("Center")) {
                adView = LayoutInflater.from(context)
                        .inflate(R.layout.zj_dsp_ad_feed_view_image, null);
            } else {
                // Any value other than the four names leaves adView null, so the findViewById
                // below throws and the failure callback fires.
                if (adItemData.adLayout.image_location.equals("Left")) {
                    adView = LayoutInflater.from(context)
                            .inflate(R.layout.zj_dsp_ad_feed_view_image_left, null);
                } else if (adItemData.adLayout.image_location.equals("Top")) {
                    adView = LayoutInflater.from(context)
                            .inflate(R.layout.zj_dsp_ad_feed_view_image_top, null);
                } else if (adItemData.adLayout.image_location.equals("Right")) {
                    adView = LayoutInflater.from(context)
                            .inflate(R.layout.zj_dsp_ad_feed_view_image_right, null);
                } else if (adItemData.adLayout.image_location.equals("Bottom")) {
                    adView = LayoutInflater.from(context)
                            .inflate(R.layout.zj_dsp_ad_feed_view_image_bottom, null);
                }

                // Only the layouts with text show a title and description
                titleView = adView.findViewById(R.id.zj_textView_title);
                titleView.setOnClickListener(this);
                titleView.setText(adItemData.title);

                descView = adView.findViewById(R.id.zj_textView_desc);
                descView.setOnClickListener(this);
                descView.setText(adItemData.desc);
            }

            imageView = adView.findViewById(R.id.zj_image_ad);
            // Feed layouts show image_thumb, not the full image used by the banner and
            // interstitial renders.
            imageView.setImageURL(adItemData.image_thumb);
            imageView.setOnClickListener(this);
        } catch (Exception e) {
            // Catches every Exception, so a layout missing an expected view id also lands here
            // with error code 90008.
            if (adListener != null)
                adListener.onFeedAdRenderFail(parentReference.get(), new ZjDspAdError(90008, "渲染失败！"));
        }
    }

    @Override
    public void onClick(View view) {
        // No view id check here: title, description and image clicks all count as an ad click.
        executeClickAction();
        if (adListener != null)
            adListener.onFeedAdClicked(parentReference.get());
    }
}
