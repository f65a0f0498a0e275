// Stand-in for Flutter's platform-view registry (the Flutter engine is a host that is not rebuilt here).
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/** Creates platform views by view type and puts each one on the host's surface. */
public class PlatformViewRegistry {
    private final Context context;
    private final ViewGroup surface;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public PlatformViewRegistry(Context context, ViewGroup surface) {
        this.context = context;
        this.surface = surface;
    }

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** The view of the new platform view id, or null when no factory has that view type. */
    public PlatformView createView(String viewTypeId, int id) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        if (factory == null) {
            return null;
        }
        PlatformView view = factory.create(context, id, null);
        surface.addView(view.getView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
