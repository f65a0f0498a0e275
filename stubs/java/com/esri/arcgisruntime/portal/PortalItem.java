// Stand-in for the map SDK's PortalItem (outside code that no registry serves).
package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.mapping.Item;

public class PortalItem extends Item {
}
