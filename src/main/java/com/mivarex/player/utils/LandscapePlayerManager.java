/*
 * Singleton registry of landscape players keyed by string, used to apply one render mode to all of
 * them and to release them together. The map keeps at most four entries in insertion order, so
 * adding a fifth drops the earliest-added entry from the registry.
 */
package com.mivarex.player.utils;

import com.mivarex.player.core.LandScapePlayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public enum LandscapePlayerManager {
    INSTANCE;

    private static final int MAX_PLAYER_SIZE = 4;
    /**
     * Built with access order off, so putting an existing key again keeps its original position
     * and does not protect it from eviction.
     */
    private static Map<String, LandScapePlayer> mVodPlayer =
            new LinkedHashMap<String, LandScapePlayer>(MAX_PLAYER_SIZE) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, LandScapePlayer> eldest) {
                    if (size() > MAX_PLAYER_SIZE) {
                        mVodPlayer.remove(eldest.getKey());
                        return true;
                    }
                    return false;
                }
            };

    /**
     * Releases every stored player, skipping null values, then empties the registry so later calls
     * find nothing to release.
     */
    public void releaseTXPlayer() {
        for (Map.Entry<String, LandScapePlayer> stringLandScapePlayerEntry : mVodPlayer.entrySet()) {
            LandScapePlayer landScapePlayer = stringLandScapePlayerEntry.getValue();
            if (landScapePlayer != null) {
                landScapePlayer.release();
            }
        }
        mVodPlayer.clear();
    }

    public void putTxPlayer(String key, LandScapePlayer player) {
        mVodPlayer.put(key, player);
    }

    public void removeTxPlayer(String key) {
        mVodPlayer.remove(key);
    }

    public void getCurrentTxPlayer(){
    }

    /**
     * Applies the mode to each registered player; null values are skipped.
     */
    public void setRenderMode(int mode) {
        Set<String> keys = mVodPlayer.keySet();
        for (String key : keys) {
            LandScapePlayer landScapePlayer = mVodPlayer.get(key);
            if (landScapePlayer != null) {
                landScapePlayer.setRenderMode(mode);
            }
        }
    }
}
