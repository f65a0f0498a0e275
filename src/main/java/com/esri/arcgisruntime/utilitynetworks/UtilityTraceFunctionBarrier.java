package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.support.util.ElementConverter;
import com.esri.arcgisruntime.support.util.Preconditions;
import com.esri.arcgisruntime.support.util.TypeConverter;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceFunctionBarrier;

/**
 * Represents a function barrier.
 *
 * <p>The value evaluated by the specified utility trace function is compared against a given value using a comparison
 * operator.
 */
public final class UtilityTraceFunctionBarrier {
  /**
   * Final core barrier; the function and value fields cache wrappers, set eagerly by the public
   * constructor and lazily otherwise.
   */
  private final CoreUtilityTraceFunctionBarrier mCoreUtilityTraceFunctionBarrier;
  private UtilityTraceFunction mUtilityTraceFunction;
  private Object mValue;

  private UtilityTraceFunctionBarrier(CoreUtilityTraceFunctionBarrier coreUtilityTraceFunctionBarrier) {
    mCoreUtilityTraceFunctionBarrier = coreUtilityTraceFunctionBarrier;
  }

  /**
   * Creates a new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionBarrier} using the given
   * internal {@link com.esri.arcgisruntime.internal.jni.CoreUtilityTraceFunctionBarrier}.
   *
   * @param coreUtilityTraceFunctionBarrier internal representation
   * @return new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionBarrier} instance, or {@code
   * null} if coreUtilityTraceFunctionBarrier is {@code null}
   */
  public static UtilityTraceFunctionBarrier createFromInternal(
      CoreUtilityTraceFunctionBarrier coreUtilityTraceFunctionBarrier) {
    return coreUtilityTraceFunctionBarrier != null ? new UtilityTraceFunctionBarrier(coreUtilityTraceFunctionBarrier)
        : null;
  }

  /**
   * Gets the comparison operator to use in the comparison.
   *
   * @return the operator used in the comparison
   */
  public UtilityAttributeComparisonOperator getComparisonOperator() {
    return TypeConverter.convert(mCoreUtilityTraceFunctionBarrier.getComparisonOperator());
  }

  public CoreUtilityTraceFunctionBarrier getInternal() {
    return mCoreUtilityTraceFunctionBarrier;
  }

  /**
   * Gets the trace function to be evaluated and compared against the value.
   *
   * @return the trace function to be evaluated
   */
  public UtilityTraceFunction getTraceFunction() {
    if (mUtilityTraceFunction == null) {
      mUtilityTraceFunction = UtilityTraceFunction.createFromInternal(
          mCoreUtilityTraceFunctionBarrier.getTraceFunction());
    }
    return mUtilityTraceFunction;
  }

  /**
   * Gets the end value to compare against the evaluated value when determining whether or not the feature is a barrier.
   *
   * @return the value which the evaluated value will be compared against
   */
  public Object getValue() {
    // Values read from the core are cached after the first non-null read; a core with no value is
    // asked again on each call.
    if (mValue == null) {
      CoreElement coreElement = mCoreUtilityTraceFunctionBarrier.getValue();
      if (coreElement != null) {
        mValue = ElementConverter.toObject(coreElement);
        // The core element is only needed for conversion, so it is disposed as soon as the Java
        // object has been made from it.
        coreElement.dispose();
      }
    }
    return mValue;
  }

  /**
   * Creates a new UtilityTraceFunctionBarrier.
   *
   * @param traceFunction the calculation used in the comparison
   * @param comparisonOperator the operator used in the comparison
   * @param value the end value to compare against the evaluated value when determining whether or not the feature is a barrier
   */
  public UtilityTraceFunctionBarrier(UtilityTraceFunction traceFunction,
      UtilityAttributeComparisonOperator comparisonOperator,
      Object value) {
    Preconditions.checkNotNull(traceFunction, "traceFunction");
    Preconditions.checkNotNull(comparisonOperator, "comparisonOperator");
    // Value must be non-null and of a type the element converter supports, checked before any core
    // object is created.
    Preconditions.checkNotNull(value, "value");
    Preconditions.checkSupportedType(value, "value");
    this.mCoreUtilityTraceFunctionBarrier = new CoreUtilityTraceFunctionBarrier(
        traceFunction.getInternal(), TypeConverter
        .convert(comparisonOperator), ElementConverter.toCoreElement(value));
    // Caching the inputs means later gets return these exact objects instead of rebuilt wrappers.
    mUtilityTraceFunction = traceFunction;
    mValue = value;
  }
}
