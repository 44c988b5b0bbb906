// Stands in for Flutter's io.flutter.embedding.engine.FlutterEngine (host): no Dart VM; it holds the
// plugins, the messenger the Dart side talks through, and the platform view registry.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {
    private final Context appContext;
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final PlatformViewRegistry platformViewRegistry;
    private final Plugins plugins = new Plugins();

    public FlutterEngine(Context context) {
        appContext = context.getApplicationContext();
        // Views are created with the attached activity, else with the application.
        platformViewRegistry = new PlatformViewRegistry(
                () -> plugins.activity != null ? plugins.activity : appContext);
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    /** The same object as getPlugins(): it attaches and detaches the activity. */
    public Plugins getActivityControlSurface() {
        return plugins;
    }

    /** The messenger the channels and the Dart side share. */
    public BinaryMessenger getDartExecutor() {
        return messenger;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    /** Detaches the activity, then every plugin from the engine. */
    public void destroy() {
        plugins.detachFromActivity();
        FlutterPlugin.FlutterPluginBinding binding = plugins.binding();
        for (FlutterPlugin plugin : plugins.list) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.list.clear();
    }

    /** The engine's plugins and the activity they are attached to. */
    public class Plugins {
        private final List<FlutterPlugin> list = new ArrayList<>();
        private Activity activity;
        private boolean detachedForConfigChange;

        private FlutterPlugin.FlutterPluginBinding binding() {
            return new FlutterPlugin.FlutterPluginBinding(appContext, messenger, platformViewRegistry);
        }

        /** Attaches the plugin to the engine; attachToActivity attaches it to the activity. */
        public void add(FlutterPlugin plugin) {
            list.add(plugin);
            plugin.onAttachedToEngine(binding());
        }

        public Activity getActivity() {
            return activity;
        }

        /** After detachFromActivityForConfigChanges this is a reattach. */
        public void attachToActivity(Activity newActivity) {
            boolean reattach = detachedForConfigChange;
            detachedForConfigChange = false;
            activity = newActivity;
            for (FlutterPlugin plugin : new ArrayList<>(list)) {
                if (plugin instanceof ActivityAware) {
                    ActivityPluginBinding binding = new ActivityPluginBinding(newActivity);
                    if (reattach) {
                        ((ActivityAware) plugin).onReattachedToActivityForConfigChanges(binding);
                    } else {
                        ((ActivityAware) plugin).onAttachedToActivity(binding);
                    }
                }
            }
        }

        public void detachFromActivityForConfigChanges() {
            if (activity == null) {
                return;
            }
            activity = null;
            detachedForConfigChange = true;
            for (FlutterPlugin plugin : new ArrayList<>(list)) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivityForConfigChanges();
                }
            }
        }

        public void detachFromActivity() {
            detachedForConfigChange = false;
            if (activity == null) {
                return;
            }
            activity = null;
            for (FlutterPlugin plugin : new ArrayList<>(list)) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivity();
                }
            }
        }
    }
}
