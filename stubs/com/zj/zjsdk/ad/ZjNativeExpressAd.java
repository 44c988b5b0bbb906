// Stands in for the ad SDK's native express (feed) ad, as the plugin's NativeExpressView uses it:
// loads one engine feed ad (ZjDspFeedAd) and renders it.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.View;

import com.zj.zjdsp.ad.ZjDspFeedAd;
import com.zj.zjdsp.ad.ZjDspFeedAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;

import java.util.List;

public class ZjNativeExpressAd {
  private final Activity activity;
  private final String adId;
  private final int width;
  private final int height;
  private final ZjNativeExpressAdListener listener;

  public ZjNativeExpressAd(Activity activity, String adId, int width, int height, ZjNativeExpressAdListener listener) {
    this.activity = activity;
    this.adId = adId;
    this.width = width;
    this.height = height;
    this.listener = listener;
  }

  public void loadAd() {
    ZjDspFeedAd.loadAds(activity, adId, adId, new ZjDspSize(width, height), 1, new ZjDspFeedAdListener() {
      @Override
      public void onFeedAdLoaded(List<ZjDspFeedAd> ads) {
        listener.onZjAdLoaded();
        ads.get(0).render();
      }

      @Override
      public void onFeedAdError(ZjDspAdError error) {
        listener.onZjAdError(new ZjAdError(error));
      }

      @Override
      public void onFeedAdShow(ZjDspFeedAd ad) {
        listener.onZjAdShow();
      }

      @Override
      public void onFeedAdRenderSucceed(ZjDspFeedAd ad, View view) {
        listener.onZjAdRenderSuccess(view);
      }

      @Override
      public void onFeedAdRenderFail(ZjDspFeedAd ad, ZjDspAdError error) {
        listener.onZjAdError(new ZjAdError(error));
      }

      @Override
      public void onFeedAdClicked(ZjDspFeedAd ad) {
        listener.onZjAdClicked();
      }
    });
  }
}
