// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.portal;

public class PortalUser {
    private final String username;

    public PortalUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
