// Stand-in for the maker's push client SDK (not served on this machine): only the members this app calls.
package com.mivarex.push.library.client;

/** A pass-through push message: its id and its payload. */
public class ThirdPushMsg {
    public String mMsgID;
    public String mPassThroughData;
}
