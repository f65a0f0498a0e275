package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.support.util.CoreBackedList;
import com.esri.arcgisruntime.support.util.Preconditions;
import com.esri.arcgisruntime.support.util.TypeConverter;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceFilter;

import java.util.List;

/**
 * Represents a filter for a trace.
 *
 * <p>It can be configured to take either a barriers expression or an attribute which should be used as barrier.
 */
public final class UtilityTraceFilter {
  /**
   * Every getter reads from and every setter writes to this core object, so it is the single
   * source of truth; the fields below only cache wrappers built from it.
   */
  private final CoreUtilityTraceFilter mCoreUtilityTraceFilter;
  private UtilityTraceCondition mBarriers;
  private UtilityNetworkAttribute mBitsetNetworkAttribute;
  private List<UtilityTraceFunctionBarrier> mFunctionBarriers;
  private UtilityNearestNeighbor mNearestNeighbor;

  private UtilityTraceFilter(CoreUtilityTraceFilter coreUtilityTraceFilter) {
    mCoreUtilityTraceFilter = coreUtilityTraceFilter;
  }

  /**
   * Creates a new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceFilter} using the given internal {@link
   * com.esri.arcgisruntime.internal.jni.CoreUtilityTraceFilter}.
   *
   * @param coreUtilityTraceFilter internal representation
   * @return new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceFilter} instance, or {@code null} if
   * coreUtilityTraceFilter is {@code null}
   */
  public static UtilityTraceFilter createFromInternal(CoreUtilityTraceFilter coreUtilityTraceFilter) {
    return coreUtilityTraceFilter != null ? new UtilityTraceFilter(coreUtilityTraceFilter) : null;
  }

  /**
   * Returns the barriers expression for a trace.
   *
   * <p>Can be configured to take either a {@link UtilityTraceCondition}, or a {@link
   * #setBitsetNetworkAttribute(UtilityNetworkAttribute) UtilityNetworkAttribute}.
   *
   * @return a simple or compound trace condition
   */
  public UtilityTraceCondition getBarriers() {
    // A null cache means either "not yet read" or "core has no barriers", so with no barriers set
    // the core is queried again on every call.
    if (mBarriers == null) {
      mBarriers = TypeConverter.convert(mCoreUtilityTraceFilter.getBarriers());
    }
    return mBarriers;
  }

  /**
   * Returns the network attribute that will be used to block subnetwork-controller traversable features.
   *
   * @return a network attribute
   */
  public UtilityNetworkAttribute getBitsetNetworkAttribute() {
    if (mBitsetNetworkAttribute == null) {
      mBitsetNetworkAttribute = UtilityNetworkAttribute
          .createFromInternal(mCoreUtilityTraceFilter.getBitsetNetworkAttribute());
    }
    return mBitsetNetworkAttribute;
  }

  /**
   * Returns a list of function barriers for a trace.
   *
   * <p>The list is backed by the internal filter and created on first access.
   *
   * @return the function barriers
   */
  public List<UtilityTraceFunctionBarrier> getFunctionBarriers() {
    if (mFunctionBarriers == null) {
      // Built once and kept, so every caller gets the same list view whose changes go straight to
      // the core filter's function barriers.
      mFunctionBarriers = new CoreBackedList<>(mCoreUtilityTraceFilter.getFunctionBarriers());
    }
    return mFunctionBarriers;
  }

  public CoreUtilityTraceFilter getInternal() {
    return mCoreUtilityTraceFilter;
  }

  /**
   * Returns the nearest neighbor constraints for a trace.
   *
   * @return the nearest neighbor constraints
   */
  public UtilityNearestNeighbor getNearestNeighbor() {
    if (mNearestNeighbor == null) {
      mNearestNeighbor = UtilityNearestNeighbor.createFromInternal(mCoreUtilityTraceFilter.getNearestNeighbor());
    }
    return mNearestNeighbor;
  }

  /**
   * Returns the scope of a utility traversability operation.
   *
   * @see UtilityTraversabilityScope
   */
  public UtilityTraversabilityScope getScope() {
    // Not cached, because the scope is an enum converted on each read and the core stays the only
    // copy.
    return TypeConverter.convert(mCoreUtilityTraceFilter.getScope());
  }

  /**
   * Sets the barriers expression for a trace.
   *
   * <p>Can be configured to take either a {@link UtilityTraceCondition}, or a {@link
   * #setBitsetNetworkAttribute(UtilityNetworkAttribute) UtilityNetworkAttribute}.
   *
   * @param barriers a simple or compound trace condition
   */
  public void setBarriers(UtilityTraceCondition barriers) {
    // The core is updated before the cache so both hold the same condition; passing null clears
    // the barriers in the core as well as here.
    mCoreUtilityTraceFilter.setBarriers(barriers != null ? barriers.getInternal() : null);
    mBarriers = barriers;
  }

  /**
   * Set the network attribute that will be used to block subnetwork-controller traversable features.
   */
  public void setBitsetNetworkAttribute(UtilityNetworkAttribute bitsetNetworkAttribute) {
    // Null is forwarded as null so the core attribute is cleared rather than rejected.
    mCoreUtilityTraceFilter
        .setBitsetNetworkAttribute(bitsetNetworkAttribute == null ? null : bitsetNetworkAttribute.getInternal());
    mBitsetNetworkAttribute = bitsetNetworkAttribute;
  }

  /**
   * Sets the nearest neighbor constraints for a trace.
   */
  public void setNearestNeighbor(UtilityNearestNeighbor nearestNeighbor) {
    mCoreUtilityTraceFilter.setNearestNeighbor(nearestNeighbor != null ? nearestNeighbor.getInternal() : null);
    mNearestNeighbor = nearestNeighbor;
  }

  /**
   * Sets the scope of a utility traversability operation.
   *
   * @param scope the scope of a utility traversability operation
   * @see UtilityTraversabilityScope
   */
  public void setScope(UtilityTraversabilityScope scope) {
    // Scope is required, unlike barriers or nearest neighbor, which accept null to clear.
    Preconditions.checkNotNull(scope, "scope");
    mCoreUtilityTraceFilter.setScope(TypeConverter.convert(scope));
  }

  /** Creates a new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceFilter} instance. */
  public UtilityTraceFilter() {
    // A new filter wraps a freshly created core filter, so all values start at the core's
    // defaults.
    this(new CoreUtilityTraceFilter());
  }
}
