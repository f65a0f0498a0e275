// Stand-in for the map SDK's JsonSerializable (outside code that no registry serves).
package com.esri.arcgisruntime.io;

import java.util.Map;

public interface JsonSerializable {
    String toJson();

    Map<String, Object> getUnknownJson();

    Map<String, Object> getUnsupportedJson();
}
