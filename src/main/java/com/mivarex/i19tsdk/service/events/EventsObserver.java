/*
 * Base class for app-side receivers of event notifications. Subclasses implement onEventNotify and
 * register the event names they want. notifyEvent is reached through the binder stub and forwards
 * an event only when its name is in the interest list, so an observer with an empty list receives
 * nothing. Every read and write of the list locks on the observer itself.
 */
package com.mivarex.i19tsdk.service.events;

import android.os.Bundle;
import android.os.RemoteException;

import com.mivarex.i19tsdk.starers.events.IEventsObserver;

import java.util.ArrayList;
import java.util.List;

public abstract class EventsObserver extends IEventsObserver.Stub {
  private ArrayList<String> mInterestedEvent;

  public EventsObserver() {
    mInterestedEvent = new ArrayList<>();
  }

  public final synchronized void addInterestedEvent(String event) {
    // Empty names and duplicates are ignored, so the list holds each name at most once. A null
    // name throws from isEmpty.
    if (event.isEmpty() || mInterestedEvent.contains(event)) {
      return;
    }
    mInterestedEvent.add(event);
  }

  /**
   * Each name is added under its own lock rather than the whole batch at once, so another thread
   * can see a partly added list.
   */
  public final void addInterestedEvents(List<String> events) {
    for (String event : events) {
      addInterestedEvent(event);
    }
  }

  public final synchronized void removeInterestedEvent(String event) {
    if (event.isEmpty() || !mInterestedEvent.contains(event)) {
      return;
    }
    mInterestedEvent.remove(event);
  }

  public final void removeInterestedEvents(List<String> events) {
    for (String event : events) {
      removeInterestedEvent(event);
    }
  }

  public final synchronized void clearInterestedEvents() {
    if (mInterestedEvent.size() > 0) {
      mInterestedEvent.clear();
    }
  }

  @Override
  public final void notifyEvent(String event, Bundle params) throws RemoteException {
    boolean interested;
    // Only the lookup holds the lock, so the subclass callback runs without the observer's lock
    // held.
    synchronized (this) {
      interested = mInterestedEvent.contains(event);
    }
    if (interested) {
      onEventNotify(event, params);
    }
  }

  public abstract void onEventNotify(String event, Bundle params);
}
