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
 * Room DAO implementation that reads one moment row, including its flattened game video and game
 * info columns, into a MomentInfoEntity.
 */
public final class MomentDao_Impl implements MomentDao {
  private final RoomDatabase __db;

  /**
   * A single converter instance per DAO turns stored op_date values into the entity's date type
   * for both nested objects.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  // Query the most recent moment by operation date, mapping embedded game video
  // and game info columns onto nested field objects when present.
  @Override
  public MomentInfoEntity getNewestMoment() {
    // LIMIT 0,1 means offset 0, count 1, so at most one row comes back. SQLite sorts NULL as
    // smallest, so rows with a NULL game_video_op_date come last under DESC. Rows with equal dates
    // have no defined order between them.
    final String _sql = "SELECT * FROM moment_info ORDER BY game_video_op_date DESC LIMIT 0,1";
    // The query has no bind arguments, so the statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking query, so it must not run inside a suspending transaction. The assert
    // throws in that case instead of risking a stall.
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before any row is read. Each name must match the table
      // exactly, including mixed forms like "subTitle" and "unionid", or the lookup throws before
      // anything is mapped.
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
      // Columns of the embedded game video carry the game_video_ prefix. The _1 suffix keeps this
      // id apart from the moment's own id.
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
      // Columns of the embedded game info carry the game_info_ prefix. Its id and game type use
      // the _2 and _1 suffixes to avoid clashing with the same names above.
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
      // An empty table gives null, not an empty entity.
      if(_cursor.moveToFirst()) {
        final GameVideoEntity _tmpGameVideo;
        // The embedded game video is left null only when every game_video_ column is NULL. If even
        // one column has a value, the object is built and every setter runs, so NULL columns
        // mapped to primitives end up with whatever getInt/getLong return for NULL.
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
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
          // The date is read as a nullable Long so a NULL column reaches the converter as null
          // rather than as a number.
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
        }  else  {
          _tmpGameVideo = null;
        }
        final GameInfoEntity _tmpGameInfo;
        // Same all-NULL rule for the embedded game info, over the game_info_ columns only. The
        // game video and game info are decided separately, so a row can carry one without the
        // other.
        if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameTag_1))) {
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
          // Same nullable read for the game info date, passed through the same converter.
          if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate_1);
          }
          _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
          _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGamePlayTime));
          _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameTag_1));
        }  else  {
          _tmpGameInfo = null;
        }
        _result = new MomentInfoEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _result.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        final boolean _tmpIsCloud;
        // Flags are stored as integers, and any non-zero value counts as true.
        _tmpIsCloud = _cursor.getInt(_cursorIndexOfCloud) != 0;
        _result.setCloud(_tmpIsCloud);
        final boolean _tmpIsSaved;
        _tmpIsSaved = _cursor.getInt(_cursorIndexOfSaved) != 0;
        _result.setSaved(_tmpIsSaved);
        final boolean _tmpIsOpenShare;
        _tmpIsOpenShare = _cursor.getInt(_cursorIndexOfOpenShare) != 0;
        _result.setOpenShare(_tmpIsOpenShare);
        _result.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
        final boolean _tmpIsAppendVideo;
        _tmpIsAppendVideo = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
        _result.setAppendVideo(_tmpIsAppendVideo);
        final boolean _tmpIsAppendTail;
        _tmpIsAppendTail = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
        _result.setAppendTail(_tmpIsAppendTail);
        _result.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
        // Either nested object may be null here; they are attached only after the moment's own
        // fields are set.
        _result.setGameVideo(_tmpGameVideo);
        _result.setGameInfo(_tmpGameInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even if a column lookup or read throws. The statement is handed back to
      // Room's pool here and must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

}
