// Stand-in for DanmakuFlameMaster (not served on this machine): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/** The surface danmakus are drawn on. */
public interface IDisplayer {
    int getWidth();

    int getHeight();
}
