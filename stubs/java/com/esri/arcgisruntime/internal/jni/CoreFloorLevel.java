// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.geometry.Geometry;

public class CoreFloorLevel {
    public CoreFloorFacility facility;
    public Geometry geometry;
    public String levelId;
    public int levelNumber;
    public String longName;
    public String shortName;
    public int verticalOrder;
    public boolean visible;

    public CoreFloorFacility b() {
        return facility;
    }

    public Geometry c() {
        return geometry;
    }

    public boolean f() {
        return visible;
    }

    public String g() {
        return levelId;
    }

    public int h() {
        return levelNumber;
    }

    public String i() {
        return longName;
    }

    public String j() {
        return shortName;
    }

    public int k() {
        return verticalOrder;
    }

    public void a(boolean visible) {
        this.visible = visible;
    }
}
