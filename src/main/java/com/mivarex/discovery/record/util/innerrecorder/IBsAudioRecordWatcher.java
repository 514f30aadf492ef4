/*
 * Holds an opaque platform watcher object so it can be passed back into IBsAudioRecord calls.
 */
package com.mivarex.discovery.record.util.innerrecorder;

public class IBsAudioRecordWatcher {

    private Object mInstance;

    Object getInstance() {
        return mInstance;
    }

    IBsAudioRecordWatcher(Object object) {
        mInstance = object;
    }
}
