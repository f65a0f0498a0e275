// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
package com.esri.arcgisruntime.internal.http;

public interface TrustChecker {
    boolean isTrusted(String url);
}
