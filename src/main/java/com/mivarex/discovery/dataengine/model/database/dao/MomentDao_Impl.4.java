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
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for moment_info. Each row maps to a moment entity with its embedded game video and game
 * info.
 */
public final class MomentDao_Impl implements MomentDao {
  /**
   * A single converter instance is shared by both op date reads on every row.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  private final RoomDatabase __db;

  /**
   * Observes all moments whose game video type is not in the given list, mapping each row
   * into its moment, game video and game info entities.
   */
  @Override
  public Flowable<List<MomentInfoEntity>> queryAllRecordFilterType(List<Integer> type) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // A row whose game_video_video_type is NULL also fails NOT IN for a non-empty list, so moments
    // without a video type are left out.
    _stringBuilder.append(" FROM moment_info WHERE game_video_video_type NOT IN (");
    // The list is read once, here. Changing it after this call does not change the query,
    // including its re-runs on later table changes.
    final int _inputSize = type.size();
    // An empty list produces "NOT IN ()". SQLite treats that as true for every row, so all moments
    // are returned.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders. For example, a list of 3 produces
    // "(?,?,?)" and 3 bound arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values bind from index 1 in list order. A null element binds SQL NULL, and then NOT IN is
    // never true, so the query returns no rows.
    for (Integer _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The callable runs again each time moment_info is invalidated. Changes to other tables do not
    // trigger a new emission, even though their data is embedded in the rows.
    return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
      @Override
      public List<MomentInfoEntity> call() throws Exception {
        // The cursor reads live from the database without being copied, and no cancellation signal
        // is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is missing from the SELECT * result, so a renamed or
          // dropped column fails on the first emission and not silently.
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
          final int _cursorIndexOfIsAppendVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "append_video");
          final int _cursorIndexOfIsAppendTail = CursorUtil.getColumnIndexOrThrow(_cursor, "append_tail");
          final int _cursorIndexOfLocal_check_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_check_md5");
          // Embedded columns carry a game_video_ or game_info_ prefix. The _1 and _2 suffixes only
          // separate index variables whose field names repeat.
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
          final int _cursorIndexOfTrigger_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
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
          // The initial capacity comes from the row count, so the list does not have to grow while
          // it is filled.
          final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameVideoEntity _tmpGameVideo;
            // The embedded video stays null only when every one of its prefixed columns is null.
            // If even one column holds a value, the object is built, and each other null column is
            // read by a primitive getter as 0.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTrigger_type) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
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
              // The op date is read as a Long, so a NULL column reaches the converter as null
              // instead of 0.
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfOpDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfOpDate);
              }
              // The converter turns the stored epoch value back into the entity's date type.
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
            }  else  {
              _tmpGameVideo = null;
            }
            final GameInfoEntity _tmpGameInfo;
            // Same rule for the embedded game info: one non-null game_info_ column is enough to
            // build it, with the other nulls read as 0 or null.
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
              // The same nullable read for the game info op date keeps NULL separate from epoch 0.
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
            final MomentInfoEntity _item;
            _item = new MomentInfoEntity();
            // Moment ids and server id are read as primitives, so a NULL server id becomes 0.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            _item.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
            // Flags are stored as integers. Any non-zero value reads as true, and a NULL column
            // reads as 0 and so as false.
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud) != 0;
            _item.setCloud(_tmp_2);
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
            _item.setSaved(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare) != 0;
            _item.setOpenShare(_tmp_4);
            _item.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAppendVideo) != 0;
            _item.setAppendVideo(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsAppendTail) != 0;
            _item.setAppendTail(_tmp_6);
            _item.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocal_check_md5));
            // The video and info may be null here when all of their columns were null.
            _item.setGameVideo(_tmpGameVideo);
            _item.setGameInfo(_tmpGameInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is reused on every re-run of the Flowable, so it is returned to the
        // pool only when this callable is finalized, not after each query.
        _statement.release();
      }
    });
  }
}
