// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
package com.esri.arcgisruntime.a.q;

import java.util.ArrayList;
import java.util.List;

/** Converters between API elements and core elements; the stand-in core keeps API elements. */
public final class i {
    private i() {
    }

    public static Object a(Object element) {
        return element;
    }

    public static <T> List<T> b(Iterable<T> elements, Class<T> type) {
        List<T> list = new ArrayList<>();
        elements.forEach(list::add);
        return list;
    }
}
