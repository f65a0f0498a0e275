/*
 * Drives MainActivity under Robolectric and turns each line of standard input into either a method
 * call on a named channel or a platform view creation, printing every reply, event and error as
 * one line. main runs the single test through JUnitCore and turns its outcome into the exit
 * status. run builds the activity, hooks the messenger's event listener and calls settle after
 * startup and after every command, so that posted and delayed work finishes before the next line
 * is read. toStandard converts JSON arguments to plain Java values before a call. GSON is shared
 * by event printing and by PrintedResult, which labels each reply with its method name.
 */
package com.allarix.wisdomwater;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: stands in for the app's Dart side. It launches MainActivity under Robolectric, then reads
 * one command a line from standard input:
 * <pre>
 *   &lt;channel&gt; &lt;method&gt; &lt;JSON arguments&gt;   a method call, whose reply is printed
 *   view &lt;viewType&gt; &lt;id&gt;                   creates a platform view and prints its view's class
 * </pre>
 * Events that the plugins send are printed as {@code event <channel> <JSON>}. End of input ends the run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * serializeNulls keeps map entries whose value is null in printed replies and events instead
     * of dropping them.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static void main(String[] args) {
        // runClasses runs the @Test method under the runner named by @RunWith, so Android classes
        // work inside it; the exit status is 0 only when every test passed.
        Result result = JUnitCore.runClasses(StartExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through its creation and resume, so the engine and its
        // plugins exist before any command is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
        // The listener is set before the first settle, so events sent while the app starts are
        // printed too.
        messenger.setEventListener((channel, event) ->
                System.out.println("event " + channel + " " + GSON.toJson(event)));
        settle();
        System.out.println("started " + activity.getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // readLine returns null at end of input, which ends the loop and the test.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            try {
                // The limit of 3 keeps JSON that contains spaces whole: "plugin getData {\"a\":
                // 1}" splits into plugin, getData and {"a": 1}.
                String[] parts = line.split("\\s+", 3);
                // A "view" line with only two words fails the length check and is sent as a method
                // call on a channel named view.
                if (parts[0].equals("view") && parts.length == 3) {
                    // A non-numeric id makes parseInt throw NumberFormatException, which the catch
                    // below prints.
                    PlatformView view = activity.getFlutterEngine().getPlatformViewRegistry()
                            .createView(parts[1], Integer.parseInt(parts[2]));
                    System.out.println(view == null ? "no factory for view type " + parts[1]
                            : "view " + view.getView().getClass().getName());
                } else if (parts.length >= 2) {
                    // Without a third word the call carries null arguments; malformed JSON throws
                    // from the parser and is printed as an error.
                    Object arguments = parts.length == 3 ? toStandard(JsonParser.parseString(parts[2])) : null;
                    MethodCall call = new MethodCall(parts[1], arguments);
                    // A false return is read as no handler on that channel and printed in the same
                    // form as a missing-plugin failure.
                    if (!messenger.invokeMethod(parts[0], call, new PrintedResult(parts[1]))) {
                        System.out.println("MissingPluginException(No implementation found for method "
                                + parts[1] + " on channel " + parts[0] + ")");
                    }
                } else {
                    System.out.println("error: expected <channel> <method> <JSON arguments> or view <viewType> <id>");
                }
            } catch (RuntimeException e) {
                // Any RuntimeException from parsing or a handler is printed, and the loop goes on
                // with the next line.
                System.out.println("error: " + e);
            }
            // settle also runs after failed commands, so replies that arrive late still print
            // before the next input line.
            settle();
        }
    }

    /** Lets the work that a command started run: posted tasks, the code's delays, other threads. */
    public static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        // The loop stops after 20 quiet rounds in a row or after 200 rounds of about 50 ms each,
        // roughly 10 s. If work ends in round 3, rounds 3 to 22 are quiet and the loop exits after
        // 23 rounds, about 1.15 s.
        for (int round = 0; round < 200 && quiet < 20; round++) {
            // idle is sampled before tasks run, so a round that had anything queued or scheduled
            // counts as busy and resets quiet to 0.
            boolean idle = main.isIdle() && main.getNextScheduledTaskTime().toMillis() == 0;
            // runToEndOfTasks also runs delayed tasks by moving the looper's clock forward.
            main.runToEndOfTasks();
            // The real sleep gives other threads time to post their results to the main looper.
            Thread.sleep(50);
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /** JSON as StandardMessageCodec delivers it: HashMap, ArrayList, Integer or Long, Double (a literal with a point or exponent). */
    public static Object toStandard(JsonElement json) {
        // Objects become HashMaps with values converted recursively; key order is not kept.
        if (json.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), toStandard(e.getValue())));
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> list.add(toStandard(e)));
            return list;
        }
        if (json.isJsonNull()) {
            return null;
        }
        if (json.getAsJsonPrimitive().isNumber()) {
            BigDecimal number = json.getAsBigDecimal();
            // A point or exponent in the literal gives a Double even for whole values: "2.0"
            // becomes 2.0 and "1e3" becomes 1000.0.
            if (json.getAsString().matches(".*[.eE].*")) {
                return number.doubleValue();
            }
            try {
                // longValueExact throws for fractions or values outside long range;
                // 10000000000000000000 therefore ends as a Double.
                long whole = number.longValueExact();
                // The (Object) casts stop the ternary from widening the int branch to long: 5
                // stays an Integer, while 3000000000 becomes a Long.
                return whole == (int) whole ? (Object) (int) whole : (Object) whole;
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        // Booleans stay Boolean, and any other primitive is returned as its string.
        return json.getAsJsonPrimitive().isBoolean() ? (Object) json.getAsBoolean() : json.getAsString();
    }

    /** Prints the reply on one line. */
    static class PrintedResult implements MethodChannel.Result {
        /**
         * The method name starts each printed line, so a reply that arrives after later commands
         * can still be matched to its call.
         */
        private final String method;

        PrintedResult(String method) {
            this.method = method;
        }

        @Override
        public void success(Object result) {
            System.out.println(method + " -> " + GSON.toJson(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // Only the code and message are printed; errorDetails does not appear.
            System.out.println(method + " -> error " + errorCode + ": " + errorMessage);
        }

        @Override
        public void notImplemented() {
            System.out.println(method + " -> notImplemented");
        }
    }
}
