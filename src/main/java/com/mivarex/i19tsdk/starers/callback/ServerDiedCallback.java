package com.mivarex.i19tsdk.starers.callback;

/**
 * Told when the remote service of a manager dies; the argument is the manager's tag.
 */
public interface ServerDiedCallback {
    void onServerDied(String tag);
}
