// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.utilitynetworks;

public enum UtilityTraversabilityScope { JUNCTIONS_AND_EDGES, JUNCTIONS, EDGES }
