/*
 * Wraps a native floor site, exposing its ID, name, geometry and facilities, with one wrapper per
 * core site obtained through a static cache.
 */
package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.a.d.j;
import com.esri.arcgisruntime.a.q.i0;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreFloorSite;

import java.util.List;

public class FloorSite {

  /**
   * Passing false stops the constructor from adding the wrapper to the cache itself, as the cache
   * is what calls this callback.
   */
  private static final j.a_2<CoreFloorSite, FloorSite> WRAPPER_CALLBACK =
      coreFloorSite -> new FloorSite(coreFloorSite, false);

  private static final j<CoreFloorSite, FloorSite> WRAPPER_CACHE =
      new j<>(WRAPPER_CALLBACK);

  private final CoreFloorSite mCoreFloorSite;

  private Geometry mGeometry;

  private FloorSite(CoreFloorSite coreFloorSite, boolean addToCache) {
    mCoreFloorSite = coreFloorSite;
    if(addToCache) {
      WRAPPER_CACHE.a(this, coreFloorSite);
    }
  }

  /**
   * A null core site gives null without touching the cache.
   */
  public static FloorSite createFromInternal(CoreFloorSite coreFloorSite) {
    return coreFloorSite == null ? null : WRAPPER_CACHE.a(coreFloorSite);
  }

  /**
   * Rebuilt from the core on each call rather than kept like the geometry.
   */
  public List<FloorFacility> getFacilities() {
    return i0.a(mCoreFloorSite.b());
  }

  public Geometry getGeometry() {
    if(mGeometry == null) {
      mGeometry = com.esri.arcgisruntime.a.q.j.a(mCoreFloorSite.c());
    }
    return mGeometry;
  }

  public CoreFloorSite getInternal(){
    return mCoreFloorSite;
  }

  public String getName(){
    return mCoreFloorSite.f();
  }

  public String getSiteId(){
    return mCoreFloorSite.g();
  }

}
