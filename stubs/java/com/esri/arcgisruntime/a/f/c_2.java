// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.f;

/** The handler of one core request. */
public class c_2 {
}
