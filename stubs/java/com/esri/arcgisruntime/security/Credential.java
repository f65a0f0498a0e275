// Stand-in for the map SDK's API types (outside code that no registry serves).
// A credential goes to JSON and back with its type; the user credential is the only kind.
package com.esri.arcgisruntime.security;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public abstract class Credential {
    public abstract String toJson();

    public static Credential fromJson(String json) {
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        if (!"UserCredential".equals(object.get("type").getAsString())) {
            throw new IllegalArgumentException("Unknown credential type: " + object.get("type"));
        }
        return new Gson().fromJson(object, UserCredential.class);
    }
}
