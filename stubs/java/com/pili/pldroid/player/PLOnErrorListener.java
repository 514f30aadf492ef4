// Stand-in for PLDroidPlayer (not served on this machine): only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    /** errorCode: -2 the source could not be opened, -3 network error, -4 seek failed. */
    boolean onError(int errorCode);
}
