package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.a.q.f;
import com.esri.arcgisruntime.a.q.j;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreFeatureFenceParameters;

/**
 * Represents the parameters taken by geo-triggers whose fences come from the features of a {@link FeatureTable}.
 */
public class FeatureFenceParameters extends FenceParameters {

  /**
   * Every getter and setter delegates to this core object, and it is never reassigned, so it is
   * the single source of truth for the parameters.
   */
  private final CoreFeatureFenceParameters mCoreFeatureFenceParameters;
  /**
   * Lazily filled from the core object on first call, or set directly by the public constructors
   * so the caller's own table instance is returned.
   */
  private FeatureTable mFeatureTable;
  private Geometry mAreaOfInterest;

  private FeatureFenceParameters(CoreFeatureFenceParameters coreFeatureFenceParameters) {
    super(coreFeatureFenceParameters);
    mCoreFeatureFenceParameters = coreFeatureFenceParameters;
  }

  /**
   * Runs inside the this(...) call, so the null check on featureTable happens before any core
   * object is built.
   */
  private static CoreFeatureFenceParameters toCoreParameters(FeatureTable featureTable) {
    f.b(featureTable, "featureTable");
    return new CoreFeatureFenceParameters(featureTable.getInternal());
  }

  public static FeatureFenceParameters createFromInternal(CoreFeatureFenceParameters coreFeatureFenceParam) {
    if (null == coreFeatureFenceParam)
      return null;

    return new FeatureFenceParameters(coreFeatureFenceParam);
  }

  /**
   * Caches the first wrapped result; a later change made directly on the core object is not seen
   * unless setAreaOfInterest resets the cache.
   */
  public Geometry getAreaOfInterest() {
    if (mAreaOfInterest == null) {
      mAreaOfInterest = j.a(mCoreFeatureFenceParameters.e());
    }
    return mAreaOfInterest;
  }

  public FeatureTable getFeatureTable() {
    if (mFeatureTable == null) {
      mFeatureTable = j.a(mCoreFeatureFenceParameters.f());
    }
    return mFeatureTable;
  }

  public String getWhereClause() {
    return mCoreFeatureFenceParameters.g();
  }

  /**
   * Null is allowed and clears the area of interest on the core object as well as the cached
   * wrapper.
   */
  public void setAreaOfInterest(Geometry aoi) {
    mAreaOfInterest = aoi;
    mCoreFeatureFenceParameters.a(aoi == null ? null : aoi.getInternal());
  }

  /**
   * Unlike the area of interest, the where clause cannot be null, and it is not cached, so the
   * getter always reads the core value.
   */
  public void setWhereClause(String whereClause) {
    f.b(whereClause, "whereClause");
    mCoreFeatureFenceParameters.a(whereClause);
  }

  @Override
  public CoreFeatureFenceParameters getInternal() {
    return mCoreFeatureFenceParameters;
  }

  /**
   * Constructs a new set of parameters based on a feature table to use in a geo-trigger.
   * @param featureTable A non-null feature table
   */
  public FeatureFenceParameters(FeatureTable featureTable){
    this(toCoreParameters(featureTable));
    // Assigned after this(...) because Java requires the delegating constructor call to come
    // first.
    mFeatureTable = featureTable;
  }

  private static CoreFeatureFenceParameters toCoreParametersWithBuffer(FeatureTable featureTable, double bufferDistance) {
    f.b(featureTable, "featureTable");
    return new CoreFeatureFenceParameters(featureTable.getInternal(), bufferDistance);
  }

  /**
   * Constructs a new set of parameters based on a feature table to use in a geo-trigger, with a specified buffer
   * distance.
   * @param featureTable A non-null feature table
   * @param bufferDistance The buffer distance to apply around the features
   */
  public FeatureFenceParameters(FeatureTable featureTable, double bufferDistance) {
    this(toCoreParametersWithBuffer(featureTable, bufferDistance));
    mFeatureTable = featureTable;
  }
}
