// Stand-in for the map SDK's mapping types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

public class Bookmark {
    private final String name;

    /**
     * The viewpoint is dropped; the SDK's Bookmark returns it from getViewpoint.
     */
    public Bookmark(String name, Viewpoint viewpoint) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
