// Stand-in for DanmakuFlameMaster (not served on this machine): only the members this app calls.
package master.flame.danmaku.danmaku.model.android;

import java.util.Comparator;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.GlobalFlagValues;

/** Settings shared by a parser and the danmakus it makes. */
public class DanmakuContext {
    /** Orders danmakus by time, then by index. */
    public final Comparator<BaseDanmaku> baseComparator = (a, b) -> {
        int byTime = Long.compare(a.time, b.time);
        return byTime != 0 ? byTime : Integer.compare(a.index, b.index);
    };
    public final GlobalFlagValues mGlobalFlagValues = new GlobalFlagValues();
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
}
