// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.q;

import java.util.HashMap;
import java.util.Map;

/** A map with the core map's entries. */
public class m<K, V> extends HashMap<K, V> {
    public m(Map<K, V> core) {
        super(core);
    }
}
