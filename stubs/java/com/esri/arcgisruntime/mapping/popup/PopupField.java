// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping.popup;

public class PopupField {
    private final String fieldName;
    private final String label;

    public PopupField(String fieldName, String label) {
        this.fieldName = fieldName;
        this.label = label;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getLabel() {
        return label;
    }
}
