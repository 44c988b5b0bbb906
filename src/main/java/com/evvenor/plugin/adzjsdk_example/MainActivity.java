/*
 * Hosts the Flutter UI and, while its engine is configured, registers AdzjsdkPlugin so Dart code
 * on this engine can reach the ad calls.
 */
package com.evvenor.plugin.adzjsdk_example;

import androidx.annotation.NonNull;

import com.evvenor.plugin.adzjsdk_example.adzjsdk.AdzjsdkPlugin;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterFragmentActivity {
  @Override
  public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    super.configureFlutterEngine(flutterEngine);
    flutterEngine.getPlugins().add(new AdzjsdkPlugin());
  }
}
