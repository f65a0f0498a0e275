/*
 * Robolectric tests that start MainActivity and send a single method named call over
 * com.wisdom.water.main, choosing the operation by the remark argument. The call helper builds
 * arguments from alternating keys and values, asserts that a handler took the method, and idles
 * the main looper. The reply helper then requires exactly one success value. Codes 0 and 2 are
 * checked against geometry derived from a 0.01-degree field. Code 4 is checked by a side effect,
 * 888 by the started intent or a toast, and a call without remark by the engine's error reply.
 */
package com.allarix.wisdomwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Channel com.wisdom.water.main through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class FlutterMainPluginTest {
    private static final String CHANNEL = "com.wisdom.water.main";
    /** A square of 0.01 degrees on each side, from 101.80E 36.60N. */
    private static final String FIELD = "[{\"coordinates\":[101.80,36.60]},{\"coordinates\":[101.81,36.60]},"
            + "{\"coordinates\":[101.81,36.61]},{\"coordinates\":[101.80,36.61]}]";
    /** A dividing line due north along 101.805E, through the middle of the field. */
    private static final String MIDDLE_LINE = "[[{\"coordinates\":[101.805,36.59]},{\"coordinates\":[101.805,36.62]}]]";
    /** The field's area on a sphere of the authalic radius: R^2 * dLon * (sin lat2 - sin lat1). */
    private static final double FIELD_AREA = Math.pow(6371007.2, 2) * Math.toRadians(0.01)
            * (Math.sin(Math.toRadians(36.61)) - Math.sin(Math.toRadians(36.60)));
    /** Half the field's width: 0.005 degrees of longitude at 36.605N, about 447 m. */
    private static final double HALF_WIDTH = 6378137 * Math.toRadians(0.005) * Math.cos(Math.toRadians(36.605));

    private BinaryMessenger messenger;

    @Before
    public void startApp() {
        // Each test gets a fresh activity and engine; its Dart executor is the messenger the calls
        // go through.
        messenger = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
    }

    private MainActivityTest.Replies call(Object... keyValues) {
        HashMap<String, Object> args = new HashMap<>();
        // Keys and values alternate, so i steps by two; an odd count would read past the end of
        // the array.
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put((String) keyValues[i], keyValues[i + 1]);
        }
        MainActivityTest.Replies replies = new MainActivityTest.Replies();
        // The messenger answers false for a channel without a handler, so this checks that the
        // plugin registered the channel.
        assertTrue(messenger.invokeMethod(CHANNEL, new MethodCall("call", args), replies));
        // Idling runs work posted to the main looper, so a reply sent from there is recorded
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    private Map<?, ?> reply(MainActivityTest.Replies replies) {
        assertEquals(1, replies.values.size());
        return (Map<?, ?>) replies.values.get(0);
    }

    private static void assertNear(double expected, Object actual, double relative) {
        double value = ((Number) actual).doubleValue();
        // Relative tolerance: 0.005 on an expected 448 m allows about 2.2 m either way.
        assertTrue(actual + " is not within " + relative + " of " + expected,
                Math.abs(value - expected) <= Math.abs(expected) * relative);
    }

    @Test
    public void remark0SplitsTheFieldInTwoAlongTheLine() {
        Map<?, ?> result = reply(call("remark", 0, "data", FIELD, "bhx", MIDDLE_LINE));

        assertEquals(true, result.get("success"));
        // The field is about 993,000 m², so 0.5 percent allows roughly 5,000 m².
        assertNear(FIELD_AREA, result.get("totalArea"), 0.005);
        assertNear(FIELD_AREA / 2, result.get("area1"), 0.005);
        assertNear(FIELD_AREA / 2, result.get("area2"), 0.005);
        // 4524 is a Gauss-Kruger zone around 108E: at 101.8E its scale is about 1.0035.
        assertNear(HALF_WIDTH * 1.0035, result.get("length1"), 0.005);
        assertNear(HALF_WIDTH * 1.0035, result.get("length2"), 0.005);
        // The piece left of the northward line, the western half, comes first.
        List<Map<String, Double>> west = new Gson().fromJson((String) result.get("data1"),
                new TypeToken<List<Map<String, Double>>>() { }.getType());
        // Four corners with longitudes from 101.80 to 101.805 can only be the western half: two
        // original corners and two where the line cuts the edges.
        assertEquals(4, west.size());
        for (Map<String, Double> vertex : west) {
            assertTrue(vertex.get("longitude") >= 101.80 && vertex.get("longitude") <= 101.805);
        }
    }

    @Test
    public void remark0WithALineThatMissesTheFieldGivesOnlyTheTotalArea() {
        // 101.9E lies east of the field's 101.81E edge, so the line never crosses the field.
        String outside = "[[{\"coordinates\":[101.9,36.59]},{\"coordinates\":[101.9,36.62]}]]";
        Map<?, ?> result = reply(call("remark", 0, "data", FIELD, "bhx", outside));

        assertEquals(false, result.get("success"));
        assertNear(FIELD_AREA, result.get("totalArea"), 0.005);
        assertFalse(result.containsKey("data1"));
    }

    @Test
    public void remark2GivesTheDistanceToTheDividingLine() {
        // This point on the west edge at mid-latitude lies half the field's width from the line,
        // about 448 m with the zone scale.
        Map<?, ?> result = reply(call("remark", 2, "bhx", MIDDLE_LINE, "lat", "36.605", "lon", "101.80"));
        assertNear(HALF_WIDTH * 1.0035, result.get("distance"), 0.005);

        // With two lines the largest distance is given, whichever line comes last.
        String twoLines = "[[{\"coordinates\":[101.809,36.59]},{\"coordinates\":[101.809,36.62]}]," + MIDDLE_LINE.substring(1);
        // twoLines puts a line at 101.809E ahead of MIDDLE_LINE without its opening bracket. 0.009
        // degrees is 1.8 times the 0.005 to the middle line, about 807 m.
        result = reply(call("remark", 2, "bhx", twoLines, "lat", "36.605", "lon", "101.80"));
        assertNear(HALF_WIDTH * 1.8 * 1.0035, result.get("distance"), 0.005);
        // On the line the distance is 0; an empty position gives no distance. Both get a reply.
        assertEquals(0.0, reply(call("remark", 2, "bhx", MIDDLE_LINE, "lat", "36.59", "lon", "101.805")).get("distance"));
        // Map.of() means the reply is an empty map, not null or an error.
        assertEquals(Map.of(), reply(call("remark", 2, "bhx", MIDDLE_LINE, "lat", "", "lon", "")));
    }

    @Test
    public void remark4StartsCrashReportingWithTheCodesAppId() {
        call("remark", 4);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    private static void installMarket(String packageName) {
        // This is the same view intent as the market link the plugin opens, so the shadow package
        // manager resolves it only to this package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.allarix.wisdomwater"));
        intent.setPackage(packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Details";
        shadowOf(App.mContext.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void remark888OpensTheMarketsDetailsPageFallingBackFromHonorToHuawei() {
        // With checkActivities on, starting an intent that nothing resolves throws, as it would on
        // a device.
        shadowOf(App.mContext).checkActivities(true);
        installMarket("com.tencent.android.qqdownloader");
        installMarket("com.huawei.appmarket");

        assertEquals(true, reply(call("remark", 888, "type", "com.tencent.android.qqdownloader")).get("success"));
        Intent opened = shadowOf(App.mContext).getNextStartedActivity();
        assertEquals("com.tencent.android.qqdownloader", opened.getPackage());
        assertEquals("market://details?id=com.allarix.wisdomwater", opened.getDataString());

        // The requested package is not registered, so the started intent targets the fallback
        // package registered above.
        assertEquals(true, reply(call("remark", 888, "type", "com.hihonor.appmarket")).get("success"));
        assertEquals("com.huawei.appmarket", shadowOf(App.mContext).getNextStartedActivity().getPackage());
    }

    @Test
    public void remark888WithoutTheMarketAppShowsTheToastAndFails() {
        shadowOf(App.mContext).checkActivities(true);

        // No market is registered here, so the start fails; the plugin shows a toast and replies
        // with success false.
        assertEquals(false, reply(call("remark", 888, "type", "com.hihonor.appmarket")).get("success"));
        assertEquals("要跳转的应用市场不存在!请在程序内部更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallWithoutRemarkGetsTheEnginesErrorReply() {
        // Without remark the plugin throws NullPointerException, which the engine reports as one
        // error reply with code error.
        List<String> lines = call("type", "x").lines;
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("error error java.lang.NullPointerException"));
    }
}
