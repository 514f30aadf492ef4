// Stand-in for DanmakuFlameMaster (not served on this machine): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/** One comment shown over the video at its time. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    /** Time on the video (ms) at which it shows. */
    public long time;
    public CharSequence text;
    public int index;
    public Object tag;
    public GlobalFlagValues flags;
    private final int mType;
    private DanmakuTimer mTimer;

    public BaseDanmaku(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setTimer(DanmakuTimer timer) {
        mTimer = timer;
    }
}
