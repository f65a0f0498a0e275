/*
 * Runs SDK classes under Robolectric, so the Android context, main looper, SharedPreferences and
 * layout inflation work on the JVM. Each test builds SDK objects, often over core objects whose
 * public fields it sets directly, then checks what the wrappers report: map loading and basemap
 * swaps, a geotrigger monitor driven by scripted positions, a floor model linking sites to
 * facilities to levels, utility trace settings, time-extent events handed to the main thread,
 * credential persistence, and toolkit data binding. Loading and monitor start finish within the
 * call here, so results are asserted right after loadAsync or startAsync. Two helpers serve all
 * tests: rejects checks an IllegalArgumentException names the argument, and countOf counts an
 * Iterable.
 */
package com.esri.arcgisruntime.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.esri.arcgisruntime.MapSdkExample;
import com.esri.arcgisruntime.apikey.ApiKeyResourceAdapter;
import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geotriggers.FeatureFenceParameters;
import com.esri.arcgisruntime.geotriggers.FenceGeotrigger;
import com.esri.arcgisruntime.geotriggers.FenceGeotriggerNotificationInfo;
import com.esri.arcgisruntime.geotriggers.FenceNotificationType;
import com.esri.arcgisruntime.geotriggers.FenceRuleType;
import com.esri.arcgisruntime.geotriggers.GeotriggerFeed;
import com.esri.arcgisruntime.geotriggers.GeotriggerMonitor;
import com.esri.arcgisruntime.geotriggers.GeotriggerMonitorNotificationEventListener;
import com.esri.arcgisruntime.geotriggers.GeotriggerMonitorStatus;
import com.esri.arcgisruntime.geotriggers.GraphicFenceParameters;
import com.esri.arcgisruntime.geotriggers.LocationGeotriggerFeed;
import com.esri.arcgisruntime.internal.jni.CoreAPIKeyResource;
import com.esri.arcgisruntime.internal.jni.CoreFloorFacility;
import com.esri.arcgisruntime.internal.jni.CoreFloorLevel;
import com.esri.arcgisruntime.internal.jni.CoreFloorManager;
import com.esri.arcgisruntime.internal.jni.CoreFloorSite;
import com.esri.arcgisruntime.internal.jni.CoreTimeAware;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.floor.FacilityLayerDefinition;
import com.esri.arcgisruntime.mapping.floor.FloorLevel;
import com.esri.arcgisruntime.mapping.floor.FloorManager;
import com.esri.arcgisruntime.mapping.floor.GeoModelFloorDefinition;
import com.esri.arcgisruntime.mapping.popup.PopupField;
import com.esri.arcgisruntime.mapping.popup.PopupManager;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.security.CredentialCacheEntry;
import com.esri.arcgisruntime.security.SharedPreferencesCredentialPersistence;
import com.esri.arcgisruntime.security.UserCredential;
import com.esri.arcgisruntime.timeevents.TimeAwareImpl;
import com.esri.arcgisruntime.toolkit.DataBinderMapperImpl;
import com.esri.arcgisruntime.toolkit.R;
import com.esri.arcgisruntime.toolkit.databinding.ItemBookmarkRowBinding;
import com.esri.arcgisruntime.toolkit.databinding.ItemPopupRowBinding;
import com.esri.arcgisruntime.utilitynetworks.UtilityAttributeComparisonOperator;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetworkAttribute;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceFilter;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunction;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionBarrier;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionType;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraversabilityScope;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceConditionalExpression;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceOrCondition;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraversability;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceConditionalExpression;
import com.esri.arcgisruntime.internal.jni.CoreUtilityNetworkAttribute;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map SDK's own classes of the first commit, over the stand-in core. */
@RunWith(RobolectricTestRunner.class)
public class MapSdkTest {
    /**
     * The Robolectric application context; SharedPreferences opened through it stay shared by
     * every store created in the same test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void geoModelLoadsKeepsTheOldBasemapAndRejectsNulls() {
        ArcGISMap map = new ArcGISMap();
        List<LoadStatus> done = new ArrayList<>();
        map.addDoneLoadingListener(() -> done.add(map.getLoadStatus()));
        Basemap first = map.getBasemap();
        map.loadAsync();
        // The listener has already run once with LOADED right after loadAsync, with no looper
        // idling, so loading completes within the call here.
        assertEquals(List.of(LoadStatus.LOADED), done);
        // A model without a basemap loads too.
        ArcGISMap bare = new ArcGISMap();
        // The basemap field is cleared on the core object to check that loading tolerates a model
        // with no basemap.
        bare.getInternal().basemap = null;
        bare.addDoneLoadingListener(() -> done.add(bare.getLoadStatus()));
        bare.loadAsync();
        assertEquals(List.of(LoadStatus.LOADED, LoadStatus.LOADED), done);

        Basemap second = new Basemap();
        map.setBasemap(second);
        assertSame(second, map.getBasemap());
        // setBasemap keeps the replaced basemap as the old one.
        assertSame(first, map.getOldBasemap());

        rejects("initialViewpoint", () -> map.setInitialViewpoint(null));
        rejects("loadSettings", () -> map.setLoadSettings(null));
        Viewpoint viewpoint = new Viewpoint(new Point(101.8, 36.6, SpatialReference.create(4326)), 5000);
        map.setInitialViewpoint(viewpoint);
        assertSame(viewpoint, map.getInitialViewpoint());

        CoreFloorManager floors = new CoreFloorManager();
        map.getInternal().floorManager = floors;
        FloorManager manager = map.getFloorManager();
        // Swapping the core floor manager after the first get does not change the returned
        // wrapper, so the wrapper is cached.
        map.getInternal().floorManager = new CoreFloorManager();
        assertSame(manager, map.getFloorManager());
        // Setting a floor definition drops that cached wrapper, so the next get gives a different
        // object.
        map.setFloorDefinition(new GeoModelFloorDefinition(new FacilityLayerDefinition("1", "FACILITY_ID", "NAME", "SITE_ID")));
        assertNotSame(manager, map.getFloorManager());

        // Items added straight to the core lists show up through the getters, which read those
        // lists rather than a copy taken earlier.
        map.getInternal().tables.add(new FeatureTable() { });
        map.getInternal().transportationNetworks.add(new TransportationNetworkDataset());
        assertEquals(1, map.getTables().size());
        assertEquals(1, map.getTransportationNetworks().size());
    }

    @Test
    public void aFenceGeotriggerNotifiesEnteringAndLeavingItsBufferedFence() {
        // A square 0.01 degrees on each side, used as the fence.
        PolygonBuilder square = new PolygonBuilder(SpatialReference.create(4326));
        square.addPoint(101.80, 36.60);
        square.addPoint(101.81, 36.60);
        square.addPoint(101.81, 36.61);
        square.addPoint(101.80, 36.61);
        // The attribute map supplies the "name" later read back from the notification's message
        // properties.
        Graphic fence = new Graphic(square.toGeometry(), Map.of("name", "pump yard"), null);
        // Calling to on the Walk pushes a new position into the location feed.
        MapSdkExample.Walk positions = new MapSdkExample.Walk();
        FenceGeotrigger trigger = new FenceGeotrigger(new LocationGeotriggerFeed(positions), FenceRuleType.ENTER_OR_EXIT,
                new GraphicFenceParameters(List.of(fence), 50), new ArcadeExpression("$fenceFeature.name"), "yard");
        assertEquals("yard", trigger.getName());
        assertEquals(50, trigger.getFenceParameters().getBufferDistance(), 0);

        GeotriggerMonitor monitor = new GeotriggerMonitor(trigger);
        List<GeotriggerMonitorStatus> statuses = new ArrayList<>();
        List<FenceGeotriggerNotificationInfo> notes = new ArrayList<>();
        monitor.addGeotriggerMonitorStatusChangedEventListener(e -> statuses.add(e.getStatus()));
        GeotriggerMonitorNotificationEventListener listener =
                e -> notes.add((FenceGeotriggerNotificationInfo) e.getGeotriggerNotificationInfo());
        monitor.addGeotriggerMonitorNotificationEventListener(listener);
        monitor.startAsync();
        assertEquals(GeotriggerMonitorStatus.STARTED, monitor.getStatus());

        // Four moves give exactly two notes: nothing at the first move, ENTERED at the second,
        // nothing at the third since it stays inside, and EXITED at the fourth.
        positions.to(101.79, 36.605);   // about 900 m west: outside
        positions.to(101.7997, 36.605); // about 27 m west: inside the 50 m buffer
        positions.to(101.805, 36.605);  // inside
        positions.to(101.82, 36.605);   // outside again
        assertEquals(2, notes.size());
        assertEquals(FenceNotificationType.ENTERED, notes.get(0).getFenceNotificationType());
        // The note carries the feed position that crossed into the buffer.
        assertEquals(101.7997, notes.get(0).getFeedLocation().getPosition().getX(), 1e-9);
        assertSame(fence, notes.get(0).getFenceGeoElement());
        assertEquals("pump yard", notes.get(0).getMessageProperties().get("name"));
        // The message is the Arcade expression text as given, not its result.
        assertEquals("$fenceFeature.name", notes.get(0).getMessage());
        assertEquals(FenceNotificationType.EXITED, notes.get(1).getFenceNotificationType());

        // Once the listener is removed, moving inside again adds no note.
        assertTrue(monitor.removeGeotriggerMonitorNotificationEventListener(listener));
        positions.to(101.805, 36.605);
        assertEquals(2, notes.size());
        monitor.stop();
        // Only two status changes are seen: STARTED on start and STOPPED on stop.
        assertEquals(List.of(GeotriggerMonitorStatus.STARTED, GeotriggerMonitorStatus.STOPPED), statuses);

        trigger.setRuleType(FenceRuleType.ENTER);
        assertEquals(FenceRuleType.ENTER, trigger.getRuleType());
        FeatureFenceParameters features = new FeatureFenceParameters(new FeatureTable() { }, 5);
        features.setWhereClause("TYPE = 'valve'");
        assertEquals("TYPE = 'valve'", features.getWhereClause());
        // Each constructor rejects a null required argument and names it in the message.
        rejects("feed", () -> new FenceGeotrigger(null, FenceRuleType.ENTER, features));
        rejects("ruleType", () -> new FenceGeotrigger(new LocationGeotriggerFeed(positions), null, features));
        rejects("geotrigger", () -> new GeotriggerMonitor(null));
    }

    @Test
    public void aMonitorWhoseFeedGivesNoPositionsWarnsAndFailsToStart() {
        // An empty anonymous feed supplies no positions, which makes the monitor fail to start.
        GeotriggerMonitor monitor = new GeotriggerMonitor(new FenceGeotrigger(new GeotriggerFeed() { },
                FenceRuleType.ENTER, new GraphicFenceParameters(10)));
        List<String> warnings = new ArrayList<>();
        // A null warning is recorded as "cleared", so the list would show any clearing event too.
        monitor.addGeotriggerMonitorWarningChangedEventListener(e -> warnings.add(e.getWarning() == null ? "cleared" : e.getWarning().getMessage()));
        monitor.startAsync();
        // startAsync settles within the call, with FAILED_TO_START and exactly one warning event.
        assertEquals(GeotriggerMonitorStatus.FAILED_TO_START, monitor.getStatus());
        assertEquals(List.of("The feed gives no positions"), warnings);
        assertEquals("The feed gives no positions", monitor.getWarning().getMessage());
        // Stopping clears the warning, and the monitor says so.
        monitor.stop();
        assertNull(monitor.getWarning());
    }

    @Test
    public void floorsLoadAndLinkSitesFacilitiesAndLevels() {
        // Links are set both ways, site to facility to level and back, and each object is also
        // added to the manager's flat lists.
        CoreFloorSite site = new CoreFloorSite();
        site.siteId = "S1";
        CoreFloorFacility facility = new CoreFloorFacility();
        facility.facilityId = "F1";
        facility.site = site;
        site.facilities.add(facility);
        CoreFloorLevel level = new CoreFloorLevel();
        level.levelId = "L1";
        level.facility = facility;
        facility.levels.add(level);
        CoreFloorManager core = new CoreFloorManager();
        core.sites.add(site);
        core.facilities.add(facility);
        core.levels.add(level);

        FloorManager manager = FloorManager.createFromInternal(core);
        manager.loadAsync();
        // loadAsync completes within the call here.
        assertEquals(LoadStatus.LOADED, manager.getLoadStatus());
        FloorLevel first = manager.getLevels().get(0);
        // The level's facility is the same wrapper object as the manager's listed facility, and
        // likewise for the site, so each core object is wrapped once and the wrapper reused.
        assertSame(manager.getFacilities().get(0), first.getFacility());
        assertSame(manager.getSites().get(0), first.getFacility().getSite());
        assertEquals("F1", manager.getSites().get(0).getFacilities().get(0).getFacilityId());
        first.setVisible(true);
        // Visibility set through one wrapper is seen when the level is read again from the
        // manager.
        assertTrue(manager.getLevels().get(0).isVisible());

        FacilityLayerDefinition definition = new FacilityLayerDefinition("3", "FACILITY_ID", "NAME", "SITE_ID");
        // A definition survives a round trip through its JSON form.
        FacilityLayerDefinition back = FacilityLayerDefinition.fromJson(definition.toJson());
        assertEquals("3", back.getLayerId());
        assertEquals("SITE_ID", back.getSiteIdField());
        // An empty JSON string is rejected, and the message names "json".
        rejects("json", () -> FacilityLayerDefinition.fromJson(""));
    }

    @Test
    public void utilityTraceSettingsKeepWhatTheyAreGivenAndRejectNulls() {
        UtilityNetworkAttribute attribute = new UtilityNetworkAttribute(new CoreUtilityNetworkAttribute());
        UtilityTraceFunction function = new UtilityTraceFunction(UtilityTraceFunctionType.ADD, attribute);
        UtilityTraceFunctionBarrier barrier = new UtilityTraceFunctionBarrier(function, UtilityAttributeComparisonOperator.GREATER_THAN, 25.5);
        // A numeric value is kept as given, while a plain Object is rejected below with a message
        // naming "value".
        assertEquals(25.5, barrier.getValue());
        assertSame(function, barrier.getTraceFunction());
        assertEquals(UtilityAttributeComparisonOperator.GREATER_THAN, barrier.getComparisonOperator());
        UtilityTraceFilter filter = new UtilityTraceFilter();
        // getFunctionBarriers returns a live list, so the barrier added here is read back at
        // position 0.
        filter.getFunctionBarriers().add(barrier);
        filter.setScope(UtilityTraversabilityScope.EDGES);
        assertEquals(UtilityTraversabilityScope.EDGES, filter.getScope());
        assertSame(barrier, filter.getFunctionBarriers().get(0));
        rejects("scope", () -> filter.setScope(null));
        rejects("value", () -> new UtilityTraceFunctionBarrier(function, UtilityAttributeComparisonOperator.EQUAL, new Object()));
        rejects("networkAttribute", () -> new UtilityTraceFunction(UtilityTraceFunctionType.MAX, null));
    }

    @Test
    public void timeAwarenessReportsAndTellsExtentChangesOnTheMainThread() throws Exception {
        Calendar start = Calendar.getInstance();
        // Both ends use the same Calendar, so the extent starts and ends at one instant.
        TimeExtent extent = new TimeExtent(start, start);
        CoreTimeAware core = new CoreTimeAware(extent, new TimeValue(1, TimeUnit.HOURS), true);
        // The owner is only the events' source.
        TimeAware owner = (TimeAware) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {TimeAware.class}, (p, m, a) -> null);
        TimeAwareImpl timeAware = new TimeAwareImpl(owner, core);
        assertSame(extent, timeAware.getFullTimeExtent());
        assertEquals(1, timeAware.getTimeInterval().getDuration(), 0);
        timeAware.setTimeOffset(new TimeValue(2, TimeUnit.DAYS));
        assertEquals(TimeUnit.DAYS, timeAware.getTimeOffset().getUnit());
        // Filtering can be switched on here because the core object reports it supported.
        timeAware.setIsTimeFilteringEnabled(true);
        assertTrue(timeAware.isTimeFilteringEnabled() && timeAware.isTimeFilteringSupported());

        List<Boolean> onMainThread = new ArrayList<>();
        FullTimeExtentChangedListener listener = e -> onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
        timeAware.addFullTimeExtentChangedListener(listener);
        TimeExtent changed = new TimeExtent(start, Calendar.getInstance());
        // The extent changes on a background thread, and join makes sure the change has happened
        // before the check below.
        Thread core2 = new Thread(() -> core.setFullTimeExtent(changed));
        core2.start();
        core2.join();
        // Nothing is delivered yet because the event is posted to the main looper, not called on
        // the changing thread.
        assertTrue(onMainThread.isEmpty());
        // Idling the main looper runs the posted event, which arrives once and on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), onMainThread);
        assertSame(changed, timeAware.getFullTimeExtent());
        assertTrue(timeAware.removeFullTimeExtentChangedListener(listener));
    }

    @Test
    public void theApiKeyAdapterAndTheCredentialStoreKeepOnlyCiphertext() throws Exception {
        ApiKeyResourceAdapter adapter = new ApiKeyResourceAdapter(new CoreAPIKeyResource());
        adapter.setApiKey("key-1");
        assertEquals("key-1", adapter.getApiKey());

        SharedPreferencesCredentialPersistence store = new SharedPreferencesCredentialPersistence(context);
        // Two entries are added, one updated and the other removed, leaving one entry with the
        // updated password.
        store.add(new CredentialCacheEntry("https://a.example", new UserCredential("ann", "secret-1")));
        store.add(new CredentialCacheEntry("https://b.example", new UserCredential("bob", "secret-2")));
        store.update(new CredentialCacheEntry("https://a.example", new UserCredential("ann", "secret-3")));
        store.remove("https://b.example");
        List<CredentialCacheEntry> entries = new ArrayList<>();
        store.getCredentials().forEach(entries::add);
        assertEquals(1, entries.size());
        assertEquals("secret-3", ((UserCredential) entries.get(0).getCredential()).getPassword());
        SharedPreferences file = context.getSharedPreferences(
                "com.esri.arcgisruntime.security.SharedPreferencesCredentialPersistence", Context.MODE_PRIVATE);
        // The preferences file is named after the store's class, and neither the username nor any
        // password appears in its stored values as plain text.
        assertFalse(file.getAll().toString().contains("ann") || file.getAll().toString().contains("secret"));
        // A second store over the same file reads what the first wrote.
        assertEquals(1, countOf(new SharedPreferencesCredentialPersistence(context).getCredentials()));
        store.clear();
        assertEquals(0, countOf(store.getCredentials()));
    }

    /** The call is rejected, and the message names the argument. */
    private static void rejects(String name, org.junit.function.ThrowingRunnable call) {
        // assertThrows hands back the thrown exception, so its message can be checked for the
        // argument name.
        assertTrue(assertThrows(IllegalArgumentException.class, call).getMessage().contains(name));
    }

