package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.a.q.f;
import com.esri.arcgisruntime.a.q.i;
import com.esri.arcgisruntime.a.q.j;
import com.esri.arcgisruntime.internal.jni.CoreFenceParameters;
import com.esri.arcgisruntime.mapping.GeoElement;

/**
 * Base class for defining the fence parameters.
 */
public abstract class FenceParameters {
  /**
   * Subclasses pass their specific core type here, so getBufferDistance works for every kind of
   * fence.
   */
  final private CoreFenceParameters mCoreFenceParameters;

  protected FenceParameters(CoreFenceParameters coreFenceParameters) {
    mCoreFenceParameters = coreFenceParameters;
  }

  /**
   * Creates a set of fence parameters from a geo-element to use in a geo-trigger.
   * @param geoElement A non-null geo-element
   * @param bufferDistance The buffer distance used to construct the fence parameters
   * @return The new fence parameters
   */
  public static FenceParameters createFromGeoElement(GeoElement geoElement, double bufferDistance) {
    // Rejects a null element before conversion; the concrete subclass returned is whatever the
    // converter maps the core result to.
    f.b(geoElement, "geoElement");
    return j.a(CoreFenceParameters.a(i.a(geoElement), bufferDistance));
  }

  /**
   * Gets the buffer distance.
   * @return The buffer distance
   */
  public double getBufferDistance() {
    return mCoreFenceParameters.b();
  }

  public CoreFenceParameters getInternal() {
    return mCoreFenceParameters;
  }
}
