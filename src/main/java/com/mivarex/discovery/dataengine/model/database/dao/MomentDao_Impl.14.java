package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads game video and game info rows from the database and maps them to entities.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MomentDao_Impl implements MomentDao {
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  private final RoomDatabase __db;

  @Override
  public List<GameVideoEntity> getGameVideoTrashDatas(String matchMd5id) {
    // Returns every game_video row for one match, in no set order because the query has no ORDER
    // BY. A null id binds NULL, and "match_md5 = NULL" is never true in SQL, so null yields an
    // empty list.
    final String _sql = "SELECT * FROM game_video WHERE match_md5 = ?";
    // The argument count passed to acquire must equal the number of '?' placeholders. Bind indexes
    // start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (matchMd5id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, matchMd5id);
    }
    // Room throws here when a suspending transaction is open, because this blocking read could not
    // take part in it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the column order of SELECT * does
      // not matter. A renamed or dropped column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_md5");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_md5");
      final int _cursorIndexOfKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "kill_number");
      final int _cursorIndexOfTotalKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "total_number");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
      final int _cursorIndexOfKillTs = CursorUtil.getColumnIndexOrThrow(_cursor, "killing_timestamp");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
      // Column names do not always match the setter names (shark_trigger feeds setKillTimings,
      // video_source feeds setAudioSource). These strings are the only link between the two.
      final int _cursorIndexOfKillTimings = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_trigger");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size");
      final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
      final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "video_source");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_role");
      final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "video_width");
      final int _cursorIndexOfVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "video_height");
      final int _cursorIndexOfLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "random_label_index");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger_type");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "video_kill_describe");
      final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
      final List<GameVideoEntity> _result = new ArrayList<GameVideoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameVideoEntity _item;
        _item = new GameVideoEntity();
        final long _tmpId;
        // getLong and getInt read a NULL column as 0, so an absent number here shows up as 0, not
        // as "missing".
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMatchId;
        _tmpMatchId = _cursor.getString(_cursorIndexOfMatchId);
        _item.setMatchId(_tmpMatchId);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpKillNum;
        _tmpKillNum = _cursor.getInt(_cursorIndexOfKillNum);
        _item.setKillNum(_tmpKillNum);
        final int _tmpTotalKillNum;
        _tmpTotalKillNum = _cursor.getInt(_cursorIndexOfTotalKillNum);
        _item.setTotalKillNum(_tmpTotalKillNum);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpStartTs;
        _tmpStartTs = _cursor.getLong(_cursorIndexOfStartTs);
        _item.setStartTs(_tmpStartTs);
        final long _tmpKillTs;
        _tmpKillTs = _cursor.getLong(_cursorIndexOfKillTs);
        _item.setKillTs(_tmpKillTs);
        final long _tmpEndTs;
        _tmpEndTs = _cursor.getLong(_cursorIndexOfEndTs);
        _item.setEndTs(_tmpEndTs);
        final String _tmpKillTimings;
        _tmpKillTimings = _cursor.getString(_cursorIndexOfKillTimings);
        _item.setKillTimings(_tmpKillTimings);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final long _tmpVideoSize;
        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
        _item.setVideoSize(_tmpVideoSize);
        final Long _tmp;
        // op_date is checked for NULL first. Reading it with getLong alone would turn a missing
        // date into 0 and give the converter a real timestamp.
        if (_cursor.isNull(_cursorIndexOfOpDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfOpDate);
        }
        _item.setOp_date(__dateConverter.toTimestamp(_tmp));
        final String _tmpAudioSource;
        _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
        _item.setAudioSource(_tmpAudioSource);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmpStorePath;
        _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
        _item.setStorePath(_tmpStorePath);
        final int _tmpVideoWidth;
        _tmpVideoWidth = _cursor.getInt(_cursorIndexOfVideoWidth);
        _item.setVideoWidth(_tmpVideoWidth);
        final int _tmpVideoHeight;
        _tmpVideoHeight = _cursor.getInt(_cursorIndexOfVideoHeight);
        _item.setVideoHeight(_tmpVideoHeight);
        final int _tmpLabelIndex;
        _tmpLabelIndex = _cursor.getInt(_cursorIndexOfLabelIndex);
        _item.setLabelIndex(_tmpLabelIndex);
        final int _tmpTriggerType;
        _tmpTriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        _item.setTrigger_type(_tmpTriggerType);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final String _tmpGameTag;
        _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
        _item.setGameTag(_tmpGameTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns game_info rows whose op_date is strictly before deleteDate, oldest first. Rows exactly
  // at deleteDate, and rows with a NULL op_date, are never returned.
  @Override
  public List<GameInfoEntity> getGameInfoTrashDatas(Date deleteDate) {
    final String _sql = "SELECT * FROM game_info WHERE op_date < ? ORDER BY op_date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __dateConverter.fromTimestamp(deleteDate);
    // If the converter yields null, NULL is bound. "op_date < NULL" matches nothing, so the result
    // is an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same lookup-by-name rule as the video query. The column "kill" feeds setKill and
      // "game_type" feeds setGame_type.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_md5");
      final int _cursorIndexOfMatchIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "match_md5_string");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "process_name");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "game_result");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_rank");
      final int _cursorIndexOfKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "kill");
      final int _cursorIndexOfDeathNum = CursorUtil.getColumnIndexOrThrow(_cursor, "death");
      final int _cursorIndexOfAssistNum = CursorUtil.getColumnIndexOrThrow(_cursor, "assist");
      final int _cursorIndexOfAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "alive");
      final int _cursorIndexOfGameScore = CursorUtil.getColumnIndexOrThrow(_cursor, "game_score");
      final int _cursorIndexOfPlayerRole = CursorUtil.getColumnIndexOrThrow(_cursor, "player_role");
      final int _cursorIndexOfMatchStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
      final int _cursorIndexOfMatchEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
      final int _cursorIndexOfMatchSuspendTs = CursorUtil.getColumnIndexOrThrow(_cursor, "suspend_timestamp");
      final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
      final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_time");
      final int _cursorIndexOfGType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
      final List<GameInfoEntity> _result = new ArrayList<GameInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameInfoEntity _item;
        _item = new GameInfoEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMatchId;
        _tmpMatchId = _cursor.getString(_cursorIndexOfMatchId);
        _item.setMatch_md5(_tmpMatchId);
        final String _tmpMatchIdStr;
        _tmpMatchIdStr = _cursor.getString(_cursorIndexOfMatchIdStr);
        _item.setMatch_md5_string(_tmpMatchIdStr);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackage_name(_tmpPackageName);
        final String _tmpProcessName;
        _tmpProcessName = _cursor.getString(_cursorIndexOfProcessName);
        _item.setProcess_name(_tmpProcessName);
        final int _tmpResult;
        _tmpResult = _cursor.getInt(_cursorIndexOfResult);
        _item.setGame_result(_tmpResult);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _item.setGame_rank(_tmpRank);
        final int _tmpKillNum;
        _tmpKillNum = _cursor.getInt(_cursorIndexOfKillNum);
        _item.setKill(_tmpKillNum);
        final int _tmpDeathNum;
        _tmpDeathNum = _cursor.getInt(_cursorIndexOfDeathNum);
        _item.setDeath(_tmpDeathNum);
        final int _tmpAssistNum;
        _tmpAssistNum = _cursor.getInt(_cursorIndexOfAssistNum);
        _item.setAssist(_tmpAssistNum);
        final int _tmpAlive;
        _tmpAlive = _cursor.getInt(_cursorIndexOfAlive);
        _item.setAlive(_tmpAlive);
        final String _tmpGameScore;
        _tmpGameScore = _cursor.getString(_cursorIndexOfGameScore);
        _item.setGame_score(_tmpGameScore);
        final String _tmpPlayerRole;
        _tmpPlayerRole = _cursor.getString(_cursorIndexOfPlayerRole);
        _item.setPlayer_role(_tmpPlayerRole);
        final long _tmpMatchStartTs;
        _tmpMatchStartTs = _cursor.getLong(_cursorIndexOfMatchStartTs);
        _item.setStart_timestamp(_tmpMatchStartTs);
        final long _tmpMatchEndTs;
        _tmpMatchEndTs = _cursor.getLong(_cursorIndexOfMatchEndTs);
        _item.setEnd_timestamp(_tmpMatchEndTs);
        final long _tmpMatchSuspendTs;
        _tmpMatchSuspendTs = _cursor.getLong(_cursorIndexOfMatchSuspendTs);
        _item.setSuspend_timestamp(_tmpMatchSuspendTs);
        final Long _tmp_1;
        // Kept as null rather than 0 when the column is NULL, for the same reason as in the video
        // mapping.
        if (_cursor.isNull(_cursorIndexOfOpDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate);
        }
        _item.setOp_date(__dateConverter.toTimestamp(_tmp_1));
        final String _tmpGamePlayTime;
        _tmpGamePlayTime = _cursor.getString(_cursorIndexOfGamePlayTime);
        _item.setGame_play_time(_tmpGamePlayTime);
        final String _tmpGType;
        _tmpGType = _cursor.getString(_cursorIndexOfGType);
        _item.setGame_type(_tmpGType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists match_md5 for every game_info row, in no set order. The query has no DISTINCT, so the
  // list can hold duplicates, and NULL values come back as null entries.
  @Override
  public List<String> getAllMatchMd5() {
    final String _sql = "SELECT match_md5 FROM game_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is used directly because the query selects just one column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many game_info rows carry this md5. A null md5 binds NULL and always counts 0.
  @Override
  public int countGameInfoByMd5(String md5) {
    final String _sql = "SELECT COUNT(*) FROM game_info WHERE match_md5 = ?";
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
      // COUNT(*) always yields exactly one row. The 0 fallback only covers a cursor with no rows.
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

  // Returns one game_video row with this file name, or null when none matches. If several rows
  // share the name, LIMIT 1 without ORDER BY leaves the choice of row unspecified.
  @Override
  public GameVideoEntity queryVideoByFileName(String file_name) {
    final String _sql = "SELECT * FROM game_video WHERE file_name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches no row, so the result is null.
    if (file_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_md5");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_md5");
      final int _cursorIndexOfKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "kill_number");
      final int _cursorIndexOfTotalKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "total_number");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
      final int _cursorIndexOfKillTs = CursorUtil.getColumnIndexOrThrow(_cursor, "killing_timestamp");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
      final int _cursorIndexOfKillTimings = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_trigger");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size");
      final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
      final int _cursorIndexOfAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "video_source");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_role");
      final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "video_width");
      final int _cursorIndexOfVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "video_height");
      final int _cursorIndexOfLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "random_label_index");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger_type");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "video_kill_describe");
      final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
      final GameVideoEntity _result;
      // moveToFirst is false on an empty result, which is the only path to a null return.
      if(_cursor.moveToFirst()) {
        _result = new GameVideoEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMatchId;
        _tmpMatchId = _cursor.getString(_cursorIndexOfMatchId);
        _result.setMatchId(_tmpMatchId);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final int _tmpKillNum;
        _tmpKillNum = _cursor.getInt(_cursorIndexOfKillNum);
        _result.setKillNum(_tmpKillNum);
        final int _tmpTotalKillNum;
        _tmpTotalKillNum = _cursor.getInt(_cursorIndexOfTotalKillNum);
        _result.setTotalKillNum(_tmpTotalKillNum);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpStartTs;
        _tmpStartTs = _cursor.getLong(_cursorIndexOfStartTs);
        _result.setStartTs(_tmpStartTs);
        final long _tmpKillTs;
        _tmpKillTs = _cursor.getLong(_cursorIndexOfKillTs);
        _result.setKillTs(_tmpKillTs);
        final long _tmpEndTs;
        _tmpEndTs = _cursor.getLong(_cursorIndexOfEndTs);
        _result.setEndTs(_tmpEndTs);
        final String _tmpKillTimings;
        _tmpKillTimings = _cursor.getString(_cursorIndexOfKillTimings);
        _result.setKillTimings(_tmpKillTimings);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.setVideoName(_tmpVideoName);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _result.setVideoType(_tmpVideoType);
        final long _tmpVideoSize;
        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
        _result.setVideoSize(_tmpVideoSize);
        final Long _tmp;
        // A NULL op_date stays null here too, instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfOpDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfOpDate);
        }
        _result.setOp_date(__dateConverter.toTimestamp(_tmp));
        final String _tmpAudioSource;
        _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
        _result.setAudioSource(_tmpAudioSource);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final String _tmpStorePath;
        _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
        _result.setStorePath(_tmpStorePath);
        final int _tmpVideoWidth;
        _tmpVideoWidth = _cursor.getInt(_cursorIndexOfVideoWidth);
        _result.setVideoWidth(_tmpVideoWidth);
        final int _tmpVideoHeight;
        _tmpVideoHeight = _cursor.getInt(_cursorIndexOfVideoHeight);
        _result.setVideoHeight(_tmpVideoHeight);
        final int _tmpLabelIndex;
        _tmpLabelIndex = _cursor.getInt(_cursorIndexOfLabelIndex);
        _result.setLabelIndex(_tmpLabelIndex);
        final int _tmpTriggerType;
        _tmpTriggerType = _cursor.getInt(_cursorIndexOfTriggerType);
        _result.setTrigger_type(_tmpTriggerType);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _result.setSummary(_tmpSummary);
        final String _tmpGameTag;
        _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
        _result.setGameTag(_tmpGameTag);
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
