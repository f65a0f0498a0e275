// Stand-in for the map SDK's TileInfo (outside code that no registry serves): the tiling scheme.
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.List;

public class TileInfo {
    /**
     * Every argument is ignored, unlike the SDK's TileInfo, which keeps them.
     */
    public TileInfo(int dpi, ImageFormat format, List<LevelOfDetail> levelsOfDetail, Point origin,
                    SpatialReference spatialReference, int tileHeight, int tileWidth) {
    }

    public enum ImageFormat { PNG, JPG, MIXED }
}
