// Stand-in for the map SDK's LevelOfDetail (outside code that no registry serves).
package com.esri.arcgisruntime.arcgisservices;

public class LevelOfDetail {
    /**
     * The arguments are not kept, unlike the SDK's LevelOfDetail, which returns them.
     */
    public LevelOfDetail(int level, double resolution, double scale) {
    }
}
