// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.q;

/** Argument checks that name the argument. */
public final class f {
    private f() {
    }

    /** Rejects null and, for text, empty text. */
    public static void a(Object value, String name) {
        b(value, name);
        if (value instanceof CharSequence && ((CharSequence) value).length() == 0) {
            throw new IllegalArgumentException("Parameter " + name + " must not be empty");
        }
    }

    /** Rejects null. */
    public static void b(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter " + name + " must not be null");
        }
    }
}
