// Stand-in for PLDroidPlayer (not served on this machine): only the members this app calls.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    BUFFERING,
    PLAYING_CACHE,
    PAUSED,
    COMPLETED,
    ERROR
}
