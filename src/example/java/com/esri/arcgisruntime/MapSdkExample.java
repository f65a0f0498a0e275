/*
 * Runs four independent map SDK checks inside one Robolectric test and prints one line for each
 * result. A Walk pushes positions into a fence geotrigger whose monitor prints every notification;
 * a floor layer definition is turned into JSON and parsed back; a user credential goes into
 * shared-preferences persistence and is listed again; and a GET to a local MockWebServer goes
 * through HttpClientManager with a credential registered for its URL. main runs the test through
 * JUnitCore and turns its outcome into the exit status.
 */
package com.esri.arcgisruntime;

import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geotriggers.FenceGeotrigger;
import com.esri.arcgisruntime.geotriggers.FenceGeotriggerNotificationInfo;
import com.esri.arcgisruntime.geotriggers.FenceRuleType;
import com.esri.arcgisruntime.geotriggers.GeotriggerMonitor;
import com.esri.arcgisruntime.geotriggers.GraphicFenceParameters;
import com.esri.arcgisruntime.geotriggers.LocationGeotriggerFeed;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.arcgisruntime.mapping.floor.FacilityLayerDefinition;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.security.CredentialCacheEntry;
import com.esri.arcgisruntime.security.SharedPreferencesCredentialPersistence;
import com.esri.arcgisruntime.security.UserCredential;

import com.esri.arcgisruntime.http.client.HttpClientManager;
import com.esri.arcgisruntime.http.client.HttpRequestBuilder;

import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The map SDK's example: a geotrigger watches a walk through a fenced yard, a floor definition goes
 * to JSON and back, a credential is stored and read back encrypted, and a request to a local service
 * answers its Basic challenge with the host's credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSdkExample {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(MapSdkExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Positions of a walk, pushed one by one. */
    public static class Walk extends LocationDataSource {
        /**
         * There is nothing to open or close here: positions arrive only through to().
         */
        @Override
        protected void onStart() {
        }

        @Override
        protected void onStop() {
        }

        /**
         * Each call hands a location to updateLocation at once, so the feed receives the positions
         * in call order.
         */
        public void to(double x, double y) {
            updateLocation(new Location(new Point(x, y, SpatialReference.create(4326))));
        }
    }

    @Test
    public void run() {
        // The yard is a square from x 101.80 to 101.81 and y 36.60 to 36.61, built in the same
        // spatial reference that Walk uses for its points.
        PolygonBuilder yard = new PolygonBuilder(SpatialReference.create(4326));
        yard.addPoint(101.80, 36.60);
        yard.addPoint(101.81, 36.60);
        yard.addPoint(101.81, 36.61);
        yard.addPoint(101.80, 36.61);
        Walk walk = new Walk();
        // ENTER_OR_EXIT asks for notifications both when the walk enters the yard and when it
        // leaves it.
        GeotriggerMonitor monitor = new GeotriggerMonitor(new FenceGeotrigger(new LocationGeotriggerFeed(walk),
                FenceRuleType.ENTER_OR_EXIT, new GraphicFenceParameters(List.of(new Graphic(yard.toGeometry(), Map.of("name", "yard"), null)), 20),
                new ArcadeExpression("$fenceFeature.name"), "yard watch"));
        // The cast holds because the monitor's only trigger is a FenceGeotrigger.
        monitor.addGeotriggerMonitorNotificationEventListener(e -> {
            FenceGeotriggerNotificationInfo info = (FenceGeotriggerNotificationInfo) e.getGeotriggerNotificationInfo();
            System.out.println("geotrigger " + info.getFenceNotificationType() + " " + info.getMessageProperties().get("name")
                    + " at " + info.getFeedLocation().getPosition().getX() + ", " + info.getFeedLocation().getPosition().getY());
        });
        // The monitor is started before the first position is pushed, so the walk is watched from
        // its start.
        monitor.startAsync();
        // The walk runs along y 36.605 from x 101.795 (west of the yard) through 101.805 (inside
        // it) to 101.815 (east of it), which gives an entry and then an exit.
        for (double x = 101.795; x <= 101.815; x += 0.005) {
            walk.to(x, 36.605);
        }
        // The monitor is stopped once every position has been pushed.
        monitor.stop();

        // The printed layer id comes from parsing the JSON just written, so the line shows whether
        // "3" survives the round trip.
        String json = new FacilityLayerDefinition("3", "FACILITY_ID", "NAME", "SITE_ID").toJson();
        System.out.println("facility layer definition " + json + " -> layer " + FacilityLayerDefinition.fromJson(json).getLayerId());

        // The persistence takes the application context from Robolectric.
        SharedPreferencesCredentialPersistence store = new SharedPreferencesCredentialPersistence(RuntimeEnvironment.getApplication());
        store.add(new CredentialCacheEntry("https://portal.example", new UserCredential("ann", "secret")));
        // The cast assumes that each stored entry is a UserCredential, like the one added above.
        store.getCredentials().forEach(entry -> System.out.println("stored credential for " + entry.getServerContext()
                + ": " + ((UserCredential) entry.getCredential()).getUsername()));

        // HTTP: a service on this machine that asks for Basic authentication
        try (MockWebServer service = new MockWebServer()) {
            // MockWebServer answers requests in queue order: the first request gets the 401
            // challenge, and a second request gets the JSON body.
            service.enqueue(new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", "Basic realm=\"arcgis\""));
            service.enqueue(new MockResponse().setBody("{\"currentVersion\":10.9}"));
            String url = service.url("/arcgis/rest/services/Water/MapServer?f=json").toString();
            // The credential is registered for the exact URL string that the request uses, query
            // included.
            HttpClientManager.setCredentialForUrl(url, new UserCredential("ann", "secret"));
            ClassicHttpResponse response = HttpClientManager.executeRequest(HttpRequestBuilder.forGet(url));
            // EntityUtils.toString reads the response body as text for printing.
            System.out.println("GET " + url + " -> " + response.getCode() + " " + EntityUtils.toString(response.getEntity()));
        } catch (Exception e) {
            // Checked exceptions from the server or the request are wrapped, so the test fails
            // with their trace.
            throw new IllegalStateException(e);
        }
    }
}
