package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of MomentDao. Each query reads moment_info rows and rebuilds them as
 * MomentInfoEntity objects, with their embedded game_video_ and game_info_ column groups.
 */
public final class MomentDao_Impl implements MomentDao {
    /**
     * One converter instance handles both directions: Date to Long when binding, and Long to Date
     * when reading op_date columns.
     */
    private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();
    private final RoomDatabase __db;

    /**
     * Streams moments whose video type is in videoTypes and whose game_video_op_date lies in the
     * inclusive range [fromSearchTime, toSearchTime]. Rows are newest game first, then videos in
     * ascending id within a game. The Flowable emits again whenever moment_info changes.
     */
    @Override
    public Flowable<List<MomentInfoEntity>> getMomentsByVideoTypeDESC(Date fromSearchTime, Date toSearchTime,
                                                                      List<Integer> videoTypes) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT ");
        stringBuilder.append("*");
        stringBuilder.append(" FROM moment_info WHERE game_video_video_type IN (");
        final int inputSize = videoTypes.size();
        // This writes one comma-separated "?" per list element. An empty list writes no
        // placeholders, so the two date bounds take slots 1 and 2.
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(") AND game_video_op_date BETWEEN ");
        stringBuilder.append("?");
        stringBuilder.append(" AND ");
        stringBuilder.append("?");
        // game_info_id DESC groups moments by game with the newest game first. game_video_id ASC
        // keeps each game's clips in insertion order.
        stringBuilder.append(" ORDER BY game_info_id DESC,game_video_id ASC");
        final String _sql = stringBuilder.toString();
        // The placeholder count is the list size plus the two date bounds. For example, 3 video
        // types give 3 + 2 = 5 arguments: slots 1 to 3 hold the types, slot 4 the lower bound and
        // slot 5 the upper bound. This count must match the placeholders in _sql, or binding goes
        // out of range.
        final int _argCount = 1 + inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : videoTypes) {
            // A null element binds SQL NULL. An IN comparison against NULL is never true, so it
            // matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.longValue());
            }
            _argIndex++;
        }
        // The index is set explicitly rather than trusting the loop counter. Slots are 1-based, so
        // the date bounds always follow the last video type slot.
        _argIndex = inputSize + 1;
        // If the converter yields null, NULL is bound. BETWEEN with a NULL bound is never true, so
        // the query returns no rows.
        final Long _tmp = __dateConverter.fromTimestamp(fromSearchTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = inputSize + 2;
        final Long _tmp_1 = __dateConverter.fromTimestamp(toSearchTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        // moment_info is the only table observed, so changes to other tables do not trigger a
        // re-query. The false flag means each run is not wrapped in a transaction. Every emission
        // re-runs call() with the same statement and the same bound arguments.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                // The cursor is read directly rather than copied, and no cancellation signal is
                // passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved by name once per run, not per row. A missing
                    // column throws here before any row is read. The plain names "id", "url" and
                    // the rest belong to the moment itself. The prefixed ones belong to the
                    // embedded entities.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
                    final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                    final int _cursorIndexOfCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud");
                    final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
                    final int _cursorIndexOfOpenShare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_share");
                    final int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
                    final int _cursorIndexOfAppendVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "append_video");
                    final int _cursorIndexOfAppendTail = CursorUtil.getColumnIndexOrThrow(_cursor, "append_tail");
                    final int _cursorIndexOfLocalCheckMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_check_md5");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
                    final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
                    final int _cursorIndexOfKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
                    final int _cursorIndexOfTotalKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
                    final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
                    final int _cursorIndexOfKillTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
                    final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
                    final int _cursorIndexOfKillTimings = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
                    final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
                    final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
                    final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
                    final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
                    final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
                    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
                    final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
                    final int _cursorIndexOfVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
                    final int _cursorIndexOfVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
                    final int _cursorIndexOfLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
                    final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
                    final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
                    final int _cursorIndexOfMatchMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
                    final int _cursorIndexOfMatchMd5String = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
                    final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
                    final int _cursorIndexOfGameResult = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
                    final int _cursorIndexOfGameRank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
                    final int _cursorIndexOfKill = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
                    final int _cursorIndexOfDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
                    final int _cursorIndexOfAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
                    final int _cursorIndexOfAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
                    final int _cursorIndexOfGameScore = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
                    final int _cursorIndexOfPlayerRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
                    final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
                    final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
                    final int _cursorIndexOfSuspendTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
                    final int _cursorIndexOfOpDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
                    final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
                    final int _cursorIndexOfGameTag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
                    // The list is sized to the cursor's row count, so it holds exactly one entity
                    // per row.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MomentInfoEntity _item;
                        final GameVideoEntity _tmpGame;
                        String _tmpVideoId;
                        // An embedded entity is left null only when all of its columns are null
                        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
                            // Once any column of the group is non-null, the whole entity is built.
                            // Only op_date is null-checked. The other numeric columns go through
                            // primitive getters, so a NULL there cannot be told apart from a
                            // stored value.
                            _tmpGame = new GameVideoEntity();
                            _tmpGame.setId(_cursor.getLong(_cursorIndexOfId_1));
                            _tmpVideoId = _cursor.getString(_cursorIndexOfMatchId);
                            _tmpGame.setMatchId(_tmpVideoId);
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                            _tmpGame.setVideoId(_tmpVideoId);
                            _tmpGame.setKillNum(_cursor.getInt(_cursorIndexOfKillNum));
                            _tmpGame.setTotalKillNum(_cursor.getInt(_cursorIndexOfTotalKillNum));
                            _tmpGame.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                            _tmpGame.setStartTs(_cursor.getLong(_cursorIndexOfStartTs));
                            _tmpGame.setKillTs(_cursor.getLong(_cursorIndexOfKillTs));
                            _tmpGame.setEndTs(_cursor.getLong(_cursorIndexOfEndTs));
                            _tmpGame.setKillTimings(_cursor.getString(_cursorIndexOfKillTimings));
                            _tmpGame.setVideoName(_cursor.getString(_cursorIndexOfVideoName));
                            _tmpGame.setVideoType(_cursor.getInt(_cursorIndexOfVideoType));
                            _tmpGame.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
                            final Long _tmp;
                            // op_date is read as a nullable Long so a NULL column reaches the
                            // converter as null instead of as a number.
                            if (_cursor.isNull(_cursorIndexOfOpDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfOpDate);
                            }
                            _tmpGame.setOp_date(__dateConverter.toTimestamp(_tmp));
                            _tmpVideoId = _cursor.getString(_cursorIndexOfAudioSource);
                            _tmpGame.setAudioSource(_tmpVideoId);
                            _tmpVideoId = _cursor.getString(_cursorIndexOfRole);
                            _tmpGame.setRole(_tmpVideoId);
                            _tmpVideoId = _cursor.getString(_cursorIndexOfStorePath);
                            _tmpGame.setStorePath(_tmpVideoId);
                            _tmpGame.setVideoWidth(_cursor.getInt(_cursorIndexOfVideoWidth));
                            _tmpGame.setVideoHeight(_cursor.getInt(_cursorIndexOfVideoHeight));
                            _tmpGame.setLabelIndex(_cursor.getInt(_cursorIndexOfLabelIndex));
                            _tmpGame.setTrigger_type(_cursor.getInt(_cursorIndexOfTriggerType));
                            _tmpVideoId = _cursor.getString(_cursorIndexOfSummary);
                            _tmpGame.setSummary(_tmpVideoId);
                            _tmpVideoId = _cursor.getString(_cursorIndexOfGameTag);
                            _tmpGame.setGameTag(_tmpVideoId);
                        } else {
                            _tmpGame = null;
                        }
                        final GameInfoEntity _tmpGame_1;
                        String _tmpMatchId;
                        // Same all-null rule for the game_info_ group. A moment can therefore
                        // carry a video without game info, or the reverse.
                        if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameTag_1))) {
                            _tmpGame_1 = new GameInfoEntity();
                            // game_info_id is also the primary sort key. Rows whose game_info
                            // columns are all null leave this entity null, but they still take
                            // part in the ordering.
                            _tmpGame_1.setId(_cursor.getLong(_cursorIndexOfId_2));
                            _tmpMatchId = _cursor.getString(_cursorIndexOfMatchMd5);
                            _tmpGame_1.setMatch_md5(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfMatchMd5String);
                            _tmpGame_1.setMatch_md5_string(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfPackageName);
                            _tmpGame_1.setPackage_name(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfProcessName);
                            _tmpGame_1.setProcess_name(_tmpMatchId);
                            _tmpGame_1.setGame_result(_cursor.getInt(_cursorIndexOfGameResult));
                            _tmpGame_1.setGame_rank(_cursor.getInt(_cursorIndexOfGameRank));
                            _tmpGame_1.setKill(_cursor.getInt(_cursorIndexOfKill));
                            _tmpGame_1.setDeath(_cursor.getInt(_cursorIndexOfDeath));
                            _tmpGame_1.setAssist(_cursor.getInt(_cursorIndexOfAssist));
                            _tmpGame_1.setAlive(_cursor.getInt(_cursorIndexOfAlive));
                            _tmpMatchId = _cursor.getString(_cursorIndexOfGameScore);
                            _tmpGame_1.setGame_score(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfPlayerRole);
                            _tmpGame_1.setPlayer_role(_tmpMatchId);
                            _tmpGame_1.setStart_timestamp(_cursor.getLong(_cursorIndexOfStartTimestamp));
                            _tmpGame_1.setEnd_timestamp(_cursor.getLong(_cursorIndexOfEndTimestamp));
                            _tmpGame_1.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfSuspendTimestamp));
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate_1);
                            }
                            _tmpGame_1.setOp_date(__dateConverter.toTimestamp(_tmp_1));
                            _tmpMatchId = _cursor.getString(_cursorIndexOfGamePlayTime);
                            _tmpGame_1.setGame_play_time(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfGameTag_1);
                            _tmpGame_1.setGame_type(_tmpMatchId);
                        } else {
                            _tmpGame_1 = null;
                        }
                        _item = new MomentInfoEntity();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
                        _item.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
                        final boolean _tmp_2;
                        // Booleans are stored as integers. Any non-zero value reads as true, not
                        // only 1.
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCloud) != 0;
                        _item.setCloud(_tmp_2);
                        final boolean _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSaved) != 0;
                        _item.setSaved(_tmp_3);
                        final boolean _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenShare) != 0;
                        _item.setOpenShare(_tmp_4);
                        _item.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
                        final boolean _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
                        _item.setAppendVideo(_tmp_5);
                        final boolean _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
                        _item.setAppendTail(_tmp_6);
                        _item.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
                        // Either embedded entity may be null here, so callers must check before
                        // dereferencing gameVideo or gameInfo.
                        _item.setGameVideo(_tmpGame);
                        _item.setGameInfo(_tmpGame_1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup or a getter throws. The
                    // statement stays open because later emissions reuse it.
                    _cursor.close();
                }
            }

            // The statement is shared by every re-query, so it cannot be released after one run.
            // It is returned to the pool only when this callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
