package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.support.util.Preconditions;
import com.esri.arcgisruntime.support.util.TypeConverter;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceFunction;

/**
 * Represents a utility function used in function output calculations.
 *
 * <p>You must pass in the type of result you want to obtain from the function. This is implemented as a {@link
 * UtilityTraceFunctionType UtilityTraceFunctionType} and defines how the calculation will perform on the input network
 * element.
 *
 * <p>You must also pass in a network attribute to calculate with the function.
 *
 * <p>You may also optionally pass in a {@link #getCondition() UtilityTraceCondition} to further filter the elements used
 * in the calculation.
 */
public final class UtilityTraceFunction {
  /**
   * Final core object backing this function; the two fields below are lazily filled wrapper
   * caches.
   */
  private final CoreUtilityTraceFunction mCoreUtilityTraceFunction;
  private UtilityTraceCondition mCondition;
  private UtilityNetworkAttribute mUtilityNetworkAttribute;

  private UtilityTraceFunction(CoreUtilityTraceFunction coreUtilityTraceFunction) {
    mCoreUtilityTraceFunction = coreUtilityTraceFunction;
  }

  /**
   * Creates a new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunction} using the given internal
   * {@link com.esri.arcgisruntime.internal.jni.CoreUtilityTraceFunction}.
   *
   * @param coreUtilityTraceFunction internal representation
   * @return new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunction} instance, or {@code null} if
   * coreUtilityTraceFunction is {@code null}
   */
  public static UtilityTraceFunction createFromInternal(CoreUtilityTraceFunction coreUtilityTraceFunction) {
    return coreUtilityTraceFunction != null ? new UtilityTraceFunction(coreUtilityTraceFunction) : null;
  }

  /**
   * Gets the condition to further filter the elements used when calculating the function.
   *
   * @return the condition to filter elements
   */
  public UtilityTraceCondition getCondition() {
    // A null condition is never cached as "known absent", so a function without a condition
    // re-reads the core on each call.
    if (mCondition == null) {
      mCondition = TypeConverter.convert(mCoreUtilityTraceFunction.getCondition());
    }
    return mCondition;
  }

  /**
   * Gets the type of result obtained from the function.
   *
   * @return the type of result obtained from the function
   */
  public UtilityTraceFunctionType getFunctionType() {
    // Function type is read from the core each time and not cached.
    return TypeConverter.convert(mCoreUtilityTraceFunction.getFunctionType());
  }

  public CoreUtilityTraceFunction getInternal() {
    return mCoreUtilityTraceFunction;
  }

  /**
   * Gets the network attribute used in the function calculation.
   *
   * @return the network attribute used in the function calculation
   */
  public UtilityNetworkAttribute getNetworkAttribute() {
    if (mUtilityNetworkAttribute == null) {
      mUtilityNetworkAttribute = UtilityNetworkAttribute
          .createFromInternal(mCoreUtilityTraceFunction.getNetworkAttribute());
    }
    return mUtilityNetworkAttribute;
  }

  /**
   * Sets the condition to further filter the elements used when calculating the function.
   *
   * @param condition the condition to filter elements
   */
  public void setCondition(UtilityTraceCondition condition) {
    // The cache is set first and the core second; if the core call throws, the cache already holds
    // the new condition.
    mCondition = condition;
    mCoreUtilityTraceFunction.setCondition((condition != null) ? condition.getInternal() : null);
  }

  /**
   * Creates a utility trace function instance.
   *
   * @param functionType     the type of result you want to obtain from the function
   * @param networkAttribute a network attribute on which to perform a calculation
   */
  public UtilityTraceFunction(UtilityTraceFunctionType functionType,
      UtilityNetworkAttribute networkAttribute) {
    // Both arguments are required; a function without a type or attribute cannot be built.
    Preconditions.checkNotNull(functionType, "functionType");
    Preconditions.checkNotNull(networkAttribute, "networkAttribute");
    // The wrapper caches stay empty here and are filled from the core on first get.
    this.mCoreUtilityTraceFunction = new CoreUtilityTraceFunction(
        TypeConverter.convert(functionType), networkAttribute.getInternal());
  }

  /**
   * Creates a utility trace function instance with filters.
   *
   * @param functionType         the type of result you want to obtain from the function
   * @param networkAttribute     a network attribute on which to perform a calculation
   * @param utilityTraceCondition the condition to further filter the elements used when calculating the function
   */
  public UtilityTraceFunction(UtilityTraceFunctionType functionType,
      UtilityNetworkAttribute networkAttribute,
      UtilityTraceCondition utilityTraceCondition) {
    Preconditions.checkNotNull(functionType, "functionType");
    Preconditions.checkNotNull(networkAttribute, "networkAttribute");
    // The condition is mandatory in this overload; use the two-argument constructor when no
    // condition is wanted.
    Preconditions.checkNotNull(utilityTraceCondition, "condition");
    this.mCoreUtilityTraceFunction = new CoreUtilityTraceFunction(
        TypeConverter.convert(functionType), networkAttribute.getInternal(),
        utilityTraceCondition.getInternal());
  }
}
