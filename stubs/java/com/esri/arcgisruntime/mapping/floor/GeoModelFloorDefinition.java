// Stand-in for the map SDK's mapping types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping.floor;

public class GeoModelFloorDefinition {
    private final FacilityLayerDefinition facilityLayerDefinition;

    public GeoModelFloorDefinition(FacilityLayerDefinition facilityLayerDefinition) {
        this.facilityLayerDefinition = facilityLayerDefinition;
    }

    public static GeoModelFloorDefinition createFromInternal(GeoModelFloorDefinition definition) {
        return definition;
    }

    public GeoModelFloorDefinition getInternal() {
        return this;
    }

    public FacilityLayerDefinition getFacilityLayerDefinition() {
        return facilityLayerDefinition;
    }
}
