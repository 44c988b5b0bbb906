package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

/**
 * A banner ad of the given size (dp) in a platform view. Its events go to Dart on
 * flutter_adzj_plugin/banner_<id>.
 */
public class BannerView implements PlatformView, ZjBannerAdListener {

  private final MethodChannel channel;
  private FrameLayout frameLayout;
  private ZjBannerAd bannerAd;

  public BannerView(Context context, Activity activity, BinaryMessenger messenger, int id, String adId, int width, int height) {
    channel = new MethodChannel(messenger, "flutter_adzj_plugin/banner_" + id);
    frameLayout = new FrameLayout(context);
    float density = context.getResources().getDisplayMetrics().density;
    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
        width > 0 ? Math.round(width * density) : ViewGroup.LayoutParams.MATCH_PARENT,
        height > 0 ? Math.round(height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
    bannerAd = new ZjBannerAd(activity, adId, this);
    bannerAd.setBannerContainer(frameLayout);
    bannerAd.loadAD();
  }

  private void send(String method, Object args) {
    // Events that come after dispose are dropped.
    if (bannerAd != null) {
      channel.invokeMethod(method, args);
    }
  }

  @Override
  public void onZjAdLoaded() {
    send("onZjAdLoaded", null);
  }

  @Override
  public void onZjAdShow() {
    send("onZjAdShow", null);
  }

  @Override
  public void onZjAdClicked() {
    send("onZjAdClicked", null);
  }

  @Override
  public void onZjAdClosed() {
    send("onZjAdClosed", null);
  }

  @Override
  public void onZjAdError(ZjAdError error) {
    Map<String, Object> args = new HashMap<>();
    args.put("code", error.getErrorCode());
    args.put("message", error.getErrorMsg());
    send("onZjAdError", args);
  }

  @Override
  public View getView() {
    return frameLayout;
  }

  @Override
  public void dispose() {
    frameLayout.removeAllViews();
    frameLayout = null;
    bannerAd = null;
  }
}
