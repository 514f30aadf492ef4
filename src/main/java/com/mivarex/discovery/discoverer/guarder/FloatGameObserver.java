/*
 * Turns the generic Observer callback into the three typed hooks of IFloatObserver. It decodes a
 * Message by its what code and reads the payload from the message's Bundle, so subclasses only
 * implement initialized, removed and added.
 */
package com.mivarex.discovery.discoverer.guarder;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.Observable;

public abstract class FloatGameObserver extends IFloatObserver {

    @Override
    public void update(Observable o, Object arg) {
        // Any argument that is not a Message, including null, is ignored.
        if (!(arg instanceof Message)) {
            return;
        }
        int what;
        Bundle data;
        Message message = (Message) arg;
        what = message.what;
        data = message.getData();
        if (data == null) {
            return;
        }
        // Unknown what codes match no case and produce no callback.
        switch (what) {
            case FloatKeyConstants.INIT:
                // Passes null if the bundle lacks the path key, so initialized must cope with
                // null.
                String fileUrl = data.getString(FloatKeyConstants.KEY_FILE_AB_PATH);
                initialized(fileUrl);
                break;
            case FloatKeyConstants.DELETE:
                if (!data.containsKey(FloatKeyConstants.KEY_DELETE)) break;
                ArrayList<String> originals = data.getStringArrayList(FloatKeyConstants.KEY_DELETE);
                // Missing or empty lists are dropped, so removed and added are only ever called
                // with at least one entry.
                if (originals != null && originals.size() > 0) {
                    removed(originals);
                }
                break;
            case FloatKeyConstants.ADD:
                if (!data.containsKey(FloatKeyConstants.KEY_ADD)) break;
                ArrayList<String> additions = data.getStringArrayList(FloatKeyConstants.KEY_ADD);
                if (additions != null && additions.size() > 0) {
                    added(additions);
                }
                break;
        }
    }


}
