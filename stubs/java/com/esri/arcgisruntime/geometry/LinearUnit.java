// Stand-in for the map SDK's geometry API (outside code that no registry serves).
package com.esri.arcgisruntime.geometry;

/** The code passes none (null means metres), so no unit is defined. */
public class LinearUnit {
}
