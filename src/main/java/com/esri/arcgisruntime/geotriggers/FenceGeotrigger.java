package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.a.q.f;
import com.esri.arcgisruntime.a.q.j;
import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.internal.jni.CoreFenceGeotrigger;

/**
 * A geo-trigger that uses a fence to trigger notifications when feed entities move in relation to the fence.
 */
public class FenceGeotrigger extends Geotrigger {

  /**
   * Subclass-typed alias of the core object passed to super, kept so fence-specific calls need no
   * cast.
   */
  private final CoreFenceGeotrigger mCoreFenceGeotrigger;
  /**
   * Cached wrapper; the constructors set it directly so getFenceParameters returns the caller's
   * instance rather than a new wrapper.
   */
  private FenceParameters mFenceParameters;

  private FenceGeotrigger(CoreFenceGeotrigger coreFenceGeotrigger) {
    super(coreFenceGeotrigger);
    mCoreFenceGeotrigger = coreFenceGeotrigger;
  }

  /**
   * Static so validation and core construction can run inside this(...), before the superclass
   * sees a core object; a null argument fails here, not in the core.
   */
  private static CoreFenceGeotrigger toCoreGeotrigger(GeotriggerFeed feed, FenceRuleType fenceRuleType, FenceParameters fenceParameters) {
    f.b(feed, "feed");
    f.b(fenceRuleType, "ruleType");
    f.b(fenceParameters, "fenceParameters");
    return new CoreFenceGeotrigger(feed.getInternal(), j.a(fenceRuleType), fenceParameters.getInternal());
  }

  public static FenceGeotrigger createFromInternal(CoreFenceGeotrigger coreFenceGeotrigger) {
    if (null == coreFenceGeotrigger)
      return null;

    return new FenceGeotrigger(coreFenceGeotrigger);
  }

  /**
   * Wraps the core fence parameters only once; later calls return the same wrapper.
   */
  public FenceParameters getFenceParameters() {
    if (mFenceParameters == null) {
      mFenceParameters = j.a(mCoreFenceGeotrigger.f());
    }
    return mFenceParameters;
  }

  /**
   * Not cached, so it always reflects the latest setRuleType call.
   */
  public FenceRuleType getRuleType() {
    return j.a(mCoreFenceGeotrigger.g());
  }

  public void setRuleType(FenceRuleType fenceRuleType) {
    f.b(fenceRuleType, "ruleType");
    mCoreFenceGeotrigger.a(j.a(fenceRuleType));
  }

  @Override
  public CoreFenceGeotrigger getInternal() {
    return mCoreFenceGeotrigger;
  }

  /**
   * Constructs a new fence geo-trigger from the given feed, the {@link FenceRuleType} that determines how proximity
   * to the fence is interpreted, and the fence parameters.
   * @param feed A non-null feed supplying the positions
   * @param ruleType A non-null rule type defining how to interpret proximity to the fence parameters
   * @param fenceParameters A non-null set of fence parameters to bind the geo-fence to
   */
  public FenceGeotrigger(GeotriggerFeed feed, FenceRuleType ruleType, FenceParameters fenceParameters) {
    this(toCoreGeotrigger(feed, ruleType, fenceParameters));
    // mFeed and mMessageExpression are protected fields in Geotrigger, set here so their lazy
    // getters skip rebuilding wrappers from the core object.
    mFeed = feed;
    mFenceParameters = fenceParameters;
  }

  /**
   * Constructs a new fence geo-trigger from the given feed, the {@link FenceRuleType} that determines how proximity
   * to the fence is interpreted, the fence parameters, a message expression and a name.
   * @param feed A non-null feed supplying the positions
   * @param ruleType A non-null rule type defining how to interpret proximity to the fence parameters
   * @param fenceParameters A non-null set of fence parameters to bind the geo-fence to
   * @param messageExpression The Arcade expression used to generate the notification message, may be null
   * @param name A non-null name of the fence geo-trigger
   */
  public FenceGeotrigger(GeotriggerFeed feed, FenceRuleType ruleType, FenceParameters fenceParameters, ArcadeExpression messageExpression, String name) {
    this(toCoreGeotriggerWithExpression(feed, ruleType, fenceParameters, messageExpression, name));
    mFeed = feed;
    mFenceParameters = fenceParameters;
    // Stored even when null; the base getter then falls back to reading the core object's
    // expression.
    mMessageExpression = messageExpression;
  }

  /**
   * The message expression may be null and is passed through as null, while the name must be
   * non-null and is reported as "geotriggerName".
   */
  private static CoreFenceGeotrigger toCoreGeotriggerWithExpression(GeotriggerFeed feed, FenceRuleType ruleType, FenceParameters fenceParameters, ArcadeExpression messageExpression, String name) {
    f.b(feed, "feed");
    f.b(ruleType, "ruleType");
    f.b(fenceParameters, "fenceParameters");
    f.b(name, "geotriggerName");
    return new CoreFenceGeotrigger(feed.getInternal(), j.a(ruleType), fenceParameters.getInternal(), messageExpression == null ? null : messageExpression.getInternal(), name);
  }
}
