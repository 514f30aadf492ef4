package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity;

/**
 * Reads from the game_info and moment_info tables. Each method runs one blocking query and maps at
 * most one row into a newly created entity.
 */
public final class MomentDao_Impl implements MomentDao {
    /**
     * Every query in this class runs against this database.
     */
    private final RoomDatabase __db;

    /**
     * A single converter instance is shared by every op_date column this DAO reads, in both tables
     * and both embedded objects.
     */
    private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

    @Override
    public GameInfoEntity getGameInfoByMatchMd5(final String match_md5){
        // When several game_info rows share a match_md5, descending id order with LIMIT 0,1
        // returns only the one with the largest id.
        final String _sql = "SELECT * FROM game_info WHERE match_md5 = ? ORDER BY id DESC LIMIT 0,1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL, and "match_md5 = NULL" is never true in SQL. A null
        // hash therefore always ends in a null result; it does not match rows whose hash is NULL.
        if (match_md5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, match_md5);
        }
        // Room throws here if this blocking read is called inside a suspending transaction, so it
        // must run outside one.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once, before any row is read. A column missing from the
            // result makes this throw IllegalArgumentException, so a schema change surfaces here
            // rather than as a wrongly filled field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMatchMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "match_md5");
            final int _cursorIndexOfMatchMd5String = CursorUtil.getColumnIndexOrThrow(_cursor, "match_md5_string");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "process_name");
            final int _cursorIndexOfGameResult = CursorUtil.getColumnIndexOrThrow(_cursor, "game_result");
            final int _cursorIndexOfGameRank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_rank");
            final int _cursorIndexOfKill = CursorUtil.getColumnIndexOrThrow(_cursor, "kill");
            final int _cursorIndexOfDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "death");
            final int _cursorIndexOfAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "assist");
            final int _cursorIndexOfAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "alive");
            final int _cursorIndexOfGameScore = CursorUtil.getColumnIndexOrThrow(_cursor, "game_score");
            final int _cursorIndexOfPlayerRole = CursorUtil.getColumnIndexOrThrow(_cursor, "player_role");
            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
            final int _cursorIndexOfSuspendTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "suspend_timestamp");
            final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
            final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_time");
            final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
            final GameInfoEntity _result;
            // Only the first row is read. An empty result returns null, so callers must handle a
            // match with no stored game.
            if(_cursor.moveToFirst()) {
                _result = new GameInfoEntity();
                final long _tmpId;
                // Only op_date gets a NULL check. The other primitive columns are read directly,
                // so a NULL there never reaches the entity as null.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpMatch_md5;
                _tmpMatch_md5 = _cursor.getString(_cursorIndexOfMatchMd5);
                _result.setMatch_md5(_tmpMatch_md5);
                final String _tmpMatch_md5_string;
                _tmpMatch_md5_string = _cursor.getString(_cursorIndexOfMatchMd5String);
                _result.setMatch_md5_string(_tmpMatch_md5_string);
                final String _tmpPackage_name;
                _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
                _result.setPackage_name(_tmpPackage_name);
                final String _tmpProcess_name;
                _tmpProcess_name = _cursor.getString(_cursorIndexOfProcessName);
                _result.setProcess_name(_tmpProcess_name);
                final int _tmpGame_result;
                _tmpGame_result = _cursor.getInt(_cursorIndexOfGameResult);
                _result.setGame_result(_tmpGame_result);
                final int _tmpGame_rank;
                _tmpGame_rank = _cursor.getInt(_cursorIndexOfGameRank);
                _result.setGame_rank(_tmpGame_rank);
                final int _tmpKill;
                _tmpKill = _cursor.getInt(_cursorIndexOfKill);
                _result.setKill(_tmpKill);
                final int _tmpDeath;
                _tmpDeath = _cursor.getInt(_cursorIndexOfDeath);
                _result.setDeath(_tmpDeath);
                final int _tmpAssist;
                _tmpAssist = _cursor.getInt(_cursorIndexOfAssist);
                _result.setAssist(_tmpAssist);
                final int _tmpAlive;
                _tmpAlive = _cursor.getInt(_cursorIndexOfAlive);
                _result.setAlive(_tmpAlive);
                final String _tmpGame_score;
                _tmpGame_score = _cursor.getString(_cursorIndexOfGameScore);
                _result.setGame_score(_tmpGame_score);
                final String _tmpPlayer_role;
                _tmpPlayer_role = _cursor.getString(_cursorIndexOfPlayerRole);
                _result.setPlayer_role(_tmpPlayer_role);
                final long _tmpStart_timestamp;
                _tmpStart_timestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                _result.setStart_timestamp(_tmpStart_timestamp);
                final long _tmpEnd_timestamp;
                _tmpEnd_timestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                _result.setEnd_timestamp(_tmpEnd_timestamp);
                final long _tmpSuspend_timestamp;
                _tmpSuspend_timestamp = _cursor.getLong(_cursorIndexOfSuspendTimestamp);
                _result.setSuspend_timestamp(_tmpSuspend_timestamp);
                // op_date is read into a boxed Long so that a NULL cell reaches the converter as
                // null rather than as a number.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfOpDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfOpDate);
                }
                // The converter maps the stored long to the entity's op_date type; a null Long is
                // passed through to it unchanged.
                _result.setOp_date(__dateConverter.toTimestamp(_tmp));
                final String _tmpGame_play_time;
                _tmpGame_play_time = _cursor.getString(_cursorIndexOfGamePlayTime);
                _result.setGame_play_time(_tmpGame_play_time);
                final String _tmpGame_type;
                _tmpGame_type = _cursor.getString(_cursorIndexOfGameType);
                _result.setGame_type(_tmpGame_type);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both calls run even when mapping throws. release hands the statement back to Room's
            // query pool, so it must not be used after this point.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MomentInfoEntity getMomentByVideoMd5(final String md5) {
        // There is no ORDER BY or LIMIT here. When several moments share the same video md5, only
        // the first row the cursor yields is mapped, and the query does not fix which one that is.
        final String _sql = "SELECT * FROM moment_info WHERE game_video_video_md5=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As above, a null md5 binds NULL and "= NULL" matches nothing, so the method returns
        // null.
        if (md5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, md5);
        }
        // Same guard as in getGameInfoByMatchMd5: this read must not run inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // From here on, the prefixed columns belong to the two embedded entities, and several
            // names differ from their setters. game_video_match_md5 feeds matchId,
            // game_video_video_md5 feeds videoId, game_video_shark_trigger feeds killTimings and
            // game_video_video_source feeds audioSource. game_video_random_label_index feeds
            // labelIndex, game_video_video_kill_describe feeds summary and game_video_game_type
            // feeds gameTag. Renaming a column means changing both the lookup here and the
            // all-NULL check below.
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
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
            final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
            final int _cursorIndexOfMatchMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
            final int _cursorIndexOfMatchMd5String = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
            final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
            final int _cursorIndexOfGameResult = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
            final int _cursorIndexOfGameRank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
            final int _cursorIndexOfKill_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
            final int _cursorIndexOfDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
            final int _cursorIndexOfAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
            final int _cursorIndexOfAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
            final int _cursorIndexOfGameScore = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
            final int _cursorIndexOfPlayerRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
            final int _cursorIndexOfSuspendTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
            final int _cursorIndexOfOpDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
            final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
            final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
            final MomentInfoEntity _result;
            if(_cursor.moveToFirst()) {
                final GameVideoEntity _tmpGameVideo;
                // The embedded video is built only when at least one game_video_* column is
                // non-NULL. A row where all of them are NULL gets a null gameVideo. A column added
                // to GameVideoEntity has to join this check, or a row holding only that column
                // would be read as having no video.
                if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
                    _tmpGameVideo = new GameVideoEntity();
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId_2);
                    _tmpGameVideo.setId(_tmpId);
                    final String _tmpMatchId;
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
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfOpDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfOpDate);
                    }
                    // The video's op_date uses the same NULL-preserving read as the game info.
                    _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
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
                } else {
                    _tmpGameVideo = null;
                }
                final GameInfoEntity _tmpGameInfo;
                // Same rule for the embedded game info. If every game_info_* column is NULL,
                // gameInfo is null. If any single column is non-NULL, an object is built and every
                // field is read, including the NULL cells.
                if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill_2) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_2) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameType))) {
                    _tmpGameInfo = new GameInfoEntity();
                    final long _tmpId_1;
                    _tmpId_1 = _cursor.getLong(_cursorIndexOfId_3);
                    _tmpGameInfo.setId(_tmpId_1);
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
                    _tmpKill = _cursor.getInt(_cursorIndexOfKill_2);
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
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfOpDate_2)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate_2);
                    }
                    _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
                    final String _tmpGame_play_time;
                    _tmpGame_play_time = _cursor.getString(_cursorIndexOfGamePlayTime);
                    _tmpGameInfo.setGame_play_time(_tmpGame_play_time);
                    final String _tmpGame_type;
                    _tmpGame_type = _cursor.getString(_cursorIndexOfGameType);
                    _tmpGameInfo.setGame_type(_tmpGame_type);
                } else {
                    _tmpGameInfo = null;
                }
                // The moment is filled after both embedded objects have been built, and those are
                // attached last. Either of them may be null, as decided by the all-NULL checks
                // above.
                _result = new MomentInfoEntity();
                final long _tmpId_2;
                _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId_2);
                final long _tmpServerId;
                _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                _result.setServerId(_tmpServerId);
                final String _tmpUnionId;
                _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
                _result.setUnionId(_tmpUnionId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpSubTitle;
                _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                _result.setSubTitle(_tmpSubTitle);
                // Booleans are stored as integers. 0 reads as false and any other value as true,
                // so 1 and 2 both give true.
                final boolean _tmpIsCloud;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud);
                _tmpIsCloud = _tmp_2 != 0;
                _result.setCloud(_tmpIsCloud);
                final boolean _tmpIsSaved;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved);
                _tmpIsSaved = _tmp_3 != 0;
                _result.setSaved(_tmpIsSaved);
                final boolean _tmpIsOpenShare;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare);
                _tmpIsOpenShare = _tmp_4 != 0;
                _result.setOpenShare(_tmpIsOpenShare);
                final String _tmpCoverName;
                _tmpCoverName = _cursor.getString(_cursorIndexOfCoverName);
                _result.setCoverName(_tmpCoverName);
                final boolean _tmpAppendVideo;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo);
                _tmpAppendVideo = _tmp_5 != 0;
                _result.setAppendVideo(_tmpAppendVideo);
                final boolean _tmpAppendTail;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail);
                _tmpAppendTail = _tmp_6 != 0;
                _result.setAppendTail(_tmpAppendTail);
                final String _tmpLocal_check_md5;
                _tmpLocal_check_md5 = _cursor.getString(_cursorIndexOfLocalCheckMd5);
                _result.setLocal_check_md5(_tmpLocal_check_md5);
                _result.setGameVideo(_tmpGameVideo);
                _result.setGameInfo(_tmpGameInfo);
            } else {
                // When no moment references the md5, the method returns null.
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup as above, run on every exit path, including a failed column lookup.
            _cursor.close();
            _statement.release();
        }
    }
}
