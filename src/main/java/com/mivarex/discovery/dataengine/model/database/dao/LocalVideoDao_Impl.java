/*
 * Persists LocalVideoInfoEntity records in the local_video_info table. Each record's optional
 * GameVideoEntity and GameInfoEntity are flattened into prefixed columns of the same row, 57
 * columns in all. Write methods run a statement built once in the constructor inside a transaction
 * on __db; they commit only when no exception escapes, and they end the transaction in every case.
 * Read methods run SQL through __db and rebuild entities column by column, turning a nested part
 * back into null when all of its columns are NULL. The two list queries return Flowables that
 * re-run their SQL whenever local_video_info changes.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Every field is final and set at construction, so each call's outcome depends only on its
 * arguments and the table's contents. The adapters and shared statements are reused across calls
 * rather than rebuilt for each one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalVideoDao_Impl implements LocalVideoDao {
  // The one database behind every transaction, statement and cursor in this class. The adapters
  // and shared statements below are bound to it as well, so all reads and writes here see the same
  // database.
  private final RoomDatabase __db;

  // Turns one entity into one execution of the INSERT OR REPLACE defined in the constructor.
  // insert is the only method that calls it.
  private final EntityInsertionAdapter<LocalVideoInfoEntity> __insertionAdapterOfLocalVideoInfoEntity;

  // Used only for the two nested op_date columns. fromTimestamp gives the Long bound on write, and
  // toTimestamp receives the Long read back. A null from fromTimestamp binds SQL NULL, and a NULL
  // column reaches toTimestamp as a null Long. The record's own op_date column bypasses this
  // converter.
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  // Rewrites all 57 columns of the row whose id equals the entity's id. update and
  // updateLocalVideo both go through it, and neither can change a single column in isolation.
  private final EntityDeletionOrUpdateAdapter<LocalVideoInfoEntity> __updateAdapterOfLocalVideoInfoEntity;

  // Changes local_check_md5 alone for one id, so a caller can refresh that value without binding
  // the other 56 columns or the nested objects.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMomentFileMd5ById;

  // Deletes by the id column. The statement is shared, so repeated deletes reuse one compiled
  // statement between acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalVideoById;

  // Deletes every row whose game_video_video_md5 equals the bound value, which may be more than
  // one row.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalVideoByMd5;

  // Builds all five write helpers against the same database before any method runs. Each helper
  // only supplies its SQL text through createQuery. The library compiles that text when a
  // statement is first needed, so an error in the SQL surfaces on first use rather than here.
  public LocalVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalVideoInfoEntity = new EntityInsertionAdapter<LocalVideoInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the numbering used by bind: placeholders 1 to 15 are the record's
        // own columns, 16 to 38 the 23 game_video_ columns, and 39 to 57 the 19 game_info_
        // columns. nullif(?, 0) stores NULL when the bound id is 0, which for an INTEGER PRIMARY
        // KEY makes SQLite assign a new value; any other id is written as given. OR REPLACE makes
        // a uniqueness clash, such as an id already present, delete the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `local_video_info` (`id`,`server_id`,`unionid`,`url`,`title`,`subTitle`,`is_cloud`,`is_saved`,`is_open_share`,`cover_name`,`append_video`,`append_tail`,`local_check_md5`,`bubble_content`,`op_date`,`game_video_id`,`game_video_match_md5`,`game_video_video_md5`,`game_video_kill_number`,`game_video_total_number`,`game_video_duration`,`game_video_start_timestamp`,`game_video_killing_timestamp`,`game_video_end_timestamp`,`game_video_shark_trigger`,`game_video_file_name`,`game_video_video_type`,`game_video_video_size`,`game_video_op_date`,`game_video_video_source`,`game_video_game_role`,`game_video_file_path`,`game_video_video_width`,`game_video_video_height`,`game_video_random_label_index`,`game_video_trigger_type`,`game_video_video_kill_describe`,`game_video_game_type`,`game_info_id`,`game_info_match_md5`,`game_info_match_md5_string`,`game_info_package_name`,`game_info_process_name`,`game_info_game_result`,`game_info_game_rank`,`game_info_kill`,`game_info_death`,`game_info_assist`,`game_info_alive`,`game_info_game_score`,`game_info_player_role`,`game_info_start_timestamp`,`game_info_end_timestamp`,`game_info_suspend_timestamp`,`game_info_op_date`,`game_info_game_play_time`,`game_info_game_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity into the insert in the same order as the column list. Strings bind SQL
      // NULL when absent, and booleans bind as 1 or 0. Each nested object binds either all of its
      // columns or NULL into every one of its slots. That all-NULL pattern is exactly what the
      // readers below test to rebuild a missing nested object as null.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVideoInfoEntity value) {
        // An id of 0 reaches the nullif above and becomes NULL. For example, a new entity with id
        // 0 gets its id from the table, and insert returns it. An id of 12 is written as 12 and
        // replaces any row it clashes with.
        stmt.bindLong(1, value.getId());
        // serverId is a primitive long with no null branch, so server_id is never NULL for rows
        // written here.
        stmt.bindLong(2, value.getServerId());
        // unionId goes to the column named unionid, all lower case, and the readers look it up by
        // that exact name.
        if (value.getUnionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnionId());
        }
        // url, title and subTitle follow the same rule as unionId: a null property becomes SQL
        // NULL rather than any text, and getString hands it back as null.
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubTitle());
        }
        // Booleans are stored as 1 or 0 and never as NULL. The readers turn them back with != 0,
        // so true written as 1 reads as true, and any other nonzero value would read as true too.
        final int _tmp;
        _tmp = value.isCloud() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSaved() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isOpenShare() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // coverName is the value queryCoverNameByMatchMd5 later returns on its own, looked up by
        // the game video's md5 column.
        if (value.getCoverName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoverName());
        }
        // appendVideo and appendTail use the same 1 or 0 encoding as the three flags above.
        final int _tmp_3;
        _tmp_3 = value.getAppendVideo() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAppendTail() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // local_check_md5 is also the single column updateMomentFileMd5ById rewrites, so this full
        // write and that narrow update touch the same field.
        if (value.getLocal_check_md5() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocal_check_md5());
        }
        if (value.getBubbleContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBubbleContent());
        }
        // The record's own op_date is bound directly from the long getOp_date_time, with no
        // converter and no null case, unlike the two nested op_date columns below.
        stmt.bindLong(15, value.getOp_date_time());
        // The nested object is fetched once, so that the null test and all 23 binds use the same
        // reference.
        final GameVideoEntity _tmpGameVideo = value.getGameVideo();
        if (_tmpGameVideo != null) {
          // Placeholders 16 to 38 belong to the game video. Several properties are stored under
          // other names: matchId in game_video_match_md5, videoId in game_video_video_md5, killNum
          // in game_video_kill_number and totalKillNum in game_video_total_number.
          stmt.bindLong(16, _tmpGameVideo.getId());
          if (_tmpGameVideo.getMatchId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpGameVideo.getMatchId());
          }
          // videoId lands in game_video_video_md5. deleteLocalVideoByMd5,
          // queryCoverNameByMatchMd5, queryFileNameByMatchMd5 and queryLocalVideoByVideoMd5 all
          // match against this column.
          if (_tmpGameVideo.getVideoId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpGameVideo.getVideoId());
          }
          // Counts, duration and the three timestamps bind as plain numbers with no null branch,
          // so a present game video always leaves these columns non-NULL. That alone guarantees
          // the readers rebuild it as a non-null object.
          stmt.bindLong(19, _tmpGameVideo.getKillNum());
          stmt.bindLong(20, _tmpGameVideo.getTotalKillNum());
          stmt.bindLong(21, _tmpGameVideo.getDuration());
          stmt.bindLong(22, _tmpGameVideo.getStartTs());
          stmt.bindLong(23, _tmpGameVideo.getKillTs());
          stmt.bindLong(24, _tmpGameVideo.getEndTs());
          // killTimings is stored in game_video_shark_trigger, and videoName in
          // game_video_file_name, the column queryFileNameByMatchMd5 returns.
          if (_tmpGameVideo.getKillTimings() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpGameVideo.getKillTimings());
          }
          if (_tmpGameVideo.getVideoName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpGameVideo.getVideoName());
          }
          // videoType fills game_video_video_type, the column getLocalVideoListFilterType excludes
          // by. videoSize binds as a long.
          stmt.bindLong(27, _tmpGameVideo.getVideoType());
          stmt.bindLong(28, _tmpGameVideo.getVideoSize());
          // The converter turns op_date into a nullable Long, and null binds SQL NULL. This column
          // is the sort key of getNewestVideo, so a game video whose op_date converts to null
          // sorts last there.
          final Long _tmp_5 = __dateConverter.fromTimestamp(_tmpGameVideo.getOp_date());
          if (_tmp_5 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_5);
          }
          // audioSource is stored in game_video_video_source, role in game_video_game_role, and
          // storePath in game_video_file_path.
          if (_tmpGameVideo.getAudioSource() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpGameVideo.getAudioSource());
          }
          if (_tmpGameVideo.getRole() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpGameVideo.getRole());
          }
          if (_tmpGameVideo.getStorePath() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpGameVideo.getStorePath());
          }
          // Width, height, labelIndex (kept in game_video_random_label_index) and trigger_type
          // bind as numbers with no null branch.
          stmt.bindLong(33, _tmpGameVideo.getVideoWidth());
          stmt.bindLong(34, _tmpGameVideo.getVideoHeight());
          stmt.bindLong(35, _tmpGameVideo.getLabelIndex());
          stmt.bindLong(36, _tmpGameVideo.getTrigger_type());
          // summary is stored in game_video_video_kill_describe and gameTag in
          // game_video_game_type, which fills slot 38, the last of the game video's block.
          if (_tmpGameVideo.getSummary() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpGameVideo.getSummary());
          }
          if (_tmpGameVideo.getGameTag() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpGameVideo.getGameTag());
          }
        } else {
          // With no game video, all 23 slots from 16 to 38 get NULL. A reader that finds every
          // game_video_ column NULL returns a null game video, so a null written here reads back
          // as null.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // The game info is read once, like the game video, so its null test and its 19 binds share
        // one reference.
        final GameInfoEntity _tmpGameInfo = value.getGameInfo();
        if (_tmpGameInfo != null) {
          // Placeholders 39 to 57 belong to the game info, whose property names match their
          // game_info_ columns apart from the prefix.
          stmt.bindLong(39, _tmpGameInfo.getId());
          if (_tmpGameInfo.getMatch_md5() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpGameInfo.getMatch_md5());
          }
          if (_tmpGameInfo.getMatch_md5_string() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpGameInfo.getMatch_md5_string());
          }
          if (_tmpGameInfo.getPackage_name() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpGameInfo.getPackage_name());
          }
          if (_tmpGameInfo.getProcess_name() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpGameInfo.getProcess_name());
          }
          // Result, rank, kill, death, assist and alive bind as plain numbers. A present game info
          // therefore always writes non-NULL values here and reads back as non-null.
          stmt.bindLong(44, _tmpGameInfo.getGame_result());
          stmt.bindLong(45, _tmpGameInfo.getGame_rank());
          stmt.bindLong(46, _tmpGameInfo.getKill());
          stmt.bindLong(47, _tmpGameInfo.getDeath());
          stmt.bindLong(48, _tmpGameInfo.getAssist());
          stmt.bindLong(49, _tmpGameInfo.getAlive());
          if (_tmpGameInfo.getGame_score() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpGameInfo.getGame_score());
          }
          if (_tmpGameInfo.getPlayer_role() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpGameInfo.getPlayer_role());
          }
          stmt.bindLong(52, _tmpGameInfo.getStart_timestamp());
          stmt.bindLong(53, _tmpGameInfo.getEnd_timestamp());
          stmt.bindLong(54, _tmpGameInfo.getSuspend_timestamp());
          // The same converter used for the game video's op_date produces this Long, and a null
          // result binds NULL into game_info_op_date.
          final Long _tmp_6 = __dateConverter.fromTimestamp(_tmpGameInfo.getOp_date());
          if (_tmp_6 == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmp_6);
          }
          // game_play_time and game_type are stored as text, so each has its own null branch like
          // the other strings.
          if (_tmpGameInfo.getGame_play_time() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpGameInfo.getGame_play_time());
          }
          if (_tmpGameInfo.getGame_type() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpGameInfo.getGame_type());
          }
        } else {
          // With no game info, all 19 slots from 39 to 57 get NULL, mirroring the game video
          // branch, so a null game info reads back as null.
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }
      }
    };
    // Binds exactly as the insert adapter does for placeholders 1 to 57, and adds the WHERE id as
    // placeholder 58. Any change to one bind method has to be mirrored in the other.
    this.__updateAdapterOfLocalVideoInfoEntity = new EntityDeletionOrUpdateAdapter<LocalVideoInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Unlike the insert, id has no nullif here, so an entity with id 0 matches only a row
        // whose id is 0. OR REPLACE turns a uniqueness clash with some other row into deletion of
        // that row. The SET list keeps the insert's column order, so a new column must appear at
        // the same position in both statements and in every reader.
        return "UPDATE OR REPLACE `local_video_info` SET `id` = ?,`server_id` = ?,`unionid` = ?,`url` = ?,`title` = ?,`subTitle` = ?,`is_cloud` = ?,`is_saved` = ?,`is_open_share` = ?,`cover_name` = ?,`append_video` = ?,`append_tail` = ?,`local_check_md5` = ?,`bubble_content` = ?,`op_date` = ?,`game_video_id` = ?,`game_video_match_md5` = ?,`game_video_video_md5` = ?,`game_video_kill_number` = ?,`game_video_total_number` = ?,`game_video_duration` = ?,`game_video_start_timestamp` = ?,`game_video_killing_timestamp` = ?,`game_video_end_timestamp` = ?,`game_video_shark_trigger` = ?,`game_video_file_name` = ?,`game_video_video_type` = ?,`game_video_video_size` = ?,`game_video_op_date` = ?,`game_video_video_source` = ?,`game_video_game_role` = ?,`game_video_file_path` = ?,`game_video_video_width` = ?,`game_video_video_height` = ?,`game_video_random_label_index` = ?,`game_video_trigger_type` = ?,`game_video_video_kill_describe` = ?,`game_video_game_type` = ?,`game_info_id` = ?,`game_info_match_md5` = ?,`game_info_match_md5_string` = ?,`game_info_package_name` = ?,`game_info_process_name` = ?,`game_info_game_result` = ?,`game_info_game_rank` = ?,`game_info_kill` = ?,`game_info_death` = ?,`game_info_assist` = ?,`game_info_alive` = ?,`game_info_game_score` = ?,`game_info_player_role` = ?,`game_info_start_timestamp` = ?,`game_info_end_timestamp` = ?,`game_info_suspend_timestamp` = ?,`game_info_op_date` = ?,`game_info_game_play_time` = ?,`game_info_game_type` = ? WHERE `id` = ?";
      }

      // Binds the entity's current property values over the matching row. Because every column is
      // set, a property left null or false overwrites whatever the row held before.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVideoInfoEntity value) {
        // id binds here as the new value and again at 58 as the row to find, both from getId. The
        // update therefore rewrites a row in place and never moves it to another id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getServerId());
        if (value.getUnionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnionId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubTitle());
        }
        final int _tmp;
        _tmp = value.isCloud() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSaved() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isOpenShare() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getCoverName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoverName());
        }
        final int _tmp_3;
        _tmp_3 = value.getAppendVideo() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAppendTail() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getLocal_check_md5() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocal_check_md5());
        }
        if (value.getBubbleContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBubbleContent());
        }
        // As in the insert, the record's own op_date is written unconverted, so the long the
        // caller set is stored exactly.
        stmt.bindLong(15, value.getOp_date_time());
        // The game video block fills slots 16 to 38 with the same column mapping as the insert.
        // Setting the game video to null before updating clears all 23 of its columns in the
        // stored row.
        final GameVideoEntity _tmpGameVideo = value.getGameVideo();
        if (_tmpGameVideo != null) {
          stmt.bindLong(16, _tmpGameVideo.getId());
          if (_tmpGameVideo.getMatchId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpGameVideo.getMatchId());
          }
          if (_tmpGameVideo.getVideoId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpGameVideo.getVideoId());
          }
          stmt.bindLong(19, _tmpGameVideo.getKillNum());
          stmt.bindLong(20, _tmpGameVideo.getTotalKillNum());
          stmt.bindLong(21, _tmpGameVideo.getDuration());
          stmt.bindLong(22, _tmpGameVideo.getStartTs());
          stmt.bindLong(23, _tmpGameVideo.getKillTs());
          stmt.bindLong(24, _tmpGameVideo.getEndTs());
          if (_tmpGameVideo.getKillTimings() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpGameVideo.getKillTimings());
          }
          if (_tmpGameVideo.getVideoName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpGameVideo.getVideoName());
          }
          stmt.bindLong(27, _tmpGameVideo.getVideoType());
          stmt.bindLong(28, _tmpGameVideo.getVideoSize());
          // op_date again passes through fromTimestamp. A null result clears game_video_op_date,
          // and that row then ranks last in getNewestVideo.
          final Long _tmp_5 = __dateConverter.fromTimestamp(_tmpGameVideo.getOp_date());
          if (_tmp_5 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_5);
          }
          if (_tmpGameVideo.getAudioSource() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpGameVideo.getAudioSource());
          }
          if (_tmpGameVideo.getRole() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpGameVideo.getRole());
          }
          if (_tmpGameVideo.getStorePath() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpGameVideo.getStorePath());
          }
          stmt.bindLong(33, _tmpGameVideo.getVideoWidth());
          stmt.bindLong(34, _tmpGameVideo.getVideoHeight());
          stmt.bindLong(35, _tmpGameVideo.getLabelIndex());
          stmt.bindLong(36, _tmpGameVideo.getTrigger_type());
          if (_tmpGameVideo.getSummary() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpGameVideo.getSummary());
          }
          if (_tmpGameVideo.getGameTag() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpGameVideo.getGameTag());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // Setting the game info to null clears all 19 game_info_ columns of the stored row through
        // the else branch below.
        final GameInfoEntity _tmpGameInfo = value.getGameInfo();
        if (_tmpGameInfo != null) {
          stmt.bindLong(39, _tmpGameInfo.getId());
          if (_tmpGameInfo.getMatch_md5() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpGameInfo.getMatch_md5());
          }
          if (_tmpGameInfo.getMatch_md5_string() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpGameInfo.getMatch_md5_string());
          }
          if (_tmpGameInfo.getPackage_name() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpGameInfo.getPackage_name());
          }
          if (_tmpGameInfo.getProcess_name() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpGameInfo.getProcess_name());
          }
          stmt.bindLong(44, _tmpGameInfo.getGame_result());
          stmt.bindLong(45, _tmpGameInfo.getGame_rank());
          stmt.bindLong(46, _tmpGameInfo.getKill());
          stmt.bindLong(47, _tmpGameInfo.getDeath());
          stmt.bindLong(48, _tmpGameInfo.getAssist());
          stmt.bindLong(49, _tmpGameInfo.getAlive());
          if (_tmpGameInfo.getGame_score() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpGameInfo.getGame_score());
          }
          if (_tmpGameInfo.getPlayer_role() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpGameInfo.getPlayer_role());
          }
          stmt.bindLong(52, _tmpGameInfo.getStart_timestamp());
          stmt.bindLong(53, _tmpGameInfo.getEnd_timestamp());
          stmt.bindLong(54, _tmpGameInfo.getSuspend_timestamp());
          // Converted as in the insert; a null result clears game_info_op_date.
          final Long _tmp_6 = __dateConverter.fromTimestamp(_tmpGameInfo.getOp_date());
          if (_tmp_6 == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmp_6);
          }
          if (_tmpGameInfo.getGame_play_time() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpGameInfo.getGame_play_time());
          }
          if (_tmpGameInfo.getGame_type() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpGameInfo.getGame_type());
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }
        // The WHERE placeholder. For example, an entity with id 7 rewrites the row with id 7; when
        // no such row exists, the statement changes nothing and handle reports 0.
        stmt.bindLong(58, value.getId());
      }
    };
    // Placeholder 1 takes the new md5 and placeholder 2 the id, in the order
    // updateMomentFileMd5ById binds them.
    this.__preparedStmtOfUpdateMomentFileMd5ById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_video_info SET local_check_md5=? WHERE id=?";
        return _query;
      }
    };
    // One placeholder, the id, bound by deleteLocalVideoById.
    this.__preparedStmtOfDeleteLocalVideoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_video_info WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalVideoByMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches game_video_video_md5, where the game video's videoId is stored. Rows without a
        // game video hold NULL there, and = never matches NULL, so those rows are never deleted by
        // this statement.
        final String _query = "DELETE From local_video_info WHERE game_video_video_md5 = ?";
        return _query;
      }
    };
  }

  // Inserts one entity in its own transaction and returns the id SQLite reports for the new row.
  // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
  // rolls the change back. The exception then reaches the caller with nothing written.
  @Override
  public long insert(final LocalVideoInfoEntity localVideoInfo) {
    // Room's check that this blocking call is not made inside a suspending transaction. It throws
    // when the check fails, before any transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid of the inserted row, which equals the id column when id is the INTEGER PRIMARY
      // KEY. For an entity with id 0, this is the value the table assigned.
      long _result = __insertionAdapterOfLocalVideoInfoEntity.insertAndReturnId(localVideoInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one row by id in a transaction and returns the number of rows changed. A result of 0
  // means no row had the entity's id, so nothing was saved.
  @Override
  public int update(final LocalVideoInfoEntity localVideoInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the entity through the update adapter, runs it once and returns that
      // execution's changed-row count.
      _total +=__updateAdapterOfLocalVideoInfoEntity.handle(localVideoInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates any number of entities in a single transaction, so either all changes persist or, if
  // one throws, none do. An empty call runs no statement and commits an empty transaction. Rows
  // changed are not reported, so entities whose id matches no row pass without notice.
  @Override
  public void updateLocalVideo(final LocalVideoInfoEntity... localVideoInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalVideoInfoEntity.handleMultiple(localVideoInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body for this method inside one transaction. Every write it makes
  // through this DAO then commits together or, if it throws, rolls back together. Unlike the other
  // write methods, it skips assertNotSuspendingTransaction.
  @Override
  public LocalVideoInfoEntity updateLocalVideoByAction(final long id,
      final Function1<? super LocalVideoInfoEntity, Unit> block) {
    __db.beginTransaction();
    try {
      // Passing this instance lets the default body call back into the methods of this class.
      // Their own begin and end calls nest inside this transaction, and the work is committed only
      // when this outer transaction ends successfully.
      LocalVideoInfoEntity _result = LocalVideoDao.DefaultImpls.updateLocalVideoByAction(LocalVideoDao_Impl.this, id, block);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets local_check_md5 for one row. The shared statement is acquired and bound before the
  // transaction starts and released after it ends, so the next caller gets it back even when
  // execution throws.
  @Override
  public void updateMomentFileMd5ById(final long id, final String local_check_md5) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMomentFileMd5ById.acquire();
    int _argIndex = 1;
    // A null md5 clears the column to SQL NULL instead of leaving its old value.
    if (local_check_md5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, local_check_md5);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so a caller cannot tell whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the same finally, so the statement returns to the shared
      // slot on every path, including a failed execution.
      __preparedStmtOfUpdateMomentFileMd5ById.release(_stmt);
    }
  }

  // Deletes by id in a transaction and returns the number of rows removed, which is 0 when no row
  // has that id.
  @Override
  public int deleteLocalVideoById(final long localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalVideoById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocalVideoById.release(_stmt);
    }
  }

  // Deletes every row whose game_video_video_md5 equals md5 and returns how many were removed. A
  // null md5 binds NULL, and since = NULL is never true in SQL, nothing is deleted and the result
  // is 0.
  @Override
  public int deleteLocalVideoByMd5(final String md5) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalVideoByMd5.acquire();
    int _argIndex = 1;
    if (md5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, md5);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocalVideoByMd5.release(_stmt);
    }
  }

  // Returns a Flowable over every record, highest id first. The query runs once per subscription
  // and again each time a write invalidates local_video_info, emitting a fresh list every time.
  @Override
  public Flowable<List<LocalVideoInfoEntity>> getLocalVideoList() {
    final String _sql = "SELECT * FROM local_video_info ORDER BY id DESC";
    // The statement is acquired once here and reused by every re-run of the callable below. It
    // takes no arguments, and it returns to the pool only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the tables named in this array for invalidation. The false means the callable
    // is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"local_video_info"}, new Callable<List<LocalVideoInfoEntity>>() {
      @Override
      public List<LocalVideoInfoEntity> call() throws Exception {
        // Each run opens its own cursor, with no cancellation signal, and closes it in the finally
        // below, so a run that throws does not leave it open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than assumed, so the column
          // order of SELECT * does not matter. A missing column throws before any row is read.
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
          final int _cursorIndexOfBubbleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_content");
          final int _cursorIndexOfOpDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
          final int _cursorIndexOfGameVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
          final int _cursorIndexOfGameVideoMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
          final int _cursorIndexOfGameVideoVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
          final int _cursorIndexOfGameVideoKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
          final int _cursorIndexOfGameVideoTotalKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
          final int _cursorIndexOfGameVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
          final int _cursorIndexOfGameVideoStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
          final int _cursorIndexOfGameVideoKillTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
          final int _cursorIndexOfGameVideoEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
          final int _cursorIndexOfGameVideoKillTimings = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
          final int _cursorIndexOfGameVideoVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
          final int _cursorIndexOfGameVideoVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
          final int _cursorIndexOfGameVideoVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
          final int _cursorIndexOfGameVideoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
          final int _cursorIndexOfGameVideoAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
          final int _cursorIndexOfGameVideoRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
          final int _cursorIndexOfGameVideoStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
          final int _cursorIndexOfGameVideoVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
          final int _cursorIndexOfGameVideoVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
          final int _cursorIndexOfGameVideoLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
          final int _cursorIndexOfGameVideoTrigger_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
          final int _cursorIndexOfGameVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
          final int _cursorIndexOfGameVideoGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
          final int _cursorIndexOfGameInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
          final int _cursorIndexOfGameInfoMatch_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
          final int _cursorIndexOfGameInfoMatch_md5_string = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
          final int _cursorIndexOfGameInfoPackage_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
          final int _cursorIndexOfGameInfoProcess_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
          final int _cursorIndexOfGameInfoGame_result = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
          final int _cursorIndexOfGameInfoGame_rank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
          final int _cursorIndexOfGameInfoKill = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
          final int _cursorIndexOfGameInfoDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
          final int _cursorIndexOfGameInfoAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
          final int _cursorIndexOfGameInfoAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
          final int _cursorIndexOfGameInfoGame_score = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
          final int _cursorIndexOfGameInfoPlayer_role = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
          final int _cursorIndexOfGameInfoStart_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
          final int _cursorIndexOfGameInfoEnd_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
          final int _cursorIndexOfGameInfoSuspend_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
          final int _cursorIndexOfGameInfoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
          final int _cursorIndexOfGameInfoGame_play_time = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
          final int _cursorIndexOfGameInfoGame_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
          // Sized from the row count so the list does not grow while it fills. An empty table
          // yields an empty list, not null.
          final List<LocalVideoInfoEntity> _result = new ArrayList<LocalVideoInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameVideoEntity _tmpGameVideo;
            // A game video exists only if at least one of its 23 columns is non-NULL. Rows written
            // with a null game video carry 23 NULLs and yield null here. Any non-null game video
            // writes numbers into its numeric columns and so is rebuilt.
            if (! (_cursor.isNull(_cursorIndexOfGameVideoId) && _cursor.isNull(_cursorIndexOfGameVideoMatchId) && _cursor.isNull(_cursorIndexOfGameVideoVideoId) && _cursor.isNull(_cursorIndexOfGameVideoKillNum) && _cursor.isNull(_cursorIndexOfGameVideoTotalKillNum) && _cursor.isNull(_cursorIndexOfGameVideoDuration) && _cursor.isNull(_cursorIndexOfGameVideoStartTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTs) && _cursor.isNull(_cursorIndexOfGameVideoEndTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTimings) && _cursor.isNull(_cursorIndexOfGameVideoVideoName) && _cursor.isNull(_cursorIndexOfGameVideoVideoType) && _cursor.isNull(_cursorIndexOfGameVideoVideoSize) && _cursor.isNull(_cursorIndexOfGameVideoOp_date) && _cursor.isNull(_cursorIndexOfGameVideoAudioSource) && _cursor.isNull(_cursorIndexOfGameVideoRole) && _cursor.isNull(_cursorIndexOfGameVideoStorePath) && _cursor.isNull(_cursorIndexOfGameVideoVideoWidth) && _cursor.isNull(_cursorIndexOfGameVideoVideoHeight) && _cursor.isNull(_cursorIndexOfGameVideoLabelIndex) && _cursor.isNull(_cursorIndexOfGameVideoTrigger_type) && _cursor.isNull(_cursorIndexOfGameVideoSummary) && _cursor.isNull(_cursorIndexOfGameVideoGameTag))) {
              _tmpGameVideo = new GameVideoEntity();
              // Each field is read from the column its write stored it in, for instance matchId
              // from game_video_match_md5 and killTimings from game_video_shark_trigger.
              _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfGameVideoId));
              _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfGameVideoMatchId));
              _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfGameVideoVideoId));
              _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfGameVideoKillNum));
              _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfGameVideoTotalKillNum));
              _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfGameVideoDuration));
              _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfGameVideoStartTs));
              _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfGameVideoKillTs));
              _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfGameVideoEndTs));
              _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfGameVideoKillTimings));
              _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfGameVideoVideoName));
              _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfGameVideoVideoType));
              _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfGameVideoVideoSize));
              // op_date is checked for NULL explicitly so the converter receives a null Long
              // rather than a number. The other numeric columns are read without such a check.
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfGameVideoOp_date)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfGameVideoOp_date);
              }
              _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
              _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfGameVideoAudioSource));
              _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfGameVideoRole));
              _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfGameVideoStorePath));
              _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfGameVideoVideoWidth));
              _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfGameVideoVideoHeight));
              _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfGameVideoLabelIndex));
              _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfGameVideoTrigger_type));
              _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfGameVideoSummary));
              _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameVideoGameTag));
            } else {
              _tmpGameVideo = null;
            }
            final GameInfoEntity _tmpGameInfo;
            // The same all-NULL rule decides the game info, this time from its 19 columns.
            if (! (_cursor.isNull(_cursorIndexOfGameInfoId) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5_string) && _cursor.isNull(_cursorIndexOfGameInfoPackage_name) && _cursor.isNull(_cursorIndexOfGameInfoProcess_name) && _cursor.isNull(_cursorIndexOfGameInfoGame_result) && _cursor.isNull(_cursorIndexOfGameInfoGame_rank) && _cursor.isNull(_cursorIndexOfGameInfoKill) && _cursor.isNull(_cursorIndexOfGameInfoDeath) && _cursor.isNull(_cursorIndexOfGameInfoAssist) && _cursor.isNull(_cursorIndexOfGameInfoAlive) && _cursor.isNull(_cursorIndexOfGameInfoGame_score) && _cursor.isNull(_cursorIndexOfGameInfoPlayer_role) && _cursor.isNull(_cursorIndexOfGameInfoStart_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoEnd_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoSuspend_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoOp_date) && _cursor.isNull(_cursorIndexOfGameInfoGame_play_time) && _cursor.isNull(_cursorIndexOfGameInfoGame_type))) {
              _tmpGameInfo = new GameInfoEntity();
              _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfGameInfoId));
              _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfGameInfoMatch_md5));
              _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfGameInfoMatch_md5_string));
              _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfGameInfoPackage_name));
              _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfGameInfoProcess_name));
              _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGameInfoGame_result));
              _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameInfoGame_rank));
              _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfGameInfoKill));
              _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfGameInfoDeath));
              _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfGameInfoAssist));
              _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfGameInfoAlive));
              _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGameInfoGame_score));
              _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfGameInfoPlayer_role));
              _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfGameInfoStart_timestamp));
              _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfGameInfoEnd_timestamp));
              _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfGameInfoSuspend_timestamp));
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfGameInfoOp_date)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfGameInfoOp_date);
              }
              _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
              _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGameInfoGame_play_time));
              _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameInfoGame_type));
            } else {
              _tmpGameInfo = null;
            }
            final LocalVideoInfoEntity _item;
            // The record's own fields are set after both nested parts are built. They are read
            // without any null test on the row as a whole, since these columns belong to every
            // row.
            _item = new LocalVideoInfoEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            _item.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
            final boolean _tmp_2;
            // Any nonzero integer reads as true, matching the 1 or 0 the adapters write.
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
            _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
            _item.setAppendVideo(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
            _item.setAppendTail(_tmp_6);
            _item.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
            _item.setBubbleContent(_cursor.getString(_cursorIndexOfBubbleContent));
            _item.setOp_date_time(_cursor.getLong(_cursorIndexOfOpDateTime));
            // Either nested part may be null here, following the all-NULL checks above.
            _item.setGameVideo(_tmpGameVideo);
            _item.setGameInfo(_tmpGameInfo);
            _result.add(_item);
          }
          // The list is emitted in id-descending order. Each emission is a new list built from
          // scratch, not a change to the previous one.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared query to the pool only when the callable itself is garbage collected,
      // because every re-run of the Flowable needs the same statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like getLocalVideoList, but leaves out rows whose game_video_video_type appears in videoType.
  // The SQL is assembled per call because the number of placeholders depends on the list size.
  @Override
  public Flowable<List<LocalVideoInfoEntity>> getLocalVideoListFilterType(
      final List<Integer> videoType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // NOT IN keeps only rows whose type differs from every listed value. Rows whose
    // game_video_video_type is NULL, as when no game video was stored, are not kept by NOT IN
    // against a non-empty list.
    _stringBuilder.append(" FROM local_video_info WHERE game_video_video_type NOT IN (");
    final int _inputSize = videoType.size();
    // appendPlaceholders writes one ? per element, separated by commas. For videoType [2, 5], the
    // SQL becomes ...NOT IN (?,?) ORDER BY id DESC. An empty list gives NOT IN (), which SQLite
    // treats as true for every row, so all records are returned.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY id DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values bind in list order starting at index 1; for [2, 5], 2 binds at 1 and 5 at 2. A null
    // element binds SQL NULL.
    for (Integer _item : videoType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The bindings were fixed above, so every re-run after a table change filters by the same
    // types. A different filter needs a new call and a new Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"local_video_info"}, new Callable<List<LocalVideoInfoEntity>>() {
      @Override
      public List<LocalVideoInfoEntity> call() throws Exception {
        // Each re-run opens a fresh cursor on the same bound statement, so the filter values never
        // change between emissions.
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
          final int _cursorIndexOfBubbleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_content");
          final int _cursorIndexOfOpDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
          final int _cursorIndexOfGameVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
          final int _cursorIndexOfGameVideoMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
          final int _cursorIndexOfGameVideoVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
          final int _cursorIndexOfGameVideoKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
          final int _cursorIndexOfGameVideoTotalKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
          final int _cursorIndexOfGameVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
          final int _cursorIndexOfGameVideoStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
          final int _cursorIndexOfGameVideoKillTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
          final int _cursorIndexOfGameVideoEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
          final int _cursorIndexOfGameVideoKillTimings = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
          final int _cursorIndexOfGameVideoVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
          final int _cursorIndexOfGameVideoVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
          final int _cursorIndexOfGameVideoVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
          final int _cursorIndexOfGameVideoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
          final int _cursorIndexOfGameVideoAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
          final int _cursorIndexOfGameVideoRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
          final int _cursorIndexOfGameVideoStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
          final int _cursorIndexOfGameVideoVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
          final int _cursorIndexOfGameVideoVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
          final int _cursorIndexOfGameVideoLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
          final int _cursorIndexOfGameVideoTrigger_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
          final int _cursorIndexOfGameVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
          final int _cursorIndexOfGameVideoGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
          final int _cursorIndexOfGameInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
          final int _cursorIndexOfGameInfoMatch_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
          final int _cursorIndexOfGameInfoMatch_md5_string = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
          final int _cursorIndexOfGameInfoPackage_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
          final int _cursorIndexOfGameInfoProcess_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
          final int _cursorIndexOfGameInfoGame_result = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
          final int _cursorIndexOfGameInfoGame_rank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
          final int _cursorIndexOfGameInfoKill = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
          final int _cursorIndexOfGameInfoDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
          final int _cursorIndexOfGameInfoAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
          final int _cursorIndexOfGameInfoAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
          final int _cursorIndexOfGameInfoGame_score = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
          final int _cursorIndexOfGameInfoPlayer_role = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
          final int _cursorIndexOfGameInfoStart_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
          final int _cursorIndexOfGameInfoEnd_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
          final int _cursorIndexOfGameInfoSuspend_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
          final int _cursorIndexOfGameInfoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
          final int _cursorIndexOfGameInfoGame_play_time = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
          final int _cursorIndexOfGameInfoGame_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
          // Capacity comes from the row count, as in getLocalVideoList, and a run that matches no
          // rows emits an empty list.
          final List<LocalVideoInfoEntity> _result = new ArrayList<LocalVideoInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameVideoEntity _tmpGameVideo;
            // The rebuild from here on matches getLocalVideoList exactly. A change to the column
            // mapping must be made in every reader in this class, as well as in both bind methods.
            if (! (_cursor.isNull(_cursorIndexOfGameVideoId) && _cursor.isNull(_cursorIndexOfGameVideoMatchId) && _cursor.isNull(_cursorIndexOfGameVideoVideoId) && _cursor.isNull(_cursorIndexOfGameVideoKillNum) && _cursor.isNull(_cursorIndexOfGameVideoTotalKillNum) && _cursor.isNull(_cursorIndexOfGameVideoDuration) && _cursor.isNull(_cursorIndexOfGameVideoStartTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTs) && _cursor.isNull(_cursorIndexOfGameVideoEndTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTimings) && _cursor.isNull(_cursorIndexOfGameVideoVideoName) && _cursor.isNull(_cursorIndexOfGameVideoVideoType) && _cursor.isNull(_cursorIndexOfGameVideoVideoSize) && _cursor.isNull(_cursorIndexOfGameVideoOp_date) && _cursor.isNull(_cursorIndexOfGameVideoAudioSource) && _cursor.isNull(_cursorIndexOfGameVideoRole) && _cursor.isNull(_cursorIndexOfGameVideoStorePath) && _cursor.isNull(_cursorIndexOfGameVideoVideoWidth) && _cursor.isNull(_cursorIndexOfGameVideoVideoHeight) && _cursor.isNull(_cursorIndexOfGameVideoLabelIndex) && _cursor.isNull(_cursorIndexOfGameVideoTrigger_type) && _cursor.isNull(_cursorIndexOfGameVideoSummary) && _cursor.isNull(_cursorIndexOfGameVideoGameTag))) {
              _tmpGameVideo = new GameVideoEntity();
              _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfGameVideoId));
              _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfGameVideoMatchId));
              _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfGameVideoVideoId));
              _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfGameVideoKillNum));
              _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfGameVideoTotalKillNum));
              _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfGameVideoDuration));
              _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfGameVideoStartTs));
              _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfGameVideoKillTs));
              _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfGameVideoEndTs));
              _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfGameVideoKillTimings));
              _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfGameVideoVideoName));
              _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfGameVideoVideoType));
              _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfGameVideoVideoSize));
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfGameVideoOp_date)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfGameVideoOp_date);
              }
              _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
              _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfGameVideoAudioSource));
              _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfGameVideoRole));
              _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfGameVideoStorePath));
              _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfGameVideoVideoWidth));
              _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfGameVideoVideoHeight));
              _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfGameVideoLabelIndex));
              _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfGameVideoTrigger_type));
              _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfGameVideoSummary));
              _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameVideoGameTag));
            } else {
              _tmpGameVideo = null;
            }
            final GameInfoEntity _tmpGameInfo;
            // Game info is rebuilt by the same all-NULL rule and the same column names as in the
            // other readers.
            if (! (_cursor.isNull(_cursorIndexOfGameInfoId) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5_string) && _cursor.isNull(_cursorIndexOfGameInfoPackage_name) && _cursor.isNull(_cursorIndexOfGameInfoProcess_name) && _cursor.isNull(_cursorIndexOfGameInfoGame_result) && _cursor.isNull(_cursorIndexOfGameInfoGame_rank) && _cursor.isNull(_cursorIndexOfGameInfoKill) && _cursor.isNull(_cursorIndexOfGameInfoDeath) && _cursor.isNull(_cursorIndexOfGameInfoAssist) && _cursor.isNull(_cursorIndexOfGameInfoAlive) && _cursor.isNull(_cursorIndexOfGameInfoGame_score) && _cursor.isNull(_cursorIndexOfGameInfoPlayer_role) && _cursor.isNull(_cursorIndexOfGameInfoStart_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoEnd_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoSuspend_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoOp_date) && _cursor.isNull(_cursorIndexOfGameInfoGame_play_time) && _cursor.isNull(_cursorIndexOfGameInfoGame_type))) {
              _tmpGameInfo = new GameInfoEntity();
              _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfGameInfoId));
              _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfGameInfoMatch_md5));
              _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfGameInfoMatch_md5_string));
              _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfGameInfoPackage_name));
              _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfGameInfoProcess_name));
              _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGameInfoGame_result));
              _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameInfoGame_rank));
              _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfGameInfoKill));
              _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfGameInfoDeath));
              _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfGameInfoAssist));
              _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfGameInfoAlive));
              _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGameInfoGame_score));
              _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfGameInfoPlayer_role));
              _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfGameInfoStart_timestamp));
              _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfGameInfoEnd_timestamp));
              _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfGameInfoSuspend_timestamp));
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfGameInfoOp_date)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfGameInfoOp_date);
              }
              _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
              _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGameInfoGame_play_time));
              _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameInfoGame_type));
            } else {
              _tmpGameInfo = null;
            }
            final LocalVideoInfoEntity _item_1;
            _item_1 = new LocalVideoInfoEntity();
            _item_1.setId(_cursor.getLong(_cursorIndexOfId));
            _item_1.setServerId(_cursor.getLong(_cursorIndexOfServerId));
            _item_1.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
            _item_1.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item_1.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud) != 0;
            _item_1.setCloud(_tmp_2);
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
            _item_1.setSaved(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare) != 0;
            _item_1.setOpenShare(_tmp_4);
            _item_1.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
            _item_1.setAppendVideo(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
            _item_1.setAppendTail(_tmp_6);
            _item_1.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
            _item_1.setBubbleContent(_cursor.getString(_cursorIndexOfBubbleContent));
            _item_1.setOp_date_time(_cursor.getLong(_cursorIndexOfOpDateTime));
            _item_1.setGameVideo(_tmpGameVideo);
            _item_1.setGameInfo(_tmpGameInfo);
            _result.add(_item_1);
          }
          // The filtered list keeps the id-descending order set by the SQL.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As with getLocalVideoList, the bound query lives until this callable is collected,
        // because each re-run reuses its bindings.
        _statement.release();
      }
    });
  }

  // Returns the single record whose game_video_op_date is largest, or null when the table is
  // empty. Unlike the list methods, it runs synchronously on the calling thread.
  @Override
  public LocalVideoInfoEntity getNewestVideo() {
    // LIMIT 0,1 skips no rows and takes one. SQLite sorts NULL below every value, so in DESC order
    // rows with no game video op_date come last and are returned only when no row has one. Among
    // equal dates, the query does not fix which row is picked.
    final String _sql = "SELECT * FROM local_video_info ORDER BY game_video_op_date DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query runs, so a call from inside a suspending transaction fails before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs at once and returns a cursor over at most one row, because of the LIMIT.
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
      final int _cursorIndexOfBubbleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_content");
      final int _cursorIndexOfOpDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
      final int _cursorIndexOfGameVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
      final int _cursorIndexOfGameVideoMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
      final int _cursorIndexOfGameVideoVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
      final int _cursorIndexOfGameVideoKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
      final int _cursorIndexOfGameVideoTotalKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
      final int _cursorIndexOfGameVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
      final int _cursorIndexOfGameVideoStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
      final int _cursorIndexOfGameVideoKillTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
      final int _cursorIndexOfGameVideoEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
      final int _cursorIndexOfGameVideoKillTimings = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
      final int _cursorIndexOfGameVideoVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
      final int _cursorIndexOfGameVideoVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
      final int _cursorIndexOfGameVideoVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
      final int _cursorIndexOfGameVideoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
      final int _cursorIndexOfGameVideoAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
      final int _cursorIndexOfGameVideoRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
      final int _cursorIndexOfGameVideoStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
      final int _cursorIndexOfGameVideoVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
      final int _cursorIndexOfGameVideoVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
      final int _cursorIndexOfGameVideoLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
      final int _cursorIndexOfGameVideoTrigger_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
      final int _cursorIndexOfGameVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
      final int _cursorIndexOfGameVideoGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
      final int _cursorIndexOfGameInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
      final int _cursorIndexOfGameInfoMatch_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
      final int _cursorIndexOfGameInfoMatch_md5_string = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
      final int _cursorIndexOfGameInfoPackage_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
      final int _cursorIndexOfGameInfoProcess_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
      final int _cursorIndexOfGameInfoGame_result = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
      final int _cursorIndexOfGameInfoGame_rank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
      final int _cursorIndexOfGameInfoKill = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
      final int _cursorIndexOfGameInfoDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
      final int _cursorIndexOfGameInfoAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
      final int _cursorIndexOfGameInfoAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
      final int _cursorIndexOfGameInfoGame_score = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
      final int _cursorIndexOfGameInfoPlayer_role = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
      final int _cursorIndexOfGameInfoStart_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
      final int _cursorIndexOfGameInfoEnd_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
      final int _cursorIndexOfGameInfoSuspend_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
      final int _cursorIndexOfGameInfoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
      final int _cursorIndexOfGameInfoGame_play_time = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
      final int _cursorIndexOfGameInfoGame_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
      final LocalVideoInfoEntity _result;
      // moveToFirst fails only on an empty result, which becomes a null return rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final GameVideoEntity _tmpGameVideo;
        // Same nested rules as the list readers: a game video whose 23 columns are all NULL is
        // returned as null.
        if (! (_cursor.isNull(_cursorIndexOfGameVideoId) && _cursor.isNull(_cursorIndexOfGameVideoMatchId) && _cursor.isNull(_cursorIndexOfGameVideoVideoId) && _cursor.isNull(_cursorIndexOfGameVideoKillNum) && _cursor.isNull(_cursorIndexOfGameVideoTotalKillNum) && _cursor.isNull(_cursorIndexOfGameVideoDuration) && _cursor.isNull(_cursorIndexOfGameVideoStartTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTs) && _cursor.isNull(_cursorIndexOfGameVideoEndTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTimings) && _cursor.isNull(_cursorIndexOfGameVideoVideoName) && _cursor.isNull(_cursorIndexOfGameVideoVideoType) && _cursor.isNull(_cursorIndexOfGameVideoVideoSize) && _cursor.isNull(_cursorIndexOfGameVideoOp_date) && _cursor.isNull(_cursorIndexOfGameVideoAudioSource) && _cursor.isNull(_cursorIndexOfGameVideoRole) && _cursor.isNull(_cursorIndexOfGameVideoStorePath) && _cursor.isNull(_cursorIndexOfGameVideoVideoWidth) && _cursor.isNull(_cursorIndexOfGameVideoVideoHeight) && _cursor.isNull(_cursorIndexOfGameVideoLabelIndex) && _cursor.isNull(_cursorIndexOfGameVideoTrigger_type) && _cursor.isNull(_cursorIndexOfGameVideoSummary) && _cursor.isNull(_cursorIndexOfGameVideoGameTag))) {
          _tmpGameVideo = new GameVideoEntity();
          _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfGameVideoId));
          _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfGameVideoMatchId));
          _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfGameVideoVideoId));
          _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfGameVideoKillNum));
          _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfGameVideoTotalKillNum));
          _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfGameVideoDuration));
          _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfGameVideoStartTs));
          _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfGameVideoKillTs));
          _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfGameVideoEndTs));
          _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfGameVideoKillTimings));
          _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfGameVideoVideoName));
          _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfGameVideoVideoType));
          _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfGameVideoVideoSize));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfGameVideoOp_date)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfGameVideoOp_date);
          }
          _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
          _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfGameVideoAudioSource));
          _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfGameVideoRole));
          _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfGameVideoStorePath));
          _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfGameVideoVideoWidth));
          _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfGameVideoVideoHeight));
          _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfGameVideoLabelIndex));
          _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfGameVideoTrigger_type));
          _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfGameVideoSummary));
          _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameVideoGameTag));
        } else {
          _tmpGameVideo = null;
        }
        final GameInfoEntity _tmpGameInfo;
        // The game info for the newest row follows the same 19-column all-NULL rule.
        if (! (_cursor.isNull(_cursorIndexOfGameInfoId) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5_string) && _cursor.isNull(_cursorIndexOfGameInfoPackage_name) && _cursor.isNull(_cursorIndexOfGameInfoProcess_name) && _cursor.isNull(_cursorIndexOfGameInfoGame_result) && _cursor.isNull(_cursorIndexOfGameInfoGame_rank) && _cursor.isNull(_cursorIndexOfGameInfoKill) && _cursor.isNull(_cursorIndexOfGameInfoDeath) && _cursor.isNull(_cursorIndexOfGameInfoAssist) && _cursor.isNull(_cursorIndexOfGameInfoAlive) && _cursor.isNull(_cursorIndexOfGameInfoGame_score) && _cursor.isNull(_cursorIndexOfGameInfoPlayer_role) && _cursor.isNull(_cursorIndexOfGameInfoStart_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoEnd_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoSuspend_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoOp_date) && _cursor.isNull(_cursorIndexOfGameInfoGame_play_time) && _cursor.isNull(_cursorIndexOfGameInfoGame_type))) {
          _tmpGameInfo = new GameInfoEntity();
          _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfGameInfoId));
          _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfGameInfoMatch_md5));
          _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfGameInfoMatch_md5_string));
          _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfGameInfoPackage_name));
          _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfGameInfoProcess_name));
          _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGameInfoGame_result));
          _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameInfoGame_rank));
          _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfGameInfoKill));
          _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfGameInfoDeath));
          _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfGameInfoAssist));
          _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfGameInfoAlive));
          _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGameInfoGame_score));
          _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfGameInfoPlayer_role));
          _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfGameInfoStart_timestamp));
          _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfGameInfoEnd_timestamp));
          _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfGameInfoSuspend_timestamp));
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGameInfoOp_date)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfGameInfoOp_date);
          }
          _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
          _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGameInfoGame_play_time));
          _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameInfoGame_type));
        } else {
          _tmpGameInfo = null;
        }
        // The result object is only created once a row exists, so callers never receive an empty
        // entity in place of null.
        _result = new LocalVideoInfoEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _result.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud) != 0;
        _result.setCloud(_tmp_2);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
        _result.setSaved(_tmp_3);
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare) != 0;
        _result.setOpenShare(_tmp_4);
        _result.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
        _result.setAppendVideo(_tmp_5);
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
        _result.setAppendTail(_tmp_6);
        _result.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
        _result.setBubbleContent(_cursor.getString(_cursorIndexOfBubbleContent));
        _result.setOp_date_time(_cursor.getLong(_cursorIndexOfOpDateTime));
        // Nested parts are attached after construction and may be null.
        _result.setGameVideo(_tmpGameVideo);
        _result.setGameInfo(_tmpGameInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the Flowable queries, the statement is released as soon as the single result has
      // been read.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a record by id synchronously and returns it, or null when no row has that id. Its SQL
  // and mapping are the same as getLocalVideoById's.
  @Override
  public LocalVideoInfoEntity getMomentById(final long id) {
    final String _sql = "SELECT * FROM local_video_info WHERE id = ?";
    // One argument slot is reserved for the id bound just below; the acquire count has to match
    // the number of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the statement released in the finally, whether or not a row was
    // found.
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
      final int _cursorIndexOfBubbleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_content");
      final int _cursorIndexOfOpDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
      final int _cursorIndexOfGameVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
      final int _cursorIndexOfGameVideoMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
      final int _cursorIndexOfGameVideoVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
      final int _cursorIndexOfGameVideoKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
      final int _cursorIndexOfGameVideoTotalKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
      final int _cursorIndexOfGameVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
      final int _cursorIndexOfGameVideoStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
      final int _cursorIndexOfGameVideoKillTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
      final int _cursorIndexOfGameVideoEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
      final int _cursorIndexOfGameVideoKillTimings = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
      final int _cursorIndexOfGameVideoVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
      final int _cursorIndexOfGameVideoVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
      final int _cursorIndexOfGameVideoVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
      final int _cursorIndexOfGameVideoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
      final int _cursorIndexOfGameVideoAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
      final int _cursorIndexOfGameVideoRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
      final int _cursorIndexOfGameVideoStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
      final int _cursorIndexOfGameVideoVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
      final int _cursorIndexOfGameVideoVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
      final int _cursorIndexOfGameVideoLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
      final int _cursorIndexOfGameVideoTrigger_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
      final int _cursorIndexOfGameVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
      final int _cursorIndexOfGameVideoGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
      final int _cursorIndexOfGameInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
      final int _cursorIndexOfGameInfoMatch_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
      final int _cursorIndexOfGameInfoMatch_md5_string = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
      final int _cursorIndexOfGameInfoPackage_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
      final int _cursorIndexOfGameInfoProcess_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
      final int _cursorIndexOfGameInfoGame_result = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
      final int _cursorIndexOfGameInfoGame_rank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
      final int _cursorIndexOfGameInfoKill = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
      final int _cursorIndexOfGameInfoDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
      final int _cursorIndexOfGameInfoAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
      final int _cursorIndexOfGameInfoAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
      final int _cursorIndexOfGameInfoGame_score = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
      final int _cursorIndexOfGameInfoPlayer_role = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
      final int _cursorIndexOfGameInfoStart_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
      final int _cursorIndexOfGameInfoEnd_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
      final int _cursorIndexOfGameInfoSuspend_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
      final int _cursorIndexOfGameInfoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
      final int _cursorIndexOfGameInfoGame_play_time = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
      final int _cursorIndexOfGameInfoGame_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
      final LocalVideoInfoEntity _result;
      // Only the first row is mapped; any further rows with the same id would be ignored.
      if(_cursor.moveToFirst()) {
        final GameVideoEntity _tmpGameVideo;
        // A stored null game video comes back as null here, through the same all-NULL check as the
        // other readers.
        if (! (_cursor.isNull(_cursorIndexOfGameVideoId) && _cursor.isNull(_cursorIndexOfGameVideoMatchId) && _cursor.isNull(_cursorIndexOfGameVideoVideoId) && _cursor.isNull(_cursorIndexOfGameVideoKillNum) && _cursor.isNull(_cursorIndexOfGameVideoTotalKillNum) && _cursor.isNull(_cursorIndexOfGameVideoDuration) && _cursor.isNull(_cursorIndexOfGameVideoStartTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTs) && _cursor.isNull(_cursorIndexOfGameVideoEndTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTimings) && _cursor.isNull(_cursorIndexOfGameVideoVideoName) && _cursor.isNull(_cursorIndexOfGameVideoVideoType) && _cursor.isNull(_cursorIndexOfGameVideoVideoSize) && _cursor.isNull(_cursorIndexOfGameVideoOp_date) && _cursor.isNull(_cursorIndexOfGameVideoAudioSource) && _cursor.isNull(_cursorIndexOfGameVideoRole) && _cursor.isNull(_cursorIndexOfGameVideoStorePath) && _cursor.isNull(_cursorIndexOfGameVideoVideoWidth) && _cursor.isNull(_cursorIndexOfGameVideoVideoHeight) && _cursor.isNull(_cursorIndexOfGameVideoLabelIndex) && _cursor.isNull(_cursorIndexOfGameVideoTrigger_type) && _cursor.isNull(_cursorIndexOfGameVideoSummary) && _cursor.isNull(_cursorIndexOfGameVideoGameTag))) {
          _tmpGameVideo = new GameVideoEntity();
          _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfGameVideoId));
          _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfGameVideoMatchId));
          _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfGameVideoVideoId));
          _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfGameVideoKillNum));
          _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfGameVideoTotalKillNum));
          _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfGameVideoDuration));
          _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfGameVideoStartTs));
          _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfGameVideoKillTs));
          _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfGameVideoEndTs));
          _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfGameVideoKillTimings));
          _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfGameVideoVideoName));
          _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfGameVideoVideoType));
          _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfGameVideoVideoSize));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfGameVideoOp_date)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfGameVideoOp_date);
          }
          _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
          _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfGameVideoAudioSource));
          _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfGameVideoRole));
          _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfGameVideoStorePath));
          _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfGameVideoVideoWidth));
          _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfGameVideoVideoHeight));
          _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfGameVideoLabelIndex));
          _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfGameVideoTrigger_type));
          _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfGameVideoSummary));
          _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameVideoGameTag));
        } else {
          _tmpGameVideo = null;
        }
        final GameInfoEntity _tmpGameInfo;
        // A stored null game info comes back as null by the same check over its 19 columns.
        if (! (_cursor.isNull(_cursorIndexOfGameInfoId) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5_string) && _cursor.isNull(_cursorIndexOfGameInfoPackage_name) && _cursor.isNull(_cursorIndexOfGameInfoProcess_name) && _cursor.isNull(_cursorIndexOfGameInfoGame_result) && _cursor.isNull(_cursorIndexOfGameInfoGame_rank) && _cursor.isNull(_cursorIndexOfGameInfoKill) && _cursor.isNull(_cursorIndexOfGameInfoDeath) && _cursor.isNull(_cursorIndexOfGameInfoAssist) && _cursor.isNull(_cursorIndexOfGameInfoAlive) && _cursor.isNull(_cursorIndexOfGameInfoGame_score) && _cursor.isNull(_cursorIndexOfGameInfoPlayer_role) && _cursor.isNull(_cursorIndexOfGameInfoStart_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoEnd_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoSuspend_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoOp_date) && _cursor.isNull(_cursorIndexOfGameInfoGame_play_time) && _cursor.isNull(_cursorIndexOfGameInfoGame_type))) {
          _tmpGameInfo = new GameInfoEntity();
          _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfGameInfoId));
          _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfGameInfoMatch_md5));
          _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfGameInfoMatch_md5_string));
          _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfGameInfoPackage_name));
          _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfGameInfoProcess_name));
          _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGameInfoGame_result));
          _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameInfoGame_rank));
          _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfGameInfoKill));
          _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfGameInfoDeath));
          _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfGameInfoAssist));
          _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfGameInfoAlive));
          _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGameInfoGame_score));
          _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfGameInfoPlayer_role));
          _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfGameInfoStart_timestamp));
          _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfGameInfoEnd_timestamp));
          _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfGameInfoSuspend_timestamp));
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGameInfoOp_date)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfGameInfoOp_date);
          }
          _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
          _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGameInfoGame_play_time));
          _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameInfoGame_type));
        } else {
          _tmpGameInfo = null;
        }
        // Built only when the id matched a row, so a null return always means no such id.
        _result = new LocalVideoInfoEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _result.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud) != 0;
        _result.setCloud(_tmp_2);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
        _result.setSaved(_tmp_3);
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare) != 0;
        _result.setOpenShare(_tmp_4);
        _result.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
        _result.setAppendVideo(_tmp_5);
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
        _result.setAppendTail(_tmp_6);
        _result.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
        _result.setBubbleContent(_cursor.getString(_cursorIndexOfBubbleContent));
        _result.setOp_date_time(_cursor.getLong(_cursorIndexOfOpDateTime));
        _result.setGameVideo(_tmpGameVideo);
        _result.setGameInfo(_tmpGameInfo);
      } else {
        _result = null;
      }
      // Either the mapped row, or null when the cursor was empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns cover_name of the first row whose game_video_video_md5 equals the argument. Null comes
  // back both when no row matches and when the matching row's cover_name is NULL, so callers
  // cannot tell these apart. A null argument matches nothing and also yields null.
  @Override
  public String queryCoverNameByMatchMd5(final String match_md5) {
    final String _sql = "SELECT cover_name FROM local_video_info WHERE game_video_video_md5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (match_md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, match_md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The result has a single column, so index 0 is read directly without a name lookup.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns game_video_file_name, where a game video's videoName is stored, for the first row
  // whose game_video_video_md5 equals the argument. No match, a NULL file name and a null argument
  // all give null.
  @Override
  public String queryFileNameByMatchMd5(final String match_md5) {
    final String _sql = "SELECT game_video_file_name FROM local_video_info WHERE game_video_video_md5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the comparison never true, so the cursor is empty and the method returns
    // null.
    if (match_md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, match_md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // When several rows share the md5, the query has no ORDER BY, so it does not fix which file
      // name comes back.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches one record by id synchronously and returns null when none exists. The same SQL and
  // mapping back getMomentById.
  @Override
  public LocalVideoInfoEntity getLocalVideoById(final long localId) {
    final String _sql = "SELECT * FROM local_video_info WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    // The query is bound to localId before running, and the finally below releases both the cursor
    // and the statement.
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
      final int _cursorIndexOfBubbleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_content");
      final int _cursorIndexOfOpDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
      final int _cursorIndexOfGameVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
      final int _cursorIndexOfGameVideoMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
      final int _cursorIndexOfGameVideoVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
      final int _cursorIndexOfGameVideoKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
      final int _cursorIndexOfGameVideoTotalKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
      final int _cursorIndexOfGameVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
      final int _cursorIndexOfGameVideoStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
      final int _cursorIndexOfGameVideoKillTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
      final int _cursorIndexOfGameVideoEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
      final int _cursorIndexOfGameVideoKillTimings = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
      final int _cursorIndexOfGameVideoVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
      final int _cursorIndexOfGameVideoVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
      final int _cursorIndexOfGameVideoVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
      final int _cursorIndexOfGameVideoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
      final int _cursorIndexOfGameVideoAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
      final int _cursorIndexOfGameVideoRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
      final int _cursorIndexOfGameVideoStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
      final int _cursorIndexOfGameVideoVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
      final int _cursorIndexOfGameVideoVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
      final int _cursorIndexOfGameVideoLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
      final int _cursorIndexOfGameVideoTrigger_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
      final int _cursorIndexOfGameVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
      final int _cursorIndexOfGameVideoGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
      final int _cursorIndexOfGameInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
      final int _cursorIndexOfGameInfoMatch_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
      final int _cursorIndexOfGameInfoMatch_md5_string = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
      final int _cursorIndexOfGameInfoPackage_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
      final int _cursorIndexOfGameInfoProcess_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
      final int _cursorIndexOfGameInfoGame_result = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
      final int _cursorIndexOfGameInfoGame_rank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
      final int _cursorIndexOfGameInfoKill = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
      final int _cursorIndexOfGameInfoDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
      final int _cursorIndexOfGameInfoAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
      final int _cursorIndexOfGameInfoAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
      final int _cursorIndexOfGameInfoGame_score = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
      final int _cursorIndexOfGameInfoPlayer_role = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
      final int _cursorIndexOfGameInfoStart_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
      final int _cursorIndexOfGameInfoEnd_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
      final int _cursorIndexOfGameInfoSuspend_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
      final int _cursorIndexOfGameInfoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
      final int _cursorIndexOfGameInfoGame_play_time = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
      final int _cursorIndexOfGameInfoGame_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
      final LocalVideoInfoEntity _result;
      if(_cursor.moveToFirst()) {
        final GameVideoEntity _tmpGameVideo;
        // Game video rebuild, identical to the other readers; its columns are read only when at
        // least one of them holds a value.
        if (! (_cursor.isNull(_cursorIndexOfGameVideoId) && _cursor.isNull(_cursorIndexOfGameVideoMatchId) && _cursor.isNull(_cursorIndexOfGameVideoVideoId) && _cursor.isNull(_cursorIndexOfGameVideoKillNum) && _cursor.isNull(_cursorIndexOfGameVideoTotalKillNum) && _cursor.isNull(_cursorIndexOfGameVideoDuration) && _cursor.isNull(_cursorIndexOfGameVideoStartTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTs) && _cursor.isNull(_cursorIndexOfGameVideoEndTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTimings) && _cursor.isNull(_cursorIndexOfGameVideoVideoName) && _cursor.isNull(_cursorIndexOfGameVideoVideoType) && _cursor.isNull(_cursorIndexOfGameVideoVideoSize) && _cursor.isNull(_cursorIndexOfGameVideoOp_date) && _cursor.isNull(_cursorIndexOfGameVideoAudioSource) && _cursor.isNull(_cursorIndexOfGameVideoRole) && _cursor.isNull(_cursorIndexOfGameVideoStorePath) && _cursor.isNull(_cursorIndexOfGameVideoVideoWidth) && _cursor.isNull(_cursorIndexOfGameVideoVideoHeight) && _cursor.isNull(_cursorIndexOfGameVideoLabelIndex) && _cursor.isNull(_cursorIndexOfGameVideoTrigger_type) && _cursor.isNull(_cursorIndexOfGameVideoSummary) && _cursor.isNull(_cursorIndexOfGameVideoGameTag))) {
          _tmpGameVideo = new GameVideoEntity();
          _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfGameVideoId));
          _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfGameVideoMatchId));
          _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfGameVideoVideoId));
          _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfGameVideoKillNum));
          _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfGameVideoTotalKillNum));
          _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfGameVideoDuration));
          _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfGameVideoStartTs));
          _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfGameVideoKillTs));
          _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfGameVideoEndTs));
          _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfGameVideoKillTimings));
          _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfGameVideoVideoName));
          _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfGameVideoVideoType));
          _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfGameVideoVideoSize));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfGameVideoOp_date)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfGameVideoOp_date);
          }
          _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
          _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfGameVideoAudioSource));
          _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfGameVideoRole));
          _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfGameVideoStorePath));
          _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfGameVideoVideoWidth));
          _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfGameVideoVideoHeight));
          _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfGameVideoLabelIndex));
          _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfGameVideoTrigger_type));
          _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfGameVideoSummary));
          _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameVideoGameTag));
        } else {
          _tmpGameVideo = null;
        }
        final GameInfoEntity _tmpGameInfo;
        // Game info rebuild, identical to the other readers and governed by the same all-NULL
        // rule.
        if (! (_cursor.isNull(_cursorIndexOfGameInfoId) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5_string) && _cursor.isNull(_cursorIndexOfGameInfoPackage_name) && _cursor.isNull(_cursorIndexOfGameInfoProcess_name) && _cursor.isNull(_cursorIndexOfGameInfoGame_result) && _cursor.isNull(_cursorIndexOfGameInfoGame_rank) && _cursor.isNull(_cursorIndexOfGameInfoKill) && _cursor.isNull(_cursorIndexOfGameInfoDeath) && _cursor.isNull(_cursorIndexOfGameInfoAssist) && _cursor.isNull(_cursorIndexOfGameInfoAlive) && _cursor.isNull(_cursorIndexOfGameInfoGame_score) && _cursor.isNull(_cursorIndexOfGameInfoPlayer_role) && _cursor.isNull(_cursorIndexOfGameInfoStart_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoEnd_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoSuspend_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoOp_date) && _cursor.isNull(_cursorIndexOfGameInfoGame_play_time) && _cursor.isNull(_cursorIndexOfGameInfoGame_type))) {
          _tmpGameInfo = new GameInfoEntity();
          _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfGameInfoId));
          _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfGameInfoMatch_md5));
          _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfGameInfoMatch_md5_string));
          _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfGameInfoPackage_name));
          _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfGameInfoProcess_name));
          _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGameInfoGame_result));
          _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameInfoGame_rank));
          _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfGameInfoKill));
          _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfGameInfoDeath));
          _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfGameInfoAssist));
          _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfGameInfoAlive));
          _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGameInfoGame_score));
          _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfGameInfoPlayer_role));
          _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfGameInfoStart_timestamp));
          _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfGameInfoEnd_timestamp));
          _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfGameInfoSuspend_timestamp));
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGameInfoOp_date)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfGameInfoOp_date);
          }
          _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
          _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGameInfoGame_play_time));
          _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameInfoGame_type));
        } else {
          _tmpGameInfo = null;
        }
        // The record's own fields are copied from this one row. A boolean column reads true for
        // any nonzero value.
        _result = new LocalVideoInfoEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _result.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud) != 0;
        _result.setCloud(_tmp_2);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
        _result.setSaved(_tmp_3);
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare) != 0;
        _result.setOpenShare(_tmp_4);
        _result.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
        _result.setAppendVideo(_tmp_5);
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
        _result.setAppendTail(_tmp_6);
        _result.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
        _result.setBubbleContent(_cursor.getString(_cursorIndexOfBubbleContent));
        _result.setOp_date_time(_cursor.getLong(_cursorIndexOfOpDateTime));
        _result.setGameVideo(_tmpGameVideo);
        _result.setGameInfo(_tmpGameInfo);
      } else {
        _result = null;
      }
      // Null when no row has localId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first record whose game_video_video_md5 equals videoMd5, or null. If several rows
  // share the md5, the query has no ORDER BY, so it does not fix which one becomes the result.
  @Override
  public LocalVideoInfoEntity queryLocalVideoByVideoMd5(final String videoMd5) {
    final String _sql = "SELECT * FROM local_video_info WHERE game_video_video_md5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null videoMd5 binds NULL, which matches no row under =, so the method returns null without
    // error.
    if (videoMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoMd5);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously, after the assertion above has confirmed the call is not inside a
    // suspending transaction.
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
      final int _cursorIndexOfBubbleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_content");
      final int _cursorIndexOfOpDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
      final int _cursorIndexOfGameVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
      final int _cursorIndexOfGameVideoMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
      final int _cursorIndexOfGameVideoVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
      final int _cursorIndexOfGameVideoKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
      final int _cursorIndexOfGameVideoTotalKillNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
      final int _cursorIndexOfGameVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
      final int _cursorIndexOfGameVideoStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
      final int _cursorIndexOfGameVideoKillTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
      final int _cursorIndexOfGameVideoEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
      final int _cursorIndexOfGameVideoKillTimings = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
      final int _cursorIndexOfGameVideoVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
      final int _cursorIndexOfGameVideoVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
      final int _cursorIndexOfGameVideoVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
      final int _cursorIndexOfGameVideoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
      final int _cursorIndexOfGameVideoAudioSource = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
      final int _cursorIndexOfGameVideoRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
      final int _cursorIndexOfGameVideoStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
      final int _cursorIndexOfGameVideoVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
      final int _cursorIndexOfGameVideoVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
      final int _cursorIndexOfGameVideoLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
      final int _cursorIndexOfGameVideoTrigger_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
      final int _cursorIndexOfGameVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
      final int _cursorIndexOfGameVideoGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
      final int _cursorIndexOfGameInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
      final int _cursorIndexOfGameInfoMatch_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
      final int _cursorIndexOfGameInfoMatch_md5_string = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
      final int _cursorIndexOfGameInfoPackage_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
      final int _cursorIndexOfGameInfoProcess_name = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
      final int _cursorIndexOfGameInfoGame_result = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
      final int _cursorIndexOfGameInfoGame_rank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
      final int _cursorIndexOfGameInfoKill = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
      final int _cursorIndexOfGameInfoDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
      final int _cursorIndexOfGameInfoAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
      final int _cursorIndexOfGameInfoAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
      final int _cursorIndexOfGameInfoGame_score = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
      final int _cursorIndexOfGameInfoPlayer_role = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
      final int _cursorIndexOfGameInfoStart_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
      final int _cursorIndexOfGameInfoEnd_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
      final int _cursorIndexOfGameInfoSuspend_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
      final int _cursorIndexOfGameInfoOp_date = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
      final int _cursorIndexOfGameInfoGame_play_time = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
      final int _cursorIndexOfGameInfoGame_type = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
      final LocalVideoInfoEntity _result;
      // Only the first matching row is turned into an entity; the rest of the cursor is not read.
      if(_cursor.moveToFirst()) {
        final GameVideoEntity _tmpGameVideo;
        // The same 23-column all-NULL test as elsewhere; a row matched here has a non-NULL md5
        // column, so its game video is always rebuilt.
        if (! (_cursor.isNull(_cursorIndexOfGameVideoId) && _cursor.isNull(_cursorIndexOfGameVideoMatchId) && _cursor.isNull(_cursorIndexOfGameVideoVideoId) && _cursor.isNull(_cursorIndexOfGameVideoKillNum) && _cursor.isNull(_cursorIndexOfGameVideoTotalKillNum) && _cursor.isNull(_cursorIndexOfGameVideoDuration) && _cursor.isNull(_cursorIndexOfGameVideoStartTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTs) && _cursor.isNull(_cursorIndexOfGameVideoEndTs) && _cursor.isNull(_cursorIndexOfGameVideoKillTimings) && _cursor.isNull(_cursorIndexOfGameVideoVideoName) && _cursor.isNull(_cursorIndexOfGameVideoVideoType) && _cursor.isNull(_cursorIndexOfGameVideoVideoSize) && _cursor.isNull(_cursorIndexOfGameVideoOp_date) && _cursor.isNull(_cursorIndexOfGameVideoAudioSource) && _cursor.isNull(_cursorIndexOfGameVideoRole) && _cursor.isNull(_cursorIndexOfGameVideoStorePath) && _cursor.isNull(_cursorIndexOfGameVideoVideoWidth) && _cursor.isNull(_cursorIndexOfGameVideoVideoHeight) && _cursor.isNull(_cursorIndexOfGameVideoLabelIndex) && _cursor.isNull(_cursorIndexOfGameVideoTrigger_type) && _cursor.isNull(_cursorIndexOfGameVideoSummary) && _cursor.isNull(_cursorIndexOfGameVideoGameTag))) {
          _tmpGameVideo = new GameVideoEntity();
          _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfGameVideoId));
          _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfGameVideoMatchId));
          _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfGameVideoVideoId));
          _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfGameVideoKillNum));
          _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfGameVideoTotalKillNum));
          _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfGameVideoDuration));
          _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfGameVideoStartTs));
          _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfGameVideoKillTs));
          _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfGameVideoEndTs));
          _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfGameVideoKillTimings));
          _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfGameVideoVideoName));
          _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfGameVideoVideoType));
          _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfGameVideoVideoSize));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfGameVideoOp_date)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfGameVideoOp_date);
          }
          _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
          _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfGameVideoAudioSource));
          _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfGameVideoRole));
          _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfGameVideoStorePath));
          _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfGameVideoVideoWidth));
          _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfGameVideoVideoHeight));
          _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfGameVideoLabelIndex));
          _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfGameVideoTrigger_type));
          _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfGameVideoSummary));
          _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameVideoGameTag));
        } else {
          _tmpGameVideo = null;
        }
        final GameInfoEntity _tmpGameInfo;
        // The game info is independent of the md5 match and may still come back as null.
        if (! (_cursor.isNull(_cursorIndexOfGameInfoId) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5) && _cursor.isNull(_cursorIndexOfGameInfoMatch_md5_string) && _cursor.isNull(_cursorIndexOfGameInfoPackage_name) && _cursor.isNull(_cursorIndexOfGameInfoProcess_name) && _cursor.isNull(_cursorIndexOfGameInfoGame_result) && _cursor.isNull(_cursorIndexOfGameInfoGame_rank) && _cursor.isNull(_cursorIndexOfGameInfoKill) && _cursor.isNull(_cursorIndexOfGameInfoDeath) && _cursor.isNull(_cursorIndexOfGameInfoAssist) && _cursor.isNull(_cursorIndexOfGameInfoAlive) && _cursor.isNull(_cursorIndexOfGameInfoGame_score) && _cursor.isNull(_cursorIndexOfGameInfoPlayer_role) && _cursor.isNull(_cursorIndexOfGameInfoStart_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoEnd_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoSuspend_timestamp) && _cursor.isNull(_cursorIndexOfGameInfoOp_date) && _cursor.isNull(_cursorIndexOfGameInfoGame_play_time) && _cursor.isNull(_cursorIndexOfGameInfoGame_type))) {
          _tmpGameInfo = new GameInfoEntity();
          _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfGameInfoId));
          _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfGameInfoMatch_md5));
          _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfGameInfoMatch_md5_string));
          _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfGameInfoPackage_name));
          _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfGameInfoProcess_name));
          _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGameInfoGame_result));
          _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameInfoGame_rank));
          _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfGameInfoKill));
          _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfGameInfoDeath));
          _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfGameInfoAssist));
          _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfGameInfoAlive));
          _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGameInfoGame_score));
          _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfGameInfoPlayer_role));
          _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfGameInfoStart_timestamp));
          _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfGameInfoEnd_timestamp));
          _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfGameInfoSuspend_timestamp));
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfGameInfoOp_date)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfGameInfoOp_date);
          }
          _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
          _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGameInfoGame_play_time));
          _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameInfoGame_type));
        } else {
          _tmpGameInfo = null;
        }
        // The record's own columns are copied last, after both nested parts are known.
        _result = new LocalVideoInfoEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setServerId(_cursor.getLong(_cursorIndexOfServerId));
        _result.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud) != 0;
        _result.setCloud(_tmp_2);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
        _result.setSaved(_tmp_3);
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare) != 0;
        _result.setOpenShare(_tmp_4);
        _result.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
        _result.setAppendVideo(_tmp_5);
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
        _result.setAppendTail(_tmp_6);
        _result.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
        _result.setBubbleContent(_cursor.getString(_cursorIndexOfBubbleContent));
        _result.setOp_date_time(_cursor.getLong(_cursorIndexOfOpDateTime));
        _result.setGameVideo(_tmpGameVideo);
        _result.setGameInfo(_tmpGameInfo);
      } else {
        _result = null;
      }
      // Null means no row carries that md5.
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including a mapping
      // that throws.
      _cursor.close();
      _statement.release();
    }
  }
}
