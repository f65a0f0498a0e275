/*
 * Wraps a native floor facility, reading its ID, name, geometry, levels and site from the core
 * object and keeping one wrapper per core facility through a static cache. Geometry and site are
 * converted once and kept, while the level list is rebuilt on every call.
 */
package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.a.d.j;
import com.esri.arcgisruntime.a.q.i0;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreFloorFacility;

import java.util.List;

public final class FloorFacility {

  /**
   * Used by WRAPPER_CACHE to build wrappers; passing addToCache as false keeps the constructor
   * from registering the new instance in the cache a second time.
   */
  private static final j.a_2<CoreFloorFacility, FloorFacility> WRAPPER_CALLBACK =
    coreFloorFacility -> new FloorFacility(coreFloorFacility, false);

  private static final j<CoreFloorFacility, FloorFacility> WRAPPER_CACHE =
    new j<>(WRAPPER_CALLBACK);

  private final CoreFloorFacility mCoreFloorFacility;

  private Geometry mGeometry;
  private FloorSite mSite;

  private FloorFacility(CoreFloorFacility coreFloorFacility, boolean addToCache) {
    mCoreFloorFacility = coreFloorFacility;
    if (addToCache) {
      WRAPPER_CACHE.a(this, coreFloorFacility);
    }
  }

  public static FloorFacility createFromInternal(CoreFloorFacility coreFloorFacility) {
    return (coreFloorFacility == null) ? null : WRAPPER_CACHE.a(coreFloorFacility);
  }

  public String getFacilityId() {
    return mCoreFloorFacility.b();
  }

  public Geometry getGeometry() {
    if (mGeometry == null) {
      mGeometry = com.esri.arcgisruntime.a.q.j.a(mCoreFloorFacility.c());
    }
    return mGeometry;
  }

  public CoreFloorFacility getInternal() {
    return mCoreFloorFacility;
  }

  /**
   * Not cached: each call converts the core's current level list anew.
   */
  public List<FloorLevel> getLevels() {
    return i0.a(mCoreFloorFacility.f());
  }

  public String getName() {
    return mCoreFloorFacility.g();
  }

  public FloorSite getSite() {
    if (mSite == null) {
      mSite = FloorSite.createFromInternal(mCoreFloorFacility.h());
    }
    return mSite;
  }
}
