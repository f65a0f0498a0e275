// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
package com.esri.arcgisruntime.http.auth;

import java.util.concurrent.ConcurrentHashMap;

/** The authentication type found for each server. */
public class AuthTypeCache<V> extends ConcurrentHashMap<String, V> {
    public AuthTypeCache(int initialCapacity, float loadFactor, int concurrencyLevel) {
        super(initialCapacity, loadFactor, concurrencyLevel);
    }
}
