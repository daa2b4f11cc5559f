// Stand-in for the analytics SDK's EventHandler (com.clevertap.android.sdk), the type of CleverTapAPI.event.
package com.clevertap.android.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps each pushed event name, in order, and logs it. */
public class EventHandler {
    private final List<String> events = new ArrayList<>();

    EventHandler() {
    }

    public synchronized void push(String eventName) {
        events.add(eventName);
        Log.i("CleverTap", "event " + events.size() + ": " + eventName);
    }
}
