// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.utilitynetworks;

public enum UtilityTraceFunctionType { ADD, AVERAGE, COUNT, MAX, MIN, SUBTRACT }
