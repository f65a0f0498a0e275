// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.utilitynetworks;

public enum UtilityAttributeComparisonOperator { EQUAL, NOT_EQUAL, GREATER_THAN, GREATER_THAN_EQUAL, LESS_THAN, LESS_THAN_EQUAL, INCLUDES_THE_VALUES, DOES_NOT_INCLUDE_THE_VALUES, INCLUDES_ANY, DOES_NOT_INCLUDE_ANY }
