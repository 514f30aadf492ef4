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
 * Room implementation of MomentDao. One flat moment_info row is mapped onto MomentInfoEntity plus
 * two embedded objects, split by the column prefixes game_video_ and game_info_.
 */
@SuppressWarnings("unchecked")
public final class MomentDao_Impl implements MomentDao {
  private final RoomDatabase __db;

  /**
   * One converter instance is shared by both embedded op_date columns. It turns the stored epoch
   * value back into the entity's date type.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  @Override
  public MomentInfoEntity getMomentByOpDate(long opDate) {
    // With several rows holding the same opDate, the ORDER BY does not tell them apart, so which
    // of them LIMIT 0,1 returns is left to SQLite.
    final String _sql = "SELECT * FROM moment_info WHERE game_video_op_date = ? ORDER BY game_video_op_date DESC LIMIT 0,1";
    // The statement comes from Room's pool, sized for one bind argument. It is handed back in the
    // finally block, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indices start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, opDate);
    // Room's guard that this blocking query is not run inside a suspending transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means the query takes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent from the result. A renamed column or entity
      // field therefore fails here, before any row is read.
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
      // Columns with the game_video_ prefix fill the embedded GameVideoEntity. The field names
      // differ from the column names, so match them by this mapping, not by name.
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
      // Columns with the game_info_ prefix fill the embedded GameInfoEntity.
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
      final MomentInfoEntity _result;
      // When no row matches, the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final GameVideoEntity _tmpGameVideo;
        // The embedded video is null only when every one of its columns is NULL. If even one is
        // set, the object is built, and the remaining NULL columns are not checked one by one.
        // They come back as whatever getInt, getLong or getString yields for NULL. A column added
        // to GameVideoEntity must be added both to this test and to the setters below.
        if ( _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag)) {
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
          final Long _tmp;
          // op_date is the only numeric column here read with its own NULL check, because the
          // converter takes a nullable Long. A NULL reaches toTimestamp as null rather than 0.
          if (_cursor.isNull(_cursorIndexOfOpDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfOpDate);
          }
          _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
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
        // Same rule as for the video: all game_info_ columns NULL gives a null GameInfoEntity,
        // otherwise a full object is built with unchecked reads.
        if ( _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameTag_1)) {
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
          final Long _tmp_1;
          // NULL is passed to the converter as null, not as 0, as for the video's op_date.
          if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate_1);
          }
          _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
          _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGamePlayTime));
          _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameTag_1));
        }
        // The outer entity is filled last, so that both embedded objects are already built, or
        // already null, when they are attached.
        _result = new MomentInfoEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _result.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        // Flags are stored as integers. Any nonzero value reads as true, and only 0 reads as
        // false. A NULL flag column reads as whatever getInt returns for NULL.
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCloud);
        _result.setCloud(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSaved);
        _result.setSaved(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenShare);
        _result.setOpenShare(_tmp_4 != 0);
        _result.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo);
        _result.setAppendVideo(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail);
        _result.setAppendTail(_tmp_6 != 0);
        _result.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
        // These setters may receive null when all columns of that embedded group were NULL, so
        // callers must handle a missing video or game info.
        _result.setGameVideo(_tmpGameVideo);
        _result.setGameInfo(_tmpGameInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
