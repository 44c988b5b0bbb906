/*
 * Builds banner platform views for Flutter: create reads adId, width and height from the creation
 * map, decoded by the standard codec, and passes them with the stored activity and messenger to
 * BannerView.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class BannerViewFactory extends PlatformViewFactory {

  private final BinaryMessenger messenger;
  public Activity activity;

  public BannerViewFactory(BinaryMessenger messenger, Activity activity) {
    super(StandardMessageCodec.INSTANCE);
    this.messenger = messenger;
    this.activity = activity;
  }

  @Override
  public PlatformView create(Context context, int id, Object args) {
    Map<String, Object> params = (Map<String, Object>) args;

    String adId = (String) params.get("adId");
    // Sizes arrive as Double and are truncated by the int cast below, e.g. 320.7 becomes 320; a
    // missing key throws a NullPointerException.
    float width = ((Double) params.get("width")).floatValue();
    float height = ((Double) params.get("height")).floatValue();

    return new BannerView(context, this.activity, messenger, id, adId, (int) width, (int) height);
  }
}
