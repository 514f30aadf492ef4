// Stand-in for PLDroidPlayer (not served on this machine): only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    /** what: 3 first video frame, 701 buffering starts, 702 buffering ends, ... */
    void onInfo(int what, int extra);
}
