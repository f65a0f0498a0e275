// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
// The client's strategy for answering a server's authentication challenge.
package com.esri.arcgisruntime.http.client;

import org.apache.hc.client5.http.impl.DefaultAuthenticationStrategy;

public class ClientStrategy extends DefaultAuthenticationStrategy {
}
