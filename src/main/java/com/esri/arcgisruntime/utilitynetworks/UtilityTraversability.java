package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.support.util.CoreBackedList;
import com.esri.arcgisruntime.support.util.Preconditions;
import com.esri.arcgisruntime.support.util.TypeConverter;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraversability;

import java.util.List;

/**
 * Represents the traversability for custom restrictions when using utility trace parameters.
 *
 * <p>You can create the traversability object and specify barriers, function barriers and the {@link #getScope()
 * scope} of the traversability.
 */
public final class UtilityTraversability {

  /**
   * Final core traversability; the list and condition fields are lazily built caches over it.
   */
  private final CoreUtilityTraversability mCoreUtilityTraversability;
  private List<UtilityTraceFunctionBarrier> mFunctionBarriers;
  private UtilityTraceCondition mUtilityTraceCondition;

  private UtilityTraversability(CoreUtilityTraversability coreUtilityTraversability) {
    mCoreUtilityTraversability = coreUtilityTraversability;
  }

  /**
   * Creates a new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraversability} using the given
   * internal {@link com.esri.arcgisruntime.internal.jni.CoreUtilityTraversability}.
   *
   * @param coreUtilityTraversability internal representation
   * @return new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraversability} instance, or {@code null}
   * if coreUtilityTraversability is {@code null}
   */
  public static UtilityTraversability createFromInternal(
      CoreUtilityTraversability coreUtilityTraversability) {
    return coreUtilityTraversability != null ? new UtilityTraversability(
        coreUtilityTraversability) : null;
  }

  /**
   * Returns the trace condition defining a barrier for the traversability object.
   *
   * @return the trace condition defining a barrier for the traversability object
   */
  public UtilityTraceCondition getBarriers() {
    // A null cache covers both "never read" and "no barriers", so without barriers the core is
    // queried on every call.
    if (mUtilityTraceCondition == null) {
      mUtilityTraceCondition = TypeConverter.convert(mCoreUtilityTraversability.getBarriers());
    }

    return mUtilityTraceCondition;
  }

  /**
   * Returns the utility trace function barriers, represented as a collection of zero or more {@link
   * UtilityTraceFunctionBarrier} objects.
   *
   * @return a collection of function barriers
   */
  public List<UtilityTraceFunctionBarrier> getFunctionBarriers() {
    if (mFunctionBarriers == null) {
      // One list view is created and reused, so edits through it change the core's function
      // barriers directly.
      mFunctionBarriers = new CoreBackedList<>(mCoreUtilityTraversability.getFunctionBarriers());
    }

    return mFunctionBarriers;
  }

  public CoreUtilityTraversability getInternal() {
    return mCoreUtilityTraversability;
  }

  /**
   * Returns the scope from which a traversability operation will be performed.
   *
   * @return the scope from which a traversability operation will be performed
   */
  public UtilityTraversabilityScope getScope() {
    return TypeConverter.convert(mCoreUtilityTraversability.getScope());
  }

  /**
   * Sets a barriers expression on the traversability object.
   *
   * @param barriers the trace condition defining a barrier
   */
  public void setBarriers(UtilityTraceCondition barriers) {
    // The cache is updated before the core; null clears the barriers in both.
    mUtilityTraceCondition = barriers;
    mCoreUtilityTraversability.setBarriers(barriers == null ? null : barriers.getInternal());
  }

  /**
   * Sets a scope from which a traversability operation will be performed.
   *
   * @param utilityTraversabilityScope the scope from which a traversability operation will be performed
   */
  public void setScope(UtilityTraversabilityScope utilityTraversabilityScope) {
    // Scope cannot be null, unlike barriers, which accept null to clear.
    Preconditions.checkNotNull(utilityTraversabilityScope, "utilityTraversabilityScope");
    mCoreUtilityTraversability.setScope(TypeConverter.convert(utilityTraversabilityScope));
  }

  /**
   * Creates a new UtilityTraversability instance.
   */
  public UtilityTraversability() {
    // Starts from a new core traversability, so scope and barriers take the core's default values.
    this(new CoreUtilityTraversability());
  }
}
