// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.io;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/** An error that a service reports in its JSON body: {"error":{"code":..,"message":..,"details":[..]}}. */
public class JsonEmbeddedException extends IOException {
    private final int code;
    private final String[] details;
    private byte[] responseData;

    public JsonEmbeddedException(int code, String message, String[] details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    /** The error in the JSON, or null when it holds none. */
    public static JsonEmbeddedException fromJson(String json) {
        try {
            JsonObject error = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("error");
            if (error == null) {
                return null;
            }
            JsonArray list = error.has("details") && error.get("details").isJsonArray() ? error.getAsJsonArray("details") : new JsonArray();
            String[] details = new String[list.size()];
            for (int i = 0; i < details.length; i++) {
                details[i] = list.get(i).getAsString();
            }
            return new JsonEmbeddedException(error.has("code") ? error.get("code").getAsInt() : 0,
                    error.has("message") ? error.get("message").getAsString() : null, details);
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String[] getDetails() {
        return details;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public void setResponseData(byte[] responseData) {
        this.responseData = responseData;
    }
}
