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
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Room data access for moments, game videos and game info. Each insert, delete or update adapter
 * and each shared statement holds one fixed SQL text and is built once in the constructor. A
 * statement object keeps its earlier parameter values, so every bind method sets each index on
 * every path.
 */
@SuppressWarnings("unchecked")
public final class MomentDao_Impl implements MomentDao {
  /**
   * A single converter instance is shared by all bind methods. op_date values pass through it
   * before they are bound.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MomentInfoEntity> __insertionAdapterOfMomentInfoEntity;

  private final EntityInsertionAdapter<GameVideoEntity> __insertionAdapterOfGameVideoEntity;

  private final EntityDeletionOrUpdateAdapter<MomentInfoEntity> __deletionAdapterOfMomentInfoEntity;

  private final EntityDeletionOrUpdateAdapter<GameVideoEntity> __deletionAdapterOfGameVideoEntity;

  private final EntityDeletionOrUpdateAdapter<GameInfoEntity> __deletionAdapterOfGameInfoEntity;

  private final EntityDeletionOrUpdateAdapter<MomentInfoEntity> __updateAdapterOfMomentInfoEntity;

  private final EntityDeletionOrUpdateAdapter<GameVideoEntity> __updateAdapterOfGameVideoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMomentByVideoMd5;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMomentById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoByVideoMd5;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMomentInfoByMatchMd5;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGameVideoByMatchMd5;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMatchInfoByMatchMd5;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMomentInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGameVideo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGameVideo_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGameInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMomentFileMd5ById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMomentSavedStateByVideoMd5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMomentByGameType;

  /**
   * The constructor only builds adapters and SQL texts. Nothing runs against the database here.
   */
  public MomentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes a full moment row. The moment_info table holds flattened copies of the entity's game
    // video (game_video_ columns) and game info (game_info_ columns). These copies are separate
    // from the rows in game_video and game_info, so writing one never changes the other.
    this.__insertionAdapterOfMomentInfoEntity = new EntityInsertionAdapter<MomentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so the database assigns the key instead of
        // storing 0. Any other id replaces the row holding that key, because of OR REPLACE. The 55
        // placeholders follow the column list in order. Adding or moving a column means shifting
        // every bind index after it.
        return "INSERT OR REPLACE INTO `moment_info` (`id`,`server_id`,`unionid`,`url`,`title`,`subTitle`,`is_cloud`,`is_saved`,`is_open_share`,`cover_name`,`append_video`,`append_tail`,`local_check_md5`,`game_video_id`,`game_video_match_md5`,`game_video_video_md5`,`game_video_kill_number`,`game_video_total_number`,`game_video_duration`,`game_video_start_timestamp`,`game_video_killing_timestamp`,`game_video_end_timestamp`,`game_video_shark_trigger`,`game_video_file_name`,`game_video_video_type`,`game_video_video_size`,`game_video_op_date`,`game_video_video_source`,`game_video_game_role`,`game_video_file_path`,`game_video_video_width`,`game_video_video_height`,`game_video_random_label_index`,`game_video_trigger_type`,`game_video_video_kill_describe`,`game_video_game_type`,`game_info_id`,`game_info_match_md5`,`game_info_match_md5_string`,`game_info_package_name`,`game_info_process_name`,`game_info_game_result`,`game_info_game_rank`,`game_info_kill`,`game_info_death`,`game_info_assist`,`game_info_alive`,`game_info_game_score`,`game_info_player_role`,`game_info_start_timestamp`,`game_info_end_timestamp`,`game_info_suspend_timestamp`,`game_info_op_date`,`game_info_game_play_time`,`game_info_game_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MomentInfoEntity value) {
        // Index 1 feeds nullif(?, 0). Passing 0 for a new moment asks for a fresh key.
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
        // Booleans are stored as 1 for true and 0 for false. The same holds for is_saved,
        // is_open_share, append_video and append_tail.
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
        // Indexes 14 to 36 are the embedded game video, in the same order as the game_video
        // table's own columns.
        final GameVideoEntity _tmpGameVideo = value.getGameVideo();
        if (_tmpGameVideo != null) {
          stmt.bindLong(14, _tmpGameVideo.getId());
          if (_tmpGameVideo.getMatchId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpGameVideo.getMatchId());
          }
          if (_tmpGameVideo.getVideoId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpGameVideo.getVideoId());
          }
          stmt.bindLong(17, _tmpGameVideo.getKillNum());
          stmt.bindLong(18, _tmpGameVideo.getTotalKillNum());
          stmt.bindLong(19, _tmpGameVideo.getDuration());
          stmt.bindLong(20, _tmpGameVideo.getStartTs());
          stmt.bindLong(21, _tmpGameVideo.getKillTs());
          stmt.bindLong(22, _tmpGameVideo.getEndTs());
          if (_tmpGameVideo.getKillTimings() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpGameVideo.getKillTimings());
          }
          if (_tmpGameVideo.getVideoName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpGameVideo.getVideoName());
          }
          stmt.bindLong(25, _tmpGameVideo.getVideoType());
          stmt.bindLong(26, _tmpGameVideo.getVideoSize());
          // A null from the converter is stored as NULL, not as 0.
          final Long _tmp_5 = __dateConverter.fromTimestamp(_tmpGameVideo.getOp_date());
          if (_tmp_5 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_5);
          }
          if (_tmpGameVideo.getAudioSource() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpGameVideo.getAudioSource());
          }
          if (_tmpGameVideo.getRole() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpGameVideo.getRole());
          }
          if (_tmpGameVideo.getStorePath() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpGameVideo.getStorePath());
          }
          stmt.bindLong(31, _tmpGameVideo.getVideoWidth());
          stmt.bindLong(32, _tmpGameVideo.getVideoHeight());
          stmt.bindLong(33, _tmpGameVideo.getLabelIndex());
          stmt.bindLong(34, _tmpGameVideo.getTrigger_type());
          if (_tmpGameVideo.getSummary() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpGameVideo.getSummary());
          }
          if (_tmpGameVideo.getGameTag() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpGameVideo.getGameTag());
          }
        } else {
          // With no game video, all 23 copied columns are set to NULL, including the counts and
          // sizes that are never null when a video is present. Leaving any index unbound would
          // keep the value from the previous moment written through this statement.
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
        // Indexes 37 to 55 are the embedded game info. This block uses the same all-or-nothing
        // NULL rule as the game video block.
        final GameInfoEntity _tmpGameInfo = value.getGameInfo();
        if (_tmpGameInfo != null) {
          stmt.bindLong(37, _tmpGameInfo.getId());
          if (_tmpGameInfo.getMatch_md5() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpGameInfo.getMatch_md5());
          }
          if (_tmpGameInfo.getMatch_md5_string() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpGameInfo.getMatch_md5_string());
          }
          if (_tmpGameInfo.getPackage_name() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpGameInfo.getPackage_name());
          }
          if (_tmpGameInfo.getProcess_name() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpGameInfo.getProcess_name());
          }
          stmt.bindLong(42, _tmpGameInfo.getGame_result());
          stmt.bindLong(43, _tmpGameInfo.getGame_rank());
          stmt.bindLong(44, _tmpGameInfo.getKill());
          stmt.bindLong(45, _tmpGameInfo.getDeath());
          stmt.bindLong(46, _tmpGameInfo.getAssist());
          stmt.bindLong(47, _tmpGameInfo.getAlive());
          if (_tmpGameInfo.getGame_score() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpGameInfo.getGame_score());
          }
          if (_tmpGameInfo.getPlayer_role() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpGameInfo.getPlayer_role());
          }
          stmt.bindLong(50, _tmpGameInfo.getStart_timestamp());
          stmt.bindLong(51, _tmpGameInfo.getEnd_timestamp());
          stmt.bindLong(52, _tmpGameInfo.getSuspend_timestamp());
          final Long _tmp_6 = __dateConverter.fromTimestamp(_tmpGameInfo.getOp_date());
          if (_tmp_6 == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmp_6);
          }
          if (_tmpGameInfo.getGame_play_time() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpGameInfo.getGame_play_time());
          }
          if (_tmpGameInfo.getGame_type() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpGameInfo.getGame_type());
          }
        } else {
          // All 19 game info columns go NULL together, for the same reuse reason as the game video
          // block.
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
    // Writes a standalone game_video row. An id of 0 again lets the database assign the key, and
    // any other id replaces the existing row. The 23 placeholders match the column list one to
    // one.
    this.__insertionAdapterOfGameVideoEntity = new EntityInsertionAdapter<GameVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `game_video` (`id`,`match_md5`,`video_md5`,`kill_number`,`total_number`,`duration`,`start_timestamp`,`killing_timestamp`,`end_timestamp`,`shark_trigger`,`file_name`,`video_type`,`video_size`,`op_date`,`video_source`,`game_role`,`file_path`,`video_width`,`video_height`,`random_label_index`,`trigger_type`,`video_kill_describe`,`game_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameVideoEntity value) {
        // Index 1 must stay the id, because nullif(?, 0) applies only to the first placeholder.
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
        // A null op_date result is stored as NULL.
        final Long _tmp = __dateConverter.fromTimestamp(value.getOp_date());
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
      }
    };
    // Deletes a moment by id alone. No other field of the passed entity is read. An id with no
    // matching row deletes nothing.
    this.__deletionAdapterOfMomentInfoEntity = new EntityDeletionOrUpdateAdapter<MomentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `moment_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MomentInfoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Deletes a game_video row by id only. Moments that copied this video into their own columns
    // keep those copies.
    this.__deletionAdapterOfGameVideoEntity = new EntityDeletionOrUpdateAdapter<GameVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `game_video` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameVideoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Deletes a game_info row by id only. Moment rows keep their game_info_ copies.
    this.__deletionAdapterOfGameInfoEntity = new EntityDeletionOrUpdateAdapter<GameInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `game_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameInfoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // OR REPLACE: if the new values clash with a uniqueness rule, the clashing rows are removed
    // and the update goes ahead. The 55 SET values use the same order as the insert, and index 56
    // is the WHERE key.
    this.__updateAdapterOfMomentInfoEntity = new EntityDeletionOrUpdateAdapter<MomentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `moment_info` SET `id` = ?,`server_id` = ?,`unionid` = ?,`url` = ?,`title` = ?,`subTitle` = ?,`is_cloud` = ?,`is_saved` = ?,`is_open_share` = ?,`cover_name` = ?,`append_video` = ?,`append_tail` = ?,`local_check_md5` = ?,`game_video_id` = ?,`game_video_match_md5` = ?,`game_video_video_md5` = ?,`game_video_kill_number` = ?,`game_video_total_number` = ?,`game_video_duration` = ?,`game_video_start_timestamp` = ?,`game_video_killing_timestamp` = ?,`game_video_end_timestamp` = ?,`game_video_shark_trigger` = ?,`game_video_file_name` = ?,`game_video_video_type` = ?,`game_video_video_size` = ?,`game_video_op_date` = ?,`game_video_video_source` = ?,`game_video_game_role` = ?,`game_video_file_path` = ?,`game_video_video_width` = ?,`game_video_video_height` = ?,`game_video_random_label_index` = ?,`game_video_trigger_type` = ?,`game_video_video_kill_describe` = ?,`game_video_game_type` = ?,`game_info_id` = ?,`game_info_match_md5` = ?,`game_info_match_md5_string` = ?,`game_info_package_name` = ?,`game_info_process_name` = ?,`game_info_game_result` = ?,`game_info_game_rank` = ?,`game_info_kill` = ?,`game_info_death` = ?,`game_info_assist` = ?,`game_info_alive` = ?,`game_info_game_score` = ?,`game_info_player_role` = ?,`game_info_start_timestamp` = ?,`game_info_end_timestamp` = ?,`game_info_suspend_timestamp` = ?,`game_info_op_date` = ?,`game_info_game_play_time` = ?,`game_info_game_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MomentInfoEntity value) {
        // id is both written (index 1) and matched (index 56) with the same value, so the key
        // itself never changes here.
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
        final GameVideoEntity _tmpGameVideo = value.getGameVideo();
        if (_tmpGameVideo != null) {
          stmt.bindLong(14, _tmpGameVideo.getId());
          if (_tmpGameVideo.getMatchId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpGameVideo.getMatchId());
          }
          if (_tmpGameVideo.getVideoId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpGameVideo.getVideoId());
          }
          stmt.bindLong(17, _tmpGameVideo.getKillNum());
          stmt.bindLong(18, _tmpGameVideo.getTotalKillNum());
          stmt.bindLong(19, _tmpGameVideo.getDuration());
          stmt.bindLong(20, _tmpGameVideo.getStartTs());
          stmt.bindLong(21, _tmpGameVideo.getKillTs());
          stmt.bindLong(22, _tmpGameVideo.getEndTs());
          if (_tmpGameVideo.getKillTimings() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpGameVideo.getKillTimings());
          }
          if (_tmpGameVideo.getVideoName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpGameVideo.getVideoName());
          }
          stmt.bindLong(25, _tmpGameVideo.getVideoType());
          stmt.bindLong(26, _tmpGameVideo.getVideoSize());
          final Long _tmp_5 = __dateConverter.fromTimestamp(_tmpGameVideo.getOp_date());
          if (_tmp_5 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_5);
          }
          if (_tmpGameVideo.getAudioSource() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpGameVideo.getAudioSource());
          }
          if (_tmpGameVideo.getRole() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpGameVideo.getRole());
          }
          if (_tmpGameVideo.getStorePath() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpGameVideo.getStorePath());
          }
          stmt.bindLong(31, _tmpGameVideo.getVideoWidth());
          stmt.bindLong(32, _tmpGameVideo.getVideoHeight());
          stmt.bindLong(33, _tmpGameVideo.getLabelIndex());
          stmt.bindLong(34, _tmpGameVideo.getTrigger_type());
          if (_tmpGameVideo.getSummary() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpGameVideo.getSummary());
          }
          if (_tmpGameVideo.getGameTag() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpGameVideo.getGameTag());
          }
        } else {
          // A moment updated without a game video loses all its copied video columns. They are
          // overwritten with NULL, not left unchanged.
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
        final GameInfoEntity _tmpGameInfo = value.getGameInfo();
        if (_tmpGameInfo != null) {
          stmt.bindLong(37, _tmpGameInfo.getId());
          if (_tmpGameInfo.getMatch_md5() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpGameInfo.getMatch_md5());
          }
          if (_tmpGameInfo.getMatch_md5_string() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpGameInfo.getMatch_md5_string());
          }
          if (_tmpGameInfo.getPackage_name() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpGameInfo.getPackage_name());
          }
          if (_tmpGameInfo.getProcess_name() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpGameInfo.getProcess_name());
          }
          stmt.bindLong(42, _tmpGameInfo.getGame_result());
          stmt.bindLong(43, _tmpGameInfo.getGame_rank());
          stmt.bindLong(44, _tmpGameInfo.getKill());
          stmt.bindLong(45, _tmpGameInfo.getDeath());
          stmt.bindLong(46, _tmpGameInfo.getAssist());
          stmt.bindLong(47, _tmpGameInfo.getAlive());
          if (_tmpGameInfo.getGame_score() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpGameInfo.getGame_score());
          }
          if (_tmpGameInfo.getPlayer_role() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpGameInfo.getPlayer_role());
          }
          stmt.bindLong(50, _tmpGameInfo.getStart_timestamp());
          stmt.bindLong(51, _tmpGameInfo.getEnd_timestamp());
          stmt.bindLong(52, _tmpGameInfo.getSuspend_timestamp());
          final Long _tmp_6 = __dateConverter.fromTimestamp(_tmpGameInfo.getOp_date());
          if (_tmp_6 == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmp_6);
          }
          if (_tmpGameInfo.getGame_play_time() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpGameInfo.getGame_play_time());
          }
          if (_tmpGameInfo.getGame_type() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpGameInfo.getGame_type());
          }
        } else {
          // A moment updated without game info has all 19 game_info_ columns overwritten with NULL
          // in the same way.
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
        // Binds the WHERE key. If no row has this id, the update changes nothing and inserts
        // nothing.
        stmt.bindLong(56, value.getId());
      }
    };
    // OR ABORT: a uniqueness clash fails this statement and undoes its changes. Unlike the moment
    // update, this one does not remove other rows.
    this.__updateAdapterOfGameVideoEntity = new EntityDeletionOrUpdateAdapter<GameVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `game_video` SET `id` = ?,`match_md5` = ?,`video_md5` = ?,`kill_number` = ?,`total_number` = ?,`duration` = ?,`start_timestamp` = ?,`killing_timestamp` = ?,`end_timestamp` = ?,`shark_trigger` = ?,`file_name` = ?,`video_type` = ?,`video_size` = ?,`op_date` = ?,`video_source` = ?,`game_role` = ?,`file_path` = ?,`video_width` = ?,`video_height` = ?,`random_label_index` = ?,`trigger_type` = ?,`video_kill_describe` = ?,`game_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameVideoEntity value) {
        // Index 1 and index 24 both come from getId(). A row can therefore be found and rewritten,
        // but its key is never moved by this update.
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
        final Long _tmp = __dateConverter.fromTimestamp(value.getOp_date());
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
        // Binds the WHERE key. With no matching id, no row is touched.
        stmt.bindLong(24, value.getId());
      }
    };
    // Matches on the moment's copied video md5. Moments without an embedded video hold NULL there,
    // and "= ?" never matches NULL, so those moments are never removed by this statement. Binding
    // NULL as the parameter removes nothing.
    this.__preparedStmtOfDeleteMomentByVideoMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM moment_info WHERE game_video_video_md5 = ?";
        return _query;
      }
    };
    // Same effect as the id deletion adapter, but it takes a bare id instead of an entity.
    this.__preparedStmtOfDeleteMomentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM moment_info WHERE id = ?";
        return _query;
      }
    };
    // Removes only game_video rows. Moments holding a copy of that video are left alone. Remove
    // them with the moment statement keyed on the copied video md5.
    this.__preparedStmtOfDeleteVideoByVideoMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game_video WHERE video_md5 = ?";
        return _query;
      }
    };
    // Matches the copied match md5 inside moment_info, not the game_info table. This removes every
    // moment of one match, whatever its video type.
    this.__preparedStmtOfDeleteMomentInfoByMatchMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM moment_info WHERE game_video_match_md5 = ?";
        return _query;
      }
    };
    // Same SQL text as the statement at 756. Both remove every game_video row of one match.
    this.__preparedStmtOfDeleteGameVideoByMatchMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game_video WHERE match_md5 = ?";
        return _query;
      }
    };
    // Same SQL text as the statement at 763. Both key on game_info.match_md5, not
    // match_md5_string.
    this.__preparedStmtOfDeleteMatchInfoByMatchMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game_info WHERE match_md5 = ?";
        return _query;
      }
    };
    // Narrows the match deletion to one video type. The second parameter is compared with the
    // copied video_type column.
    this.__preparedStmtOfDeleteMomentInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM moment_info WHERE game_video_match_md5 = ? AND game_video_video_type = ?";
        return _query;
      }
    };
    // The video type is compared as stored. Rows of the same match with other types stay.
    this.__preparedStmtOfDeleteGameVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game_video WHERE match_md5 =? AND video_type = ?";
        return _query;
      }
    };
    // Removes all videos of a match regardless of video type.
    this.__preparedStmtOfDeleteGameVideo_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game_video WHERE match_md5 =?";
        return _query;
      }
    };
    // Removes every game_info row with that match md5. Duplicates are removed together.
    this.__preparedStmtOfDeleteGameInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game_info WHERE match_md5 =?";
        return _query;
      }
    };
    // Updates only local_check_md5. Every other column of the moment keeps its value. An unknown
    // id changes no row.
    this.__preparedStmtOfUpdateMomentFileMd5ById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE moment_info SET local_check_md5=? WHERE id=?";
        return _query;
      }
    };
    // Filters on the copied match md5, so the saved flag changes for every moment of that match at
    // once. The first parameter follows the 1/0 boolean encoding used when rows are written.
    this.__preparedStmtOfUpdateMomentSavedStateByVideoMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE moment_info SET is_saved = ? WHERE game_video_match_md5 = ?";
        return _query;
      }
    };
    // Rewrites the copied video type for every moment whose copied game type equals the parameter.
    // Moments without an embedded video have NULL there and are never changed. Rows in game_video
    // keep their own video_type.
    this.__preparedStmtOfUpdateMomentByGameType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE moment_info SET game_video_video_type = ? WHERE game_video_game_type = ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertMoments(final MomentInfoEntity... moments) {
    // Room throws here if this blocking call is made inside a suspending withTransaction block,
    // where it could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the passed entities.
      final long[] _result = __insertionAdapterOfMomentInfoEntity.insertAndReturnIdsArray(moments);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertGameVideo(final GameVideoEntity video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfGameVideoEntity.insertAndReturnId(video);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSevenDaysMoments(final List<MomentInfoEntity> moments) {
    __db.assertNotSuspendingTransaction();
    // Starting at zero means an empty list returns 0 without touching any row.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfMomentInfoEntity.handleMultiple(moments);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSevenDaysVideo(final List<GameVideoEntity> video) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfGameVideoEntity.handleMultiple(video);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSevenDaysGame(final List<GameInfoEntity> game) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfGameInfoEntity.handleMultiple(game);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMoment(final MomentInfoEntity... moments) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMomentInfoEntity.handleMultiple(moments);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGameVideo(final GameVideoEntity... video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handleMultiple is dropped, so callers cannot tell whether any
      // row matched.
      __updateAdapterOfGameVideoEntity.handleMultiple(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MomentInfoEntity updateMomentByAction(final long id,
      final Function1<? super MomentInfoEntity, Unit> action) {
    __db.beginTransaction();
    try {
      // The interface's default body runs here with this instance, so its DAO calls join this
      // outer transaction. If any of them fails, the whole group rolls back.
      final MomentInfoEntity _result = MomentDao.DefaultImpls.updateMomentByAction(MomentDao_Impl.this, id, action);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long updateMomentCoverName(final String profile, final Date now) {
    __db.beginTransaction();
    try {
      final Long _result = MomentDao.DefaultImpls.updateMomentCoverName(MomentDao_Impl.this, profile, now);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean deleteMomentAndVideo(final String videoMd5) {
    __db.beginTransaction();
    try {
      final boolean _result = MomentDao.DefaultImpls.deleteMomentAndVideo(MomentDao_Impl.this, videoMd5);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertVideoTabs(final MomentInfoEntity moment) {
    __db.beginTransaction();
    try {
      final long[] _result = MomentDao.DefaultImpls.insertVideoTabs(MomentDao_Impl.this, moment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMomentByVideoMd5(final String videoMd5) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins, and it is released only after
    // endTransaction. That way it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMomentByVideoMd5.acquire();
    int _argIndex = 1;
    // A null argument must go through bindNull, because SQLite's bindString rejects null.
    if (videoMd5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoMd5);
    }
    __db.beginTransaction();
    try {
      // The result is the number of rows the statement changed, which is 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is never handed to another caller
      // while this transaction is still open.
      __preparedStmtOfDeleteMomentByVideoMd5.release(_stmt);
    }
  }

  @Override
  public int deleteMomentById(final long momentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMomentById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, momentId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMomentById.release(_stmt);
    }
  }

  @Override
  public int deleteVideoByVideoMd5(final String videoMd5) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoByVideoMd5.acquire();
    int _argIndex = 1;
    if (videoMd5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoMd5);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoByVideoMd5.release(_stmt);
    }
  }

  @Override
  public int deleteMomentInfoByMatchMd5(final String matchId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMomentInfoByMatchMd5.acquire();
    int _argIndex = 1;
    if (matchId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, matchId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMomentInfoByMatchMd5.release(_stmt);
    }
  }

  @Override
  public int deleteGameVideoByMatchMd5(final String matchId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGameVideoByMatchMd5.acquire();
    int _argIndex = 1;
    if (matchId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, matchId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGameVideoByMatchMd5.release(_stmt);
    }
  }

  @Override
  public int deleteMatchInfoByMatchMd5(final String matchId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMatchInfoByMatchMd5.acquire();
    int _argIndex = 1;
    if (matchId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, matchId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMatchInfoByMatchMd5.release(_stmt);
    }
  }

  @Override
  public void deleteMomentInfo(final String outMd5, final int actionType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMomentInfo.acquire();
    int _argIndex = 1;
    if (outMd5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, outMd5);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, actionType);
    __db.beginTransaction();
    try {
      // The changed-row count is discarded, so a caller cannot see whether anything was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMomentInfo.release(_stmt);
    }
  }

  @Override
  public void deleteMomentInfo(final String matchId) {
    __db.assertNotSuspendingTransaction();
    // This overload reuses the statement of deleteMomentInfoByMatchMd5, so both run the same SQL,
    // and changing that statement changes both methods.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMomentInfoByMatchMd5.acquire();
    int _argIndex = 1;
    if (matchId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, matchId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMomentInfoByMatchMd5.release(_stmt);
    }
  }

  @Override
  public int deleteGameVideo(final String outMd5, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGameVideo.acquire();
    int _argIndex = 1;
    if (outMd5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, outMd5);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGameVideo.release(_stmt);
    }
  }

  @Override
  public int deleteGameVideo(final String matchId) {
    __db.assertNotSuspendingTransaction();
    // This uses a different statement from the two-argument deleteGameVideo overload, so the two
    // queries can be changed independently.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGameVideo_1.acquire();
    int _argIndex = 1;
    if (matchId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, matchId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGameVideo_1.release(_stmt);
    }
  }

  @Override
  public int deleteGameInfo(final String matchId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGameInfo.acquire();
    int _argIndex = 1;
    if (matchId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, matchId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGameInfo.release(_stmt);
    }
  }

  @Override
  public void updateMomentFileMd5ById(final long id, final String fileMD5) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMomentFileMd5ById.acquire();
    int _argIndex = 1;
    if (fileMD5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileMD5);
    }
    _argIndex = 2;
    // Bind indices follow the order of the placeholders in the statement, not the order of the
    // method parameters: the new MD5 is 1 and the id is 2.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMomentFileMd5ById.release(_stmt);
    }
  }

  @Override
  public void updateMomentSavedStateByVideoMd5(final String group, final boolean isSaved) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMomentSavedStateByVideoMd5.acquire();
    int _argIndex = 1;
    // SQLite has no boolean type, so the flag is stored as an integer: true is 1 and false is 0.
    final int _tmp = isSaved ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (group == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, group);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMomentSavedStateByVideoMd5.release(_stmt);
    }
  }

  @Override
  public void updateMomentByGameType(final String momentId, final int gameType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMomentByGameType.acquire();
    int _argIndex = 1;
    // The game type is bound before the moment id, because index 1 is the first placeholder in the
    // statement. Swapping the two would write the id into the wrong column.
    _stmt.bindLong(_argIndex, gameType);
    _argIndex = 2;
    if (momentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, momentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMomentByGameType.release(_stmt);
    }
  }

    @Override
    public Flowable<List<MomentInfoEntity>> queryAllRecord() {
        final String _sql = "SELECT * FROM moment_info";
        // The query has zero bind arguments. The statement object comes from the RoomSQLiteQuery
        // pool and goes back only through the release in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flowable runs call() once when subscribed and again each time Room reports a change
        // to moment_info. Writes to other tables do not trigger a re-run. The false argument means
        // the read is not wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                // The copy flag is false, so the cursor is read directly, and no cancellation
                // signal is passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up once per run, before the row loop. Each lookup
                    // throws if the column is absent, so renaming a column without updating these
                    // names fails the whole emission instead of yielding partial rows.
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
                    // Columns of the embedded GameVideoEntity carry the game_video_ prefix and
                    // those of GameInfoEntity the game_info_ prefix. The _1 suffix on an index
                    // name marks the game_info copy of a field that both embeds share, such as id,
                    // role and op_date.
                    final int _cursorIndexOfIdDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
                    final int _cursorIndexOfMatchIdDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_match_md5");
                    final int _cursorIndexOfVideoIdDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_md5");
                    final int _cursorIndexOfKillNumDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_kill_number");
                    final int _cursorIndexOfTotalKillNumDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_total_number");
                    final int _cursorIndexOfDurationDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_duration");
                    final int _cursorIndexOfStartTsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_start_timestamp");
                    final int _cursorIndexOfKillTsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_killing_timestamp");
                    final int _cursorIndexOfEndTsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_end_timestamp");
                    final int _cursorIndexOfKillTimingsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_shark_trigger");
                    final int _cursorIndexOfVideoNameDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_name");
                    final int _cursorIndexOfVideoTypeDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_type");
                    final int _cursorIndexOfVideoSizeDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_size");
                    final int _cursorIndexOfOpDateDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_op_date");
                    final int _cursorIndexOfAudioSourceDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_source");
                    final int _cursorIndexOfRoleDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_role");
                    final int _cursorIndexOfStorePathDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_file_path");
                    final int _cursorIndexOfVideoWidthDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_width");
                    final int _cursorIndexOfVideoHeightDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_height");
                    final int _cursorIndexOfLabelIndexDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_random_label_index");
                    final int _cursorIndexOfTriggerTypeDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_trigger_type");
                    final int _cursorIndexOfSummaryDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_video_kill_describe");
                    final int _cursorIndexOfGameTagDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_game_type");
                    final int _cursorIndexOfIdDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
                    final int _cursorIndexOfMatchIdDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
                    final int _cursorIndexOfMatchIdStringDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
                    final int _cursorIndexOfPackageNameDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
                    final int _cursorIndexOfProcessNameDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
                    final int _cursorIndexOfGetResultDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
                    final int _cursorIndexOfGameRankDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
                    final int _cursorIndexOfKillDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
                    final int _cursorIndexOfDeathDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
                    final int _cursorIndexOfAssistDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
                    final int _cursorIndexOfAliveDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
                    final int _cursorIndexOfGetScoreDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
                    final int _cursorIndexOfRoleDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
                    final int _cursorIndexOfStartTsDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
                    final int _cursorIndexOfEndTsDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
                    final int _cursorIndexOfSuspendTsDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
                    final int _cursorIndexOfOpDateDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
                    final int _cursorIndexOfGamePlayTimeDetailEntityGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
                    final int _cursorIndexOfGameTagDetailEntityGameId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
                    // The list is presized from the row count. An empty table yields an empty
                    // list, never null.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    // Rows are added in cursor order. The query has no ORDER BY, so that order is
                    // whatever SQLite returns.
                    while(_cursor.moveToNext()) {
                        // An embedded entity is left null only when all of its columns are null.
                        final GameVideoEntity _tmpGameVideo;
                        // Every game_video_ column has to appear in this test. A column left out
                        // would let a row holding data only in that column produce a null
                        // GameVideoEntity and lose the value. Once any column is non-null, the
                        // entity is built and its primitive setters cannot carry null, so other
                        // null numeric columns do not stay null. Only op_date keeps a null.
                        if (! (_cursor.isNull(_cursorIndexOfIdDetailEntityGameId) && _cursor.isNull(_cursorIndexOfMatchIdDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoIdDetailEntityGameId) && _cursor.isNull(_cursorIndexOfKillNumDetailEntityGameId) && _cursor.isNull(_cursorIndexOfTotalKillNumDetailEntityGameId) && _cursor.isNull(_cursorIndexOfDurationDetailEntityGameId) && _cursor.isNull(_cursorIndexOfStartTsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfKillTsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfEndTsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfKillTimingsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoNameDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoTypeDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoSizeDetailEntityGameId) && _cursor.isNull(_cursorIndexOfOpDateDetailEntityGameId) && _cursor.isNull(_cursorIndexOfAudioSourceDetailEntityGameId) && _cursor.isNull(_cursorIndexOfRoleDetailEntityGameId) && _cursor.isNull(_cursorIndexOfStorePathDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoWidthDetailEntityGameId) && _cursor.isNull(_cursorIndexOfVideoHeightDetailEntityGameId) && _cursor.isNull(_cursorIndexOfLabelIndexDetailEntityGameId) && _cursor.isNull(_cursorIndexOfTriggerTypeDetailEntityGameId) && _cursor.isNull(_cursorIndexOfSummaryDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGameTagDetailEntityGameId))) {
                            _tmpGameVideo = new GameVideoEntity();
                            _tmpGameVideo.setId(_cursor.getLong(_cursorIndexOfIdDetailEntityGameId));
                            _tmpGameVideo.setMatchId(_cursor.getString(_cursorIndexOfMatchIdDetailEntityGameId));
                            _tmpGameVideo.setVideoId(_cursor.getString(_cursorIndexOfVideoIdDetailEntityGameId));
                            _tmpGameVideo.setKillNum(_cursor.getInt(_cursorIndexOfKillNumDetailEntityGameId));
                            _tmpGameVideo.setTotalKillNum(_cursor.getInt(_cursorIndexOfTotalKillNumDetailEntityGameId));
                            _tmpGameVideo.setDuration(_cursor.getLong(_cursorIndexOfDurationDetailEntityGameId));
                            _tmpGameVideo.setStartTs(_cursor.getLong(_cursorIndexOfStartTsDetailEntityGameId));
                            _tmpGameVideo.setKillTs(_cursor.getLong(_cursorIndexOfKillTsDetailEntityGameId));
                            _tmpGameVideo.setEndTs(_cursor.getLong(_cursorIndexOfEndTsDetailEntityGameId));
                            _tmpGameVideo.setKillTimings(_cursor.getString(_cursorIndexOfKillTimingsDetailEntityGameId));
                            _tmpGameVideo.setVideoName(_cursor.getString(_cursorIndexOfVideoNameDetailEntityGameId));
                            _tmpGameVideo.setVideoType(_cursor.getInt(_cursorIndexOfVideoTypeDetailEntityGameId));
                            _tmpGameVideo.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSizeDetailEntityGameId));
                            // op_date is read as a nullable Long so that a NULL column reaches the
                            // converter as null instead of as a number.
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfOpDateDetailEntityGameId)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfOpDateDetailEntityGameId);
                            }
                            _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
                            _tmpGameVideo.setAudioSource(_cursor.getString(_cursorIndexOfAudioSourceDetailEntityGameId));
                            _tmpGameVideo.setRole(_cursor.getString(_cursorIndexOfRoleDetailEntityGameId));
                            _tmpGameVideo.setStorePath(_cursor.getString(_cursorIndexOfStorePathDetailEntityGameId));
                            _tmpGameVideo.setVideoWidth(_cursor.getInt(_cursorIndexOfVideoWidthDetailEntityGameId));
                            _tmpGameVideo.setVideoHeight(_cursor.getInt(_cursorIndexOfVideoHeightDetailEntityGameId));
                            _tmpGameVideo.setLabelIndex(_cursor.getInt(_cursorIndexOfLabelIndexDetailEntityGameId));
                            _tmpGameVideo.setTrigger_type(_cursor.getInt(_cursorIndexOfTriggerTypeDetailEntityGameId));
                            _tmpGameVideo.setSummary(_cursor.getString(_cursorIndexOfSummaryDetailEntityGameId));
                            _tmpGameVideo.setGameTag(_cursor.getString(_cursorIndexOfGameTagDetailEntityGameId));
                        }  else  {
                            _tmpGameVideo = null;
                        }
                        final GameInfoEntity _tmpGameInfo;
                        // Same rule as the game video test: any new game_info_ column has to be
                        // added here as well, or rows holding data only in that column lose their
                        // GameInfoEntity.
                        if (! (_cursor.isNull(_cursorIndexOfIdDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfMatchIdDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfMatchIdStringDetailEntityGameId) && _cursor.isNull(_cursorIndexOfPackageNameDetailEntityGameId) && _cursor.isNull(_cursorIndexOfProcessNameDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGetResultDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGameRankDetailEntityGameId) && _cursor.isNull(_cursorIndexOfKillDetailEntityGameId) && _cursor.isNull(_cursorIndexOfDeathDetailEntityGameId) && _cursor.isNull(_cursorIndexOfAssistDetailEntityGameId) && _cursor.isNull(_cursorIndexOfAliveDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGetScoreDetailEntityGameId) && _cursor.isNull(_cursorIndexOfRoleDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfStartTsDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfEndTsDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfSuspendTsDetailEntityGameId) && _cursor.isNull(_cursorIndexOfOpDateDetailEntityGameId_1) && _cursor.isNull(_cursorIndexOfGamePlayTimeDetailEntityGameId) && _cursor.isNull(_cursorIndexOfGameTagDetailEntityGameId_1))) {
                            _tmpGameInfo = new GameInfoEntity();
                            _tmpGameInfo.setId(_cursor.getLong(_cursorIndexOfIdDetailEntityGameId_1));
                            _tmpGameInfo.setMatch_md5(_cursor.getString(_cursorIndexOfMatchIdDetailEntityGameId_1));
                            _tmpGameInfo.setMatch_md5_string(_cursor.getString(_cursorIndexOfMatchIdStringDetailEntityGameId));
                            _tmpGameInfo.setPackage_name(_cursor.getString(_cursorIndexOfPackageNameDetailEntityGameId));
                            _tmpGameInfo.setProcess_name(_cursor.getString(_cursorIndexOfProcessNameDetailEntityGameId));
                            _tmpGameInfo.setGame_result(_cursor.getInt(_cursorIndexOfGetResultDetailEntityGameId));
                            _tmpGameInfo.setGame_rank(_cursor.getInt(_cursorIndexOfGameRankDetailEntityGameId));
                            _tmpGameInfo.setKill(_cursor.getInt(_cursorIndexOfKillDetailEntityGameId));
                            _tmpGameInfo.setDeath(_cursor.getInt(_cursorIndexOfDeathDetailEntityGameId));
                            _tmpGameInfo.setAssist(_cursor.getInt(_cursorIndexOfAssistDetailEntityGameId));
                            _tmpGameInfo.setAlive(_cursor.getInt(_cursorIndexOfAliveDetailEntityGameId));
                            _tmpGameInfo.setGame_score(_cursor.getString(_cursorIndexOfGetScoreDetailEntityGameId));
                            _tmpGameInfo.setPlayer_role(_cursor.getString(_cursorIndexOfRoleDetailEntityGameId_1));
                            _tmpGameInfo.setStart_timestamp(_cursor.getLong(_cursorIndexOfStartTsDetailEntityGameId_1));
                            _tmpGameInfo.setEnd_timestamp(_cursor.getLong(_cursorIndexOfEndTsDetailEntityGameId_1));
                            _tmpGameInfo.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfSuspendTsDetailEntityGameId));
                            // Same null-preserving read as the video op_date, taken from the
                            // game_info_ column.
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfOpDateDetailEntityGameId_1)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfOpDateDetailEntityGameId_1);
                            }
                            _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
                            _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGamePlayTimeDetailEntityGameId));
                            _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameTagDetailEntityGameId_1));
                        }  else  {
                            _tmpGameInfo = null;
                        }
                        // The moment's own columns are read after both embeds, and the embeds are
                        // attached at the end. A moment row is therefore kept even when both
                        // embeds are null.
                        final MomentInfoEntity _item = new MomentInfoEntity();
                        // The id and server_id columns are read with getLong, which cannot return
                        // null.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
                        // String columns are read with getString, so text fields can hold null.
                        _item.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
                        // Booleans are stored as integers. Any nonzero value, for example 1 or 2,
                        // reads as true, and 0 reads as false.
                        final boolean _tmpIsCloud;
                        _tmpIsCloud = _cursor.getInt(_cursorIndexOfCloud) != 0;
                        _item.setCloud(_tmpIsCloud);
                        final boolean _tmpIsSaved;
                        _tmpIsSaved = _cursor.getInt(_cursorIndexOfSaved) != 0;
                        _item.setSaved(_tmpIsSaved);
                        final boolean _tmpOpenShare;
                        _tmpOpenShare = _cursor.getInt(_cursorIndexOfOpenShare) != 0;
                        _item.setOpenShare(_tmpOpenShare);
                        _item.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
                        // The append flags follow the same nonzero rule as the cloud, saved and
                        // share flags above.
                        final boolean _tmpAppendVideo;
                        _tmpAppendVideo = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
                        _item.setAppendVideo(_tmpAppendVideo);
                        final boolean _tmpAppendTail;
                        _tmpAppendTail = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
                        _item.setAppendTail(_tmpAppendTail);
                        _item.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
                        // Either embedded entity may be null at this point, so readers of the game
                        // video and game info on a moment must handle null.
                        _item.setGameVideo(_tmpGameVideo);
                        _item.setGameInfo(_tmpGameInfo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is shared by every run of call(), so it is released only once the
            // callable itself is no longer reachable. Releasing it at the end of call() would
            // break the next emission after a table change.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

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

    /**
     * Streams moments whose video type is in videoTypes and whose game_video_op_date lies in the
     * inclusive range [fromSearchTime, toSearchTime]. Rows are newest game first, then videos in
     * ascending id within a game. The Flowable emits again whenever moment_info changes.
     */
    @Override
    public Flowable<List<MomentInfoEntity>> getMomentsByVideoTypeDESC(Date fromSearchTime, Date toSearchTime,
                                                                      List<Integer> videoTypes) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT ");
        stringBuilder.append("*");
        stringBuilder.append(" FROM moment_info WHERE game_video_video_type IN (");
        final int inputSize = videoTypes.size();
        // This writes one comma-separated "?" per list element. An empty list writes no
        // placeholders, so the two date bounds take slots 1 and 2.
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(") AND game_video_op_date BETWEEN ");
        stringBuilder.append("?");
        stringBuilder.append(" AND ");
        stringBuilder.append("?");
        // game_info_id DESC groups moments by game with the newest game first. game_video_id ASC
        // keeps each game's clips in insertion order.
        stringBuilder.append(" ORDER BY game_info_id DESC,game_video_id ASC");
        final String _sql = stringBuilder.toString();
        // The placeholder count is the list size plus the two date bounds. For example, 3 video
        // types give 3 + 2 = 5 arguments: slots 1 to 3 hold the types, slot 4 the lower bound and
        // slot 5 the upper bound. This count must match the placeholders in _sql, or binding goes
        // out of range.
        final int _argCount = 1 + inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : videoTypes) {
            // A null element binds SQL NULL. An IN comparison against NULL is never true, so it
            // matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.longValue());
            }
            _argIndex++;
        }
        // The index is set explicitly rather than trusting the loop counter. Slots are 1-based, so
        // the date bounds always follow the last video type slot.
        _argIndex = inputSize + 1;
        // If the converter yields null, NULL is bound. BETWEEN with a NULL bound is never true, so
        // the query returns no rows.
        final Long _tmp = __dateConverter.fromTimestamp(fromSearchTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = inputSize + 2;
        final Long _tmp_1 = __dateConverter.fromTimestamp(toSearchTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        // moment_info is the only table observed, so changes to other tables do not trigger a
        // re-query. The false flag means each run is not wrapped in a transaction. Every emission
        // re-runs call() with the same statement and the same bound arguments.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                // The cursor is read directly rather than copied, and no cancellation signal is
                // passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved by name once per run, not per row. A missing
                    // column throws here before any row is read. The plain names "id", "url" and
                    // the rest belong to the moment itself. The prefixed ones belong to the
                    // embedded entities.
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
                    final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
                    final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
                    final int _cursorIndexOfSuspendTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
                    final int _cursorIndexOfOpDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
                    final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
                    final int _cursorIndexOfGameTag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
                    // The list is sized to the cursor's row count, so it holds exactly one entity
                    // per row.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MomentInfoEntity _item;
                        final GameVideoEntity _tmpGame;
                        String _tmpVideoId;
                        // An embedded entity is left null only when all of its columns are null
                        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
                            // Once any column of the group is non-null, the whole entity is built.
                            // Only op_date is null-checked. The other numeric columns go through
                            // primitive getters, so a NULL there cannot be told apart from a
                            // stored value.
                            _tmpGame = new GameVideoEntity();
                            _tmpGame.setId(_cursor.getLong(_cursorIndexOfId_1));
                            _tmpVideoId = _cursor.getString(_cursorIndexOfMatchId);
                            _tmpGame.setMatchId(_tmpVideoId);
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                            _tmpGame.setVideoId(_tmpVideoId);
                            _tmpGame.setKillNum(_cursor.getInt(_cursorIndexOfKillNum));
                            _tmpGame.setTotalKillNum(_cursor.getInt(_cursorIndexOfTotalKillNum));
                            _tmpGame.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                            _tmpGame.setStartTs(_cursor.getLong(_cursorIndexOfStartTs));
                            _tmpGame.setKillTs(_cursor.getLong(_cursorIndexOfKillTs));
                            _tmpGame.setEndTs(_cursor.getLong(_cursorIndexOfEndTs));
                            _tmpGame.setKillTimings(_cursor.getString(_cursorIndexOfKillTimings));
                            _tmpGame.setVideoName(_cursor.getString(_cursorIndexOfVideoName));
                            _tmpGame.setVideoType(_cursor.getInt(_cursorIndexOfVideoType));
                            _tmpGame.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
                            final Long _tmp;
                            // op_date is read as a nullable Long so a NULL column reaches the
                            // converter as null instead of as a number.
                            if (_cursor.isNull(_cursorIndexOfOpDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfOpDate);
                            }
                            _tmpGame.setOp_date(__dateConverter.toTimestamp(_tmp));
                            _tmpVideoId = _cursor.getString(_cursorIndexOfAudioSource);
                            _tmpGame.setAudioSource(_tmpVideoId);
                            _tmpVideoId = _cursor.getString(_cursorIndexOfRole);
                            _tmpGame.setRole(_tmpVideoId);
                            _tmpVideoId = _cursor.getString(_cursorIndexOfStorePath);
                            _tmpGame.setStorePath(_tmpVideoId);
                            _tmpGame.setVideoWidth(_cursor.getInt(_cursorIndexOfVideoWidth));
                            _tmpGame.setVideoHeight(_cursor.getInt(_cursorIndexOfVideoHeight));
                            _tmpGame.setLabelIndex(_cursor.getInt(_cursorIndexOfLabelIndex));
                            _tmpGame.setTrigger_type(_cursor.getInt(_cursorIndexOfTriggerType));
                            _tmpVideoId = _cursor.getString(_cursorIndexOfSummary);
                            _tmpGame.setSummary(_tmpVideoId);
                            _tmpVideoId = _cursor.getString(_cursorIndexOfGameTag);
                            _tmpGame.setGameTag(_tmpVideoId);
                        } else {
                            _tmpGame = null;
                        }
                        final GameInfoEntity _tmpGame_1;
                        String _tmpMatchId;
                        // Same all-null rule for the game_info_ group. A moment can therefore
                        // carry a video without game info, or the reverse.
                        if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameTag_1))) {
                            _tmpGame_1 = new GameInfoEntity();
                            // game_info_id is also the primary sort key. Rows whose game_info
                            // columns are all null leave this entity null, but they still take
                            // part in the ordering.
                            _tmpGame_1.setId(_cursor.getLong(_cursorIndexOfId_2));
                            _tmpMatchId = _cursor.getString(_cursorIndexOfMatchMd5);
                            _tmpGame_1.setMatch_md5(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfMatchMd5String);
                            _tmpGame_1.setMatch_md5_string(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfPackageName);
                            _tmpGame_1.setPackage_name(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfProcessName);
                            _tmpGame_1.setProcess_name(_tmpMatchId);
                            _tmpGame_1.setGame_result(_cursor.getInt(_cursorIndexOfGameResult));
                            _tmpGame_1.setGame_rank(_cursor.getInt(_cursorIndexOfGameRank));
                            _tmpGame_1.setKill(_cursor.getInt(_cursorIndexOfKill));
                            _tmpGame_1.setDeath(_cursor.getInt(_cursorIndexOfDeath));
                            _tmpGame_1.setAssist(_cursor.getInt(_cursorIndexOfAssist));
                            _tmpGame_1.setAlive(_cursor.getInt(_cursorIndexOfAlive));
                            _tmpMatchId = _cursor.getString(_cursorIndexOfGameScore);
                            _tmpGame_1.setGame_score(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfPlayerRole);
                            _tmpGame_1.setPlayer_role(_tmpMatchId);
                            _tmpGame_1.setStart_timestamp(_cursor.getLong(_cursorIndexOfStartTimestamp));
                            _tmpGame_1.setEnd_timestamp(_cursor.getLong(_cursorIndexOfEndTimestamp));
                            _tmpGame_1.setSuspend_timestamp(_cursor.getLong(_cursorIndexOfSuspendTimestamp));
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate_1);
                            }
                            _tmpGame_1.setOp_date(__dateConverter.toTimestamp(_tmp_1));
                            _tmpMatchId = _cursor.getString(_cursorIndexOfGamePlayTime);
                            _tmpGame_1.setGame_play_time(_tmpMatchId);
                            _tmpMatchId = _cursor.getString(_cursorIndexOfGameTag_1);
                            _tmpGame_1.setGame_type(_tmpMatchId);
                        } else {
                            _tmpGame_1 = null;
                        }
                        _item = new MomentInfoEntity();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
                        _item.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
                        final boolean _tmp_2;
                        // Booleans are stored as integers. Any non-zero value reads as true, not
                        // only 1.
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCloud) != 0;
                        _item.setCloud(_tmp_2);
                        final boolean _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSaved) != 0;
                        _item.setSaved(_tmp_3);
                        final boolean _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenShare) != 0;
                        _item.setOpenShare(_tmp_4);
                        _item.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
                        final boolean _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
                        _item.setAppendVideo(_tmp_5);
                        final boolean _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
                        _item.setAppendTail(_tmp_6);
                        _item.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
                        // Either embedded entity may be null here, so callers must check before
                        // dereferencing gameVideo or gameInfo.
                        _item.setGameVideo(_tmpGame);
                        _item.setGameInfo(_tmpGame_1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup or a getter throws. The
                    // statement stays open because later emissions reuse it.
                    _cursor.close();
                }
            }

            // The statement is shared by every re-query, so it cannot be released after one run.
            // It is returned to the pool only when this callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Loads moments whose video type is in the given list and whose video date lies in the
     * given range, ordered by game id descending and video id ascending, limited to num rows.
     */
    @Override
    public Flowable<List<MomentInfoEntity>> getMomentsByPeriodDESC(int num,Date start_date, Date end_date, List<Integer> videoType) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM moment_info WHERE game_video_video_type IN (");
        final int _inputSize = videoType.size();
        // With an empty list nothing is appended and the clause reads "IN ()". SQLite accepts that
        // and matches no rows, so the query returns an empty list. A null list throws at size()
        // above.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // BETWEEN includes both ends, so rows stamped exactly at start_date or end_date are
        // returned.
        _stringBuilder.append(") AND game_video_op_date BETWEEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND ");
        _stringBuilder.append("?");
        // In SQLite, NULLs sort first ascending, so moments with a null game_info_id come last
        // under DESC.
        _stringBuilder.append(" ORDER BY game_info_id DESC,game_video_id ASC LIMIT 0,");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One slot for each video type, then start date, end date and limit. With two types the
        // types bind at 1 and 2, the dates at 3 and 4, and num at 5, which equals _argCount. The
        // IN list, the placeholders and this count must change together.
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : videoType) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The index is reset from _inputSize instead of following the loop counter, so the date
        // slots stay fixed even if the list is iterated differently.
        _argIndex = 1 + _inputSize;
        // Dates are bound as Long through the converter. A null date binds SQL NULL, and BETWEEN
        // against NULL is never true, so a null bound on either end yields no rows.
        final Long _tmp = __dateConverter.fromTimestamp(start_date);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2 + _inputSize;
        final Long _tmp_1 = __dateConverter.fromTimestamp(end_date);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        // num takes the last slot, which is _argCount. LIMIT 0,? means offset 0, and SQLite treats
        // a negative limit as no limit.
        _statement.bindLong(_argCount, num);
        // The Flowable runs the callable on subscription and again each time "moment_info" is
        // invalidated, so every emission is a fresh full result. The false flag means the query
        // runs outside a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved once before the loop. getColumnIndexOrThrow
                    // fails right away if the table lacks a column the entity maps.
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
                    final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
                    final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
                    final int _cursorIndexOfSuspendTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
                    final int _cursorIndexOfOpDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
                    final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
                    final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
                    // Presized from the row count so the list does not grow while rows are added.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameVideoEntity _tmpGameVideo;
                        // The embedded video is null only when every one of its columns is NULL.
                        // If any column has a value, the object is built, and NULL primitive
                        // columns read as 0.
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag)) {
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
                            final Long _tmp_1;
                            // op_date is checked for NULL separately because getLong would turn
                            // NULL into 0, while the converter needs null to produce a null Date.
                            if (_cursor.isNull(_cursorIndexOfOpDate)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate);
                            }
                            _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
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
                        // Same rule for the embedded game info: all columns NULL gives null,
                        // otherwise an object with NULL primitives read as 0.
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameType)) {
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
                            final Long _tmp_2;
                            // Same NULL check for the game info op_date, so that a missing date
                            // stays null instead of becoming 0.
                            if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfOpDate_1);
                            }
                            _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_2));
                            _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGamePlayTime));
                            _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGameType));
                        }
                        final MomentInfoEntity _item;
                        _item = new MomentInfoEntity();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setServerId(_cursor.getLong(_cursorIndexOfServerId));
                        _item.setUnionId(_cursor.getString(_cursorIndexOfUnionid));
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
                        final boolean _tmp_3;
                        // Booleans are stored as integers, and any non-zero value reads as true.
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCloud) != 0;
                        _item.setCloud(_tmp_3);
                        final boolean _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSaved) != 0;
                        _item.setSaved(_tmp_4);
                        final boolean _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOpenShare) != 0;
                        _item.setOpenShare(_tmp_5);
                        _item.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
                        final boolean _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendVideo) != 0;
                        _item.setAppendVideo(_tmp_6);
                        final boolean _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfAppendTail) != 0;
                        _item.setAppendTail(_tmp_7);
                        _item.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
                        _item.setGameVideo(_tmpGameVideo);
                        _item.setGameInfo(_tmpGameInfo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes even when mapping a row throws, while the statement stays
                    // open for the next rerun.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is shared by every rerun of the callable, so it is released only
                // when the callable itself is finalized, not after each query.
                _statement.release();
            }
        });
    }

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

    @Override
    public Flowable<List<MomentInfoEntity>> getVideosByMatchMd5(String matchMd5) {
        // Rows come highest id first. With ids 7, 3 and 12 for the same match, the list is 12, 7,
        // 3. Callers that show the first item get the row with the largest id.
        final String _sql = "SELECT * FROM moment_info WHERE game_video_match_md5 = ? ORDER BY id DESC";
        // The second argument is the number of bind parameters. It must match the count of "?" in
        // the SQL, which is one here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds SQL NULL. "= NULL" is never true in SQLite, so the stream emits an
        // empty list rather than the rows whose match column is NULL.
        if (matchMd5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, matchMd5);
        }
        // Only moment_info is observed. The game video and game info columns are embedded in the
        // same table, so a change to them is seen too. Any write to moment_info re-runs the whole
        // query and emits a new list, even when no row for this match changed.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                // The query runs without a cancellation signal and the cursor is not copied. Rows
                // are read straight from the live cursor inside this call.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Every column of the entity and both embedded entities must be present. A
                    // missing column makes the lookup throw, and the flowable reports it as an
                    // error rather than emitting a partial list. Renaming a column in the entity
                    // without a migration ends here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
                    final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                    final int _cursorIndexOfIsCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud");
                    final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
                    final int _cursorIndexOfOpenShare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_share");
                    final int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
                    final int _cursorIndexOfAppendVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "append_video");
                    final int _cursorIndexOfAppendTail = CursorUtil.getColumnIndexOrThrow(_cursor, "append_tail");
                    final int _cursorIndexOfLocalCheckMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_check_md5");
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
                    final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
                    final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
                    final int _cursorIndexOfSuspendTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
                    final int _cursorIndexOfOpDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
                    final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
                    // The initial capacity equals the row count, so the list does not grow while
                    // rows are added. An empty result yields an empty list, not null.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MomentInfoEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpUnionId;
                        _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final boolean _tmpAppendVideo;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAppendVideo);
                        // Booleans are stored as integers. Any non-zero value reads as true, so 2
                        // or -1 count as true, and NULL reads as 0 and therefore false.
                        _tmpAppendVideo = _tmp != 0;
                        _item = new MomentInfoEntity();
                        _item.setId(_tmpId);
                        _item.setUnionId(_tmpUnionId);
                        _item.setTitle(_tmpTitle);
                        _item.setAppendVideo(_tmpAppendVideo);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        _item.setServerId(_tmpServerId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpSubTitle;
                        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                        _item.setSubTitle(_tmpSubTitle);
                        final boolean _tmpIsCloud;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCloud);
                        _tmpIsCloud = _tmp_1 != 0;
                        _item.setCloud(_tmpIsCloud);
                        final boolean _tmpIsSaved;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSaved);
                        _tmpIsSaved = _tmp_2 != 0;
                        _item.setSaved(_tmpIsSaved);
                        final boolean _tmpOpenShare;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfOpenShare);
                        _tmpOpenShare = _tmp_3 != 0;
                        _item.setOpenShare(_tmpOpenShare);
                        final String _tmpCoverName;
                        _tmpCoverName = _cursor.getString(_cursorIndexOfCoverName);
                        _item.setCoverName(_tmpCoverName);
                        final boolean _tmpAppendTail;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfAppendTail);
                        _tmpAppendTail = _tmp_4 != 0;
                        _item.setAppendTail(_tmpAppendTail);
                        final String _tmpLocal_check_md5;
                        _tmpLocal_check_md5 = _cursor.getString(_cursorIndexOfLocalCheckMd5);
                        _item.setLocal_check_md5(_tmpLocal_check_md5);
                        final GameVideoEntity _tmpGameVideo;
                        // The embedded game video is set to null only when every one of its
                        // columns is NULL. If even one column holds a value, the object is built.
                        // Its NULL int and long columns then read as 0, and its NULL string
                        // columns stay null. In this query, game_video_match_md5 must equal a
                        // non-null argument, so this test never passes and every returned moment
                        // has a game video.
                        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
                            _tmpGameVideo = new GameVideoEntity();
                            final long _tmpId_1;
                            // id, kill counts, durations and timestamps use getLong or getInt with
                            // no NULL check. A NULL value in any of them arrives in the entity as
                            // 0.
                            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                            _tmpGameVideo.setId(_tmpId_1);
                            final String _tmpMatchId;
                            // matchId is filled from game_video_match_md5, the filter column. In
                            // every returned row it equals the matchMd5 argument.
                            _tmpMatchId = _cursor.getString(_cursorIndexOfMatchId);
                            _tmpGameVideo.setMatchId(_tmpMatchId);
                            final String _tmpVideoId;
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                            _tmpGameVideo.setVideoId(_tmpVideoId);
                            final int _tmpKillNum;
                            _tmpKillNum = _cursor.getInt(_cursorIndexOfKillNum);
                            _tmpGameVideo.setKillNum(_tmpKillNum);
                            final int _tmpTotalKillNum;
                            _tmpTotalKillNum = _cursor.getInt(_cursorIndexOfTotalKillNum);
                            _tmpGameVideo.setTotalKillNum(_tmpTotalKillNum);
                            final long _tmpDuration;
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                            _tmpGameVideo.setDuration(_tmpDuration);
                            final long _tmpStartTs;
                            _tmpStartTs = _cursor.getLong(_cursorIndexOfStartTs);
                            _tmpGameVideo.setStartTs(_tmpStartTs);
                            final long _tmpKillTs;
                            _tmpKillTs = _cursor.getLong(_cursorIndexOfKillTs);
                            _tmpGameVideo.setKillTs(_tmpKillTs);
                            final long _tmpEndTs;
                            _tmpEndTs = _cursor.getLong(_cursorIndexOfEndTs);
                            _tmpGameVideo.setEndTs(_tmpEndTs);
                            final String _tmpKillTimings;
                            _tmpKillTimings = _cursor.getString(_cursorIndexOfKillTimings);
                            _tmpGameVideo.setKillTimings(_tmpKillTimings);
                            final String _tmpVideoName;
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                            _tmpGameVideo.setVideoName(_tmpVideoName);
                            final int _tmpVideoType;
                            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
                            _tmpGameVideo.setVideoType(_tmpVideoType);
                            final long _tmpVideoSize;
                            _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                            _tmpGameVideo.setVideoSize(_tmpVideoSize);
                            final Long _tmp_5;
                            // op_date is read in a null-aware way, unlike the other long columns.
                            // The converter then receives null for a NULL column instead of 0.
                            // Reading it with getLong alone would turn a missing date into 0.
                            if (_cursor.isNull(_cursorIndexOfOpDate)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfOpDate);
                            }
                            // The converter gets either the stored long or null. Its result goes
                            // into op_date unchanged.
                            _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp_5));
                            final String _tmpAudioSource;
                            _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
                            _tmpGameVideo.setAudioSource(_tmpAudioSource);
                            final String _tmpRole;
                            _tmpRole = _cursor.getString(_cursorIndexOfRole);
                            _tmpGameVideo.setRole(_tmpRole);
                            final String _tmpStorePath;
                            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
                            _tmpGameVideo.setStorePath(_tmpStorePath);
                            final int _tmpVideoWidth;
                            _tmpVideoWidth = _cursor.getInt(_cursorIndexOfVideoWidth);
                            _tmpGameVideo.setVideoWidth(_tmpVideoWidth);
                            final int _tmpVideoHeight;
                            _tmpVideoHeight = _cursor.getInt(_cursorIndexOfVideoHeight);
                            _tmpGameVideo.setVideoHeight(_tmpVideoHeight);
                            final int _tmpLabelIndex;
                            _tmpLabelIndex = _cursor.getInt(_cursorIndexOfLabelIndex);
                            _tmpGameVideo.setLabelIndex(_tmpLabelIndex);
                            final int _tmpTrigger_type;
                            _tmpTrigger_type = _cursor.getInt(_cursorIndexOfTriggerType);
                            _tmpGameVideo.setTrigger_type(_tmpTrigger_type);
                            final String _tmpSummary;
                            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                            _tmpGameVideo.setSummary(_tmpSummary);
                            final String _tmpGameTag;
                            _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
                            _tmpGameVideo.setGameTag(_tmpGameTag);
                        }  else  {
                            _tmpGameVideo = null;
                        }
                        _item.setGameVideo(_tmpGameVideo);
                        final GameInfoEntity _tmpGameInfo;
                        // This applies the same all-NULL rule to the embedded game info. It is
                        // null only when all nineteen game_info_ columns are NULL. A row that,
                        // say, has only game_info_kill set to 3 still gets an object, with kill 3,
                        // numeric fields 0 and strings null. Nothing in the WHERE clause forces
                        // these columns, so game info can be null here.
                        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_1) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfType))) {
                            _tmpGameInfo = new GameInfoEntity();
                            final long _tmpId_2;
                            _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
                            _tmpGameInfo.setId(_tmpId_2);
                            final String _tmpMatch_md5;
                            _tmpMatch_md5 = _cursor.getString(_cursorIndexOfMatchMd5);
                            _tmpGameInfo.setMatch_md5(_tmpMatch_md5);
                            final String _tmpMatch_md5_string;
                            _tmpMatch_md5_string = _cursor.getString(_cursorIndexOfMatchMd5String);
                            _tmpGameInfo.setMatch_md5_string(_tmpMatch_md5_string);
                            final String _tmpPackage_name;
                            _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
                            _tmpGameInfo.setPackage_name(_tmpPackage_name);
                            final String _tmpProcess_name;
                            _tmpProcess_name = _cursor.getString(_cursorIndexOfProcessName);
                            _tmpGameInfo.setProcess_name(_tmpProcess_name);
                            final int _tmpGame_result;
                            _tmpGame_result = _cursor.getInt(_cursorIndexOfGameResult);
                            _tmpGameInfo.setGame_result(_tmpGame_result);
                            final int _tmpGame_rank;
                            _tmpGame_rank = _cursor.getInt(_cursorIndexOfGameRank);
                            _tmpGameInfo.setGame_rank(_tmpGame_rank);
                            final int _tmpKill;
                            _tmpKill = _cursor.getInt(_cursorIndexOfKill);
                            _tmpGameInfo.setKill(_tmpKill);
                            final int _tmpDeath;
                            _tmpDeath = _cursor.getInt(_cursorIndexOfDeath);
                            _tmpGameInfo.setDeath(_tmpDeath);
                            final int _tmpAssist;
                            _tmpAssist = _cursor.getInt(_cursorIndexOfAssist);
                            _tmpGameInfo.setAssist(_tmpAssist);
                            final int _tmpAlive;
                            _tmpAlive = _cursor.getInt(_cursorIndexOfAlive);
                            _tmpGameInfo.setAlive(_tmpAlive);
                            final String _tmpGame_score;
                            _tmpGame_score = _cursor.getString(_cursorIndexOfGameScore);
                            _tmpGameInfo.setGame_score(_tmpGame_score);
                            final String _tmpPlayer_role;
                            _tmpPlayer_role = _cursor.getString(_cursorIndexOfPlayerRole);
                            _tmpGameInfo.setPlayer_role(_tmpPlayer_role);
                            final long _tmpStart_timestamp;
                            _tmpStart_timestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                            _tmpGameInfo.setStart_timestamp(_tmpStart_timestamp);
                            final long _tmpEnd_timestamp;
                            _tmpEnd_timestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                            _tmpGameInfo.setEnd_timestamp(_tmpEnd_timestamp);
                            final long _tmpSuspend_timestamp;
                            _tmpSuspend_timestamp = _cursor.getLong(_cursorIndexOfSuspendTimestamp);
                            _tmpGameInfo.setSuspend_timestamp(_tmpSuspend_timestamp);
                            final Long _tmp_6;
                            // Game info's op_date uses the same null-aware read as the game video
                            // date. A NULL here reaches the converter as null, not 0.
                            if (_cursor.isNull(_cursorIndexOfOpDate_1)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getLong(_cursorIndexOfOpDate_1);
                            }
                            _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_6));
                            final String _tmpGame_play_time;
                            _tmpGame_play_time = _cursor.getString(_cursorIndexOfGamePlayTime);
                            _tmpGameInfo.setGame_play_time(_tmpGame_play_time);
                            final String _tmpGame_type;
                            _tmpGame_type = _cursor.getString(_cursorIndexOfType);
                            _tmpGameInfo.setGame_type(_tmpGame_type);
                        }  else  {
                            _tmpGameInfo = null;
                        }
                        _item.setGameInfo(_tmpGameInfo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is garbage collected, not after
            // each call. The flowable can run call() again each time moment_info changes, so the
            // bound statement must stay usable for the life of the stream.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits every moment whose game_video_video_md5 is in the given array, with the embedded game
    // video and game info rebuilt per row, and emits again after each change to moment_info. The
    // array is read once here, so later changes to it have no effect on the query.
    @Override
    public Flowable<List<MomentInfoEntity>> getMomentLdByVideoMd5s(final String[] video_md5s) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM moment_info WHERE game_video_video_md5 IN (");
        final int _inputSize = video_md5s.length;
        // Appends one placeholder per element, so three md5s give "IN (?,?,?)". An empty array
        // leaves "IN ()", which SQLite treats as matching no row, so the Flowable emits empty
        // lists.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Highest id first. Callers rely on this ordering because the list is built in cursor
        // order.
        _stringBuilder.append(") ORDER BY id DESC");
        final String _sql = _stringBuilder.toString();
        // The IN list holds the only parameters, so the argument count equals the array length.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind positions start at 1, and they follow the array order one to one with the
        // placeholders.
        int _argIndex = 1;
        for (String _item : video_md5s) {
            // A null element is bound as SQL NULL. Because NULL never equals anything in an IN
            // list, it matches no row rather than rows with a missing md5.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Only moment_info is observed, because the game video and game info fields are prefixed
        // columns of that same table, not joined rows. Any write to moment_info re-runs the query
        // and emits a fresh list. The false flag means the query does not run inside a
        // transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"moment_info"}, new Callable<List<MomentInfoEntity>>() {
            @Override
            public List<MomentInfoEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved once per query, before the loop. A missing
                    // column throws here rather than being read silently from a wrong position.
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
                    // The _1 and _2 suffixes separate the embedded objects' id and op_date columns
                    // from the moment's own id and from each other.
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
                    // The list is sized from the row count and keeps cursor order, so entries come
                    // out with the highest id first.
                    final List<MomentInfoEntity> _result = new ArrayList<MomentInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MomentInfoEntity _item_1;
                        final GameVideoEntity _tmpGameVideo;
                        // The embedded game video is left null only when every one of its columns
                        // is NULL. If any single column holds a value, an object is built and its
                        // other NULL numeric columns read as 0 through getInt and getLong.
                        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOp_date) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTrigger_type) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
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
                            // The value is read into a boxed Long so a NULL op_date reaches the
                            // converter as null instead of 0.
                            final Long _tmp;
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
                        } else {
                            _tmpGameVideo = null;
                        }
                        final GameInfoEntity _tmpGameInfo;
                        // Same rule as for the game video: the game info object is null only when
                        // all nineteen game_info_ columns are NULL. Otherwise it is built, with
                        // NULL numeric columns reading as 0.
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
                            // Boxed for the same reason as the game video op_date: a NULL column
                            // must reach the converter as null, not 0.
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfOp_date_1)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfOp_date_1);
                            }
                            _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
                            _tmpGameInfo.setGame_play_time(_cursor.getString(_cursorIndexOfGame_play_time));
                            _tmpGameInfo.setGame_type(_cursor.getString(_cursorIndexOfGame_type));
                        }
                        _item_1 = new MomentInfoEntity();
                        _item_1.setId(_cursor.getLong(_cursorIndexOfId));
                        _item_1.setServerId(_cursor.getLong(_cursorIndexOfServerId));
                        _item_1.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
                        _item_1.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item_1.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
                        // Booleans are stored as integers. Any nonzero value is true, and NULL
                        // reads as 0 and so becomes false.
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud);
                        _item_1.setCloud(_tmp_2 != 0);
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved);
                        _item_1.setSaved(_tmp_3 != 0);
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare);
                        _item_1.setOpenShare(_tmp_4 != 0);
                        _item_1.setCoverName(_cursor.getString(_cursorIndexOfCoverName));
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo);
                        _item_1.setAppendVideo(_tmp_5 != 0);
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail);
                        _item_1.setAppendTail(_tmp_6 != 0);
                        _item_1.setLocal_check_md5(_cursor.getString(_cursorIndexOfLocalCheckMd5));
                        // Either embedded object may be null here, following the all-columns-NULL
                        // rule above.
                        _item_1.setGameVideo(_tmpGameVideo);
                        _item_1.setGameInfo(_tmpGameInfo);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The same statement is bound once and reused by every re-run of call() whenever
                // moment_info changes, so it may be released only when this callable is collected,
                // never at the end of a single query.
                _statement.release();
            }
        });
    }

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

    @Override
    public GameInfoEntity getGameInfoByMatchMd5(final String match_md5){
        // When several game_info rows share a match_md5, descending id order with LIMIT 0,1
        // returns only the one with the largest id.
        final String _sql = "SELECT * FROM game_info WHERE match_md5 = ? ORDER BY id DESC LIMIT 0,1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL, and "match_md5 = NULL" is never true in SQL. A null
        // hash therefore always ends in a null result; it does not match rows whose hash is NULL.
        if (match_md5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, match_md5);
        }
        // Room throws here if this blocking read is called inside a suspending transaction, so it
        // must run outside one.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once, before any row is read. A column missing from the
            // result makes this throw IllegalArgumentException, so a schema change surfaces here
            // rather than as a wrongly filled field.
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
            // Only the first row is read. An empty result returns null, so callers must handle a
            // match with no stored game.
            if(_cursor.moveToFirst()) {
                _result = new GameInfoEntity();
                final long _tmpId;
                // Only op_date gets a NULL check. The other primitive columns are read directly,
                // so a NULL there never reaches the entity as null.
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
                // op_date is read into a boxed Long so that a NULL cell reaches the converter as
                // null rather than as a number.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfOpDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfOpDate);
                }
                // The converter maps the stored long to the entity's op_date type; a null Long is
                // passed through to it unchanged.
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
            // Both calls run even when mapping throws. release hands the statement back to Room's
            // query pool, so it must not be used after this point.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MomentInfoEntity getMomentByVideoMd5(final String md5) {
        // There is no ORDER BY or LIMIT here. When several moments share the same video md5, only
        // the first row the cursor yields is mapped, and the query does not fix which one that is.
        final String _sql = "SELECT * FROM moment_info WHERE game_video_video_md5=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As above, a null md5 binds NULL and "= NULL" matches nothing, so the method returns
        // null.
        if (md5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, md5);
        }
        // Same guard as in getGameInfoByMatchMd5: this read must not run inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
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
            // From here on, the prefixed columns belong to the two embedded entities, and several
            // names differ from their setters. game_video_match_md5 feeds matchId,
            // game_video_video_md5 feeds videoId, game_video_shark_trigger feeds killTimings and
            // game_video_video_source feeds audioSource. game_video_random_label_index feeds
            // labelIndex, game_video_video_kill_describe feeds summary and game_video_game_type
            // feeds gameTag. Renaming a column means changing both the lookup here and the
            // all-NULL check below.
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_video_id");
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
            final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_id");
            final int _cursorIndexOfMatchMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5");
            final int _cursorIndexOfMatchMd5String = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_match_md5_string");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_package_name");
            final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_process_name");
            final int _cursorIndexOfGameResult = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_result");
            final int _cursorIndexOfGameRank = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_rank");
            final int _cursorIndexOfKill_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_kill");
            final int _cursorIndexOfDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_death");
            final int _cursorIndexOfAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_assist");
            final int _cursorIndexOfAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_alive");
            final int _cursorIndexOfGameScore = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_score");
            final int _cursorIndexOfPlayerRole = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_player_role");
            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_start_timestamp");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_end_timestamp");
            final int _cursorIndexOfSuspendTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_suspend_timestamp");
            final int _cursorIndexOfOpDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_op_date");
            final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_play_time");
            final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_info_game_type");
            final MomentInfoEntity _result;
            if(_cursor.moveToFirst()) {
                final GameVideoEntity _tmpGameVideo;
                // The embedded video is built only when at least one game_video_* column is
                // non-NULL. A row where all of them are NULL gets a null gameVideo. A column added
                // to GameVideoEntity has to join this check, or a row holding only that column
                // would be read as having no video.
                if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMatchId) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfKillNum) && _cursor.isNull(_cursorIndexOfTotalKillNum) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStartTs) && _cursor.isNull(_cursorIndexOfKillTs) && _cursor.isNull(_cursorIndexOfEndTs) && _cursor.isNull(_cursorIndexOfKillTimings) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfOpDate) && _cursor.isNull(_cursorIndexOfAudioSource) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStorePath) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfLabelIndex) && _cursor.isNull(_cursorIndexOfTriggerType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfGameTag))) {
                    _tmpGameVideo = new GameVideoEntity();
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId_2);
                    _tmpGameVideo.setId(_tmpId);
                    final String _tmpMatchId;
                    _tmpMatchId = _cursor.getString(_cursorIndexOfMatchId);
                    _tmpGameVideo.setMatchId(_tmpMatchId);
                    final String _tmpVideoId;
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                    _tmpGameVideo.setVideoId(_tmpVideoId);
                    final int _tmpKillNum;
                    _tmpKillNum = _cursor.getInt(_cursorIndexOfKillNum);
                    _tmpGameVideo.setKillNum(_tmpKillNum);
                    final int _tmpTotalKillNum;
                    _tmpTotalKillNum = _cursor.getInt(_cursorIndexOfTotalKillNum);
                    _tmpGameVideo.setTotalKillNum(_tmpTotalKillNum);
                    final long _tmpDuration;
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                    _tmpGameVideo.setDuration(_tmpDuration);
                    final long _tmpStartTs;
                    _tmpStartTs = _cursor.getLong(_cursorIndexOfStartTs);
                    _tmpGameVideo.setStartTs(_tmpStartTs);
                    final long _tmpKillTs;
                    _tmpKillTs = _cursor.getLong(_cursorIndexOfKillTs);
                    _tmpGameVideo.setKillTs(_tmpKillTs);
                    final long _tmpEndTs;
                    _tmpEndTs = _cursor.getLong(_cursorIndexOfEndTs);
                    _tmpGameVideo.setEndTs(_tmpEndTs);
                    final String _tmpKillTimings;
                    _tmpKillTimings = _cursor.getString(_cursorIndexOfKillTimings);
                    _tmpGameVideo.setKillTimings(_tmpKillTimings);
                    final String _tmpVideoName;
                    _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                    _tmpGameVideo.setVideoName(_tmpVideoName);
                    final int _tmpVideoType;
                    _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
                    _tmpGameVideo.setVideoType(_tmpVideoType);
                    final long _tmpVideoSize;
                    _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                    _tmpGameVideo.setVideoSize(_tmpVideoSize);
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfOpDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfOpDate);
                    }
                    // The video's op_date uses the same NULL-preserving read as the game info.
                    _tmpGameVideo.setOp_date(__dateConverter.toTimestamp(_tmp));
                    final String _tmpAudioSource;
                    _tmpAudioSource = _cursor.getString(_cursorIndexOfAudioSource);
                    _tmpGameVideo.setAudioSource(_tmpAudioSource);
                    final String _tmpRole;
                    _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    _tmpGameVideo.setRole(_tmpRole);
                    final String _tmpStorePath;
                    _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
                    _tmpGameVideo.setStorePath(_tmpStorePath);
                    final int _tmpVideoWidth;
                    _tmpVideoWidth = _cursor.getInt(_cursorIndexOfVideoWidth);
                    _tmpGameVideo.setVideoWidth(_tmpVideoWidth);
                    final int _tmpVideoHeight;
                    _tmpVideoHeight = _cursor.getInt(_cursorIndexOfVideoHeight);
                    _tmpGameVideo.setVideoHeight(_tmpVideoHeight);
                    final int _tmpLabelIndex;
                    _tmpLabelIndex = _cursor.getInt(_cursorIndexOfLabelIndex);
                    _tmpGameVideo.setLabelIndex(_tmpLabelIndex);
                    final int _tmpTrigger_type;
                    _tmpTrigger_type = _cursor.getInt(_cursorIndexOfTriggerType);
                    _tmpGameVideo.setTrigger_type(_tmpTrigger_type);
                    final String _tmpSummary;
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                    _tmpGameVideo.setSummary(_tmpSummary);
                    final String _tmpGameTag;
                    _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
                    _tmpGameVideo.setGameTag(_tmpGameTag);
                } else {
                    _tmpGameVideo = null;
                }
                final GameInfoEntity _tmpGameInfo;
                // Same rule for the embedded game info. If every game_info_* column is NULL,
                // gameInfo is null. If any single column is non-NULL, an object is built and every
                // field is read, including the NULL cells.
                if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfMatchMd5) && _cursor.isNull(_cursorIndexOfMatchMd5String) && _cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProcessName) && _cursor.isNull(_cursorIndexOfGameResult) && _cursor.isNull(_cursorIndexOfGameRank) && _cursor.isNull(_cursorIndexOfKill_2) && _cursor.isNull(_cursorIndexOfDeath) && _cursor.isNull(_cursorIndexOfAssist) && _cursor.isNull(_cursorIndexOfAlive) && _cursor.isNull(_cursorIndexOfGameScore) && _cursor.isNull(_cursorIndexOfPlayerRole) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfSuspendTimestamp) && _cursor.isNull(_cursorIndexOfOpDate_2) && _cursor.isNull(_cursorIndexOfGamePlayTime) && _cursor.isNull(_cursorIndexOfGameType))) {
                    _tmpGameInfo = new GameInfoEntity();
                    final long _tmpId_1;
                    _tmpId_1 = _cursor.getLong(_cursorIndexOfId_3);
                    _tmpGameInfo.setId(_tmpId_1);
                    final String _tmpMatch_md5;
                    _tmpMatch_md5 = _cursor.getString(_cursorIndexOfMatchMd5);
                    _tmpGameInfo.setMatch_md5(_tmpMatch_md5);
                    final String _tmpMatch_md5_string;
                    _tmpMatch_md5_string = _cursor.getString(_cursorIndexOfMatchMd5String);
                    _tmpGameInfo.setMatch_md5_string(_tmpMatch_md5_string);
                    final String _tmpPackage_name;
                    _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
                    _tmpGameInfo.setPackage_name(_tmpPackage_name);
                    final String _tmpProcess_name;
                    _tmpProcess_name = _cursor.getString(_cursorIndexOfProcessName);
                    _tmpGameInfo.setProcess_name(_tmpProcess_name);
                    final int _tmpGame_result;
                    _tmpGame_result = _cursor.getInt(_cursorIndexOfGameResult);
                    _tmpGameInfo.setGame_result(_tmpGame_result);
                    final int _tmpGame_rank;
                    _tmpGame_rank = _cursor.getInt(_cursorIndexOfGameRank);
                    _tmpGameInfo.setGame_rank(_tmpGame_rank);
                    final int _tmpKill;
                    _tmpKill = _cursor.getInt(_cursorIndexOfKill_2);
                    _tmpGameInfo.setKill(_tmpKill);
                    final int _tmpDeath;
                    _tmpDeath = _cursor.getInt(_cursorIndexOfDeath);
                    _tmpGameInfo.setDeath(_tmpDeath);
                    final int _tmpAssist;
                    _tmpAssist = _cursor.getInt(_cursorIndexOfAssist);
                    _tmpGameInfo.setAssist(_tmpAssist);
                    final int _tmpAlive;
                    _tmpAlive = _cursor.getInt(_cursorIndexOfAlive);
                    _tmpGameInfo.setAlive(_tmpAlive);
                    final String _tmpGame_score;
                    _tmpGame_score = _cursor.getString(_cursorIndexOfGameScore);
                    _tmpGameInfo.setGame_score(_tmpGame_score);
                    final String _tmpPlayer_role;
                    _tmpPlayer_role = _cursor.getString(_cursorIndexOfPlayerRole);
                    _tmpGameInfo.setPlayer_role(_tmpPlayer_role);
                    final long _tmpStart_timestamp;
                    _tmpStart_timestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                    _tmpGameInfo.setStart_timestamp(_tmpStart_timestamp);
                    final long _tmpEnd_timestamp;
                    _tmpEnd_timestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                    _tmpGameInfo.setEnd_timestamp(_tmpEnd_timestamp);
                    final long _tmpSuspend_timestamp;
                    _tmpSuspend_timestamp = _cursor.getLong(_cursorIndexOfSuspendTimestamp);
                    _tmpGameInfo.setSuspend_timestamp(_tmpSuspend_timestamp);
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfOpDate_2)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfOpDate_2);
                    }
                    _tmpGameInfo.setOp_date(__dateConverter.toTimestamp(_tmp_1));
                    final String _tmpGame_play_time;
                    _tmpGame_play_time = _cursor.getString(_cursorIndexOfGamePlayTime);
                    _tmpGameInfo.setGame_play_time(_tmpGame_play_time);
                    final String _tmpGame_type;
                    _tmpGame_type = _cursor.getString(_cursorIndexOfGameType);
                    _tmpGameInfo.setGame_type(_tmpGame_type);
                } else {
                    _tmpGameInfo = null;
                }
                // The moment is filled after both embedded objects have been built, and those are
                // attached last. Either of them may be null, as decided by the all-NULL checks
                // above.
                _result = new MomentInfoEntity();
                final long _tmpId_2;
                _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId_2);
                final long _tmpServerId;
                _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                _result.setServerId(_tmpServerId);
                final String _tmpUnionId;
                _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
                _result.setUnionId(_tmpUnionId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpSubTitle;
                _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                _result.setSubTitle(_tmpSubTitle);
                // Booleans are stored as integers. 0 reads as false and any other value as true,
                // so 1 and 2 both give true.
                final boolean _tmpIsCloud;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCloud);
                _tmpIsCloud = _tmp_2 != 0;
                _result.setCloud(_tmpIsCloud);
                final boolean _tmpIsSaved;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaved);
                _tmpIsSaved = _tmp_3 != 0;
                _result.setSaved(_tmpIsSaved);
                final boolean _tmpIsOpenShare;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsOpenShare);
                _tmpIsOpenShare = _tmp_4 != 0;
                _result.setOpenShare(_tmpIsOpenShare);
                final String _tmpCoverName;
                _tmpCoverName = _cursor.getString(_cursorIndexOfCoverName);
                _result.setCoverName(_tmpCoverName);
                final boolean _tmpAppendVideo;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfAppendVideo);
                _tmpAppendVideo = _tmp_5 != 0;
                _result.setAppendVideo(_tmpAppendVideo);
                final boolean _tmpAppendTail;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfAppendTail);
                _tmpAppendTail = _tmp_6 != 0;
                _result.setAppendTail(_tmpAppendTail);
                final String _tmpLocal_check_md5;
                _tmpLocal_check_md5 = _cursor.getString(_cursorIndexOfLocalCheckMd5);
                _result.setLocal_check_md5(_tmpLocal_check_md5);
                _result.setGameVideo(_tmpGameVideo);
                _result.setGameInfo(_tmpGameInfo);
            } else {
                // When no moment references the md5, the method returns null.
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup as above, run on every exit path, including a failed column lookup.
            _cursor.close();
            _statement.release();
        }
    }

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
