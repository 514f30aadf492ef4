/*
 * Converts Bundles into the record SDK's snapshot and end-of-game beans and logs each result.
 * Absent int and long keys read as 0 and absent strings read as null, as the Bundle getters
 * return.
 */
package com.mivarex.record.service;

import android.os.Bundle;

import com.mivarex.discovery.recordsdk.bean.GameInfoBean;
import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean;
import com.blankj.utilcode.util.LogUtils;

public class BuildGameRecordBean {


    public static SnapshotBoardBean bundle2SnapshotBoardBean(Bundle bundle) {
        SnapshotBoardBean board = new SnapshotBoardBean();
        // The start timestamp is the local clock at conversion time, not a value taken from the
        // bundle.
        board.setStart_timestamp(System.currentTimeMillis());

        board.setKill_number(bundle.getInt("killNum"));
        board.setDead_number(bundle.getInt("deadNumber"));
        // "totalKill" fills total_number here, while bundle2GameInfoBean puts the same key into
        // kill.
        board.setTotal_number(bundle.getInt("totalKill"));
        board.setGame_type(bundle.getString("gameTag"));
        board.setRole(bundle.getString("playRole"));

        LogUtils.i(board.toString());
        return board;
    }


    public static GameInfoBean bundle2GameInfoBean(Bundle bundle) {
        GameInfoBean bean = new GameInfoBean();

        bean.gameType = bundle.getString("gameTag");

        // The result maps to 1 for "victory", 0 for "defeat" and -1 for anything else, including
        // an absent key.
        String result = bundle.getString("gameResult");
        if ("victory".equals(result)) {
            bean.gameResult = 1;
        }else if ("defeat".equals(result)) {
            bean.gameResult = 0;
        }else {
            bean.gameResult = -1;
        }
        bean.alive = bundle.getInt("aliveNumber");
        bean.assist = bundle.getInt("assistNumber");
        bean.death = bundle.getInt("deadNumber");
        // Timestamps are read as longs, and an absent key gives 0.
        bean.endTimestamp = bundle.getLong("endTimestamp");
        bean.gameRank = bundle.getInt("gameRank");
        bean.gameScore = bundle.getString("gameScore");
        bean.kill = bundle.getInt("totalKill");
        bean.playerRole = bundle.getString("playerRole");
        bean.startTimestamp = bundle.getLong("startTimestamp");
        bean.suspendTimestamp = bundle.getLong("suspendTimestamp");
        bean.packageName = bundle.getString("packageName");
        bean.processName = bundle.getString("processName");

        LogUtils.i(bean.toString());
        return bean;
    }

}
