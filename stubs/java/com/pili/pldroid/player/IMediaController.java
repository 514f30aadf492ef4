// Stand-in for PLDroidPlayer (not served on this machine): only the members this app calls.
package com.pili.pldroid.player;

import android.view.View;

/** The controls a video view shows and drives. */
public interface IMediaController {
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();
    }

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);
}
