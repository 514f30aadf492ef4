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

import java.util.ArrayList;
import java.util.List;

/**
 * This Room DAO implementation maps each moment_info row, with its prefixed game_video_* and
 * game_info_* columns, to one MomentInfoEntity. It holds embedded video and game info objects.
 */
public final class MomentDao_Impl implements MomentDao {
  private final RoomDatabase __db;

  /**
   * A single converter instance is reused for every date column in every row.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  @Override
  public List<MomentInfoEntity> getMomentByMatchMd5(String matchId) {
    // Rows come back in descending id order, newest first. Callers relying on that order depend on
    // this clause, not on insertion order.
    final String _sql = "SELECT * FROM moment_info WHERE game_video_match_md5 = ? ORDER BY id DESC";
    // The statement is taken from Room's shared pool and sized for exactly one bind argument,
    // matching the single "?" in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null matchId binds SQL NULL, and "= NULL" never matches in SQL, so a null argument always
    // yields an empty list rather than rows with no match hash.
    if (matchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, matchId);
    }
    // This is Room's guard against running this blocking query from inside a suspending
    // transaction. It throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // The query runs with no cursor copy and no cancellation signal, so the caller's thread blocks
    // until the query finishes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is absent. Renaming a column or
      // an embedded prefix without updating these strings fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
      final int _cursorIndexOfIsShareOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_share");
      final int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
      final int _cursorIndexOfAppendVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "append_video");
      final int _cursorIndexOfAppendTail = CursorUtil.getColumnIndexOrThrow(_cursor, "append_tail");
      final int _cursorIndexOfLocalCheckMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_check_md5");
      // This is the embedded video's own id (game_video_id), kept separate from the moment's id.
      // _Id_2 below is game_info_id.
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
      final int _cursorIndexOfMatchId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
      final int _cursorIndexOfMatchIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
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
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MomentInfoEntity _item;
        final GameVideoEntity _tmpGameVideoEntity;
        // The embedded video object is built only when at least one of its columns is non-null. A
        // row whose game_video_* columns are all NULL, such as one with no video attached, gets a
        // null GameVideoEntity rather than an object full of zeros. If a column is added to the
        // embedded entity, it must also be added to this check.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
          _tmpGameVideoEntity = new GameVideoEntity();
          // Once the object exists, NULL int and long columns read as 0 and NULL text reads as
          // null, so a partly filled row gives 0 for any missing number.
          _tmpGameVideoEntity.setId(_cursor.getLong(_cursorIndexOfId_1));
          _tmpGameVideoEntity.setMatchId(_cursor.getString(_cursorIndexOfMatchId));
          _tmpGameVideoEntity.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
          _tmpGameVideoEntity.setKillNum(_cursor.getInt(_cursorIndexOfKillNum));
          _tmpGameVideoEntity.setTotalKillNum(_cursor.getInt(_cursorIndexOfTotalKillNum));
          _tmpGameVideoEntity.setDuration(_cursor.getLong(_cursorIndexOfDuration));
          _tmpGameVideoEntity.setStartTs(_cursor.getLong(_cursorIndexOfStartTs));
          _tmpGameVideoEntity.setKillTs(_cursor.getLong(_cursorIndexOfKillTs));
          _tmpGameVideoEntity.setEndTs(_cursor.getLong(_cursorIndexOfEndTs));
          _tmpGameVideoEntity.setKillTimings(_cursor.getString(_cursorIndexOfKillTimings));
          _tmpGameVideoEntity.setVideoName(_cursor.getString(_cursorIndexOfVideoName));
          _tmpGameVideoEntity.setVideoType(_cursor.getInt(_cursorIndexOfVideoType));
          _tmpGameVideoEntity.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
          // The date is read as a boxed Long so that SQL NULL stays null before conversion.
          // Calling getLong directly would turn it into 0, the epoch.
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfOpDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfOpDate);
          }
          _tmpGameVideoEntity.setOp_date(__dateConverter.toTimestamp(_tmp));
          _tmpGameVideoEntity.setAudioSource(_cursor.getString(_cursorIndexOfAudioSource));
          _tmpGameVideoEntity.setRole(_cursor.getString(_cursorIndexOfRole));
          _tmpGameVideoEntity.setStorePath(_cursor.getString(_cursorIndexOfStorePath));
          _tmpGameVideoEntity.setVideoWidth(_cursor.getInt(_cursorIndexOfVideoWidth));
          _tmpGameVideoEntity.setVideoHeight(_cursor.getInt(_cursorIndexOfVideoHeight));
          _tmpGameVideoEntity.setLabelIndex(_cursor.getInt(_cursorIndexOfLabelIndex));
          _tmpGameVideoEntity.setTrigger_type(_cursor.getInt(_cursorIndexOfTriggerType));
          _tmpGameVideoEntity.setSummary(_cursor.getString(_cursorIndexOfSummary));
          _tmpGameVideoEntity.setGameTag(_cursor.getString(_cursorIndexOfGameTag));
        }  else  {
          _tmpGameVideoEntity = null;
        }
        final GameInfoEntity _tmpGameInfoEntity;
        // The same all-NULL rule applies to the game_info_* columns. The two embedded objects are
        // decided independently, so a row can carry one, both or neither.
        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchId_1) && _cursor.isNull(_cursorIndexOfMatchIdString) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameTag_1))) {
          _tmpGameInfoEntity = new GameInfoEntity();
          _tmpGameInfoEntity.setId(_cursor.getLong(_cursorIndexOfId_2));
          _tmpGameInfoEntity.setMatch_md5(_cursor.getString(_cursorIndexOfMatchId_1));
          _tmpGameInfoEntity.setMatch_md5_string(_cursor.getString(_cursorIndexOfMatchIdString));
          _tmpGameInfoEntity.setPackage_name(_cursor.getString(_cursorIndexOfPackageName));
          _tmpGameInfoEntity.setProcess_name(_cursor.getString(_cursorIndexOfProcessName));
          _tmpGameInfoEntity.setGame_result(_cursor.getInt(_cursorIndexOfGameResult));
          _tmpGameInfoEntity.setGame_rank(_cursor.getInt(_cursorIndexOfGameRank));
          _tmpGameInfoEntity.setKill(_cursor.getInt(_cursorIndexOfKill));
          _tmpGameInfoEntity.setDeath(_cursor.getInt(_cursorIndexOfDeath));
          _tmpGameInfoEntity.setAssist(_cursor.getInt(_cursorIndexOfAssist));
          _tmpGameInfoEntity.setAlive(_cursor.getInt(_cursorIndexOfAlive));
          _tmpGameInfoEntity.setGame_score(_cursor.getString(_cursorIndexOfGameScore));
          _tmpGameInfoEntity.setPlayer_role(_cursor.getString(_cursorIndexOfPlayerRole));
          _tmpGameInfoEntity.setStart_timestamp(_cursor.getLong(_cursorIndexOfStartTimestamp));
          _tmpGameInfoEntity.setEnd_timestamp(_cursor.getLong(_cursorIndexOfEndTimestamp));
          _tmpGameInfoEntity.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfSuspendTimestamp));
          // The same null-preserving read is used for the game info date, for the same reason.
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate_1);
          }
          _tmpGameInfoEntity.setOp_date(__dateConverter.toTimestamp(_tmp_1));
          _tmpGameInfoEntity.setGame_play_time(_cursor.getString(_cursorIndexOfGamePlayTime));
          _tmpGameInfoEntity.setGame_type(_cursor.getString(_cursorIndexOfGameTag_1));
        }  else  {
          _tmpGameInfoEntity = null;
        }
        // The moment is created after both embedded objects are decided, so they can be attached
        // at the end, and may be null.
        _item = new MomentInfoEntity();
        final long _tmpId;
        // Id and server id are primitive longs, so a NULL in either column becomes 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpServerId_;
        _tmpServerId_ = _cursor.getLong(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId_);
        final String _tmpUnionId_;
        _tmpUnionId_ = _cursor.getString(_cursorIndexOfUnionId);
        _item.setUnionId(_tmpUnionId_);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        // Flags are stored as integers, and any non-zero value is true. A NULL flag reads as 0 and
        // therefore as false.
        _item.setCloud(_cursor.getInt(_cursorIndexOfCloud) != 0);
        _item.setSaved(_cursor.getInt(_cursorIndexOfIsSaved) != 0);
        _item.setOpenShare(_cursor.getInt(_cursorIndexOfIsShareOpen) != 0);
        final String _tmpCoverName;
        _tmpCoverName = _cursor.getString(_cursorIndexOfCoverName);
        _item.setCoverName(_tmpCoverName);
        _item.setAppendVideo(_cursor.getInt(_cursorIndexOfAppendVideo) != 0);
        _item.setAppendTail(_cursor.getInt(_cursorIndexOfAppendTail) != 0);
        final String _tmpLocal_check_md5;
        _tmpLocal_check_md5 = _cursor.getString(_cursorIndexOfLocalCheckMd5);
        _item.setLocal_check_md5(_tmpLocal_check_md5);
        _item.setGameVideo(_tmpGameVideoEntity);
        _item.setGameInfo(_tmpGameInfoEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
