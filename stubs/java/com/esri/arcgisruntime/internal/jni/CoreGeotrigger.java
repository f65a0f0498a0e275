// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.geotriggers.GeotriggerFeed;

public class CoreGeotrigger {
    private final GeotriggerFeed feed;
    private ArcadeExpression messageExpression;
    private String name = "";

    public CoreGeotrigger(GeotriggerFeed feed, ArcadeExpression messageExpression, String name) {
        this.feed = feed;
        this.messageExpression = messageExpression;
        this.name = name == null ? "" : name;
    }

    public GeotriggerFeed b() {
        return feed;
    }

    public ArcadeExpression d() {
        return messageExpression;
    }

    public String e() {
        return name;
    }

    public void a(ArcadeExpression messageExpression) {
        this.messageExpression = messageExpression;
    }

    public void a(String name) {
        this.name = name;
    }
}
