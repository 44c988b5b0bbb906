/*
 * Shows a full-screen splash ad and decides when it goes away. render inflates the layout, loads
 * the ad image and routes taps on the image and on both buttons to onClick. show then attaches the
 * view to the caller's container, notifies the listener, starts a five-second countdown and
 * reports a show event. Clicks and Skip cancel the countdown, report or act, notify the listener
 * and remove the view. When the countdown ends it only reports and notifies; the view stays up.
 * render must run before show, and show must run before any tap, because onClick cancels the timer
 * that countDown creates.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

public class ZjDspSplashAdRender extends ZjDspAdRender {

    NetImageView imageView;
    TextView skipButton, zj_button_dismiss;
    CountDownTimer timer;
    ZjDspSplashAdListener adListener;

    public ZjDspSplashAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activityRef, ZjDspSplashAdListener adListener) {
        super(adItemData, activityRef);
        this.adListener = adListener;
    }

    /**
     * Posts the removal onto adView's own message queue: 200 ms later when ani is true (after a
     * click), at once when false (Skip). Errors while detaching are swallowed, and
     * onSplashAdDismissed is still called afterwards.
     */
    private void closeSplashView(boolean ani) {
        adView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adView != null) {
                        ViewParent parent = adView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(adView);
                        }
                    }
                } catch (Exception e) {
                }
                if (adListener != null) {
                    adListener.onSplashAdDismissed();
                }
            }
        }, ani ? 200 : 0);

    }

    /**
     * Runs from the countdown's onFinish. It does not remove the view, so the listener must close
     * it. The finish event carries the message "TickOver".
     */
    private void tickOver() {
        if (adListener != null) {
            adListener.onSplashAdTickOver();
        }
        ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Finish, "TickOver");
    }

    @Override
    public void adStateChanged(String state) {

    }

    public void countDown() {
        // Runs for 5000 ms and ticks every 1000 ms. Integer division shows whole seconds, so 4980
        // ms left shows 4.
        timer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipButton.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                skipButton.setText("跳过");
                tickOver();
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.zj_image_ad) {
            // When areaEnable is true, a tap on the image does nothing here.
            if (adItemData.areaEnable) {
            } else {
                // Cancels first so that onFinish, and with it tickOver, cannot fire after a click.
                timer.cancel();
                executeClickAction();
                if (adListener != null) {
                    adListener.onSplashAdClicked();
                }
                closeSplashView(true);
            }
        } else if (view.getId() == R.id.zj_button_dismiss) {
            // The dismiss button takes the same path as an image click: the click action runs and
            // the view closes after 200 ms.
            timer.cancel();
            executeClickAction();
            if (adListener != null) {
                adListener.onSplashAdClicked();
            }
            closeSplashView(true);
        } else if (view.getId() == R.id.zj_button_skip) {
            // Skip reports EVENT_CLOSE with the message "Skip", runs no click action and closes
            // without delay.
            timer.cancel();
            ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Close, "Skip");
            if (adListener != null) {
                adListener.onSplashAdSkip();
            }
            closeSplashView(false);
        }
    }

    @Override
    public void render(Context context) {
        // Inflated with no parent; show attaches it to a container later.
        adView = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_splash_view, null);
        imageView = adView.findViewById(R.id.zj_image_ad);
        imageView.setImageURL(adItemData.image);
        imageView.setOnClickListener(this);

        skipButton = adView.findViewById(R.id.zj_button_skip);
        skipButton.setOnClickListener(this);

        zj_button_dismiss = adView.findViewById(R.id.zj_button_dismiss);
        zj_button_dismiss.setOnClickListener(this);
    }

    public void show(ViewGroup container) {
        container.addView(getAdView());
        if (adListener != null) {
            adListener.onSplashAdShow();
        }
        // The countdown starts only after the view is added and onSplashAdShow has fired.
        countDown();
        ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Show);
    }
}
