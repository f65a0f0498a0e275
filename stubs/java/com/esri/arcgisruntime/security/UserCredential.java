// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.security;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class UserCredential extends Credential {
    private final String username;
    private final String password;
    private String referer;

    public UserCredential(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getReferer() {
        return referer;
    }

    @Override
    public String toJson() {
        // Gson writes this stub's own fields here, including the password as plain text.
        JsonObject object = new Gson().toJsonTree(this).getAsJsonObject();
        object.addProperty("type", "UserCredential");
        return object.toString();
    }
}
