// Stand-in for PLDroidPlayer (not served on this machine): only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
