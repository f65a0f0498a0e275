// Stand-in for the map SDK's LocationDataSource (outside code that no registry serves). Starting
// and stopping take effect at once; a subclass reports positions through updateLocation.
package com.esri.arcgisruntime.location;

import com.esri.arcgisruntime.geometry.Point;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LocationDataSource {
    private final List<LocationChangedListener> listeners = new CopyOnWriteArrayList<>();
    private Location location;

    /**
     * Returns nothing, whereas the SDK's startAsync returns a future that completes once the
     * source has started.
     */
    public void startAsync() {
        onStart();
    }

    public void stop() {
        onStop();
    }

    public Location getLocation() {
        return location;
    }

    protected abstract void onStart();

    protected abstract void onStop();

    protected void updateLocation(Location location) {
        this.location = location;
        listeners.forEach(l -> l.locationChanged(location));
    }

    public void addLocationChangedListener(LocationChangedListener listener) {
        listeners.add(listener);
    }

    public interface LocationChangedListener {
        void locationChanged(Location location);
    }

    public static class Location {
        private final Point position;

        public Location(Point position) {
            this.position = position;
        }

        public Point getPosition() {
            return position;
        }
    }
}
