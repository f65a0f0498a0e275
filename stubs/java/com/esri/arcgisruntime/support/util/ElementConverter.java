// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.support.util;

import com.esri.arcgisruntime.internal.jni.CoreElement;

public final class ElementConverter {
    private ElementConverter() {
    }

    public static CoreElement toCoreElement(Object value) {
        return new CoreElement(value);
    }

    public static Object toObject(CoreElement element) {
        return element.getValue();
    }
}
