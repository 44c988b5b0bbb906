/*
 * Builds native express platform views for Flutter: create reads adId, width and height from the
 * creation map, decoded by the standard codec, and passes them with the stored activity and
 * messenger to NativeExpressView.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class NativeExpressViewFactory extends PlatformViewFactory {

  private final BinaryMessenger messenger;
  public Activity activity;

  public NativeExpressViewFactory(BinaryMessenger messenger, Activity activity) {
    super(StandardMessageCodec.INSTANCE);
    this.messenger = messenger;
    this.activity = activity;
  }

  @Override
  public PlatformView create(Context context, int id, Object args) {
    Map<String, Object> params = (Map<String, Object>) args;

    String adId = (String) params.get("adId");
    // Sizes arrive as Double and are truncated by the int cast below, e.g. 300.9 becomes 300; a
    // missing key throws a NullPointerException.
    float width = ((Double) params.get("width")).floatValue();
    float height = ((Double) params.get("height")).floatValue();

    return new NativeExpressView(context, this.activity, messenger, id, adId, (int) width, (int) height);
  }
}
