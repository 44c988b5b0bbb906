package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

/**
 * A native express (feed) ad of the given size (dp) in a platform view. Its events go to Dart on
 * flutter_adzj_plugin/native_express_<id>.
 */
public class NativeExpressView implements PlatformView, ZjNativeExpressAdListener {

  private final MethodChannel channel;
  private FrameLayout frameLayout;
  private ZjNativeExpressAd nativeExpressAd;

  public NativeExpressView(Context context, Activity activity, BinaryMessenger messenger, int id, String adId, int width, int height) {
    channel = new MethodChannel(messenger, "flutter_adzj_plugin/native_express_" + id);
    frameLayout = new FrameLayout(context);
    float density = context.getResources().getDisplayMetrics().density;
    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
        width > 0 ? Math.round(width * density) : ViewGroup.LayoutParams.MATCH_PARENT,
        height > 0 ? Math.round(height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
    nativeExpressAd = new ZjNativeExpressAd(activity, adId, width, height, this);
    nativeExpressAd.loadAd();
  }

  private void send(String method, Object args) {
    // Events that come after dispose are dropped.
    if (nativeExpressAd != null) {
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
  public void onZjAdRenderSuccess(View adView) {
    if (frameLayout != null && adView != null) {
      frameLayout.removeAllViews();
      frameLayout.addView(adView);
    }
  }

  @Override
  public void onZjAdClicked() {
    send("onZjAdClicked", null);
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
    nativeExpressAd = null;
  }
}
