// Stand-in for DanmakuFlameMaster (not served on this machine): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/** A set of danmakus kept in time order. */
public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    int size();
}
