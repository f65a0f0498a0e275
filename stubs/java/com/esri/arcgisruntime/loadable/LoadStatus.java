// Stand-in for the map SDK's LoadStatus (outside code that no registry serves).
package com.esri.arcgisruntime.loadable;

public enum LoadStatus {
    NOT_LOADED,
    LOADING,
    LOADED,
    FAILED_TO_LOAD
}
