/*
 * Requests a native express ad, puts its rendered view in the AdView frame, and passes load, show,
 * click and error callbacks on to Dart. The ad gets the width and height in dp as given, while the
 * frame is sized in pixels: 300 dp at density 3 gives 900 px.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * A native express (feed) ad of the given size (dp) in a platform view. Its events go to Dart on
 * flutter_adzj_plugin/native_express_<id>.
 */
public class NativeExpressView extends AdView implements ZjNativeExpressAdListener {

  private ZjNativeExpressAd nativeExpressAd;

  public NativeExpressView(Context context, Activity activity, BinaryMessenger messenger, int id, String adId, int width, int height) {
    super(context, messenger, "flutter_adzj_plugin/native_express_" + id, width, height);
    nativeExpressAd = new ZjNativeExpressAd(activity, adId, width, height, this);
    nativeExpressAd.loadAd();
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
    // Render success sends nothing to Dart and only replaces the frame's content. It is skipped
    // when dispose has already cleared the frame or when no view is given.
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
    sendError(error);
  }

  @Override
  public void dispose() {
    super.dispose();
    nativeExpressAd = null;
  }
}
