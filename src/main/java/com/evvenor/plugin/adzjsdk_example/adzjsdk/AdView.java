package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.ZjAdError;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

/**
 * A platform view holding one ad in a frame of the given size (dp; 0 or less fills the parent). Its
 * events go to Dart on the channel named after its type and id.
 */
abstract class AdView implements PlatformView {

  private final MethodChannel channel;
  protected FrameLayout frameLayout;

  AdView(Context context, BinaryMessenger messenger, String channelName, int width, int height) {
    channel = new MethodChannel(messenger, channelName);
    frameLayout = new FrameLayout(context);
    float density = context.getResources().getDisplayMetrics().density;
    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
        width > 0 ? Math.round(width * density) : ViewGroup.LayoutParams.MATCH_PARENT,
        height > 0 ? Math.round(height * density) : ViewGroup.LayoutParams.MATCH_PARENT));
  }

  protected void send(String method, Object args) {
    // Events that come after dispose are dropped.
    if (frameLayout != null) {
      channel.invokeMethod(method, args);
    }
  }

  protected void sendError(ZjAdError error) {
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
  }
}
