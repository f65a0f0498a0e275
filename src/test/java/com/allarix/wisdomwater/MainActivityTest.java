/*
 * Checks how the activity's engine routes method calls and events by channel name. Replies turns
 * each MethodChannel result into one text line. The single test registers an event channel and a
 * method channel, then sends calls that succeed, throw, are not implemented, or go to an
 * unregistered channel.
 */
package com.allarix.wisdomwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Records each reply as one line. */
    static class Replies implements MethodChannel.Result {
        final List<String> lines = new ArrayList<>();
        /**
         * Only success adds a value, so values can be shorter than lines; FlutterMainPluginTest
         * reads values.
         */
        final List<Object> values = new ArrayList<>();

        @Override
        public void success(Object result) {
            lines.add("success " + result);
            values.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // errorDetails is left out of the line.
            lines.add("error " + errorCode + " " + errorMessage);
        }

        @Override
        public void notImplemented() {
            lines.add("notImplemented");
        }
    }

    @Test
    public void engineRoutesCallsAndEventsByChannelName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
        List<String> events = new ArrayList<>();
        // The listener logs every event on any channel as the channel name, a space, then the
        // event.
        messenger.setEventListener((channel, event) -> events.add(channel + " " + event));

        // A one-element array lets onListen hand its sink to the method handler, since a captured
        // local must be effectively final.
        EventChannel.EventSink[] sink = new EventChannel.EventSink[1];
        new EventChannel(messenger, "test/events").setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                sink[0] = events;
            }

            @Override
            public void onCancel(Object arguments) {
            }
        });
        new MethodChannel(messenger, "test/calls").setMethodCallHandler((call, result) -> {
            if (call.method.equals("echo")) {
                // sink[0] is used unchecked, so onListen must have run first; the events assertion
                // below shows that it did.
                sink[0].success("echoed " + call.argument("value"));
                result.success(call.argument("value"));
            } else if (call.method.equals("throw")) {
                // A thrown exception becomes an error reply with code error and the exception's
                // toString as its message.
                throw new IllegalStateException("broken");
            } else {
                result.notImplemented();
            }
        });

        Replies replies = new Replies();
        HashMap<String, Object> args = new HashMap<>();
        args.put("value", 7);
        assertTrue(messenger.invokeMethod("test/calls", new MethodCall("echo", args), replies));
        assertTrue(messenger.invokeMethod("test/calls", new MethodCall("throw", null), replies));
        assertTrue(messenger.invokeMethod("test/calls", new MethodCall("other", null), replies));
        // An unregistered channel gives false and records no line.
        assertFalse(messenger.invokeMethod("no/such", new MethodCall("echo", args), replies));

        assertEquals(List.of("success 7", "error error java.lang.IllegalStateException: broken", "notImplemented"),
                replies.lines);
        assertEquals(List.of("test/events echoed 7"), events);
    }
}
