// Stand-in for DanmakuFlameMaster (not served on this machine): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/** The play clock danmakus are timed against. */
public class DanmakuTimer {
    public long currMillisecond;
}
