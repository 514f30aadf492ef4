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
 * Generated Room implementation of {@link MomentDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MomentDao_Impl implements MomentDao {
    // Converts between Date and the Long stored in the date columns, both when binding the range
    // and when reading op_date back.
    private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

    // Used both to run the query and as the source of table invalidation for the Flowable.
    private final RoomDatabase __db;

    /**
     * Loads moments whose video type is in the given list and whose video date lies in the
     * given range, ordered by game id descending and video id ascending, limited to num rows.
     */
    @Override
    public Flowable<List<MomentInfoEntity>> getMomentsByPeriodDESC(int num,Date start_date, Date end_date, List<Integer> videoType) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM moment_info WHERE game_video_video_type IN (");
        final int _inputSize = videoType.size();
        // With an empty list nothing is appended and the clause reads "IN ()". SQLite accepts that
        // and matches no rows, so the query returns an empty list. A null list throws at size()
        // above.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // BETWEEN includes both ends, so rows stamped exactly at start_date or end_date are
        // returned.
        _stringBuilder.append(") AND game_video_op_date BETWEEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND ");
        _stringBuilder.append("?");
        // In SQLite, NULLs sort first ascending, so moments with a null game_info_id come last
        // under DESC.
        _stringBuilder.append(" ORDER BY game_info_id DESC,game_video_id ASC LIMIT 0,");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One slot for each video type, then start date, end date and limit. With two types the
        // types bind at 1 and 2, the dates at 3 and 4, and num at 5, which equals _argCount. The
        // IN list, the placeholders and this count must change together.
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : videoType) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The index is reset from _inputSize instead of following the loop counter, so the date
        // slots stay fixed even if the list is iterated differently.
        _argIndex = 1 + _inputSize;
        // Dates are bound as Long through the converter. A null date binds SQL NULL, and BETWEEN
        // against NULL is never true, so a null bound on either end yields no rows.
        final Long _tmp = __dateConverter.fromTimestamp(start_date);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2 + _inputSize;
        final Long _tmp_1 = __dateConverter.fromTimestamp(end_date);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        // num takes the last slot, which is _argCount. LIMIT 0,? means offset 0, and SQLite treats
        // a negative limit as no limit.
        _statement.bindLong(_argCount, num);
        // The Flowable runs the callable on subscription and again each time "moment_info" is
        // invalidated, so every emission is a fresh full result. The false flag means the query
        // runs outside a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved once before the loop. getColumnIndexOrThrow
                    // fails right away if the table lacks a column the entity maps.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
                    final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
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
                    final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
                    // Presized from the row count so the list does not grow while rows are added.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameVideoEntity _tmpGameVideo;
                        // The embedded video is null only when every one of its columns is NULL.
                        // If any column has a value, the object is built, and NULL primitive
                        // columns read as 0.
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag)) {
                            _tmpGameVideo = null;
                        } else {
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
                            final Long _tmp_1;
                            // op_date is checked for NULL separately because getLong would turn
                            // NULL into 0, while the converter needs null to produce a null Date.
                            if (_cursor.isNull(_cursorIndexOfOpDate)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate);
                            }
                            _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
                            _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfAudioSource));
                            _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfRole));
                            _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfStorePath));
                            _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfVideoWidth));
                            _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfVideoHeight));
                            _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfLabelIndex));
                            _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfTriggerType));
                            _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfSummary));
                            _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameTag));
                        }
                        final GameInfoEntity _tmpGameInfo;
                        // Same rule for the embedded game info: all columns NULL gives null,
                        // otherwise an object with NULL primitives read as 0.
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameType)) {
                            _tmpGameInfo = null;
                        } else {
                            _tmpGameInfo = new GameInfoEntity();
                            _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfId_2));
                            _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfMatchMd5));
                            _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfMatchMd5String));
                            _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfPackageName));
                            _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfProcessName));
                            _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGameResult));
                            _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameRank));
                            _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfKill));
                            _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfDeath));
                            _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfAssist));
                            _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfAlive));
                            _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGameScore));
                            _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfPlayerRole));
                            _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfStartTimestamp));
                            _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfEndTimestamp));
                            _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfSuspendTimestamp));
                            final Long _tmp_2;
                            // Same NULL check for the game info op_date, so that a missing date
                            // stays null instead of becoming 0.
                            if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfOpDate_1);
                            }
                            _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_2));
                            _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGamePlayTime));
                            _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameType));
                        }
                        final MomentInfoEntity _item;
                        _item = new MomentInfoEntity();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
                        _item.setUnionId(_cursor.getString(_cursorIndexOfUnionid));
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
                        final boolean _tmp_3;
                        // Booleans are stored as integers, and any non-zero value reads as true.
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCloud) != 0;
                        _item.setCloud(_tmp_3);
                        final boolean _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
                        _item.setSaved(_tmp_4);
                        final boolean _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOpenShare) != 0;
                        _item.setOpenShare(_tmp_5);
                        _item.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
                        final boolean _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
                        _item.setAppendVideo(_tmp_6);
                        final boolean _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
                        _item.setAppendTail(_tmp_7);
                        _item.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
                        _item.setGameVideo(_tmpGameVideo);
                        _item.setGameInfo(_tmpGameInfo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes even when mapping a row throws, while the statement stays
                    // open for the next rerun.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is shared by every rerun of the callable, so it is released only
                // when the callable itself is finalized, not after each query.
                _statement.release();
            }
        });
    }
}
