package com.mivarex.discovery.dataengine.model.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity;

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
}
