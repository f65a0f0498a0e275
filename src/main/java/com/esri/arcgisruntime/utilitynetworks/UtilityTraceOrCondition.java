package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.support.util.Preconditions;
import com.esri.arcgisruntime.support.util.TypeConverter;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceOrCondition;

/** Represents a conditional expression that has an OR relationship between terms. */
public final class UtilityTraceOrCondition extends UtilityTraceConditionalExpression {

  /**
   * Kept as the concrete OR type so the left and right getters can be called; the superclass holds
   * the same object.
   */
  private final CoreUtilityTraceOrCondition mCoreUtilityTraceOrCondition;
  private UtilityTraceConditionalExpression mLeftExpression;
  private UtilityTraceConditionalExpression mRightExpression;

  private UtilityTraceOrCondition(
      CoreUtilityTraceOrCondition coreUtilityTraceOrCondition) {
    super(coreUtilityTraceOrCondition);
    mCoreUtilityTraceOrCondition = coreUtilityTraceOrCondition;
  }

  /**
   * Creates a new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceOrCondition} using the given
   * internal {@link com.esri.arcgisruntime.internal.jni.CoreUtilityTraceOrCondition}.
   *
   * @param coreUtilityTraceOrCondition internal representation
   * @return new {@link com.esri.arcgisruntime.utilitynetworks.UtilityTraceOrCondition} instance, or {@code
   * null} if coreUtilityTraceOrCondition is {@code null}
   */
  public static UtilityTraceOrCondition createFromInternal(
      CoreUtilityTraceOrCondition coreUtilityTraceOrCondition) {
    return coreUtilityTraceOrCondition != null ? new UtilityTraceOrCondition(
        coreUtilityTraceOrCondition) : null;
  }

  /**
   * Runs before the private constructor via this(...), so null checks happen before any core
   * object is made.
   */
  private static CoreUtilityTraceOrCondition createCoreCondition(
      UtilityTraceConditionalExpression leftExpression,
      UtilityTraceConditionalExpression rightExpression) {
    Preconditions.checkNotNull(leftExpression, "leftExpression");
    Preconditions.checkNotNull(rightExpression, "rightExpression");
    return new CoreUtilityTraceOrCondition(leftExpression.getInternal(),
        rightExpression.getInternal());
  }

  /**
   * Returns the expression on the left side of the OR relationship between terms.
   *
   * @return the expression on the left side of the OR relationship
   */
  public UtilityTraceConditionalExpression getLeftExpression() {
    if (mLeftExpression == null) {
      // The converter returns a general condition type; the cast assumes the core side of an OR is
      // always a conditional expression.
      mLeftExpression = (UtilityTraceConditionalExpression) TypeConverter.convert(
          mCoreUtilityTraceOrCondition.getLeftExpression());
    }
    return mLeftExpression;
  }

  /**
   * Returns the expression on the right side of the OR relationship between terms.
   *
   * @return the expression on the right side of the OR relationship
   */
  public UtilityTraceConditionalExpression getRightExpression() {
    if (mRightExpression == null) {
      mRightExpression = (UtilityTraceConditionalExpression) TypeConverter
          .convert(mCoreUtilityTraceOrCondition.getRightExpression());
    }
    return mRightExpression;
  }

  /**
   * Creates a new {@link UtilityTraceOrCondition}.
   *
   * @param leftExpression the expression on the left side of the OR relationship
   * @param rightExpression the expression on the right side of the OR relationship
   */
  public UtilityTraceOrCondition(UtilityTraceConditionalExpression leftExpression,
      UtilityTraceConditionalExpression rightExpression) {
    // Building the core condition must come first because this(...) has to be the constructor's
    // first statement; caching the inputs afterwards lets the getters return the caller's objects.
    this(createCoreCondition(leftExpression, rightExpression));
    mLeftExpression = leftExpression;
    mRightExpression = rightExpression;
  }
}
