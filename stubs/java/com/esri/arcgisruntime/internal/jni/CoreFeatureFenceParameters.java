// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.geometry.Geometry;

public class CoreFeatureFenceParameters extends CoreFenceParameters {
    private final FeatureTable featureTable;
    private Geometry areaOfInterest;
    private String whereClause = "";

    public CoreFeatureFenceParameters(FeatureTable featureTable) {
        this(featureTable, 0);
    }

    public CoreFeatureFenceParameters(FeatureTable featureTable, double bufferDistance) {
        super(bufferDistance);
        this.featureTable = featureTable;
    }

    public Geometry e() {
        return areaOfInterest;
    }

    public FeatureTable f() {
        return featureTable;
    }

    public String g() {
        return whereClause;
    }

    public void a(Geometry areaOfInterest) {
        this.areaOfInterest = areaOfInterest;
    }

    public void a(String whereClause) {
        this.whereClause = whereClause;
    }
}
