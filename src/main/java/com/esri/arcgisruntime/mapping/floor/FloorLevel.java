/*
 * Wraps a native floor level, exposing its IDs, names, level number, vertical order, geometry and
 * owning facility, with one wrapper per core level obtained through a static cache. Visibility is
 * not stored here: isVisible and setVisible read and write the core level directly.
 */
package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.a.d.j;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreFloorLevel;

public final class FloorLevel {

  /**
   * Used by WRAPPER_CACHE to build wrappers; passing false keeps the new instance from registering
   * itself in the cache.
   */
  private static final j.a_2<CoreFloorLevel, FloorLevel> WRAPPER_CALLBACK =
    coreFloorLevel -> new FloorLevel(coreFloorLevel, false);

  private static final j<CoreFloorLevel, FloorLevel> WRAPPER_CACHE =
    new j<>(WRAPPER_CALLBACK);

  private final CoreFloorLevel mCoreFloorLevel;

  private Geometry mGeometry;
  private FloorFacility mFacility;

  private FloorLevel(CoreFloorLevel coreFloorLevel, boolean addToCache) {
    mCoreFloorLevel = coreFloorLevel;
    if(addToCache) {
      WRAPPER_CACHE.a(this, coreFloorLevel);
    }
  }

  public static FloorLevel createFromInternal(CoreFloorLevel coreFloorLevel) {
    return (coreFloorLevel == null) ? null : WRAPPER_CACHE.a(coreFloorLevel);
  }

  /**
   * The facility wrapper is looked up once and kept; a null from the core leaves the field null,
   * so the lookup repeats on later calls.
   */
  public FloorFacility getFacility() {
    if (mFacility == null) {
      mFacility = FloorFacility.createFromInternal(mCoreFloorLevel.b());
    }
    return mFacility;
  }

  public Geometry getGeometry() {
    if(mGeometry == null) {
      mGeometry = com.esri.arcgisruntime.a.q.j.a(mCoreFloorLevel.c());
    }
    return mGeometry;
  }

  public CoreFloorLevel getInternal() {
    return mCoreFloorLevel;
  }

  public String getLevelId() {
    return mCoreFloorLevel.g();
  }


  public int getLevelNumber() {
    return mCoreFloorLevel.h();
  }

  public String getLongName() {
    return mCoreFloorLevel.i();
  }

  public String getShortName() {
    return mCoreFloorLevel.j();
  }

  public int getVerticalOrder() {
    return mCoreFloorLevel.k();
  }

  public boolean isVisible() {
    return mCoreFloorLevel.f();
  }

  public void setVisible(boolean visible) {
    mCoreFloorLevel.a(visible);
  }
}
