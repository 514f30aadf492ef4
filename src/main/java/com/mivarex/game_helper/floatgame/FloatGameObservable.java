/*
 * Keeps its own observer list instead of the base class's, and hands each message straight to
 * every registered observer without the setChanged step.
 */
package com.mivarex.game_helper.floatgame;

import android.os.Message;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class FloatGameObservable extends Observable {

    private ArrayList<Observer> list = new ArrayList<>();

    public synchronized void addObserver(Observer o) {
        list.add(o);
    }

    public synchronized void deleteObserver(Observer o) {
        if (list.contains(o)) {
            list.remove(o);
        }
    }

    public void postNewData(Message message) {
        ArrayList<Observer> snapshot;
        synchronized (this) {
            // Copying under the lock lets observers subscribe or unsubscribe during delivery
            // without a ConcurrentModificationException; such changes take effect from the next
            // post.
            snapshot = new ArrayList<>(list);
        }
        for (Observer observer : snapshot) {
            observer.update(this, message);
        }
    }


}
