// Stands in for Flutter's io.flutter.embedding.engine.plugins.activity.ActivityAware (host): a plugin
// told when an activity attaches to or detaches from its engine.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
