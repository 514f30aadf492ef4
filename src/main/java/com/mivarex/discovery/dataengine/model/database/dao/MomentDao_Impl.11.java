package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This Room DAO implementation reads moment_info rows and rebuilds each MomentInfoEntity. The game
 * video and game info come from prefixed columns of the same row, not from a join.
 */
public final class MomentDao_Impl implements MomentDao {
    /**
     * The same database handle runs each query and tracks invalidation of moment_info for the
     * flowable.
     */
    private final RoomDatabase __db;

    /**
     * A single converter instance serves every op_date read in this DAO, for both the game video
     * and the game info dates.
     */
    private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

    @Override
    public Flowable<List<MomentInfoEntity>> getVideosByMatchMd5(String matchMd5) {
        // Rows come highest id first. With ids 7, 3 and 12 for the same match, the list is 12, 7,
        // 3. Callers that show the first item get the row with the largest id.
        final String _sql = "SELECT * FROM moment_info WHERE game_video_match_md5 = ? ORDER BY id DESC";
        // The second argument is the number of bind parameters. It must match the count of "?" in
        // the SQL, which is one here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds SQL NULL. "= NULL" is never true in SQLite, so the stream emits an
        // empty list rather than the rows whose match column is NULL.
        if (matchMd5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, matchMd5);
        }
        // Only moment_info is observed. The game video and game info columns are embedded in the
        // same table, so a change to them is seen too. Any write to moment_info re-runs the whole
        // query and emits a new list, even when no row for this match changed.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                // The query runs without a cancellation signal and the cursor is not copied. Rows
                // are read straight from the live cursor inside this call.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Every column of the entity and both embedded entities must be present. A
                    // missing column makes the lookup throw, and the flowable reports it as an
                    // error rather than emitting a partial list. Renaming a column in the entity
                    // without a migration ends here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
                    final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                    final int _cursorIndexOfIsCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud");
                    final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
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
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
                    // The initial capacity equals the row count, so the list does not grow while
                    // rows are added. An empty result yields an empty list, not null.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MomentInfoEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpUnionId;
                        _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final boolean _tmpAppendVideo;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAppendVideo);
                        // Booleans are stored as integers. Any non-zero value reads as true, so 2
                        // or -1 count as true, and NULL reads as 0 and therefore false.
                        _tmpAppendVideo = _tmp != 0;
                        _item = new MomentInfoEntity();
                        _item.setId(_tmpId);
                        _item.setUnionId(_tmpUnionId);
                        _item.setTitle(_tmpTitle);
                        _item.setAppendVideo(_tmpAppendVideo);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        _item.setServerId(_tmpServerId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpSubTitle;
                        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                        _item.setSubTitle(_tmpSubTitle);
                        final boolean _tmpIsCloud;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCloud);
                        _tmpIsCloud = _tmp_1 != 0;
                        _item.setCloud(_tmpIsCloud);
                        final boolean _tmpIsSaved;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSaved);
                        _tmpIsSaved = _tmp_2 != 0;
                        _item.setSaved(_tmpIsSaved);
                        final boolean _tmpOpenShare;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfOpenShare);
                        _tmpOpenShare = _tmp_3 != 0;
                        _item.setOpenShare(_tmpOpenShare);
                        final String _tmpCoverName;
                        _tmpCoverName = _cursor.getString(_cursorIndexOfCoverName);
                        _item.setCoverName(_tmpCoverName);
                        final boolean _tmpAppendTail;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfAppendTail);
                        _tmpAppendTail = _tmp_4 != 0;
                        _item.setAppendTail(_tmpAppendTail);
                        final String _tmpLocal_check_md5;
                        _tmpLocal_check_md5 = _cursor.getString(_cursorIndexOfLocalCheckMd5);
                        _item.setLocal_check_md5(_tmpLocal_check_md5);
                        final GameVideoEntity _tmpGameVideo;
                        // The embedded game video is set to null only when every one of its
                        // columns is NULL. If even one column holds a value, the object is built.
                        // Its NULL int and long columns then read as 0, and its NULL string
                        // columns stay null. In this query, game_video_match_md5 must equal a
                        // non-null argument, so this test never passes and every returned moment
                        // has a game video.
                        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
                            _tmpGameVideo = new GameVideoEntity();
                            final long _tmpId_1;
                            // id, kill counts, durations and timestamps use getLong or getInt with
                            // no NULL check. A NULL value in any of them arrives in the entity as
                            // 0.
                            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                            _tmpGameVideo.setId(_tmpId_1);
                            final String _tmpMatchId;
                            // matchId is filled from game_video_match_md5, the filter column. In
                            // every returned row it equals the matchMd5 argument.
                            _tmpMatchId = _cursor.getString(_cursorIndexOfMatchId);
                            _tmpGameVideo.setMatchId(_tmpMatchId);
                            final String _tmpVideoId;
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                            _tmpGameVideo.setVideoId(_tmpVideoId);
                            final int _tmpKillNum;
                            _tmpKillNum = _cursor.getInt(_cursorIndexOfKillNum);
                            _tmpGameVideo.setKillNum(_tmpKillNum);
                            final int _tmpTotalKillNum;
                            _tmpTotalKillNum = _cursor.getInt(_cursorIndexOfTotalKillNum);
                            _tmpGameVideo.setTotalKillNum(_tmpTotalKillNum);
                            final long _tmpDuration;
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                            _tmpGameVideo.setDuration(_tmpDuration);
                            final long _tmpStartTs;
                            _tmpStartTs = _cursor.getLong(_cursorIndexOfStartTs);
                            _tmpGameVideo.setStartTs(_tmpStartTs);
                            final long _tmpKillTs;
                            _tmpKillTs = _cursor.getLong(_cursorIndexOfKillTs);
                            _tmpGameVideo.setKillTs(_tmpKillTs);
                            final long _tmpEndTs;
                            _tmpEndTs = _cursor.getLong(_cursorIndexOfEndTs);
                            _tmpGameVideo.setEndTs(_tmpEndTs);
                            final String _tmpKillTimings;
                            _tmpKillTimings = _cursor.getString(_cursorIndexOfKillTimings);
                            _tmpGameVideo.setKillTimings(_tmpKillTimings);
                            final String _tmpVideoName;
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                            _tmpGameVideo.setVideoName(_tmpVideoName);
                            final int _tmpVideoType;
                            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
                            _tmpGameVideo.setVideoType(_tmpVideoType);
                            final long _tmpVideoSize;
                            _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                            _tmpGameVideo.setVideoSize(_tmpVideoSize);
                            final Long _tmp_5;
                            // op_date is read in a null-aware way, unlike the other long columns.
                            // The converter then receives null for a NULL column instead of 0.
                            // Reading it with getLong alone would turn a missing date into 0.
                            if (_cursor.isNull(_cursorIndexOfOpDate)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfOpDate);
                            }
                            // The converter gets either the stored long or null. Its result goes
                            // into op_date unchanged.
                            _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp_5));
                            final String _tmpAudioSource;
                            _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
                            _tmpGameVideo.setAudioSource(_tmpAudioSource);
                            final String _tmpRole;
                            _tmpRole = _cursor.getString(_cursorIndexOfRole);
                            _tmpGameVideo.setRole(_tmpRole);
                            final String _tmpStorePath;
                            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
                            _tmpGameVideo.setStorePath(_tmpStorePath);
                            final int _tmpVideoWidth;
                            _tmpVideoWidth = _cursor.getInt(_cursorIndexOfVideoWidth);
                            _tmpGameVideo.setVideoWidth(_tmpVideoWidth);
                            final int _tmpVideoHeight;
                            _tmpVideoHeight = _cursor.getInt(_cursorIndexOfVideoHeight);
                            _tmpGameVideo.setVideoHeight(_tmpVideoHeight);
                            final int _tmpLabelIndex;
                            _tmpLabelIndex = _cursor.getInt(_cursorIndexOfLabelIndex);
                            _tmpGameVideo.setLabelIndex(_tmpLabelIndex);
                            final int _tmpTrigger_type;
                            _tmpTrigger_type = _cursor.getInt(_cursorIndexOfTriggerType);
                            _tmpGameVideo.setTrigger_type(_tmpTrigger_type);
                            final String _tmpSummary;
                            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                            _tmpGameVideo.setSummary(_tmpSummary);
                            final String _tmpGameTag;
                            _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
                            _tmpGameVideo.setGameTag(_tmpGameTag);
                        }  else  {
                            _tmpGameVideo = null;
                        }
                        _item.setGameVideo(_tmpGameVideo);
                        final GameInfoEntity _tmpGameInfo;
                        // This applies the same all-NULL rule to the embedded game info. It is
                        // null only when all nineteen game_info_ columns are NULL. A row that,
                        // say, has only game_info_kill set to 3 still gets an object, with kill 3,
                        // numeric fields 0 and strings null. Nothing in the WHERE clause forces
                        // these columns, so game info can be null here.
                        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfType))) {
                            _tmpGameInfo = new GameInfoEntity();
                            final long _tmpId_2;
                            _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
                            _tmpGameInfo.setId(_tmpId_2);
                            final String _tmpMatch_md5;
                            _tmpMatch_md5 = _cursor.getString(_cursorIndexOfMatchMd5);
                            _tmpGameInfo.setMatch_md5(_tmpMatch_md5);
                            final String _tmpMatch_md5_string;
                            _tmpMatch_md5_string = _cursor.getString(_cursorIndexOfMatchMd5String);
                            _tmpGameInfo.setMatch_md5_string(_tmpMatch_md5_string);
                            final String _tmpPackage_name;
                            _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
                            _tmpGameInfo.setPackage_name(_tmpPackage_name);
                            final String _tmpProcess_name;
                            _tmpProcess_name = _cursor.getString(_cursorIndexOfProcessName);
                            _tmpGameInfo.setProcess_name(_tmpProcess_name);
                            final int _tmpGame_result;
                            _tmpGame_result = _cursor.getInt(_cursorIndexOfGameResult);
                            _tmpGameInfo.setGame_result(_tmpGame_result);
                            final int _tmpGame_rank;
                            _tmpGame_rank = _cursor.getInt(_cursorIndexOfGameRank);
                            _tmpGameInfo.setGame_rank(_tmpGame_rank);
                            final int _tmpKill;
                            _tmpKill = _cursor.getInt(_cursorIndexOfKill);
                            _tmpGameInfo.setKill(_tmpKill);
                            final int _tmpDeath;
                            _tmpDeath = _cursor.getInt(_cursorIndexOfDeath);
                            _tmpGameInfo.setDeath(_tmpDeath);
                            final int _tmpAssist;
                            _tmpAssist = _cursor.getInt(_cursorIndexOfAssist);
                            _tmpGameInfo.setAssist(_tmpAssist);
                            final int _tmpAlive;
                            _tmpAlive = _cursor.getInt(_cursorIndexOfAlive);
                            _tmpGameInfo.setAlive(_tmpAlive);
                            final String _tmpGame_score;
                            _tmpGame_score = _cursor.getString(_cursorIndexOfGameScore);
                            _tmpGameInfo.setGame_score(_tmpGame_score);
                            final String _tmpPlayer_role;
                            _tmpPlayer_role = _cursor.getString(_cursorIndexOfPlayerRole);
                            _tmpGameInfo.setPlayer_role(_tmpPlayer_role);
                            final long _tmpStart_timestamp;
                            _tmpStart_timestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                            _tmpGameInfo.setStart_timestamp(_tmpStart_timestamp);
                            final long _tmpEnd_timestamp;
                            _tmpEnd_timestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                            _tmpGameInfo.setEnd_timestamp(_tmpEnd_timestamp);
                            final long _tmpSuspend_timestamp;
                            _tmpSuspend_timestamp = _cursor.getLong(_cursorIndexOfSuspendTimestamp);
                            _tmpGameInfo.setSuspend_timestamp(_tmpSuspend_timestamp);
                            final Long _tmp_6;
                            // Game info's op_date uses the same null-aware read as the game video
                            // date. A NULL here reaches the converter as null, not 0.
                            if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getLong(_cursorIndexOfOpDate_1);
                            }
                            _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_6));
                            final String _tmpGame_play_time;
                            _tmpGame_play_time = _cursor.getString(_cursorIndexOfGamePlayTime);
                            _tmpGameInfo.setGame_play_time(_tmpGame_play_time);
                            final String _tmpGame_type;
                            _tmpGame_type = _cursor.getString(_cursorIndexOfType);
                            _tmpGameInfo.setGame_type(_tmpGame_type);
                        }  else  {
                            _tmpGameInfo = null;
                        }
                        _item.setGameInfo(_tmpGameInfo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is garbage collected, not after
            // each call. The flowable can run call() again each time moment_info changes, so the
            // bound statement must stay usable for the life of the stream.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
