/*
 * Process-wide player settings held in an enum singleton. init selects GSYVideoPlayer's Exo2-based
 * player manager, turns on MediaCodec decoding and its texture output, and sets the render type.
 * Render-mode changes are pushed to every player registered in LandscapePlayerManager, while
 * play-mode changes only flip the stored field. The video cache folder is resolved lazily on first
 * use.
 */
package com.mivarex.player.utils;

import android.content.Context;

import com.mivarex.discovery.common.util.JunkUtil;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public enum SharkPlayGlobalConfig {
    INSTANCE;

    public static SharkPlayGlobalConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Starts at full-fill; changeRenderMode toggles it.
     */
    public int renderMode = SharkPlayerConstants.RENDER_MODE_FULL_FILL_SCREEN;
    public int playMode = SharkPlayerConstants.PLAY_MODE_NATURAL;
    public static int maxCacheSize = 15;
    public static boolean enableFlowPlay = false;
    public static boolean flowPlayNeedHint = true;

    private File VIDEO_CACHE_FILE;

    /**
     * Sets global GSYVideoPlayer state, so it affects every player created afterwards in the
     * process.
     */
    public void init(Context context) {
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        initVideoCacheFile(context);
        GSYVideoType.enableMediaCodec();
        GSYVideoType.enableMediaCodecTexture();

        GSYVideoType.setRenderType(1);
    }

    private void initVideoCacheFile(Context context) {
        // Resolved only once; later calls return the same folder even when a different context is
        // passed.
        if (VIDEO_CACHE_FILE == null) {
            //默认把文件放到内部cache目录
            VIDEO_CACHE_FILE = JunkUtil.getCacheFolder(context, "cached_videos");
        }
    }

    public File getVideoCacheFile(Context context) {
        initVideoCacheFile(context);
        return VIDEO_CACHE_FILE;
    }

    /**
     * Adjust-resolution switches to full-fill, and any other stored value switches to
     * adjust-resolution. The new value is then pushed to every registered player.
     */
    public void changeRenderMode() {
        if (renderMode == SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION) {
            renderMode = SharkPlayerConstants.RENDER_MODE_FULL_FILL_SCREEN;
        } else {
            renderMode = SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION;
        }
        LandscapePlayerManager.INSTANCE.setRenderMode(renderMode);
    }

    /**
     * Pushes the mode to the registered players without updating renderMode, so a later
     * changeRenderMode toggles from the stored field rather than from this mode.
     */
    public void setRenderMode(int mode) {
        LandscapePlayerManager.INSTANCE.setRenderMode(mode);
    }

    /**
     * Only flips the field between natural and pure; no player is notified.
     */
    public void changePlayMode() {
        if (playMode == SharkPlayerConstants.PLAY_MODE_NATURAL) {
            playMode = SharkPlayerConstants.PLAY_MODE_PURE;
        } else {
            playMode = SharkPlayerConstants.PLAY_MODE_NATURAL;
        }
    }


    public void releaseTXPlayer() {
        LandscapePlayerManager.INSTANCE.releaseTXPlayer();
    }

}
