package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.a.q.f;
import com.esri.arcgisruntime.a.q.j;
import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.internal.jni.CoreGeotrigger;

/**
 * A geo-trigger that reads positions from a {@link GeotriggerFeed}.
 */
public class Geotrigger {

  /**
   * Final and shared with subclasses through super(...); subclasses keep their own typed alias of
   * the same object.
   */
  private final CoreGeotrigger mCoreGeotrigger;
  /**
   * Protected so subclass constructors can pre-fill the cache with the caller's feed.
   */
  protected GeotriggerFeed mFeed;
  protected ArcadeExpression mMessageExpression;

  protected Geotrigger(CoreGeotrigger coreGeotrigger) {
    mCoreGeotrigger = coreGeotrigger;
  }

  /*
    Converts an internal CoreGeotrigger to a public Geotrigger instance
   */
  public static Geotrigger createFromInternal(CoreGeotrigger coreGeotrigger) {
    if (null == coreGeotrigger)
      return null;

    return new Geotrigger(coreGeotrigger);
  }

  /**
   * Gets the GeotriggerFeed for this Geotrigger.
   * @return The GeotriggerFeed to use with this Geotrigger
   */
  public GeotriggerFeed getFeed() {
    if (mFeed == null) {
      mFeed = j.a(mCoreGeotrigger.b());
    }
    return mFeed;
  }

  public CoreGeotrigger getInternal() {
    return mCoreGeotrigger;
  }

  /**
   * Gets the Arcade expression used to apply to any feed objects to generate the message provided in notification info event arguments.
   * @return The Arcade expression used to apply to any feed objects to generate the message provided in notification info event arguments
   */
  public ArcadeExpression getMessageExpression() {
    // A null result is not remembered, so with no expression set every call asks the core object
    // again.
    if (mMessageExpression == null) {
      mMessageExpression = ArcadeExpression.createFromInternal(mCoreGeotrigger.d());
    }
    return mMessageExpression;
  }

  /**
   * Gets the name of the geo-trigger
   * @return Name of the geo-trigger
   */
  public String getName() {
    return mCoreGeotrigger.e();
  }

  /**
   * Sets the Arcade expression used to apply to any feed objects to generate the message provided in notification info event arguments.
   * @param messageExpression The Arcade expression used to apply to any feed objects to generate the message provided in notification info event arguments
   */
  public void setMessageExpression(ArcadeExpression messageExpression) {
    // Cache and core are updated together so the getter and the core never disagree; null clears
    // both.
    mMessageExpression = messageExpression;
    mCoreGeotrigger.a(messageExpression == null ? null : messageExpression.getInternal());
  }

  /**
   * Sets the name of the geo-trigger
   * @param name Name of the geo-trigger
   */
  public void setName(String name) {
    // Name must be non-null, matching the check in the FenceGeotrigger constructor.
    f.b(name, "name");
    mCoreGeotrigger.a(name);
  }
}
