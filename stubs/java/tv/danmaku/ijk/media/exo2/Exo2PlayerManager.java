// Stand-in for GSYVideoPlayer's exo2 module (not served on this machine): only the members this app
// calls. The app passes the class to PlayerFactory; playback itself goes through MediaPlayer.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