    /**
     * Counts by iterating because getCredentials gives an Iterable with no size method.
     */
    private static int countOf(Iterable<?> items) {
        int n = 0;
        for (Object ignored : items) {
            n++;
        }
        return n;
    }

    @Test
    public void toolkitRowsBindTheirItemsAndTheMapperChecksTags() {
        ItemBookmarkRowBinding bookmark = ItemBookmarkRowBinding.inflate(LayoutInflater.from(context));
        bookmark.setBookmarkItem(new Bookmark("Pump house", null));
        // Bindings are applied only when pending ones are executed, so the text is checked after
        // this call.
        bookmark.executePendingBindings();
        assertEquals("Pump house", ((TextView) ((android.view.ViewGroup) bookmark.getRoot()).getChildAt(0)).getText().toString());

        // The popup row is inflated through a Material Components themed context, unlike the
        // bookmark row.
        Context themed = new ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light);
        ItemPopupRowBinding popup = ItemPopupRowBinding.inflate(LayoutInflater.from(themed));
        PopupField field = new PopupField("DIAMETER", "Diameter");
        // The manager supplies the value for the field's key, 300, which both the text view and
        // the edit text show as "300".
        popup.setPopupManager(new PopupManager(Map.of("DIAMETER", 300)));
        popup.setPopupField(field);
        popup.executePendingBindings();
        assertEquals("Diameter", popup.labelTextView.getText().toString());
        assertEquals("300", popup.valueTextView.getText().toString());
        assertEquals("300", popup.valueEditText.getText().toString());

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // A view tag of the form layout/<name>_0 maps to the generated layout id.
        assertEquals(R.layout.item_popup_row, mapper.getLayoutId("layout/item_popup_row_0"));
        // Binding variable id 1 maps to the bookmarkItem name.
        assertEquals("bookmarkItem", mapper.convertBrIdToString(1));
        android.view.View wrong = LayoutInflater.from(context).inflate(R.layout.item_bookmark_row, null);
        // The tag names a layout other than the one requested, so asking for the real layout id
        // throws, while layout id 0 gives null.
        wrong.setTag("layout/other_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrong, R.layout.item_bookmark_row));
        assertNull(mapper.getDataBinder(null, wrong, 0));
    }
}
