// Stands in for Flutter's io.flutter.plugin.common.PluginRegistry (host): the V1 Registrar a plugin's
// registerWith receives (ShimPluginRegistry makes one).
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    interface Registrar {
        /** The foreground activity, null when none. */
        Activity activity();

        Context context();

        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();
    }
}
