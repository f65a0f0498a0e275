// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
// Its JSON holds the four fields; other keys are kept as unknown JSON.
package com.esri.arcgisruntime.internal.jni;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

public class CoreFacilityLayerDefinition {
    private final String layerId;
    private final String facilityIdField;
    private final String nameField;
    private final String siteIdField;
    private final Map<String, Object> unknownJson = new LinkedHashMap<>();

    public CoreFacilityLayerDefinition(String layerId, String facilityIdField, String nameField, String siteIdField) {
        this.layerId = layerId;
        this.facilityIdField = facilityIdField;
        this.nameField = nameField;
        this.siteIdField = siteIdField;
    }

    public static CoreFacilityLayerDefinition a(String json) {
        Map<String, Object> values = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        CoreFacilityLayerDefinition definition = new CoreFacilityLayerDefinition((String) values.remove("layerId"),
                (String) values.remove("facilityIdField"), (String) values.remove("nameField"), (String) values.remove("siteIdField"));
        definition.unknownJson.putAll(values);
        return definition;
    }

    public String b() {
        return facilityIdField;
    }

    public String d() {
        return layerId;
    }

    public String e() {
        return nameField;
    }

    public String f() {
        return siteIdField;
    }

    public Map<String, Object> g() {
        return unknownJson;
    }

    public Map<String, Object> h() {
        return new LinkedHashMap<>();
    }

    public String i() {
        Map<String, Object> values = new LinkedHashMap<>(unknownJson);
        values.put("layerId", layerId);
        values.put("facilityIdField", facilityIdField);
        values.put("nameField", nameField);
        values.put("siteIdField", siteIdField);
        return new Gson().toJson(values);
    }
}
