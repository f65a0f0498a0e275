// Stand-in for the map SDK's geometry API (outside code that no registry serves).
package com.esri.arcgisruntime.geometry;

/** Square metres, the only unit that the code asks for. */
public class AreaUnit {
    /**
     * The id is not kept, unlike the SDK's AreaUnit, which keeps it.
     */
    public AreaUnit(AreaUnitId id) {
    }
}
