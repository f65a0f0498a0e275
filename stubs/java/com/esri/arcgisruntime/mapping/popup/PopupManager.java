// Stand-in for the map SDK's API types (outside code that no registry serves).
// It formats a field's value from the attributes of the element that the popup shows.
package com.esri.arcgisruntime.mapping.popup;

import java.util.Map;

public class PopupManager {
    private final Map<String, Object> attributes;

    public PopupManager(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public String getFormattedValue(PopupField field) {
        Object value = field == null ? null : attributes.get(field.getFieldName());
        // Gives the raw value as text; the SDK applies the field's number and date format.
        return value == null ? "" : String.valueOf(value);
    }
}
