/*
 * Returns the match record to use for a game. It resumes the most recent stored match when that
 * match has no end time and was suspended less than 60 seconds ago; otherwise it creates and
 * stores a new one. The lookup runs on a fresh single-thread executor, but the caller blocks on
 * future.get, so the method still waits for the database read. synchronized makes concurrent
 * callers take turns across the class. A new match is identified by a fingerprint built from the
 * game name and start time, plus a hex string of NameHelper's hash of that fingerprint.
 */
package com.mivarex.record.util;

import android.content.Context;

import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.recordsdk.bean.GameInfoBean;
import com.mivarex.i19tsdk.utils.NameHelper;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 游戏信息工具类
 */
public class GameInfoUtils {

    /**
     * Merge window in seconds, turned into milliseconds by the multiplication at the resume check.
     */
    private static final int mMatchMergeTol = 60;

    public static String genFingerprint(String game, long startTimestamp) {
        return NameHelper.genMatchFingerprint(game, startTimestamp);
    }

    public static String genGameMd5(String fingerprint) {
        // toHexString prints lowercase digits without leading zeros, and a negative long prints as
        // 16 digits.
        return Long.toHexString(NameHelper.genMatchMd5Str(fingerprint));
    }

    public synchronized static GameInfoBean getOrCreateMatchInfo(Context context, String gameName,
                                                                 String packageName) {
        // A new executor is made per call and shut down on both the success and the failure path.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<GameInfoEntity> future =
            executor.submit(() -> DiscoveryHelper.getLatestMatchInfo(context, gameName, packageName));

        try {
            GameInfoEntity lastMatchInfo = future.get();
            executor.shutdown();
            GameInfoBean gameInfoBean = null;
            if (lastMatchInfo != null) {
                Gson gson = new Gson();
                // Copies the entity into a bean by a JSON round trip, so only fields with matching
                // names carry over.
                gameInfoBean = gson.fromJson(gson.toJson(lastMatchInfo), GameInfoBean.class);
            }
            // An endTimestamp of 0 marks a match that has not ended.
            if (gameInfoBean != null && gameInfoBean.endTimestamp == 0) {
                // Example: suspended at t and checked at t + 45000 ms gives 45000 < 60000, so the
                // match is resumed; at t + 61000 a new match is created.
                if (System.currentTimeMillis() - (gameInfoBean.suspendTimestamp) < 1000 * mMatchMergeTol) {
                    return gameInfoBean;
                }
            }
            return createMatchEntity(gameName, packageName);
        } catch (Exception ee) {
            executor.shutdown();
            return createMatchEntity(gameName, packageName);
        }
    }

    private static GameInfoBean createMatchEntity(String gameName, String packageName) {
        // The same instant feeds both the fingerprint and startTimestamp, so the fingerprint can
        // be rebuilt from stored fields.
        long matchStartTimestamp = System.currentTimeMillis();
        String fingerprint = genFingerprint(gameName, matchStartTimestamp);
        String md5 = genGameMd5(fingerprint);

        GameInfoBean newGameInfoBean = new GameInfoBean();
        newGameInfoBean.md5 = md5;
        newGameInfoBean.fingerprint = fingerprint;
        newGameInfoBean.gameType = gameName;
        newGameInfoBean.packageName = packageName;
        newGameInfoBean.startTimestamp = matchStartTimestamp;
        newGameInfoBean.suspendTimestamp = System.currentTimeMillis();
        LogUtils.d(new Gson().toJson(newGameInfoBean));
        // Stored through the @Expose-only serializer before the bean is returned.
        DiscoveryHelper.insertGameInfo(newGameInfoBean);
        return newGameInfoBean;
    }

}
