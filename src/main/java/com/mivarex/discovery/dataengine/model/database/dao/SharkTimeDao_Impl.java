/*
 * Stores and reads game match records, per-match video clips and moment records in a Room-managed
 * SQLite database, implementing SharkTimeDao. The constructor builds five statement adapters once.
 * Each adapter pairs an INSERT OR REPLACE or UPDATE OR REPLACE statement with a bind method that
 * copies entity getters into numbered parameters. The public insert and update methods run those
 * adapters inside a database transaction, so each batch commits or rolls back as one unit. Query
 * methods bind one string argument and run a SELECT, then either copy rows back into entities
 * through setters or hand the raw Cursor to the caller. One shared DateConverter carries op_date
 * as a nullable Long column in both directions.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SharkTimeDao_Impl implements SharkTimeDao {
  // Database that every adapter and query here runs against; the public write methods begin and
  // end their transactions on it.
  private final RoomDatabase __db;

  // Insert adapter for game_info, created once in the constructor and reused by every
  // insertGameInfos call.
  private final EntityInsertionAdapter<GameInfoEntity> __insertionAdapterOfGameInfoEntity;

  // Insert adapter for game_video, reused by every insertGameInfoVideos call.
  private final EntityInsertionAdapter<GameVideoEntity> __insertionAdapterOfGameVideoEntity;

  // Insert adapter for moment_info, whose rows also carry a copy of an embedded video and an
  // embedded game record.
  private final EntityInsertionAdapter<MomentInfoEntity> __insertionAdapterOfMomentInfoEntity;

  // Update adapters match rows by id and bind that same id as the new value, so an update keeps
  // each row's key unchanged.
  private final EntityDeletionOrUpdateAdapter<GameInfoEntity> __updateAdapterOfGameInfoEntity;

  private final EntityDeletionOrUpdateAdapter<GameVideoEntity> __updateAdapterOfGameVideoEntity;

  // Single converter shared by all binds and reads: fromTimestamp turns an entity's op_date into
  // the Long stored in the column, and toTimestamp turns the column's Long, or null, back into the
  // entity's value.
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  // Builds all five adapters against the same database; the parameter order in each bind method
  // must match the column order in that adapter's SQL text, or values land in the wrong columns.
  public SharkTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The game_info insert adapter: its SQL lists 19 columns, and its bind fills positions 1 to 19
    // in that same order.
    this.__insertionAdapterOfGameInfoEntity = new EntityInsertionAdapter<GameInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets the database assign the key. Any
        // nonzero id is written as given, and OR REPLACE then overwrites a row that already holds
        // that key. Example: id 0 inserts a new row, while id 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `game_info` (`id`,`match_md5`,`match_md5_string`,`package_name`,`process_name`,`game_result`,`game_rank`,`kill`,`death`,`assist`,`alive`,`game_score`,`player_role`,`start_timestamp`,`end_timestamp`,`suspend_timestamp`,`op_date`,`game_play_time`,`game_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameInfoEntity value) {
        // Position 1 is the id that nullif tests. The primitive fields that follow are bound as
        // they are, so a zero count is stored as 0, not NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable string is checked first, because the statement's bindString rejects a null
        // value; bindNull stores SQL NULL instead.
        if (value.getMatch_md5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatch_md5());
        }
        if (value.getMatch_md5_string() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMatch_md5_string());
        }
        if (value.getPackage_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackage_name());
        }
        if (value.getProcess_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProcess_name());
        }
        // Result, rank, kill, death, assist and alive are primitives, so they are always bound as
        // numbers at positions 6 to 11.
        stmt.bindLong(6, value.getGame_result());
        stmt.bindLong(7, value.getGame_rank());
        stmt.bindLong(8, value.getKill());
        stmt.bindLong(9, value.getDeath());
        stmt.bindLong(10, value.getAssist());
        stmt.bindLong(11, value.getAlive());
        if (value.getGame_score() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGame_score());
        }
        if (value.getPlayer_role() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlayer_role());
        }
        // The three timestamps are primitive longs bound at positions 14 to 16; they never become
        // NULL.
        stmt.bindLong(14, value.getStart_timestamp());
        stmt.bindLong(15, value.getEnd_timestamp());
        stmt.bindLong(16, value.getSuspend_timestamp());
        // op_date passes through the converter first. A null result is stored as SQL NULL, which
        // the read paths detect with isNull, so it stays distinct from a stored 0.
        final Long _tmp;
        _tmp = __dateConverter.fromTimestamp(value.getOp_date());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp);
        }
        if (value.getGame_play_time() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGame_play_time());
        }
        if (value.getGame_type() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGame_type());
        }
      }
    };
    // The game_video insert adapter uses the same nullif rule on id: 0 inserts a new row, and any
    // other id replaces the row with that key.
    this.__insertionAdapterOfGameVideoEntity = new EntityInsertionAdapter<GameVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `game_video` (`id`,`match_md5`,`video_md5`,`kill_number`,`total_number`,`duration`,`start_timestamp`,`killing_timestamp`,`end_timestamp`,`shark_trigger`,`file_name`,`video_type`,`video_size`,`op_date`,`video_source`,`game_role`,`file_path`,`video_width`,`video_height`,`random_label_index`,`trigger_type`,`video_kill_describe`,`game_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameVideoEntity value) {
        // Entity field names differ from the column names: matchId goes to match_md5, videoId to
        // video_md5, killTimings to shark_trigger, videoName to file_name, audioSource to
        // video_source, role to game_role, storePath to file_path, labelIndex to
        // random_label_index, summary to video_kill_describe and gameTag to game_type.
        stmt.bindLong(1, value.getId());
        if (value.getMatchId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatchId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoId());
        }
        // Kill counts, duration and the three timestamps are primitives bound at positions 4 to 9,
        // so none of them can be NULL in this table.
        stmt.bindLong(4, value.getKillNum());
        stmt.bindLong(5, value.getTotalKillNum());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getStartTs());
        stmt.bindLong(8, value.getKillTs());
        stmt.bindLong(9, value.getEndTs());
        if (value.getKillTimings() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKillTimings());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoName());
        }
        // Video type and size are primitives at positions 12 and 13, placed between the file name
        // and op_date to follow the column list.
        stmt.bindLong(12, value.getVideoType());
        stmt.bindLong(13, value.getVideoSize());
        // op_date goes through the shared converter; a null from it is stored as NULL at position
        // 14.
        final Long _tmp;
        _tmp = __dateConverter.fromTimestamp(value.getOp_date());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        if (value.getAudioSource() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAudioSource());
        }
        if (value.getRole() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRole());
        }
        if (value.getStorePath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStorePath());
        }
        // Width, height, label index and trigger type are primitives bound directly at positions
        // 18 to 21.
        stmt.bindLong(18, value.getVideoWidth());
        stmt.bindLong(19, value.getVideoHeight());
        stmt.bindLong(20, value.getLabelIndex());
        stmt.bindLong(21, value.getTrigger_type());
        if (value.getSummary() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSummary());
        }
        if (value.getGameTag() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGameTag());
        }
      }
    };
    // The moment_info insert adapter flattens a moment together with its two embedded objects into
    // one 55-column row.
    this.__insertionAdapterOfMomentInfoEntity = new EntityInsertionAdapter<MomentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 13 hold the moment's own fields, 14 to 36 the embedded GameVideoEntity
        // under the game_video_ prefix, and 37 to 55 the embedded GameInfoEntity under the
        // game_info_ prefix. Only the moment's own id goes through nullif; the embedded ids are
        // stored exactly as given, including 0.
        return "INSERT OR REPLACE INTO `moment_info` (`id`,`server_id`,`unionid`,`url`,`title`,`subTitle`,`is_cloud`,`is_saved`,`is_open_share`,`cover_name`,`append_video`,`append_tail`,`local_check_md5`,`game_video_id`,`game_video_match_md5`,`game_video_video_md5`,`game_video_kill_number`,`game_video_total_number`,`game_video_duration`,`game_video_start_timestamp`,`game_video_killing_timestamp`,`game_video_end_timestamp`,`game_video_shark_trigger`,`game_video_file_name`,`game_video_video_type`,`game_video_video_size`,`game_video_op_date`,`game_video_video_source`,`game_video_game_role`,`game_video_file_path`,`game_video_video_width`,`game_video_video_height`,`game_video_random_label_index`,`game_video_trigger_type`,`game_video_video_kill_describe`,`game_video_game_type`,`game_info_id`,`game_info_match_md5`,`game_info_match_md5_string`,`game_info_package_name`,`game_info_process_name`,`game_info_game_result`,`game_info_game_rank`,`game_info_kill`,`game_info_death`,`game_info_assist`,`game_info_alive`,`game_info_game_score`,`game_info_player_role`,`game_info_start_timestamp`,`game_info_end_timestamp`,`game_info_suspend_timestamp`,`game_info_op_date`,`game_info_game_play_time`,`game_info_game_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MomentInfoEntity value) {
        stmt.bindLong(1, value.getId());
        // serverId is a primitive stored as it is, so a zero value lands as 0.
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
        // Each boolean is stored as 1 for true and 0 for false. The five flags sit at positions 7,
        // 8, 9, 11 and 12, with the cover name between the third and fourth.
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
        // The embedded video is read once into a local, so the null check and every getter call
        // see the same object.
        final GameVideoEntity _tmpGame_video = value.getGameVideo();
        // When a video is present, its fields fill positions 14 to 36 with the same
        // field-to-column pairs as the game_video insert, each shifted by 13. Example: video
        // position 1, id, becomes 14.
        if (_tmpGame_video != null) {
          stmt.bindLong(14, _tmpGame_video.getId());
          if (_tmpGame_video.getMatchId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpGame_video.getMatchId());
          }
          if (_tmpGame_video.getVideoId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpGame_video.getVideoId());
          }
          stmt.bindLong(17, _tmpGame_video.getKillNum());
          stmt.bindLong(18, _tmpGame_video.getTotalKillNum());
          stmt.bindLong(19, _tmpGame_video.getDuration());
          stmt.bindLong(20, _tmpGame_video.getStartTs());
          stmt.bindLong(21, _tmpGame_video.getKillTs());
          stmt.bindLong(22, _tmpGame_video.getEndTs());
          if (_tmpGame_video.getKillTimings() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpGame_video.getKillTimings());
          }
          if (_tmpGame_video.getVideoName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpGame_video.getVideoName());
          }
          stmt.bindLong(25, _tmpGame_video.getVideoType());
          stmt.bindLong(26, _tmpGame_video.getVideoSize());
          final Long _tmp_5;
          // The embedded op_date uses the same converter, so game_video_op_date has the same Long
          // form as game_video.op_date.
          _tmp_5 = __dateConverter.fromTimestamp(_tmpGame_video.getOp_date());
          if (_tmp_5 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_5);
          }
          if (_tmpGame_video.getAudioSource() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpGame_video.getAudioSource());
          }
          if (_tmpGame_video.getRole() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpGame_video.getRole());
          }
          if (_tmpGame_video.getStorePath() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpGame_video.getStorePath());
          }
          stmt.bindLong(31, _tmpGame_video.getVideoWidth());
          stmt.bindLong(32, _tmpGame_video.getVideoHeight());
          stmt.bindLong(33, _tmpGame_video.getLabelIndex());
          stmt.bindLong(34, _tmpGame_video.getTrigger_type());
          if (_tmpGame_video.getSummary() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpGame_video.getSummary());
          }
          if (_tmpGame_video.getGameTag() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpGame_video.getGameTag());
          }
        } else {
          // A missing video still gets all 23 of its positions bound, each to NULL, so the whole
          // embedded block is stored as NULL.
          stmt.bindNull(14);
          stmt.bindNull(15);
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
        }
        // The embedded game record fills positions 37 to 55 in the game_info insert's order,
        // shifted by 36. Example: its game_type, position 19 there, lands at 55.
        final GameInfoEntity _tmpGame_info = value.getGameInfo();
        if (_tmpGame_info != null) {
          stmt.bindLong(37, _tmpGame_info.getId());
          if (_tmpGame_info.getMatch_md5() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpGame_info.getMatch_md5());
          }
          if (_tmpGame_info.getMatch_md5_string() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpGame_info.getMatch_md5_string());
          }
          if (_tmpGame_info.getPackage_name() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpGame_info.getPackage_name());
          }
          if (_tmpGame_info.getProcess_name() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpGame_info.getProcess_name());
          }
          stmt.bindLong(42, _tmpGame_info.getGame_result());
          stmt.bindLong(43, _tmpGame_info.getGame_rank());
          stmt.bindLong(44, _tmpGame_info.getKill());
          stmt.bindLong(45, _tmpGame_info.getDeath());
          stmt.bindLong(46, _tmpGame_info.getAssist());
          stmt.bindLong(47, _tmpGame_info.getAlive());
          if (_tmpGame_info.getGame_score() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpGame_info.getGame_score());
          }
          if (_tmpGame_info.getPlayer_role() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpGame_info.getPlayer_role());
          }
          stmt.bindLong(50, _tmpGame_info.getStart_timestamp());
          stmt.bindLong(51, _tmpGame_info.getEnd_timestamp());
          stmt.bindLong(52, _tmpGame_info.getSuspend_timestamp());
          final Long _tmp_6;
          // The embedded game record's op_date is converted the same way as the top-level
          // game_info column.
          _tmp_6 = __dateConverter.fromTimestamp(_tmpGame_info.getOp_date());
          if (_tmp_6 == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmp_6);
          }
          if (_tmpGame_info.getGame_play_time() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpGame_info.getGame_play_time());
          }
          if (_tmpGame_info.getGame_type() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpGame_info.getGame_type());
          }
        } else {
          // No game record: all 19 of its positions are bound to NULL, the same way a missing
          // video is handled.
          stmt.bindNull(37);
          stmt.bindNull(38);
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
        }
      }
    };
    // The game_info update adapter rewrites every column of the row whose id matches.
    this.__updateAdapterOfGameInfoEntity = new EntityDeletionOrUpdateAdapter<GameInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values collide with another row on a uniqueness
        // constraint, SQLite deletes that other row and the update goes ahead instead of failing.
        return "UPDATE OR REPLACE `game_info` SET `id` = ?,`match_md5` = ?,`match_md5_string` = ?,`package_name` = ?,`process_name` = ?,`game_result` = ?,`game_rank` = ?,`kill` = ?,`death` = ?,`assist` = ?,`alive` = ?,`game_score` = ?,`player_role` = ?,`start_timestamp` = ?,`end_timestamp` = ?,`suspend_timestamp` = ?,`op_date` = ?,`game_play_time` = ?,`game_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameInfoEntity value) {
        // Positions 1 to 19 repeat the insert binding exactly, without nullif, so an id of 0 here
        // is stored as 0.
        stmt.bindLong(1, value.getId());
        if (value.getMatch_md5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatch_md5());
        }
        if (value.getMatch_md5_string() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMatch_md5_string());
        }
        if (value.getPackage_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackage_name());
        }
        if (value.getProcess_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProcess_name());
        }
        stmt.bindLong(6, value.getGame_result());
        stmt.bindLong(7, value.getGame_rank());
        stmt.bindLong(8, value.getKill());
        stmt.bindLong(9, value.getDeath());
        stmt.bindLong(10, value.getAssist());
        stmt.bindLong(11, value.getAlive());
        if (value.getGame_score() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGame_score());
        }
        if (value.getPlayer_role() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlayer_role());
        }
        // Timestamps are bound as primitives at 14 to 16, the same as in the insert.
        stmt.bindLong(14, value.getStart_timestamp());
        stmt.bindLong(15, value.getEnd_timestamp());
        stmt.bindLong(16, value.getSuspend_timestamp());
        final Long _tmp;
        // op_date is converted here just as in the insert, so an updated row keeps the same stored
        // format.
        _tmp = __dateConverter.fromTimestamp(value.getOp_date());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp);
        }
        if (value.getGame_play_time() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGame_play_time());
        }
        if (value.getGame_type() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGame_type());
        }
        // Position 20 is the WHERE id. An id that matches no row changes nothing and adds 0 to the
        // count handleMultiple returns.
        stmt.bindLong(20, value.getId());
      }
    };
    // The game_video update adapter uses the same full-row rewrite keyed by id, with the same OR
    // REPLACE conflict handling as the game_info update.
    this.__updateAdapterOfGameVideoEntity = new EntityDeletionOrUpdateAdapter<GameVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `game_video` SET `id` = ?,`match_md5` = ?,`video_md5` = ?,`kill_number` = ?,`total_number` = ?,`duration` = ?,`start_timestamp` = ?,`killing_timestamp` = ?,`end_timestamp` = ?,`shark_trigger` = ?,`file_name` = ?,`video_type` = ?,`video_size` = ?,`op_date` = ?,`video_source` = ?,`game_role` = ?,`file_path` = ?,`video_width` = ?,`video_height` = ?,`random_label_index` = ?,`trigger_type` = ?,`video_kill_describe` = ?,`game_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameVideoEntity value) {
        // Positions 1 to 23 reuse the insert's field-to-column pairs; for example, storePath again
        // goes to file_path at 17.
        stmt.bindLong(1, value.getId());
        if (value.getMatchId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatchId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoId());
        }
        stmt.bindLong(4, value.getKillNum());
        stmt.bindLong(5, value.getTotalKillNum());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getStartTs());
        stmt.bindLong(8, value.getKillTs());
        stmt.bindLong(9, value.getEndTs());
        if (value.getKillTimings() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKillTimings());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoName());
        }
        stmt.bindLong(12, value.getVideoType());
        stmt.bindLong(13, value.getVideoSize());
        final Long _tmp;
        // op_date is converted to its Long form, or NULL, at position 14.
        _tmp = __dateConverter.fromTimestamp(value.getOp_date());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        if (value.getAudioSource() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAudioSource());
        }
        if (value.getRole() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRole());
        }
        if (value.getStorePath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStorePath());
        }
        stmt.bindLong(18, value.getVideoWidth());
        stmt.bindLong(19, value.getVideoHeight());
        stmt.bindLong(20, value.getLabelIndex());
        stmt.bindLong(21, value.getTrigger_type());
        if (value.getSummary() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSummary());
        }
        if (value.getGameTag() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGameTag());
        }
        // Position 24 repeats the id for the WHERE clause that selects which row to rewrite.
        stmt.bindLong(24, value.getId());
      }
    };
  }

  // Inserts or replaces each given game record in one transaction and returns one row id per
  // entity, in argument order. If any insert throws, setTransactionSuccessful is skipped, and
  // endTransaction in the finally block rolls back the whole batch. An empty argument list yields
  // an empty array.
  @Override
  public long[] insertGameInfos(GameInfoEntity... _infos) {
    // Room's check that this blocking call does not conflict with a suspending transaction on the
    // same database; it throws rather than proceed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfGameInfoEntity.insertAndReturnIdsArray(_infos);
      // Marks the batch for commit only after every row is written. It must come before
      // endTransaction, or ending the transaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether the inserts succeed or throw, so the transaction is always closed and the
      // database is not left inside it.
      __db.endTransaction();
    }
  }

  // Same transactional pattern for video rows: one id per entity in argument order, and a failure
  // rolls back all of them.
  @Override
  public long[] insertGameInfoVideos(GameVideoEntity... _infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfGameVideoEntity.insertAndReturnIdsArray(_infos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transactional insert for moments, returning one id per moment.
  @Override
  public long[] insertMomentInfos(MomentInfoEntity... _infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each moment row carries its own copies of the embedded video and game columns, so
      // inserting a moment writes only to moment_info and leaves game_video and game_info
      // unchanged.
      long[] _result = __insertionAdapterOfMomentInfoEntity.insertAndReturnIdsArray(_infos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given record by id in one transaction and returns the total number of rows
  // changed. Ids that match no row contribute 0, so the result can be smaller than the number
  // passed. Example: three entities, one with an absent id, returns 2.
  @Override
  public int updateGameInfos(GameInfoEntity... _infos) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once per entity and sums the affected-row counts
      // into _total.
      _total +=__updateAdapterOfGameInfoEntity.handleMultiple(_infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Same as updateGameInfos for video rows: a summed count of changed rows, all committed or all
  // rolled back.
  @Override
  public int updateGameInfoVideos(GameVideoEntity... _infos) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the affected rows of every video update; a throw part-way discards all earlier
      // updates in the batch.
      _total +=__updateAdapterOfGameVideoEntity.handleMultiple(_infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body for this method inside one transaction, passing this DAO as
  // its receiver, so any reads and writes it makes through the DAO commit or roll back together.
  // The return value is whatever that body returns.
  @Override
  public int updateGameInfoByMd5(GameInfoEntity _info) {
    int _result = 0;
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's default body as a static method, so this instance is
      // passed in explicitly as the receiver.
      _result = SharkTimeDao.DefaultImpls.updateGameInfoByMd5(SharkTimeDao_Impl.this, _info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the game_info row for the given match_md5 with the greatest op_date, or null when none
  // matches. A null md5 binds NULL, and match_md5 = NULL is never true in SQL, so that case also
  // returns null.
  @Override
  public GameInfoEntity getAllGameInfoASC(String md5) {
    // Rows are sorted newest op_date first and LIMIT 0,1 keeps only the first. Example: two rows
    // for one md5 dated 100 and 200 return the one dated 200.
    final String _sql = "SELECT * FROM game_info WHERE match_md5 = ? ORDER BY op_date DESC LIMIT 0,1";
    // Takes a pooled query object with one argument slot; release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. The false flag uses the cursor directly rather than
    // copying it, and the null signal means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row is read. getColumnIndexOrThrow
      // throws if a column is missing, so a schema mismatch fails loudly instead of mapping wrong
      // data.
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
      // Only the first row is read; moveToFirst returns false on an empty result, which leads to
      // the null return.
      if(_cursor.moveToFirst()) {
        _result = new GameInfoEntity();
        final long _tmpId;
        // Only op_date gets an explicit isNull check. The other numeric columns are read straight
        // into primitives, so the entity has no null state for them.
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
        final Long _tmp;
        // op_date is tested for NULL first, so a missing date reaches the converter as null rather
        // than as a number.
        if (_cursor.isNull(_cursorIndexOfOpDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfOpDate);
        }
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
      // The cursor is closed and the statement released even when mapping throws, so neither stays
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an open cursor over every game_info row for the package, ordered by op_date in SQL's
  // default ascending direction. The caller owns the cursor and must close it. No matching rows
  // give an empty cursor, and a null pkgName matches no row.
  @Override
  public Cursor getAllGameInfoASCCursor(String pkgName) {
    final String _sql = "SELECT * FROM game_info WHERE package_name = ? ORDER BY op_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    // The cursor is returned unread and unclosed; nothing here maps it to entities or checks the
    // column names.
    return __db.query(_statement);
  }

  // Returns an open cursor over game_video rows whose game_type equals the argument, oldest
  // op_date first. As with the game_info cursor, closing it is the caller's job, and a null
  // argument matches no row.
  @Override
  public Cursor getAllGameVideoASCCursor(String pkgName) {
    // The argument named pkgName is compared with game_type, the column the entity exposes as
    // gameTag.
    final String _sql = "SELECT * FROM game_video WHERE game_type = ? ORDER BY op_date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    return __db.query(_statement);
  }

  // Loads every game_video row for a match_md5 as entities, newest op_date first. It returns an
  // empty list, never null, when nothing matches, including when md5 is null.
  @Override
  public List<GameVideoEntity> getAllGameInfoVideoASC(String md5) {
    final String _sql = "SELECT * FROM game_video WHERE match_md5 = ?  ORDER BY op_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously, with the same uncopied, uncancellable cursor settings as the
    // single-row lookups.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, outside the loop, so each row only does positional
      // reads.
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
      final int _cursorIndexOfVideoKillDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "video_kill_describe");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
      // The list is presized to the row count, so adding each row never forces the list to grow.
      final List<GameVideoEntity> _result = new ArrayList<GameVideoEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once in query order
      // and does nothing on an empty result.
      while(_cursor.moveToNext()) {
        final GameVideoEntity _item;
        _item = new GameVideoEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMatchId;
        // match_md5 fills matchId and video_md5 fills videoId. The rest of the loop reverses the
        // insert's column-to-field pairs, such as shark_trigger into killTimings.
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
        // A NULL op_date becomes a null Long before conversion, so the entity keeps a missing date
        // as missing.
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
        final int _tmpTrigger_type;
        _tmpTrigger_type = _cursor.getInt(_cursorIndexOfTriggerType);
        _item.setTrigger_type(_tmpTrigger_type);
        final String _tmpSummary;
        // video_kill_describe fills summary and game_type fills gameTag, the last two pairs of the
        // mapping.
        _tmpSummary = _cursor.getString(_cursorIndexOfVideoKillDescribe);
        _item.setSummary(_tmpSummary);
        final String _tmpGameTag;
        _tmpGameTag = _cursor.getString(_cursorIndexOfGameType);
        _item.setGameTag(_tmpGameTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled statement after the list is built or if mapping
      // fails.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the game_info row for a package with the latest op_date, or null if the package has
  // none. The mapping matches getAllGameInfoASC; only the filter column differs, package_name
  // instead of match_md5.
  @Override
  public GameInfoEntity queryLastGameInfo(String pkgName) {
    // LIMIT 0,1 means offset 0 and count 1, so only the first row after the descending sort is
    // kept.
    final String _sql = "SELECT * FROM game_info WHERE package_name =? ORDER BY op_date DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and guards against a conflicting suspending transaction, the same
    // as the other entity-mapping queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // An empty result, including the one a null pkgName produces, skips mapping and returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new GameInfoEntity();
        final long _tmpId;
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
        final Long _tmp;
        // A NULL op_date is kept as null rather than read as a number before conversion.
        if (_cursor.isNull(_cursorIndexOfOpDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfOpDate);
        }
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
      // Always closes the cursor and returns the query object to the pool, whether the row was
      // mapped or not.
      _cursor.close();
      _statement.release();
    }
  }
}
