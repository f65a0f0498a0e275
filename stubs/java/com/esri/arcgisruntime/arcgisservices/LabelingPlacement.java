// Stand-in for the map SDK's LabelingPlacement (outside code that no registry serves).
package com.esri.arcgisruntime.arcgisservices;

public enum LabelingPlacement {
    AUTOMATIC,
    POINT_ABOVE_CENTER,
    POINT_BELOW_CENTER,
    POINT_CENTER_CENTER
}
