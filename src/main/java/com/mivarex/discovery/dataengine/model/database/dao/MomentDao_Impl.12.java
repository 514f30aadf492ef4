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
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps moment_info rows to MomentInfoEntity objects, including the two embedded objects stored as
 * prefixed columns of the same row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MomentDao_Impl implements MomentDao {
    // Converts the stored op_date values of both embedded objects. A null input comes from a NULL
    // column.
    private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

    private final RoomDatabase __db;

    // Emits every moment whose game_video_video_md5 is in the given array, with the embedded game
    // video and game info rebuilt per row, and emits again after each change to moment_info. The
    // array is read once here, so later changes to it have no effect on the query.
    @Override
    public Flowable<List<MomentInfoEntity>> getMomentLdByVideoMd5s(final String[] video_md5s) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM moment_info WHERE game_video_video_md5 IN (");
        final int _inputSize = video_md5s.length;
        // Appends one placeholder per element, so three md5s give "IN (?,?,?)". An empty array
        // leaves "IN ()", which SQLite treats as matching no row, so the Flowable emits empty
        // lists.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Highest id first. Callers rely on this ordering because the list is built in cursor
        // order.
        _stringBuilder.append(") ORDER BY id DESC");
        final String _sql = _stringBuilder.toString();
        // The IN list holds the only parameters, so the argument count equals the array length.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind positions start at 1, and they follow the array order one to one with the
        // placeholders.
        int _argIndex = 1;
        for (String _item : video_md5s) {
            // A null element is bound as SQL NULL. Because NULL never equals anything in an IN
            // list, it matches no row rather than rows with a missing md5.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Only moment_info is observed, because the game video and game info fields are prefixed
        // columns of that same table, not joined rows. Any write to moment_info re-runs the query
        // and emits a fresh list. The false flag means the query does not run inside a
        // transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved once per query, before the loop. A missing
                    // column throws here rather than being read silently from a wrong position.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
                    final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                    final int _cursorIndexOfIsCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud");
                    final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
                    final int _cursorIndexOfIsOpenShare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_share");
                    final int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
                    final int _cursorIndexOfAppendVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "append_video");
                    final int _cursorIndexOfAppendTail = CursorUtil.getColumnIndexOrThrow(_cursor, "append_tail");
                    final int _cursorIndexOfLocalCheckMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_check_md5");
                    // The _1 and _2 suffixes separate the embedded objects' id and op_date columns
                    // from the moment's own id and from each other.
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
                    final int _cursorIndexOfOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
                    final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
                    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
                    final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
                    final int _cursorIndexOfVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
                    final int _cursorIndexOfVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
                    final int _cursorIndexOfLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
                    final int _cursorIndexOfTrigger_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
                    final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
                    final int _cursorIndexOfMatch_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
                    final int _cursorIndexOfMatch_md5_string = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
                    final int _cursorIndexOfPackage_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
                    final int _cursorIndexOfProcess_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
                    final int _cursorIndexOfGame_result = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
                    final int _cursorIndexOfGame_rank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
                    final int _cursorIndexOfKill = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
                    final int _cursorIndexOfDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
                    final int _cursorIndexOfAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
                    final int _cursorIndexOfAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
                    final int _cursorIndexOfGame_score = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
                    final int _cursorIndexOfPlayer_role = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
                    final int _cursorIndexOfStart_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
                    final int _cursorIndexOfEnd_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
                    final int _cursorIndexOfSuspend_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
                    final int _cursorIndexOfOp_date_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
                    final int _cursorIndexOfGame_play_time = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
                    final int _cursorIndexOfGame_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
                    // The list is sized from the row count and keeps cursor order, so entries come
                    // out with the highest id first.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MomentInfoEntity _item_1;
                        final GameVideoEntity _tmpGameVideo;
                        // The embedded game video is left null only when every one of its columns
                        // is NULL. If any single column holds a value, an object is built and its
                        // other NULL numeric columns read as 0 through getInt and getLong.
                        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOp_date) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTrigger_type) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
                            _tmpGameVideo = new GameVideoEntity();
                            _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfId_1));
                            _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfMatchId));
                            _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                            _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfKillNum));
                            _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfTotalKillNum));
                            _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                            _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfStartTs));
                            _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfKillTs));
                            _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfEndTs));
                            _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfKillTimings));
                            _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfVideoName));
                            _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfVideoType));
                            _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
                            // The value is read into a boxed Long so a NULL op_date reaches the
                            // converter as null instead of 0.
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfOp_date)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfOp_date);
                            }
                            _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
                            _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfAudioSource));
                            _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfRole));
                            _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfStorePath));
                            _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfVideoWidth));
                            _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfVideoHeight));
                            _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfLabelIndex));
                            _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfTrigger_type));
                            _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfSummary));
                            _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameTag));
                        } else {
                            _tmpGameVideo = null;
                        }
                        final GameInfoEntity _tmpGameInfo;
                        // Same rule as for the game video: the game info object is null only when
                        // all nineteen game_info_ columns are NULL. Otherwise it is built, with
                        // NULL numeric columns reading as 0.
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatch_md5) && _cursor.isNull(_cursorIndexOfMatch_md5_string) && _cursor.isNull(_cursorIndexOfPackage_name) && _cursor.isNull(_cursorIndexOfProcess_name) && _cursor.isNull(_cursorIndexOfGame_result) && _cursor.isNull(_cursorIndexOfGame_rank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGame_score) && _cursor.isNull(_cursorIndexOfPlayer_role) && _cursor.isNull(_cursorIndexOfStart_timestamp) && _cursor.isNull(_cursorIndexOfEnd_timestamp) && _cursor.isNull(_cursorIndexOfSuspend_timestamp) && _cursor.isNull(_cursorIndexOfOp_date_1) && _cursor.isNull(_cursorIndexOfGame_play_time) && _cursor.isNull(_cursorIndexOfGame_type)) {
                            _tmpGameInfo = null;
                        } else {
                            _tmpGameInfo = new GameInfoEntity();
                            _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfId_2));
                            _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfMatch_md5));
                            _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfMatch_md5_string));
                            _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfPackage_name));
                            _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfProcess_name));
                            _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGame_result));
                            _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGame_rank));
                            _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfKill));
                            _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfDeath));
                            _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfAssist));
                            _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfAlive));
                            _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGame_score));
                            _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfPlayer_role));
                            _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfStart_timestamp));
                            _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfEnd_timestamp));
                            _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfSuspend_timestamp));
                            // Boxed for the same reason as the game video op_date: a NULL column
                            // must reach the converter as null, not 0.
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfOp_date_1)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfOp_date_1);
                            }
                            _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
                            _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGame_play_time));
                            _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGame_type));
                        }
                        _item_1 = new MomentInfoEntity();
                        _item_1.setId(_cursor.getLong(_cursorIndexOfId));
                        _item_1.setServerId(_cursor.getLong(_cursorIndexOfServerId));
                        _item_1.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
                        _item_1.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item_1.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
                        // Booleans are stored as integers. Any nonzero value is true, and NULL
                        // reads as 0 and so becomes false.
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud);
                        _item_1.setCloud(_tmp_2 != 0);
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved);
                        _item_1.setSaved(_tmp_3 != 0);
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare);
                        _item_1.setOpenShare(_tmp_4 != 0);
                        _item_1.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo);
                        _item_1.setAppendVideo(_tmp_5 != 0);
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail);
                        _item_1.setAppendTail(_tmp_6 != 0);
                        _item_1.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
                        // Either embedded object may be null here, following the all-columns-NULL
                        // rule above.
                        _item_1.setGameVideo(_tmpGameVideo);
                        _item_1.setGameInfo(_tmpGameInfo);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The same statement is bound once and reused by every re-run of call() whenever
                // moment_info changes, so it may be released only when this callable is collected,
                // never at the end of a single query.
                _statement.release();
            }
        });
    }
}
