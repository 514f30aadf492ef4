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
 * Room implementation of MomentDao. Each moment_info row is returned as one MomentInfoEntity, with
 * its GameVideoEntity and GameInfoEntity built from the prefixed columns of that same row.
 */
public final class MomentDao_Impl implements MomentDao {
    private final RoomDatabase __db;

    /**
     * One converter instance serves both embedded op_date fields and every emission of the
     * Flowable.
     */
    private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

    @Override
    public Flowable<List<MomentInfoEntity>> queryAllRecord() {
        final String _sql = "SELECT * FROM moment_info";
        // The query has zero bind arguments. The statement object comes from the RoomSQLiteQuery
        // pool and goes back only through the release in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flowable runs call() once when subscribed and again each time Room reports a change
        // to moment_info. Writes to other tables do not trigger a re-run. The false argument means
        // the read is not wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                // The copy flag is false, so the cursor is read directly, and no cancellation
                // signal is passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up once per run, before the row loop. Each lookup
                    // throws if the column is absent, so renaming a column without updating these
                    // names fails the whole emission instead of yielding partial rows.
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
                    // Columns of the embedded GameVideoEntity carry the game_video_ prefix and
                    // those of GameInfoEntity the game_info_ prefix. The _1 suffix on an index
                    // name marks the game_info copy of a field that both embeds share, such as id,
                    // role and op_date.
                    final int _cursorIndexOfIdDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
                    final int _cursorIndexOfMatchIdDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
                    final int _cursorIndexOfVideoIdDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
                    final int _cursorIndexOfKillNumDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
                    final int _cursorIndexOfTotalKillNumDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
                    final int _cursorIndexOfDurationDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
                    final int _cursorIndexOfStartTsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
                    final int _cursorIndexOfKillTsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
                    final int _cursorIndexOfEndTsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
                    final int _cursorIndexOfKillTimingsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
                    final int _cursorIndexOfVideoNameDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
                    final int _cursorIndexOfVideoTypeDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
                    final int _cursorIndexOfVideoSizeDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
                    final int _cursorIndexOfOpDateDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
                    final int _cursorIndexOfAudioSourceDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
                    final int _cursorIndexOfRoleDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
                    final int _cursorIndexOfStorePathDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
                    final int _cursorIndexOfVideoWidthDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
                    final int _cursorIndexOfVideoHeightDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
                    final int _cursorIndexOfLabelIndexDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
                    final int _cursorIndexOfTriggerTypeDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
                    final int _cursorIndexOfSummaryDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
                    final int _cursorIndexOfGameTagDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
                    final int _cursorIndexOfIdDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
                    final int _cursorIndexOfMatchIdDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
                    final int _cursorIndexOfMatchIdStringDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
                    final int _cursorIndexOfPackageNameDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
                    final int _cursorIndexOfProcessNameDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
                    final int _cursorIndexOfGetResultDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
                    final int _cursorIndexOfGameRankDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
                    final int _cursorIndexOfKillDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
                    final int _cursorIndexOfDeathDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
                    final int _cursorIndexOfAssistDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
                    final int _cursorIndexOfAliveDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
                    final int _cursorIndexOfGetScoreDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
                    final int _cursorIndexOfRoleDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
                    final int _cursorIndexOfStartTsDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
                    final int _cursorIndexOfEndTsDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
                    final int _cursorIndexOfSuspendTsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
                    final int _cursorIndexOfOpDateDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
                    final int _cursorIndexOfGamePlayTimeDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
                    final int _cursorIndexOfGameTagDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
                    // The list is presized from the row count. An empty table yields an empty
                    // list, never null.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    // Rows are added in cursor order. The query has no ORDER BY, so that order is
                    // whatever SQLite returns.
                    while(_cursor.moveToNext()) {
                        // An embedded entity is left null only when all of its columns are null.
                        final GameVideoEntity _tmpGameVideo;
                        // Every game_video_ column has to appear in this test. A column left out
                        // would let a row holding data only in that column produce a null
                        // GameVideoEntity and lose the value. Once any column is non-null, the
                        // entity is built and its primitive setters cannot carry null, so other
                        // null numeric columns do not stay null. Only op_date keeps a null.
                        if (! (_cursor.isNull(_cursorIndexOfIdDetailEntityGameId) && _cursor.isNull(_cursorIndexOfMatchIdDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoIdDetailEntityGameId) && _cursor.isNull(_cursorIndexOfKillNumDetailEntityGameId) && _cursor.isNull(_cursorIndexOfTotalKillNumDetailEntityGameId) && _cursor.isNull(_cursorIndexOfDurationDetailEntityGameId) && _cursor.isNull(_cursorIndexOfStartTsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfKillTsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfEndTsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfKillTimingsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoNameDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoTypeDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoSizeDetailEntityGameId) && _cursor.isNull(_cursorIndexOfOpDateDetailEntityGameId) && _cursor.isNull(_cursorIndexOfAudioSourceDetailEntityGameId) && _cursor.isNull(_cursorIndexOfRoleDetailEntityGameId) && _cursor.isNull(_cursorIndexOfStorePathDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoWidthDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoHeightDetailEntityGameId) && _cursor.isNull(_cursorIndexOfLabelIndexDetailEntityGameId) && _cursor.isNull(_cursorIndexOfTriggerTypeDetailEntityGameId) && _cursor.isNull(_cursorIndexOfSummaryDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGameTagDetailEntityGameId))) {
                            _tmpGameVideo = new GameVideoEntity();
                            _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfIdDetailEntityGameId));
                            _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfMatchIdDetailEntityGameId));
                            _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfVideoIdDetailEntityGameId));
                            _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfKillNumDetailEntityGameId));
                            _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfTotalKillNumDetailEntityGameId));
                            _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfDurationDetailEntityGameId));
                            _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfStartTsDetailEntityGameId));
                            _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfKillTsDetailEntityGameId));
                            _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfEndTsDetailEntityGameId));
                            _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfKillTimingsDetailEntityGameId));
                            _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfVideoNameDetailEntityGameId));
                            _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfVideoTypeDetailEntityGameId));
                            _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSizeDetailEntityGameId));
                            // op_date is read as a nullable Long so that a NULL column reaches the
                            // converter as null instead of as a number.
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfOpDateDetailEntityGameId)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfOpDateDetailEntityGameId);
                            }
                            _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
                            _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfAudioSourceDetailEntityGameId));
                            _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfRoleDetailEntityGameId));
                            _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfStorePathDetailEntityGameId));
                            _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfVideoWidthDetailEntityGameId));
                            _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfVideoHeightDetailEntityGameId));
                            _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfLabelIndexDetailEntityGameId));
                            _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfTriggerTypeDetailEntityGameId));
                            _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfSummaryDetailEntityGameId));
                            _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameTagDetailEntityGameId));
                        }  else  {
                            _tmpGameVideo = null;
                        }
                        final GameInfoEntity _tmpGameInfo;
                        // Same rule as the game video test: any new game_info_ column has to be
                        // added here as well, or rows holding data only in that column lose their
                        // GameInfoEntity.
                        if (! (_cursor.isNull(_cursorIndexOfIdDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfMatchIdDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfMatchIdStringDetailEntityGameId) && _cursor.isNull(_cursorIndexOfPackageNameDetailEntityGameId) && _cursor.isNull(_cursorIndexOfProcessNameDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGetResultDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGameRankDetailEntityGameId) && _cursor.isNull(_cursorIndexOfKillDetailEntityGameId) && _cursor.isNull(_cursorIndexOfDeathDetailEntityGameId) && _cursor.isNull(_cursorIndexOfAssistDetailEntityGameId) && _cursor.isNull(_cursorIndexOfAliveDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGetScoreDetailEntityGameId) && _cursor.isNull(_cursorIndexOfRoleDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfStartTsDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfEndTsDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfSuspendTsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfOpDateDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfGamePlayTimeDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGameTagDetailEntityGameId_1))) {
                            _tmpGameInfo = new GameInfoEntity();
                            _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfIdDetailEntityGameId_1));
                            _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfMatchIdDetailEntityGameId_1));
                            _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfMatchIdStringDetailEntityGameId));
                            _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfPackageNameDetailEntityGameId));
                            _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfProcessNameDetailEntityGameId));
                            _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGetResultDetailEntityGameId));
                            _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameRankDetailEntityGameId));
                            _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfKillDetailEntityGameId));
                            _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfDeathDetailEntityGameId));
                            _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfAssistDetailEntityGameId));
                            _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfAliveDetailEntityGameId));
                            _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGetScoreDetailEntityGameId));
                            _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfRoleDetailEntityGameId_1));
                            _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfStartTsDetailEntityGameId_1));
                            _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfEndTsDetailEntityGameId_1));
                            _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfSuspendTsDetailEntityGameId));
                            // Same null-preserving read as the video op_date, taken from the
                            // game_info_ column.
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfOpDateDetailEntityGameId_1)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfOpDateDetailEntityGameId_1);
                            }
                            _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
                            _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGamePlayTimeDetailEntityGameId));
                            _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameTagDetailEntityGameId_1));
                        }  else  {
                            _tmpGameInfo = null;
                        }
                        // The moment's own columns are read after both embeds, and the embeds are
                        // attached at the end. A moment row is therefore kept even when both
                        // embeds are null.
                        final MomentInfoEntity _item = new MomentInfoEntity();
                        // The id and server_id columns are read with getLong, which cannot return
                        // null.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
                        // String columns are read with getString, so text fields can hold null.
                        _item.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
                        // Booleans are stored as integers. Any nonzero value, for example 1 or 2,
                        // reads as true, and 0 reads as false.
                        final boolean _tmpIsCloud;
                        _tmpIsCloud = _cursor.getInt(_cursorIndexOfCloud) != 0;
                        _item.setCloud(_tmpIsCloud);
                        final boolean _tmpIsSaved;
                        _tmpIsSaved = _cursor.getInt(_cursorIndexOfSaved) != 0;
                        _item.setSaved(_tmpIsSaved);
                        final boolean _tmpOpenShare;
                        _tmpOpenShare = _cursor.getInt(_cursorIndexOfOpenShare) != 0;
                        _item.setOpenShare(_tmpOpenShare);
                        _item.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
                        // The append flags follow the same nonzero rule as the cloud, saved and
                        // share flags above.
                        final boolean _tmpAppendVideo;
                        _tmpAppendVideo = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
                        _item.setAppendVideo(_tmpAppendVideo);
                        final boolean _tmpAppendTail;
                        _tmpAppendTail = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
                        _item.setAppendTail(_tmpAppendTail);
                        _item.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
                        // Either embedded entity may be null at this point, so readers of the game
                        // video and game info on a moment must handle null.
                        _item.setGameVideo(_tmpGameVideo);
                        _item.setGameInfo(_tmpGameInfo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is shared by every run of call(), so it is released only once the
            // callable itself is no longer reachable. Releasing it at the end of call() would
            // break the next emission after a table change.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
