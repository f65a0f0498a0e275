// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.geotriggers;

public enum FenceNotificationType { ENTERED, EXITED }
