package com.mivarex.game_helper.floatgame;

import android.os.Message;
import com.mivarex.discovery.discoverer.guarder.FloatGameObserver;

import java.util.ArrayList;
import java.util.Observable;

public class FloatGameObservable extends Observable {

    private ArrayList<FloatGameObserver> list = new ArrayList<>();

    public synchronized void addObserver(FloatGameObserver o) {
        list.add(o);
    }

    public synchronized void deleteObserver(FloatGameObserver o) {
        if (list.contains(o)) {
            list.remove(o);
        }
    }

    public void postNewData(Message message) {
        ArrayList<FloatGameObserver> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(list);
        }
        for (FloatGameObserver observer : snapshot) {
            observer.update(this, message);
        }
    }


}
