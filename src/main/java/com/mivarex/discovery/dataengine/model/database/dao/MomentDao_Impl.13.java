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
 * Room-backed implementation of MomentDao. It maps moment rows, together with their prefixed
 * embedded columns, onto entity objects.
 */
public final class MomentDao_Impl implements MomentDao {
  /**
   * One converter instance serves every row of this DAO. It turns stored epoch numbers into the
   * date type used by the entities.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  private final RoomDatabase __db;

  /**
   * Reads the moment records whose game video has the given match md5 and maps each
   * row onto the moment, game video and game info entities.
   */
  @Override
  public List<MomentInfoEntity> getMomentTrashDatas(String md5) {
    final String _sql = "SELECT * FROM moment_info WHERE game_video_match_md5 = ?";
    // The statement is taken from a shared pool and sized for exactly one bound argument. It must
    // be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 is bound as SQL NULL. Because the query compares with "=", a NULL argument
    // matches no row, and the method then returns an empty list rather than the rows whose match
    // md5 is null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    // This blocking query must not run inside a suspending transaction, and the check fails
    // immediately if it is called from one.
    __db.assertNotSuspendingTransaction();
    // The cursor is used in place without being copied, and no cancellation signal is passed, so
    // the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once before the loop. If a column name here no longer
      // matches the table schema, the method throws before any row is read, so these strings must
      // change together with the entity column names.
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
      // The suffixes _1 and _2 keep the id columns apart. Both embedded entities have an id field,
      // stored under the game_video_ and game_info_ prefixes.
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
      // The list is presized to the row count, so the loop adds exactly one moment per row,
      // keeping the cursor order.
      final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GameVideoEntity _tmpGameVideo;
        // The embedded game video is left null only when every one of its columns is null in this
        // row. A single non-null column, for example just game_video_file_name, is enough to build
        // the entity. The remaining null columns are then read through the plain getInt, getLong
        // and getString calls below, so a partly filled row is never reported as missing.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOp_date) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTrigger_type) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag)) {
          _tmpGameVideo = null;
        } else {
          _tmpGameVideo = new GameVideoEntity();
          // The id is read with getLong even when the game_video_id column itself may be null, as
          // long as some other game video column is non-null.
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
          // This column is checked for null before it is read. That way a null stored date reaches
          // the converter as a null Long and is not read as a number first.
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
        }
        final GameInfoEntity _tmpGameInfo;
        // The same all-columns-null rule applies to the embedded game info. The game video and the
        // game info are decided separately, so a moment can carry one, both or neither.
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
          final Long _tmp_1;
          // This uses the same null check as the game video date, so a null game info op_date
          // stays null after conversion.
          if (_cursor.isNull(_cursorIndexOfOp_date_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfOp_date_1);
          }
          _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
          _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGame_play_time));
          _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGame_type));
        }
        final MomentInfoEntity _item;
        _item = new MomentInfoEntity();
        // The moment's own columns are always read, whatever the state of the embedded entities.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _item.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        final boolean _tmpIsCloud;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCloud);
        // Flags are stored as integers, and any nonzero value counts as true. For example, 1 and 2
        // both give true and only 0 gives false.
        _tmpIsCloud = _tmp_2 != 0;
        _item.setCloud(_tmpIsCloud);
        final boolean _tmpIsSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSaved);
        _tmpIsSaved = _tmp_3 != 0;
        _item.setSaved(_tmpIsSaved);
        final boolean _tmpIsOpenShare;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenShare);
        _tmpIsOpenShare = _tmp_4 != 0;
        _item.setOpenShare(_tmpIsOpenShare);
        _item.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
        final boolean _tmpAppendVideo;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo);
        _tmpAppendVideo = _tmp_5 != 0;
        _item.setAppendVideo(_tmpAppendVideo);
        final boolean _tmpAppendTail;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail);
        _tmpAppendTail = _tmp_6 != 0;
        _item.setAppendTail(_tmpAppendTail);
        _item.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
        // The embedded entities are attached even when null, so callers have to handle a moment
        // without a game video or game info.
        _item.setGameVideo(_tmpGameVideo);
        _item.setGameInfo(_tmpGameInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
