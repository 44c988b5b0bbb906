// Stands in for Flutter's io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry (host): hands
// V1 plugins a Registrar backed by an engine.
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class ShimPluginRegistry {
    private final FlutterEngine engine;

    public ShimPluginRegistry(FlutterEngine engine) {
        this.engine = engine;
    }

    /** A registrar whose activity() is the engine's attached activity at the time of the call (null when none). */
    public PluginRegistry.Registrar registrarFor(String pluginKey) {
        return new PluginRegistry.Registrar() {
            @Override
            public Activity activity() {
                return engine.getActivityControlSurface().getActivity();
            }

            @Override
            public Context context() {
                return engine.getApplicationContext();
            }

            @Override
            public BinaryMessenger messenger() {
                return engine.getDartExecutor();
            }

            @Override
            public PlatformViewRegistry platformViewRegistry() {
                return engine.getPlatformViewRegistry();
            }
        };
    }
}
