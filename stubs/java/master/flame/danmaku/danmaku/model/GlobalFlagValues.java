// Stand-in for DanmakuFlameMaster (not served on this machine): only the members this app calls.
package master.flame.danmaku.danmaku.model;

/** Flags shared by the danmakus of one context. */
public class GlobalFlagValues {
}
