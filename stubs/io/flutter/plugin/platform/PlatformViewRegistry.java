// Stands in for Flutter's io.flutter.plugin.platform.PlatformViewRegistry (host): view factories by
// type. The Dart side creates views through createView.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Supplier<Context> context;

    /** context: what views are created with (the engine's attached activity, else the application). */
    public PlatformViewRegistry(Supplier<Context> context) {
        this.context = context;
    }

    /** False, keeping the first factory, when the type is already registered. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    // ---- The Dart side ----

    /** Creates a view of a registered type; its getView() can then be attached to a window. */
    public PlatformView createView(String viewType, int id, Object creationArgs) {
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("no view factory for " + viewType);
        }
        return factory.create(context.get(), id, creationArgs);
    }
}
