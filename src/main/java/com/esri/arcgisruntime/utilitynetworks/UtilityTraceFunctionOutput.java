package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.support.util.ElementConverter;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceFunctionOutput;

/** Represents the results for the function outputs. */
public final class UtilityTraceFunctionOutput {

  /**
   * Final core output; function and result are cached on first read.
   */
  private final CoreUtilityTraceFunctionOutput mCoreUtilityTraceFunctionOutput;
  private UtilityTraceFunction mFunction;
  private Object mResult;

  private UtilityTraceFunctionOutput(
      CoreUtilityTraceFunctionOutput coreUtilityTraceFunctionOutput) {
    mCoreUtilityTraceFunctionOutput = coreUtilityTraceFunctionOutput;
  }

  /**
   * Creates a new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionOutput} using the given
   * internal {@link com.esri.arcgisruntime.internal.jni.CoreUtilityTraceFunctionOutput}.
   *
   * @param coreUtilityTraceFunctionOutput internal representation
   * @return new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionOutput} instance, or {@code
   * null} if coreUtilityTraceFunctionOutput is {@code null}
   */
  public static UtilityTraceFunctionOutput createFromInternal(
      CoreUtilityTraceFunctionOutput coreUtilityTraceFunctionOutput) {
    return coreUtilityTraceFunctionOutput == null ? null : new UtilityTraceFunctionOutput(
        coreUtilityTraceFunctionOutput);
  }

  /**
   * Returns the trace function object that corresponds to the calculation for the function on a trace.
   *
   * @return the trace function object that corresponds to the calculation
   */
  public UtilityTraceFunction getFunction() {
    if (mFunction == null) {
      mFunction = UtilityTraceFunction.createFromInternal(mCoreUtilityTraceFunctionOutput.getFunction());
    }

    return mFunction;
  }

  public CoreUtilityTraceFunctionOutput getInternal() {
    return mCoreUtilityTraceFunctionOutput;
  }

  /**
   * Returns the result of the function.
   *
   * @return the function result, or null if there is none
   */
  public Object getResult() {
    // A null result is not cached, so an output without a result re-reads the core each time.
    if (mResult == null) {
      CoreElement coreElement = mCoreUtilityTraceFunctionOutput.getResult();
      if (coreElement != null) {
        mResult = ElementConverter.toObject(coreElement);
        // The temporary core element is released right after conversion; only the converted Java
        // object is kept.
        coreElement.dispose();
      }
    }

    return mResult;
  }
}
