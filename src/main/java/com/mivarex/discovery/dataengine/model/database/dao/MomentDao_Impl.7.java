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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements MomentDao against the moment_info table, where each moment's game video and game info
 * are stored flat in columns prefixed game_video_ and game_info_ and rebuilt into nested entities
 * on read.
 */
public final class MomentDao_Impl implements MomentDao {
  /**
   * Converts op dates both ways: Date to Long for the bound range and Long back to Date for each
   * nested entity's op date.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();
  private final RoomDatabase __db;

  // Loads the moments whose video type is in the given list and whose video op date lies
  // within the given range, newest game first, together with their game video and game info.
  @Override
  public List<MomentInfoEntity> getAllMomentsByPeriodDESC(Date startTime, Date endTime,
      List<Integer> videoTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM moment_info WHERE game_video_video_type IN (");
    final int _inputSize = videoTypes.size();
    // Adds one ? per list element, so the bind loop below must visit exactly videoTypes.size()
    // slots. A null list throws on size(). An empty list yields IN (), which SQLite accepts as
    // matching nothing, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND game_video_op_date BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    // SQLite treats NULL as smallest, so rows without a game_info_id come last. Rows that share an
    // id have no further order.
    _stringBuilder.append(" ORDER BY game_info_id DESC");
    final String _sql = _stringBuilder.toString();
    // Type placeholders come first, then the two dates. With three video types this gives 5
    // arguments: types at 1 to 3, start at 4 and end at 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : videoTypes) {
      // A null element binds NULL. NULL never compares equal in IN, so that slot matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Set explicitly rather than carried over from the loop, so the start date always lands right
    // after the last type slot.
    _argIndex = 1 + _inputSize;
    // If the converter yields null, the bound NULL makes BETWEEN unknown and no row matches.
    // BETWEEN is inclusive at both ends and compares the converted longs, so a start later than
    // the end returns nothing.
    final Long _tmp = __dateConverter.fromTimestamp(startTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2 + _inputSize;
    final Long _tmp_1 = __dateConverter.fromTimestamp(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Throws if a coroutine-based transaction is open on this thread, because the blocking query
    // below must not run inside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up once before the loop. A renamed or dropped column fails here with an exception
      // rather than yielding wrong values per row.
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
      final int _cursorIndexOfIdVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
      final int _cursorIndexOfMatchMd5Video = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
      final int _cursorIndexOfVideoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
      final int _cursorIndexOfKillNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
      final int _cursorIndexOfTotalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
      final int _cursorIndexOfKillingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
      final int _cursorIndexOfSharkTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
      final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
      final int _cursorIndexOfGameRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
      final int _cursorIndexOfVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
      final int _cursorIndexOfVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
      final int _cursorIndexOfRandomLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
      final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
      final int _cursorIndexOfVideoKillDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
      final int _cursorIndexOfIdInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
      final int _cursorIndexOfMatchMd5Info = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
      final int _cursorIndexOfMatchMd5StringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
      final int _cursorIndexOfPackageNameInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
      final int _cursorIndexOfProcessNameInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
      final int _cursorIndexOfGameResultInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
      final int _cursorIndexOfGameRankInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
      final int _cursorIndexOfKillInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
      final int _cursorIndexOfDeathInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
      final int _cursorIndexOfAssistInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
      final int _cursorIndexOfAliveInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
      final int _cursorIndexOfGameScoreInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
      final int _cursorIndexOfPlayerRoleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
      final int _cursorIndexOfStartTimestampInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
      final int _cursorIndexOfEndTimestampInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
      final int _cursorIndexOfSuspendTimestampInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
      final int _cursorIndexOfOpDateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
      final int _cursorIndexOfGamePlayTimeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
      final int _cursorIndexOfGameTypeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
      // Sized from the row count so the list does not grow while filling.
      final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GameVideoEntity _tmpGameVideo;
        // The nested video is null only when every one of its columns is NULL. If even one column
        // is set, an entity is built, and the NULL numeric columns come back through the primitive
        // getters instead of as null.
        if (_cursor.isNull(_cursorIndexOfIdVideo) && _cursor.isNull(_cursorIndexOfMatchMd5Video) && _cursor.isNull(_cursorIndexOfVideoMd5) && _cursor.isNull(_cursorIndexOfKillNumber) && _cursor.isNull(_cursorIndexOfTotalNumber) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfKillingTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSharkTrigger) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfVideoSource) && _cursor.isNull(_cursorIndexOfGameRole) && _cursor.isNull(_cursorIndexOfFilePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfRandomLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfVideoKillDescribe) && _cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameVideo = null;
        } else {
          _tmpGameVideo = new GameVideoEntity();
          _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfIdVideo));
          _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfMatchMd5Video));
          _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfVideoMd5));
          _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfKillNumber));
          _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfTotalNumber));
          _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfDuration));
          _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfStartTimestamp));
          _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfKillingTimestamp));
          _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfEndTimestamp));
          _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfSharkTrigger));
          _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfFileName));
          _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfVideoType));
          _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
          final Long _tmp_2;
          // Checked separately so a missing op date reaches the converter as null rather than as
          // 0, which would read as the epoch.
          if (_cursor.isNull(_cursorIndexOfOpDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfOpDate);
          }
          _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp_2));
          _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfVideoSource));
          _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfGameRole));
          _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfFilePath));
          _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfVideoWidth));
          _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfVideoHeight));
          _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfRandomLabelIndex));
          _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfTriggerType));
          _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfVideoKillDescribe));
          _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameType));
        }
        final GameInfoEntity _tmpGameInfo;
        // Same rule as for the video: game info is null only when all its columns are NULL.
        if (_cursor.isNull(_cursorIndexOfIdInfo) && _cursor.isNull(_cursorIndexOfMatchMd5Info) && _cursor.isNull(_cursorIndexOfMatchMd5StringInfo) && _cursor.isNull(_cursorIndexOfPackageNameInfo) && _cursor.isNull(_cursorIndexOfProcessNameInfo) && _cursor.isNull(_cursorIndexOfGameResultInfo) && _cursor.isNull(_cursorIndexOfGameRankInfo) && _cursor.isNull(_cursorIndexOfKillInfo) && _cursor.isNull(_cursorIndexOfDeathInfo) && _cursor.isNull(_cursorIndexOfAssistInfo) && _cursor.isNull(_cursorIndexOfAliveInfo) && _cursor.isNull(_cursorIndexOfGameScoreInfo) && _cursor.isNull(_cursorIndexOfPlayerRoleInfo) && _cursor.isNull(_cursorIndexOfStartTimestampInfo) && _cursor.isNull(_cursorIndexOfEndTimestampInfo) && _cursor.isNull(_cursorIndexOfSuspendTimestampInfo) && _cursor.isNull(_cursorIndexOfOpDateInfo) && _cursor.isNull(_cursorIndexOfGamePlayTimeInfo) && _cursor.isNull(_cursorIndexOfGameTypeInfo)) {
          _tmpGameInfo = null;
        } else {
          _tmpGameInfo = new GameInfoEntity();
          _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfIdInfo));
          _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfMatchMd5Info));
          _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfMatchMd5StringInfo));
          _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfPackageNameInfo));
          _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfProcessNameInfo));
          _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGameResultInfo));
          _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameRankInfo));
          _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfKillInfo));
          _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfDeathInfo));
          _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfAssistInfo));
          _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfAliveInfo));
          _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGameScoreInfo));
          _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfPlayerRoleInfo));
          _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfStartTimestampInfo));
          _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfEndTimestampInfo));
          _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfSuspendTimestampInfo));
          final Long _tmp_3;
          // Null-checked for the same reason as the video op date.
          if (_cursor.isNull(_cursorIndexOfOpDateInfo)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfOpDateInfo);
          }
          _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_3));
          _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGamePlayTimeInfo));
          _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameTypeInfo));
        }
        final MomentInfoEntity _item_1 = new MomentInfoEntity();
        _item_1.setId(_cursor.getLong(_cursorIndexOfId));
        _item_1.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _item_1.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
        _item_1.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item_1.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        final boolean _tmpIsCloud;
        // Flags are stored as integers; any non-zero value reads as true, and NULL reads as false
        // through getInt.
        _tmpIsCloud = _cursor.getInt(_cursorIndexOfCloud) != 0;
        _item_1.setCloud(_tmpIsCloud);
        final boolean _tmpIsSaved;
        _tmpIsSaved = _cursor.getInt(_cursorIndexOfSaved) != 0;
        _item_1.setSaved(_tmpIsSaved);
        final boolean _tmpIsOpenShare;
        _tmpIsOpenShare = _cursor.getInt(_cursorIndexOfOpenShare) != 0;
        _item_1.setOpenShare(_tmpIsOpenShare);
        _item_1.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
        _item_1.setAppendVideo(_cursor.getInt(_cursorIndexOfAppendVideo) != 0);
        final boolean _tmpIsAppendTail;
        _tmpIsAppendTail = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
        _item_1.setAppendTail(_tmpIsAppendTail);
        _item_1.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
        // Either nested entity may be null here. Callers must handle a moment without video or
        // game info.
        _item_1.setGameVideo(_tmpGameVideo);
        _item_1.setGameInfo(_tmpGameInfo);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
