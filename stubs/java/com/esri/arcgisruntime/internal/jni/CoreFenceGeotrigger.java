// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.geotriggers.FenceRuleType;
import com.esri.arcgisruntime.geotriggers.GeotriggerFeed;

public class CoreFenceGeotrigger extends CoreGeotrigger {
    private final CoreFenceParameters parameters;
    private FenceRuleType ruleType;

    public CoreFenceGeotrigger(GeotriggerFeed feed, FenceRuleType ruleType, CoreFenceParameters parameters) {
        this(feed, ruleType, parameters, null, "");
    }

    public CoreFenceGeotrigger(GeotriggerFeed feed, FenceRuleType ruleType, CoreFenceParameters parameters,
                               ArcadeExpression messageExpression, String name) {
        super(feed, messageExpression, name);
        this.ruleType = ruleType;
        this.parameters = parameters;
    }

    public CoreFenceParameters f() {
        return parameters;
    }

    public FenceRuleType g() {
        return ruleType;
    }

    public void a(FenceRuleType ruleType) {
        this.ruleType = ruleType;
    }
}
