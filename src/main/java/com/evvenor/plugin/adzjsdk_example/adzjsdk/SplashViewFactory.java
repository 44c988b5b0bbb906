/*
 * Creates a SplashView for each platform view that Flutter asks for. Creation arguments are
 * decoded with the standard codec, and the activity held here is passed on.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class SplashViewFactory extends PlatformViewFactory {

  private final BinaryMessenger messenger;
  public Activity activity;

  public SplashViewFactory(BinaryMessenger messenger, Activity activity) {
    super(StandardMessageCodec.INSTANCE);
    this.messenger = messenger;
    this.activity = activity;
  }

  @Override
  public PlatformView create(Context context, int id, Object args) {
    // Expects a map holding a String "adId".
    Map<String, Object> params = (Map<String, Object>) args;
    // If the adId key is missing, null reaches the splash view; arguments that are not a map fail
    // the cast.
    return new SplashView(context, this.activity, messenger, id, (String) params.get("adId"));
  }
}
