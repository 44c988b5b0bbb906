// Stands in for the ad SDK's banner ad: each load hands it to the engine's ZjDspBannerAd.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspBannerAd;
import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

import java.lang.ref.WeakReference;

public class ZjBannerAd {
  private final WeakReference<Activity> activity;
  private final String adId;
  private final ZjDspBannerAdListener engineListener;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable refresh = new Runnable() {
    @Override
    public void run() {
      Activity a = activity.get();
      // The banner lives as long as its activity does.
      if (a != null && !a.isFinishing() && !a.isDestroyed()) {
        loadAD();
      }
    }
  };
  private ViewGroup container;
  private int refreshSeconds;

  public ZjBannerAd(Activity activity, String adId, final ZjBannerAdListener listener) {
    this.activity = new WeakReference<>(activity);
    this.adId = adId;
    engineListener = new ZjDspBannerAdListener() {
      @Override
      public void onBannerAdLoaded() {
        listener.onZjAdLoaded();
      }

      @Override
      public void onBannerAdShow() {
        listener.onZjAdShow();
      }

      @Override
      public void onBannerAdClicked() {
        listener.onZjAdClicked();
      }

      @Override
      public void onBannerAdError(ZjDspAdError error) {
        listener.onZjAdError(new ZjAdError(error));
      }
    };
  }

  public void setBannerContainer(ViewGroup container) {
    this.container = container;
  }

  /** Loads again every {@code seconds} seconds while the banner lives; 0 or less: no refresh. */
  public void setRefresh(int seconds) {
    refreshSeconds = seconds;
  }

  /** Ends the banner: no further refresh. */
  public void destroy() {
    handler.removeCallbacks(refresh);
  }

  public void loadAD() {
    handler.removeCallbacks(refresh);
    new ZjDspBannerAd(activity.get(), adId, adId, engineListener, container).loadAd();
    if (refreshSeconds > 0) {
      handler.postDelayed(refresh, refreshSeconds * 1000L);
    }
  }
}
