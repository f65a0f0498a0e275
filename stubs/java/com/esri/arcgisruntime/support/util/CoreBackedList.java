// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.support.util;

import com.esri.arcgisruntime.a.q.v;

import java.util.List;

public class CoreBackedList<E> extends v<E> {
    public CoreBackedList(List<E> core) {
        super(core);
    }
}
