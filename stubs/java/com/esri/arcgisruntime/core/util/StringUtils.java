// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
package com.esri.arcgisruntime.core.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
