// Stand-in for the map SDK's TileInfo (outside code that no registry serves): the tiling scheme.
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.List;

public class TileInfo {
    private final int dpi;
    private final List<LevelOfDetail> levelsOfDetail;
    private final Point origin;
    private final SpatialReference spatialReference;
    private final int tileHeight;
    private final int tileWidth;

    public TileInfo(int dpi, ImageFormat format, List<LevelOfDetail> levelsOfDetail, Point origin,
                    SpatialReference spatialReference, int tileHeight, int tileWidth) {
        this.dpi = dpi;
        this.levelsOfDetail = levelsOfDetail;
        this.origin = origin;
        this.spatialReference = spatialReference;
        this.tileHeight = tileHeight;
        this.tileWidth = tileWidth;
    }

    public List<LevelOfDetail> getLevelsOfDetail() {
        return levelsOfDetail;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public enum ImageFormat { PNG, JPG, MIXED }
}
