// Stand-in for DanmakuFlameMaster (not served on this machine): only the members this app calls.
package master.flame.danmaku.danmaku.model.android;

public class AndroidDisplayer {
    /** Drawing settings passed along to the view holders. */
    public static class DisplayerConfig {
    }
}
