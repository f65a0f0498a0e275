// Stand-in for the map SDK's view classes (outside code that no registry serves).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GraphicsOverlay {
    private final List<Graphic> graphics = new CopyOnWriteArrayList<>();
    private final List<LabelDefinition> labelDefinitions = new CopyOnWriteArrayList<>();
    private boolean labelsEnabled;
    private boolean visible = true;
    private double minScale;
    private double maxScale;

    /**
     * A plain list that sends no change events, unlike the SDK, whose graphics list is a
     * ListenableList.
     */
    public List<Graphic> getGraphics() {
        return graphics;
    }

    public List<LabelDefinition> getLabelDefinitions() {
        return labelDefinitions;
    }

    public boolean isLabelsEnabled() {
        return labelsEnabled;
    }

    public void setLabelsEnabled(boolean labelsEnabled) {
        this.labelsEnabled = labelsEnabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public double getMinScale() {
        return minScale;
    }

    public void setMinScale(double minScale) {
        this.minScale = minScale;
    }

    public double getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
    }

    /** The extent of all its graphics, or null when it has none. */
    public Envelope getExtent() {
        Geometry all = null;
        for (Graphic graphic : graphics) {
            Geometry extent = graphic.getGeometry().getExtent();
            all = all == null ? extent : GeometryEngine.union(all, extent);
        }
        return all == null ? null : all.getExtent();
    }
}
