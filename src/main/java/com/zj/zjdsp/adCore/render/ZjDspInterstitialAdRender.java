/*
 * Shows an image interstitial ad inside a ShowImageDialog. render inflates the layout and binds
 * the image and close button to this render; showAdIn wraps the inflated view in a new dialog,
 * shows it and reports a show event. A click on either control is reported and then dismisses the
 * dialog.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspInterstitialAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.NetImageView;
import com.zj.zjdsp.view.ShowImageDialog;

import java.lang.ref.WeakReference;

public class ZjDspInterstitialAdRender extends ZjDspAdRender {
    ZjDspInterstitialAdListener adListener;

    NetImageView imageView;
    ImageButton closeButton;
    ShowImageDialog showImageDialog;


    public ZjDspInterstitialAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activityRef, ZjDspInterstitialAdListener listener) {
        super(adItemData, activityRef);
        this.adListener = listener;
    }

    @Override
    public void adStateChanged(String state) {

    }

    @Override
    public void render(final Context context) {
        adView = LayoutInflater.from(context)
                .inflate(R.layout.zj_dsp_ad_interstitial_view, null);
        imageView = adView.findViewById(R.id.zj_image_ad);
        imageView.setImageURL(adItemData.image);
        imageView.setOnClickListener(this);
        closeButton = adView.findViewById(R.id.zj_button_close);
        closeButton.setOnClickListener(this);
    }

    public void showAsPopup(final Activity activity) {
    }

    public void showAdIn(Activity activity) {
        // Requires render to have run first so adView exists; each call creates a new dialog and
        // replaces the stored reference.
        showImageDialog = new ShowImageDialog(activity, adView);
        showImageDialog.show();

        ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Show);
        if (adListener != null)
            adListener.onInterstitialAdShow();
    }

    public void close() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zj_image_ad) {
            executeClickAction();
            if (adListener != null)
                adListener.onInterstitialAdClicked();
        } else if (id == R.id.zj_button_close) {
            // Only the close button reports a close event; dismissal after an image click is not
            // reported as a close.
            ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Close);
            if (adListener != null)
                adListener.onInterstitialAdClosed();
        }
        // Runs for every click, so tapping the ad image also dismisses the dialog after its click
        // action starts.
        closeAdView();
    }

    private void closeAdView() {
        // Guards against clicks arriving before showAdIn has created the dialog.
        if (showImageDialog != null) {
            showImageDialog.cancel();
        }
    }
}
