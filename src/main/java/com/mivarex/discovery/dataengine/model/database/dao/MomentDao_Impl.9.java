package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity;
import java.util.List;

/**
 * Maps rows of moment_info and game_video to entities and counts. Every method runs a blocking
 * query on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MomentDao_Impl implements MomentDao {
  // One converter instance is reused for every date column this DAO reads.
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  private final RoomDatabase __db;

  @Override
  public MomentInfoEntity getMomentById(long id) {
    final String _sql = "SELECT * FROM moment_info WHERE id = ?";
    // The statement comes from Room's shared pool sized for one argument. It must be released once
    // and not touched afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room raises an error here if this blocking call runs inside a coroutine-based transaction,
    // where it is not allowed.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as is, without a copy, and null means no cancellation signal
    // is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name and throw if absent, so renaming a column in the schema
      // breaks this query at run time, not at build time.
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
      // Embedded fields carry a table prefix in the column name. The _1 and _2 suffixes keep the
      // video and game-info ids apart from the moment id.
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
      final int _cursorIndexOfStartTs_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
      final int _cursorIndexOfEndTs_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
      final int _cursorIndexOfSuspendTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
      final int _cursorIndexOfOpDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
      final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
      final MomentInfoEntity _result;
      // Only the first row is used; the id lookup expects at most one match. No row gives a null
      // result, not an exception.
      if(_cursor.moveToFirst()) {
        final GameVideoEntity _tmpGameVideo;
        // The embedded video is left null only when every one of its prefixed columns is NULL. If
        // any single column has a value, an object is built, and the other primitive fields are
        // read with the plain getters and no null check.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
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
          // The op date is read into a boxed Long with its own null check, so a NULL column
          // reaches the converter as null rather than as 0.
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfOpDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfOpDate);
          }
          // The converter turns the stored long into the entity's date field; the same conversion
          // is used for the game-info op date.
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
        // The same all-columns-NULL rule applies to the embedded game info. A row with only one
        // game_info_ column set still produces a GameInfoEntity.
        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTs_1) && _cursor.isNull(_cursorIndexOfEndTs_1) && _cursor.isNull(_cursorIndexOfSuspendTs) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameType))) {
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
          _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfStartTs_1));
          _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfEndTs_1));
          _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfSuspendTs));
          // Same boxed read as the video op date, so NULL stays null on its way into the
          // converter.
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate_1);
          }
          _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
          _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGamePlayTime));
          _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameType));
        }  else  {
          _tmpGameInfo = null;
        }
        // The outer entity is built after both embedded objects, and its own columns are read
        // without null checks.
        _result = new MomentInfoEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _result.setUnionId(_cursor.getString(_cursorIndexOfUnionid));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        final boolean _tmpIsCloud;
        // Booleans are stored as integers. Any non-zero value reads as true, and NULL reads the
        // same way the cursor's getInt reports it.
        _tmpIsCloud = _cursor.getInt(_cursorIndexOfIsCloud) != 0;
        _result.setCloud(_tmpIsCloud);
        final boolean _tmpIsSaved;
        _tmpIsSaved = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
        _result.setSaved(_tmpIsSaved);
        final boolean _tmpIsOpenShare;
        _tmpIsOpenShare = _cursor.getInt(_cursorIndexOfIsOpenShare) != 0;
        _result.setOpenShare(_tmpIsOpenShare);
        _result.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
        final boolean _tmpAppendVideo;
        _tmpAppendVideo = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
        _result.setAppendVideo(_tmpAppendVideo);
        final boolean _tmpAppendTail;
        _tmpAppendTail = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
        _result.setAppendTail(_tmpAppendTail);
        _result.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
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

  @Override
  public int countMomentByMd5(String md5) {
    final String _sql = "SELECT COUNT(*) FROM moment_info WHERE game_video_video_md5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 is bound as NULL. In SQL, "= NULL" is never true, so the count is 0 rather than a
    // count of rows with a NULL md5.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row. The fallback to 0 only guards against an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countManualVideoByMatchMd5(String matchMd5, List<Integer> videoTypes) {
    // The SQL is assembled at call time because the IN list needs one placeholder per element. For
    // example, three video types give "... IN (?,?,?)" and four bound arguments. videoTypes must
    // not be null, because size() is called on it.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM game_video WHERE match_md5 = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND video_type IN (");
    final int _inputSize = videoTypes.size();
    // An empty list still runs, with no placeholders between the parentheses, and the argument
    // count drops to 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must match the placeholders exactly: one for matchMd5 plus one per list
    // element.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // As in the other counts, a null matchMd5 binds NULL and matches no rows.
    if (matchMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, matchMd5);
    }
    // Index 1 is taken by matchMd5, so list values start at 2. They are bound in iteration order
    // to match the placeholder order.
    _argIndex = 2;
    for (Integer _item : videoTypes) {
      // A null element is bound as NULL, and SQL IN never matches it, so it adds nothing to the
      // count.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // The Integer is unboxed and widened to long for binding, since SQLite stores integers as
        // 64-bit values.
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAllVideoByMatchMd5(String matchMd5) {
    final String _sql = "SELECT COUNT(*) FROM game_video WHERE match_md5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (matchMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, matchMd5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countVideoByMd5(String md5) {
    final String _sql = "SELECT COUNT(*) FROM game_video WHERE video_md5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
