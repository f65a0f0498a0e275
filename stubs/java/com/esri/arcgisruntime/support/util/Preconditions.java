// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.support.util;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter " + name + " must not be null");
        }
    }

    /** The values that the core can hold: numbers, text, booleans, dates and ids. */
    public static void checkSupportedType(Object value, String name) {
        if (!(value instanceof Number || value instanceof String || value instanceof Boolean
                || value instanceof Calendar || value instanceof Date || value instanceof UUID)) {
            throw new IllegalArgumentException("Parameter " + name + " has an unsupported type: " + value.getClass().getName());
        }
    }
}
