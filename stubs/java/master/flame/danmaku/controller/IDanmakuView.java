// Stand-in for DanmakuFlameMaster (not served on this machine): only the members this app calls.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** A view that shows danmakus. */
public interface IDanmakuView {
    /** Draws the item again, measuring it anew when remeasure is true. */
    void invalidateDanmaku(BaseDanmaku item, boolean remeasure);
}
