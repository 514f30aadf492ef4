package com.mivarex.i19tsdk.starers.events;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer of the i19t events service. Event names have the form "targetPackage:event"; only
 * interested events reach onEventNotify, and the target package is the prefix of the first one.
 */
public abstract class EventsObserver extends IEventsObserver.Stub {
    private final ArrayList<String> mInterestedEvents = new ArrayList<>();

    public final void addInterestedEvents(List<String> events) {
        for (String event : events) {
            if (!event.isEmpty() && !mInterestedEvents.contains(event)) {
                mInterestedEvents.add(event);
            }
        }
    }

    public String getTargetPackage() {
        if (mInterestedEvents.isEmpty()) {
            return "";
        }
        String first = mInterestedEvents.get(0);
        int split = first.indexOf(':');
        return split < 0 ? first : first.substring(0, split);
    }

    @Override
    public final void notifyEvent(String event, Bundle params) {
        if (mInterestedEvents.contains(event)) {
            onEventNotify(event, params);
        }
    }

    public abstract void onEventNotify(String event, Bundle params);
}
