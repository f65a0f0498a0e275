// Stand-in for the map SDK's Item (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

public abstract class Item {
    public Item getInternal() {
        return this;
    }
}
