// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Bookmark;
import com.esri.arcgisruntime.mapping.GeoModel;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.mapping.LoadSettings;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.floor.GeoModelFloorDefinition;

import java.util.ArrayList;
import java.util.List;

public class CoreGeoModel {
    /** The API object that wraps this core. */
    public GeoModel owner;
    public Basemap basemap;
    public GeoModelFloorDefinition floorDefinition;
    public CoreFloorManager floorManager;
    public Viewpoint initialViewpoint;
    public Item item;
    public LoadSettings loadSettings;
    public SpatialReference spatialReference;
    public String version;
    public final List<Layer> operationalLayers = new ArrayList<>();
    public final List<FeatureTable> tables = new ArrayList<>();
    public final List<Bookmark> bookmarks = new ArrayList<>();
    public final List<TransportationNetworkDataset> transportationNetworks = new ArrayList<>();

    public Basemap i() {
        return basemap;
    }

    public List<Bookmark> j() {
        return bookmarks;
    }

    public GeoModelFloorDefinition k() {
        return floorDefinition;
    }

    public CoreFloorManager l() {
        return floorManager;
    }

    public Viewpoint n() {
        return initialViewpoint;
    }

    public Item o() {
        return item;
    }

    public LoadSettings p() {
        return loadSettings;
    }

    public List<Layer> r() {
        return operationalLayers;
    }

    public SpatialReference s() {
        return spatialReference;
    }

    public List<FeatureTable> t() {
        return tables;
    }

    public List<TransportationNetworkDataset> u() {
        return transportationNetworks;
    }

    public String v() {
        return version;
    }

    public void a(Basemap basemap) {
        this.basemap = basemap;
    }

    public void a(GeoModelFloorDefinition floorDefinition) {
        this.floorDefinition = floorDefinition;
    }

    public void a(Viewpoint viewpoint) {
        this.initialViewpoint = viewpoint;
    }

    public void a(Item item) {
        this.item = item;
    }

    public void a(LoadSettings loadSettings) {
        this.loadSettings = loadSettings;
    }
}
