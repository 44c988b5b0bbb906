/*
 * Creates one AdzjPlatformView for each platform view that Dart requests, passing the shared
 * messenger and activity along with the view id and the creation arguments decoded by
 * StandardMessageCodec.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class AdzjPlatformViewFactory extends PlatformViewFactory {

  private final BinaryMessenger messenger;
  public Activity activity;


  public AdzjPlatformViewFactory(BinaryMessenger messenger, Activity activity) {
    super (StandardMessageCodec.INSTANCE);
    this.messenger = messenger;
    this.activity = activity;


  }

  @Override
  public PlatformView create(Context context, int id, Object args) {
    // The unchecked cast accepts a map or null; any other argument type throws ClassCastException
    // here.
    Map<String, Object> params = (Map<String, Object>) args;
    return new AdzjPlatformView (context, activity, messenger, id, params);
  }
}
