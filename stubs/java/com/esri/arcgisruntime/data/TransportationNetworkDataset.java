// Stand-in for the map SDK's TransportationNetworkDataset (outside code that no registry serves).
package com.esri.arcgisruntime.data;

public class TransportationNetworkDataset {
}
