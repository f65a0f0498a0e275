/*
 * Checks under Robolectric that the platform-view factory registered for Constants.CHANNEL yields
 * a YsPlayView backed by a TextureView. It checks this both in the app's own engine and in a fresh
 * engine where the plugin is added by hand, and there the created view is the plugin's textureView
 * field.
 */
package com.example.ys_play;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.TextureView;
import android.widget.FrameLayout;

import com.allarix.wisdomwater.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YsPlayPluginTest {
    @Test
    public void theVideoViewTypeGivesAYsPlayViewWhoseTextureViewThePluginReceived() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlatformView fromApp = activity.getFlutterEngine().getPlatformViewRegistry().createView(Constants.CHANNEL, 1);
        assertTrue(fromApp instanceof YsPlayView);
        assertTrue(fromApp.getView() instanceof TextureView);

        // A second engine holding only this plugin, so the created view can be compared by
        // identity with that plugin instance's field.
        FlutterEngine engine = new FlutterEngine(activity, new FrameLayout(activity));
        YsPlayPlugin plugin = new YsPlayPlugin();
        engine.getPlugins().add(plugin);
        PlatformView view = engine.getPlatformViewRegistry().createView(Constants.CHANNEL, 2);
        assertSame(plugin.textureView, view.getView());
    }
}
