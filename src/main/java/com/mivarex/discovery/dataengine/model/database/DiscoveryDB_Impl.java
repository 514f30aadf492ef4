/*
 * Builds and checks the on-device SQLite schema behind DiscoveryDB. It creates fifteen tables with
 * their indices and one foreign key, checks an existing file against the expected layout, wipes
 * all rows on request, and hands out one DAO object per kind. Room calls createOpenHelper while it
 * sets up the database object. The RoomOpenHelper delegate inside it creates tables on a fresh
 * file, drops them on a destructive migration, turns on foreign keys and change tracking when the
 * file opens, and validates each table. The DAO accessors share lazily filled volatile fields,
 * guarded by a lock on this database object.
 */
package com.mivarex.discovery.dataengine.model.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mivarex.discovery.dataengine.model.database.dao.AccountDao;
import com.mivarex.discovery.dataengine.model.database.dao.AccountDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.AllOnlineMusicDao;
import com.mivarex.discovery.dataengine.model.database.dao.AllOnlineMusicDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.ApmDao;
import com.mivarex.discovery.dataengine.model.database.dao.ApmDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.AudioStoreDao;
import com.mivarex.discovery.dataengine.model.database.dao.AudioStoreDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.DownloadOnlineMusicDao;
import com.mivarex.discovery.dataengine.model.database.dao.DownloadOnlineMusicDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.EditorDraftDao;
import com.mivarex.discovery.dataengine.model.database.dao.EditorDraftDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.LocalVideoDao;
import com.mivarex.discovery.dataengine.model.database.dao.LocalVideoDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.MomentDao;
import com.mivarex.discovery.dataengine.model.database.dao.MomentDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.OnlineMusicTagDao;
import com.mivarex.discovery.dataengine.model.database.dao.OnlineMusicTagDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao;
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao_Impl;
import com.mivarex.discovery.dataengine.model.database.dao.SharkTimeDao;
import com.mivarex.discovery.dataengine.model.database.dao.SharkTimeDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database for the abstract DiscoveryDB. It supplies the open helper with the full
 * schema, gives the invalidation tracker its table list, wipes rows in clearAllTables, and offers
 * eleven DAO accessors. Each table name is written out in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables. Adding or renaming a table means
 * editing all five, or the schema check, the wipe and change notifications stop agreeing.
 */
public final class DiscoveryDB_Impl extends DiscoveryDB {
  /**
   * Each DAO field starts null and its accessor fills it at most once. volatile makes a reference
   * written inside the synchronized block visible to threads that read it on the unlocked fast
   * path. This field backs i19tDao().
   */
  private volatile SharkTimeDao _sharkTimeDao;

  /**
   * Backs momentDao(). It stays null until that accessor first runs, then holds the same
   * MomentDao_Impl for the life of this database object.
   */
  private volatile MomentDao _momentDao;

  /**
   * Backs acctDao(). The first call fills it with one AccountDao_Impl built around this database.
   */
  private volatile AccountDao _accountDao;

  /**
   * Backs localVideoDao(). The same lazy, lock-guarded fill applies as for the other DAO fields.
   */
  private volatile LocalVideoDao _localVideoDao;

  /**
   * Backs onlineVideoDao(). It is filled once, under the lock on this object.
   */
  private volatile OnlineVideoDao _onlineVideoDao;

  /**
   * Backs downloadOnlineMusicDao(). It is filled once, under the lock on this object.
   */
  private volatile DownloadOnlineMusicDao _downloadOnlineMusicDao;

  /**
   * Backs onlineMusicTagDao(). It is filled once, under the lock on this object.
   */
  private volatile OnlineMusicTagDao _onlineMusicTagDao;

  /**
   * Backs editorDraftDao(). It is filled once, under the lock on this object.
   */
  private volatile EditorDraftDao _editorDraftDao;

  /**
   * Backs allOnlineVideoDao(), which returns an AllOnlineMusicDao. It is filled once, under the
   * lock on this object.
   */
  private volatile AllOnlineMusicDao _allOnlineMusicDao;

  /**
   * Backs apmDao(). It is filled once, under the lock on this object.
   */
  private volatile ApmDao _apmDao;

  /**
   * Backs audioRecord(), which returns an AudioStoreDao. It is filled once, under the lock on this
   * object.
   */
  private volatile AudioStoreDao _audioStoreDao;

  /**
   * Wraps the schema logic in a RoomOpenHelper callback and asks the configured factory for the
   * real SupportSQLiteOpenHelper. No file is opened here. The callback's create, upgrade and open
   * hooks run later, when the helper first hands out a readable or writable database, so schema
   * problems show up at that point rather than while the database object is being built.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate gets schema version 27, which RoomOpenHelper compares with the version stored
    // in the file to choose between creating, migrating or just opening. The two strings after the
    // delegate are the identity hash and a legacy hash. On open, Room checks the first one against
    // the row in room_master_table, so it must stay equal to the literal written at the end of
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      // Runs for a new file, and again after dropAllTables during a destructive migration. IF NOT
      // EXISTS makes a rerun harmless when some tables are already there. Each CREATE text must
      // match, column for column and including NOT NULL, the TableInfo that onValidateSchema
      // builds for the same table; otherwise validation rejects the schema it just made.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // game_info has 19 columns, and only game_play_time may be NULL, so every other column
        // must be supplied on insert. id is AUTOINCREMENT, so SQLite never hands out the id of a
        // deleted row again, and ids stay unique over the table's whole lifetime.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `match_md5` TEXT NOT NULL, `match_md5_string` TEXT NOT NULL, `package_name` TEXT NOT NULL, `process_name` TEXT NOT NULL, `game_result` INTEGER NOT NULL, `game_rank` INTEGER NOT NULL, `kill` INTEGER NOT NULL, `death` INTEGER NOT NULL, `assist` INTEGER NOT NULL, `alive` INTEGER NOT NULL, `game_score` TEXT NOT NULL, `player_role` TEXT NOT NULL, `start_timestamp` INTEGER NOT NULL, `end_timestamp` INTEGER NOT NULL, `suspend_timestamp` INTEGER NOT NULL, `op_date` INTEGER NOT NULL, `game_play_time` TEXT, `game_type` TEXT NOT NULL)");
        // game_video has 23 columns. Its integer fields are NOT NULL, while its text fields,
        // including match_md5 and game_type, may be NULL. No foreign key ties match_md5 to
        // game_info, so a video and its game row are linked only by matching values, and deleting
        // a game_info row leaves its videos in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `match_md5` TEXT, `video_md5` TEXT, `kill_number` INTEGER NOT NULL, `total_number` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `start_timestamp` INTEGER NOT NULL, `killing_timestamp` INTEGER NOT NULL, `end_timestamp` INTEGER NOT NULL, `shark_trigger` TEXT, `file_name` TEXT, `video_type` INTEGER NOT NULL, `video_size` INTEGER NOT NULL, `op_date` INTEGER NOT NULL, `video_source` TEXT, `game_role` TEXT, `file_path` TEXT, `video_width` INTEGER NOT NULL, `video_height` INTEGER NOT NULL, `random_label_index` INTEGER NOT NULL, `trigger_type` INTEGER NOT NULL, `video_kill_describe` TEXT, `game_type` TEXT)");
        // i19t_op_trace holds six columns. match_md5_string and op_date are required; match_md5,
        // event and event_data may be NULL. The table has no index, so filtering on match_md5
        // reads the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `i19t_op_trace` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `match_md5` TEXT, `match_md5_string` TEXT NOT NULL, `event` TEXT, `event_data` TEXT, `op_date` INTEGER NOT NULL)");
        // moment_info holds 13 columns of its own, then 23 prefixed game_video_ and 19 prefixed
        // game_info_, which copy those two tables one for one: 13 + 23 + 19 = 55, the capacity
        // later given to its column map. Every prefixed column is nullable here, even where the
        // source column is NOT NULL, so a row can carry no copy of the video or game data at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `moment_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `unionid` TEXT, `url` TEXT, `title` TEXT, `subTitle` TEXT, `is_cloud` INTEGER NOT NULL, `is_saved` INTEGER NOT NULL, `is_open_share` INTEGER NOT NULL, `cover_name` TEXT, `append_video` INTEGER NOT NULL, `append_tail` INTEGER NOT NULL, `local_check_md5` TEXT, `game_video_id` INTEGER, `game_video_match_md5` TEXT, `game_video_video_md5` TEXT, `game_video_kill_number` INTEGER, `game_video_total_number` INTEGER, `game_video_duration` INTEGER, `game_video_start_timestamp` INTEGER, `game_video_killing_timestamp` INTEGER, `game_video_end_timestamp` INTEGER, `game_video_shark_trigger` TEXT, `game_video_file_name` TEXT, `game_video_video_type` INTEGER, `game_video_video_size` INTEGER, `game_video_op_date` INTEGER, `game_video_video_source` TEXT, `game_video_game_role` TEXT, `game_video_file_path` TEXT, `game_video_video_width` INTEGER, `game_video_video_height` INTEGER, `game_video_random_label_index` INTEGER, `game_video_trigger_type` INTEGER, `game_video_video_kill_describe` TEXT, `game_video_game_type` TEXT, `game_info_id` INTEGER, `game_info_match_md5` TEXT, `game_info_match_md5_string` TEXT, `game_info_package_name` TEXT, `game_info_process_name` TEXT, `game_info_game_result` INTEGER, `game_info_game_rank` INTEGER, `game_info_kill` INTEGER, `game_info_death` INTEGER, `game_info_assist` INTEGER, `game_info_alive` INTEGER, `game_info_game_score` TEXT, `game_info_player_role` TEXT, `game_info_start_timestamp` INTEGER, `game_info_end_timestamp` INTEGER, `game_info_suspend_timestamp` INTEGER, `game_info_op_date` INTEGER, `game_info_game_play_time` TEXT, `game_info_game_type` TEXT)");
        // acct_info keeps eight columns. total_space and used_space are NOT NULL integers, while
        // the identity and profile text fields, shark_token among them, may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `acct_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shark_id` TEXT, `shark_token` TEXT, `nick_name` TEXT, `union_id` TEXT, `avatar` TEXT, `total_space` INTEGER NOT NULL, `used_space` INTEGER NOT NULL)");
        // local_video_info repeats the 13 leading columns of moment_info, adds bubble_content and
        // a required op_date, then the same game_video_ and game_info_ groups: 15 + 23 + 19 = 57
        // columns. A change to the game_video or game_info columns has to be copied into both this
        // table and moment_info, in the CREATE text and in the validation map alike.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_video_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `unionid` TEXT, `url` TEXT, `title` TEXT, `subTitle` TEXT, `is_cloud` INTEGER NOT NULL, `is_saved` INTEGER NOT NULL, `is_open_share` INTEGER NOT NULL, `cover_name` TEXT, `append_video` INTEGER NOT NULL, `append_tail` INTEGER NOT NULL, `local_check_md5` TEXT, `bubble_content` TEXT, `op_date` INTEGER NOT NULL, `game_video_id` INTEGER, `game_video_match_md5` TEXT, `game_video_video_md5` TEXT, `game_video_kill_number` INTEGER, `game_video_total_number` INTEGER, `game_video_duration` INTEGER, `game_video_start_timestamp` INTEGER, `game_video_killing_timestamp` INTEGER, `game_video_end_timestamp` INTEGER, `game_video_shark_trigger` TEXT, `game_video_file_name` TEXT, `game_video_video_type` INTEGER, `game_video_video_size` INTEGER, `game_video_op_date` INTEGER, `game_video_video_source` TEXT, `game_video_game_role` TEXT, `game_video_file_path` TEXT, `game_video_video_width` INTEGER, `game_video_video_height` INTEGER, `game_video_random_label_index` INTEGER, `game_video_trigger_type` INTEGER, `game_video_video_kill_describe` TEXT, `game_video_game_type` TEXT, `game_info_id` INTEGER, `game_info_match_md5` TEXT, `game_info_match_md5_string` TEXT, `game_info_package_name` TEXT, `game_info_process_name` TEXT, `game_info_game_result` INTEGER, `game_info_game_rank` INTEGER, `game_info_kill` INTEGER, `game_info_death` INTEGER, `game_info_assist` INTEGER, `game_info_alive` INTEGER, `game_info_game_score` TEXT, `game_info_player_role` TEXT, `game_info_start_timestamp` INTEGER, `game_info_end_timestamp` INTEGER, `game_info_suspend_timestamp` INTEGER, `game_info_op_date` INTEGER, `game_info_game_play_time` TEXT, `game_info_game_type` TEXT)");
        // user_info has 12 columns with capitalised names such as SharkID and FollowState. SQLite
        // matches column names without regard to case, but the validation map compares exact
        // strings, so the spelling and case here and in onValidateSchema must stay identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SharkID` TEXT, `UnionId` TEXT, `NickName` TEXT, `Avatar` TEXT, `PraiseNum` INTEGER NOT NULL, `VideoCount` INTEGER NOT NULL, `Followers` INTEGER NOT NULL, `Following` INTEGER NOT NULL, `FollowState` INTEGER NOT NULL, `CreatedAt` INTEGER, `Flag` TEXT)");
        // online_video_info joins 57 feed columns with a 12-column user_ group that copies
        // user_info, 69 in all. The column named index is wrapped in backticks because INDEX is an
        // SQL keyword, and any hand-written query that touches it needs the same quoting. Delay is
        // the only REAL column. The user_ group is all nullable, so a video row may hold no
        // embedded user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `online_video_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `index` INTEGER NOT NULL, `tab_name` TEXT, `sort_type` INTEGER NOT NULL, `owner_sharkid` TEXT, `origin_data` TEXT, `op_date` INTEGER NOT NULL, `has_exposed` INTEGER NOT NULL, `is_need_second_req` INTEGER NOT NULL, `BGM` INTEGER NOT NULL, `CommentNum` INTEGER NOT NULL, `CoverKey` TEXT, `CreatedAt` INTEGER, `Delay` REAL NOT NULL, `Description` TEXT, `GameDesc` TEXT, `IsOpenShare` INTEGER NOT NULL, `IsPraised` INTEGER NOT NULL, `MatchMd5` TEXT, `Model` TEXT, `PlayNum` INTEGER NOT NULL, `PraiseNum` INTEGER NOT NULL, `PraiseID` INTEGER NOT NULL, `CollectionID` INTEGER NOT NULL, `Size` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `SubTitle` TEXT, `TimeLength` INTEGER NOT NULL, `Title` TEXT, `Url` TEXT, `videoID` INTEGER NOT NULL, `VideoKey` TEXT, `VideoType` INTEGER NOT NULL, `VideoKeyWithBgm` TEXT, `VideoMd5` TEXT, `VideoTime` INTEGER NOT NULL, `Package` TEXT, `Icon` TEXT, `GameName` TEXT, `IflowType` INTEGER NOT NULL, `SubID` TEXT, `CollectNum` INTEGER NOT NULL, `IsCollected` INTEGER NOT NULL, `IsAd` INTEGER NOT NULL, `ExtraParams` TEXT, `Ad_StyleType` INTEGER NOT NULL, `Ad_Title` TEXT, `Ad_Thumbnails` TEXT, `Ad_SourceName` TEXT, `Ad_Url` TEXT, `Ad_Mark` TEXT, `Ad_MarkColor` INTEGER, `Ad_AppDownloadUrl` TEXT, `Ad_AppDownloadDesc` TEXT, `ShowImpressionUrl` TEXT, `ShowAdUrlArray` TEXT, `GameTag` TEXT, `user_id` INTEGER, `user_SharkID` TEXT, `user_UnionId` TEXT, `user_NickName` TEXT, `user_Avatar` TEXT, `user_PraiseNum` INTEGER, `user_VideoCount` INTEGER, `user_Followers` INTEGER, `user_Following` INTEGER, `user_FollowState` INTEGER, `user_CreatedAt` INTEGER, `user_Flag` TEXT)");
        // online_music stores 11 columns, including music_local_path, which all_online_music
        // lacks. music_id, music_type, music_size and music_duration are required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `online_music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `music_id` INTEGER NOT NULL, `at_music_id` TEXT, `music_portrait` TEXT, `music_name` TEXT, `music_subtitle` TEXT, `music_url` TEXT, `music_local_path` TEXT, `music_type` INTEGER NOT NULL, `music_size` INTEGER NOT NULL, `music_duration` INTEGER NOT NULL)");
        // The unique index makes the pair (music_id, at_music_id) a key. SQLite treats NULLs as
        // distinct in a unique index. So two rows with music_id 5 and at_music_id NULL both
        // insert, while two rows with music_id 5 and at_music_id 'a' collide.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `download_m_id` ON `online_music` (`music_id`, `at_music_id`)");
        // music_tag has six columns. tag_name and tag_id are required; category_id and music_cover
        // may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `music_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag_name` TEXT NOT NULL, `tag_id` INTEGER NOT NULL, `category_id` TEXT, `music_cover` TEXT, `music_type` INTEGER NOT NULL)");
        // t_id allows at most one row per tag_id. Because tag_id is NOT NULL, the NULL exception
        // of unique indexes never applies. A second insert with an existing tag_id therefore
        // always meets the constraint, and the insert's conflict rule decides the outcome.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `t_id` ON `music_tag` (`tag_id`)");
        // editor_draft holds 33 columns of edit state, mostly named in camelCase rather than the
        // snake_case used elsewhere. The columns whose names end in Json are nullable TEXT. Times,
        // sizes and flags are NOT NULL integers, and videoVolume and bgmVolume are NOT NULL REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `editor_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoPath` TEXT, `duration` INTEGER NOT NULL, `pkgName` TEXT, `videoType` INTEGER NOT NULL, `op_date` INTEGER NOT NULL, `gameTimeStamp` INTEGER NOT NULL, `matchMd5` TEXT, `coverPath` TEXT, `videoSize` INTEGER NOT NULL, `videoVolume` REAL NOT NULL, `bgmVolume` REAL NOT NULL, `bgmStartTime` INTEGER NOT NULL, `bgmEndTime` INTEGER NOT NULL, `isLooping` INTEGER NOT NULL, `bgmMusicItemJson` TEXT, `isFade` INTEGER NOT NULL, `bgmFilePath` TEXT, `isReverse` INTEGER NOT NULL, `speedLevel` INTEGER NOT NULL, `cutStartTime` INTEGER NOT NULL, `cutEndTime` INTEGER NOT NULL, `effectJson` TEXT, `bubbleJson` TEXT, `pasterJson` TEXT, `animatePasterJson` TEXT, `isSave` INTEGER NOT NULL, `createType` TEXT, `killNumber` INTEGER NOT NULL, `isVictory` INTEGER NOT NULL, `dubbingJson` TEXT, `draftName` TEXT, `gameType` TEXT)");
        // m_path keeps one draft per videoPath. videoPath itself may be NULL, and NULLs count as
        // distinct in a unique index, so any number of drafts without a path can exist side by
        // side.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `m_path` ON `editor_draft` (`videoPath`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topic_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `server_id` INTEGER NOT NULL, `title` TEXT, `intro` TEXT, `desc` TEXT, `desc_deeplink` TEXT, `cover_url` TEXT, `video_count` INTEGER NOT NULL, FOREIGN KEY(`pid`) REFERENCES `online_video_info`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The plain index on pid lets SQLite find child topics quickly when a parent video row is
        // deleted or its id changes; without it, each cascade would read all of topic_info. The
        // index is not unique, so one video may own many topics.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_topic_info_pid` ON `topic_info` (`pid`)");
        // all_online_music has the online_music columns minus music_local_path, ten in all, with
        // the same types and nullability. Both tables therefore accept the same values apart from
        // that path.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_online_music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `music_id` INTEGER NOT NULL, `at_music_id` TEXT, `music_portrait` TEXT, `music_name` TEXT, `music_subtitle` TEXT, `music_url` TEXT, `music_type` INTEGER NOT NULL, `music_size` INTEGER NOT NULL, `music_duration` INTEGER NOT NULL)");
        // all_m_id applies the same (music_id, at_music_id) uniqueness and NULL behaviour as
        // download_m_id. Index names are global within an SQLite database, so the two indexes
        // cannot share a name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `all_m_id` ON `all_online_music` (`music_id`, `at_music_id`)");
        // apm holds 21 columns. The per-game count series, such as apm_times and apm_touch_count,
        // are stored as NOT NULL TEXT, and game_hero is the only column allowed to be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_cloud` INTEGER NOT NULL, `game_md5` TEXT NOT NULL, `game_pkg` TEXT NOT NULL, `apm_times` TEXT NOT NULL, `apm_touch_count` TEXT NOT NULL, `apm_voice_count` TEXT NOT NULL, `apm_pressure_count` TEXT NOT NULL, `apm_shoulder_count` TEXT NOT NULL, `apm_sensor_count` TEXT NOT NULL, `game_hero` TEXT, `max_apm` INTEGER NOT NULL, `kill` INTEGER NOT NULL, `death` INTEGER NOT NULL, `assist` INTEGER NOT NULL, `game_result` INTEGER NOT NULL, `our_source` INTEGER NOT NULL, `enemy_source` INTEGER NOT NULL, `game_start_time` INTEGER NOT NULL, `game_end_time` INTEGER NOT NULL, `game_total_time` INTEGER NOT NULL)");
        // apm_time is unique on game_start_time alone, so two records with the same start value
        // conflict even when game_md5 or game_pkg differ.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `apm_time` ON `apm` (`game_start_time`)");
        // audio_store holds seven columns. audio_name and audio_path are nullable text; the two
        // times, the duration and generate_type are required integers. With no index, the schema
        // does not force paths to be unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_store` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_name` TEXT, `audio_path` TEXT, `create_time` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `audio_duration` INTEGER NOT NULL, `generate_type` INTEGER NOT NULL)");
        // room_master_table is Room's own bookkeeping table. It is absent from dropAllTables, from
        // the validation and from the tracker list, so a destructive migration leaves it in place
        // and the next statement rewrites its row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row, because rerunning the
        // statement overwrites that row instead of adding one. The stored string is the identity
        // hash Room compares on each open, and it must equal the first hash passed to
        // RoomOpenHelper further down.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e5c1b8eb2072759f179e92af6c4fbfa')");
      }

      // RoomOpenHelper calls this when no migration path exists and destructive fallback is
      // allowed. It removes the fifteen entity tables, after which createAllTables rebuilds them,
      // so every stored row is lost. IF EXISTS lets it run against a file that never had some of
      // these tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped in the same order createAllTables creates them, which makes a missed
        // table easy to spot when the two lists are compared.
        _db.execSQL("DROP TABLE IF EXISTS `game_info`");
        _db.execSQL("DROP TABLE IF EXISTS `game_video`");
        _db.execSQL("DROP TABLE IF EXISTS `i19t_op_trace`");
        _db.execSQL("DROP TABLE IF EXISTS `moment_info`");
        _db.execSQL("DROP TABLE IF EXISTS `acct_info`");
        _db.execSQL("DROP TABLE IF EXISTS `local_video_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `online_video_info`");
        _db.execSQL("DROP TABLE IF EXISTS `online_music`");
        _db.execSQL("DROP TABLE IF EXISTS `music_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `editor_draft`");
        _db.execSQL("DROP TABLE IF EXISTS `topic_info`");
        _db.execSQL("DROP TABLE IF EXISTS `all_online_music`");
        _db.execSQL("DROP TABLE IF EXISTS `apm`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_store`");
        // Registered callbacks hear about the drop only after every table is gone, so an
        // onDestructiveMigration handler sees the empty schema. A null list just means no
        // callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables of a new file exist. It only forwards to each registered callback in
      // the order they were added, so a callback may insert seed rows into the finished schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step, and the order of its steps matters.
      // The connection is stored first, foreign keys are turned on before anything reads or
      // writes, the invalidation tracker installs its hooks next, and user callbacks run last
      // against a fully prepared database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the connection first means RoomDatabase methods reached from the tracker setup
        // or from callbacks find the open database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection, so that writes to any table listed in
        // createInvalidationTracker are noted and observers of those tables can be told.
        internalInitInvalidationTracker(_db);
        // Callbacks get the connection with foreign keys on and tracking ready, and are called in
        // the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, Room's sync triggers for FTS tables are dropped, so a migration
      // that alters tables does not fire stale triggers. The tracker's shadow-table map is empty,
      // so this schema declares no FTS tables of its own.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after a migration; the validation that follows is handled by RoomOpenHelper
      // through onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live file with the expected layout, one table at a time in creation order. At
      // the first mismatch it returns a failed ValidationResult whose message names the table, its
      // entity class and both layouts. Room treats a failed result as fatal for the open. Any
      // change to a CREATE statement therefore needs the matching change here, plus a new schema
      // version and a migration for files that already exist.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column map is sized to its table's column count. For game_info, 19 rounds up to a
        // HashMap table of 32 buckets with a resize threshold of 24, so the 19 puts below never
        // trigger a resize.
        final HashMap<String, TableInfo.Column> _columnsGameInfo = new HashMap<String, TableInfo.Column>(19);
        // The TableInfo.Column arguments are the name, the declared type, the NOT NULL flag, the
        // primary-key position, the default value and the origin. id is the only column with
        // position 1; the other columns pass 0 because they are not part of the key. No column
        // declares a default, so null is passed throughout.
        _columnsGameInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("match_md5", new TableInfo.Column("match_md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("match_md5_string", new TableInfo.Column("match_md5_string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("process_name", new TableInfo.Column("process_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("game_result", new TableInfo.Column("game_result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("game_rank", new TableInfo.Column("game_rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("kill", new TableInfo.Column("kill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("death", new TableInfo.Column("death", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("assist", new TableInfo.Column("assist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("alive", new TableInfo.Column("alive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("game_score", new TableInfo.Column("game_score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("player_role", new TableInfo.Column("player_role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("start_timestamp", new TableInfo.Column("start_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("end_timestamp", new TableInfo.Column("end_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("suspend_timestamp", new TableInfo.Column("suspend_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("op_date", new TableInfo.Column("op_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // game_play_time passes false for NOT NULL because its CREATE definition omits NOT NULL.
        // Flipping either side alone makes equals fail and aborts the open.
        _columnsGameInfo.put("game_play_time", new TableInfo.Column("game_play_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("game_type", new TableInfo.Column("game_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets state that game_info is expected to have neither foreign keys nor
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameInfo = new TableInfo("game_info", _columnsGameInfo, _foreignKeysGameInfo, _indicesGameInfo);
        // TableInfo.read inspects the file's actual definition of game_info. If the table is
        // missing, the result has no columns and cannot equal the expected object.
        final TableInfo _existingGameInfo = TableInfo.read(_db, "game_info");
        // equals compares the name, the column map, the foreign keys and the indices. A difference
        // in any of them leads to the early return below, and the tables after it are not checked
        // at all.
        if (! _infoGameInfo.equals(_existingGameInfo)) {
          // The message gives the entity class bound to the table and both layouts, which is
          // usually enough to spot the column whose type or nullability differs.
          return new RoomOpenHelper.ValidationResult(false, "game_info(com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity).\n"
                  + " Expected:\n" + _infoGameInfo + "\n"
                  + " Found:\n" + _existingGameInfo);
        }
        // game_video expects 23 columns and no keys or indices. Its text columns pass false for
        // NOT NULL and its integer columns pass true, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsGameVideo = new HashMap<String, TableInfo.Column>(23);
        _columnsGameVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("match_md5", new TableInfo.Column("match_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("video_md5", new TableInfo.Column("video_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("kill_number", new TableInfo.Column("kill_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("total_number", new TableInfo.Column("total_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("start_timestamp", new TableInfo.Column("start_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("killing_timestamp", new TableInfo.Column("killing_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("end_timestamp", new TableInfo.Column("end_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("shark_trigger", new TableInfo.Column("shark_trigger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("video_type", new TableInfo.Column("video_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("video_size", new TableInfo.Column("video_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("op_date", new TableInfo.Column("op_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("video_source", new TableInfo.Column("video_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("game_role", new TableInfo.Column("game_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("video_width", new TableInfo.Column("video_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("video_height", new TableInfo.Column("video_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("random_label_index", new TableInfo.Column("random_label_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("trigger_type", new TableInfo.Column("trigger_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("video_kill_describe", new TableInfo.Column("video_kill_describe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameVideo.put("game_type", new TableInfo.Column("game_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameVideo = new TableInfo("game_video", _columnsGameVideo, _foreignKeysGameVideo, _indicesGameVideo);
        final TableInfo _existingGameVideo = TableInfo.read(_db, "game_video");
        if (! _infoGameVideo.equals(_existingGameVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "game_video(com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity).\n"
                  + " Expected:\n" + _infoGameVideo + "\n"
                  + " Found:\n" + _existingGameVideo);
        }
        // Six columns. match_md5_string is the only required text column, matching the NOT NULL in
        // its CREATE line.
        final HashMap<String, TableInfo.Column> _columnsI19tOpTrace = new HashMap<String, TableInfo.Column>(6);
        _columnsI19tOpTrace.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsI19tOpTrace.put("match_md5", new TableInfo.Column("match_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsI19tOpTrace.put("match_md5_string", new TableInfo.Column("match_md5_string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsI19tOpTrace.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsI19tOpTrace.put("event_data", new TableInfo.Column("event_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsI19tOpTrace.put("op_date", new TableInfo.Column("op_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysI19tOpTrace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesI19tOpTrace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoI19tOpTrace = new TableInfo("i19t_op_trace", _columnsI19tOpTrace, _foreignKeysI19tOpTrace, _indicesI19tOpTrace);
        final TableInfo _existingI19tOpTrace = TableInfo.read(_db, "i19t_op_trace");
        if (! _infoI19tOpTrace.equals(_existingI19tOpTrace)) {
          return new RoomOpenHelper.ValidationResult(false, "i19t_op_trace(com.mivarex.discovery.dataengine.model.database.entity.GameOpTraceEntity).\n"
                  + " Expected:\n" + _infoI19tOpTrace + "\n"
                  + " Found:\n" + _existingI19tOpTrace);
        }
        // The capacity 55 is 13 own columns + 23 game_video_ columns + 19 game_info_ columns, the
        // exact number of puts that follow.
        final HashMap<String, TableInfo.Column> _columnsMomentInfo = new HashMap<String, TableInfo.Column>(55);
        _columnsMomentInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("unionid", new TableInfo.Column("unionid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("is_cloud", new TableInfo.Column("is_cloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("is_saved", new TableInfo.Column("is_saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("is_open_share", new TableInfo.Column("is_open_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("cover_name", new TableInfo.Column("cover_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("append_video", new TableInfo.Column("append_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("append_tail", new TableInfo.Column("append_tail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("local_check_md5", new TableInfo.Column("local_check_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here on, every game_video_ column passes false for NOT NULL. That includes
        // game_video_id and the integer counts that game_video itself requires, because the
        // embedded copy may be absent.
        _columnsMomentInfo.put("game_video_id", new TableInfo.Column("game_video_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_match_md5", new TableInfo.Column("game_video_match_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_video_md5", new TableInfo.Column("game_video_video_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_kill_number", new TableInfo.Column("game_video_kill_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_total_number", new TableInfo.Column("game_video_total_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_duration", new TableInfo.Column("game_video_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_start_timestamp", new TableInfo.Column("game_video_start_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_killing_timestamp", new TableInfo.Column("game_video_killing_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_end_timestamp", new TableInfo.Column("game_video_end_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_shark_trigger", new TableInfo.Column("game_video_shark_trigger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_file_name", new TableInfo.Column("game_video_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_video_type", new TableInfo.Column("game_video_video_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_video_size", new TableInfo.Column("game_video_video_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_op_date", new TableInfo.Column("game_video_op_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_video_source", new TableInfo.Column("game_video_video_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_game_role", new TableInfo.Column("game_video_game_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_file_path", new TableInfo.Column("game_video_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_video_width", new TableInfo.Column("game_video_video_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_video_height", new TableInfo.Column("game_video_video_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_random_label_index", new TableInfo.Column("game_video_random_label_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_trigger_type", new TableInfo.Column("game_video_trigger_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_video_kill_describe", new TableInfo.Column("game_video_video_kill_describe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_video_game_type", new TableInfo.Column("game_video_game_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The game_info_ group also passes false throughout, even for game_info_match_md5_string
        // and game_info_game_type, which are NOT NULL in game_info.
        _columnsMomentInfo.put("game_info_id", new TableInfo.Column("game_info_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_match_md5", new TableInfo.Column("game_info_match_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_match_md5_string", new TableInfo.Column("game_info_match_md5_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_package_name", new TableInfo.Column("game_info_package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_process_name", new TableInfo.Column("game_info_process_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_game_result", new TableInfo.Column("game_info_game_result", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_game_rank", new TableInfo.Column("game_info_game_rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_kill", new TableInfo.Column("game_info_kill", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_death", new TableInfo.Column("game_info_death", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_assist", new TableInfo.Column("game_info_assist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_alive", new TableInfo.Column("game_info_alive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_game_score", new TableInfo.Column("game_info_game_score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_player_role", new TableInfo.Column("game_info_player_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_start_timestamp", new TableInfo.Column("game_info_start_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_end_timestamp", new TableInfo.Column("game_info_end_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_suspend_timestamp", new TableInfo.Column("game_info_suspend_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_op_date", new TableInfo.Column("game_info_op_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_game_play_time", new TableInfo.Column("game_info_game_play_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentInfo.put("game_info_game_type", new TableInfo.Column("game_info_game_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMomentInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMomentInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMomentInfo = new TableInfo("moment_info", _columnsMomentInfo, _foreignKeysMomentInfo, _indicesMomentInfo);
        final TableInfo _existingMomentInfo = TableInfo.read(_db, "moment_info");
        if (! _infoMomentInfo.equals(_existingMomentInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "moment_info(com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity).\n"
                  + " Expected:\n" + _infoMomentInfo + "\n"
                  + " Found:\n" + _existingMomentInfo);
        }
        // Eight columns; only id, total_space and used_space are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAcctInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsAcctInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcctInfo.put("shark_id", new TableInfo.Column("shark_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcctInfo.put("shark_token", new TableInfo.Column("shark_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcctInfo.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcctInfo.put("union_id", new TableInfo.Column("union_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcctInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcctInfo.put("total_space", new TableInfo.Column("total_space", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcctInfo.put("used_space", new TableInfo.Column("used_space", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcctInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcctInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcctInfo = new TableInfo("acct_info", _columnsAcctInfo, _foreignKeysAcctInfo, _indicesAcctInfo);
        final TableInfo _existingAcctInfo = TableInfo.read(_db, "acct_info");
        if (! _infoAcctInfo.equals(_existingAcctInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "acct_info(com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity).\n"
                  + " Expected:\n" + _infoAcctInfo + "\n"
                  + " Found:\n" + _existingAcctInfo);
        }
        // The capacity 57 is moment_info's 13 leading columns, plus bubble_content and op_date,
        // plus 23 game_video_ and 19 game_info_ columns. The prefixed groups repeat the
        // moment_info entries one for one.
        final HashMap<String, TableInfo.Column> _columnsLocalVideoInfo = new HashMap<String, TableInfo.Column>(57);
        _columnsLocalVideoInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("unionid", new TableInfo.Column("unionid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("is_cloud", new TableInfo.Column("is_cloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("is_saved", new TableInfo.Column("is_saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("is_open_share", new TableInfo.Column("is_open_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("cover_name", new TableInfo.Column("cover_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("append_video", new TableInfo.Column("append_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("append_tail", new TableInfo.Column("append_tail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("local_check_md5", new TableInfo.Column("local_check_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // bubble_content and op_date are the two columns local_video_info has beyond moment_info's
        // leading 13. op_date is required; bubble_content is not.
        _columnsLocalVideoInfo.put("bubble_content", new TableInfo.Column("bubble_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("op_date", new TableInfo.Column("op_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_id", new TableInfo.Column("game_video_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_match_md5", new TableInfo.Column("game_video_match_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_video_md5", new TableInfo.Column("game_video_video_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_kill_number", new TableInfo.Column("game_video_kill_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_total_number", new TableInfo.Column("game_video_total_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_duration", new TableInfo.Column("game_video_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_start_timestamp", new TableInfo.Column("game_video_start_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_killing_timestamp", new TableInfo.Column("game_video_killing_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_end_timestamp", new TableInfo.Column("game_video_end_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_shark_trigger", new TableInfo.Column("game_video_shark_trigger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_file_name", new TableInfo.Column("game_video_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_video_type", new TableInfo.Column("game_video_video_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_video_size", new TableInfo.Column("game_video_video_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_op_date", new TableInfo.Column("game_video_op_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_video_source", new TableInfo.Column("game_video_video_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_game_role", new TableInfo.Column("game_video_game_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_file_path", new TableInfo.Column("game_video_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_video_width", new TableInfo.Column("game_video_video_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_video_height", new TableInfo.Column("game_video_video_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_random_label_index", new TableInfo.Column("game_video_random_label_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_trigger_type", new TableInfo.Column("game_video_trigger_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_video_kill_describe", new TableInfo.Column("game_video_video_kill_describe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_video_game_type", new TableInfo.Column("game_video_game_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_id", new TableInfo.Column("game_info_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_match_md5", new TableInfo.Column("game_info_match_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_match_md5_string", new TableInfo.Column("game_info_match_md5_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_package_name", new TableInfo.Column("game_info_package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_process_name", new TableInfo.Column("game_info_process_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_game_result", new TableInfo.Column("game_info_game_result", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_game_rank", new TableInfo.Column("game_info_game_rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_kill", new TableInfo.Column("game_info_kill", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_death", new TableInfo.Column("game_info_death", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_assist", new TableInfo.Column("game_info_assist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_alive", new TableInfo.Column("game_info_alive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_game_score", new TableInfo.Column("game_info_game_score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_player_role", new TableInfo.Column("game_info_player_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_start_timestamp", new TableInfo.Column("game_info_start_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_end_timestamp", new TableInfo.Column("game_info_end_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_suspend_timestamp", new TableInfo.Column("game_info_suspend_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_op_date", new TableInfo.Column("game_info_op_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_game_play_time", new TableInfo.Column("game_info_game_play_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoInfo.put("game_info_game_type", new TableInfo.Column("game_info_game_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideoInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalVideoInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalVideoInfo = new TableInfo("local_video_info", _columnsLocalVideoInfo, _foreignKeysLocalVideoInfo, _indicesLocalVideoInfo);
        final TableInfo _existingLocalVideoInfo = TableInfo.read(_db, "local_video_info");
        if (! _infoLocalVideoInfo.equals(_existingLocalVideoInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "local_video_info(com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity).\n"
                  + " Expected:\n" + _infoLocalVideoInfo + "\n"
                  + " Found:\n" + _existingLocalVideoInfo);
        }
        // Twelve columns under their capitalised names. The four counters and FollowState are
        // required, while CreatedAt and the text fields may be NULL.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("SharkID", new TableInfo.Column("SharkID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("UnionId", new TableInfo.Column("UnionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("NickName", new TableInfo.Column("NickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("Avatar", new TableInfo.Column("Avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("PraiseNum", new TableInfo.Column("PraiseNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("VideoCount", new TableInfo.Column("VideoCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("Followers", new TableInfo.Column("Followers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("Following", new TableInfo.Column("Following", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("FollowState", new TableInfo.Column("FollowState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("CreatedAt", new TableInfo.Column("CreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("Flag", new TableInfo.Column("Flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.mivarex.discovery.dataengine.model.database.entity.CommonUserEntity).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // The capacity 69 is 57 feed columns plus the 12 user_ columns that copy user_info.
        final HashMap<String, TableInfo.Column> _columnsOnlineVideoInfo = new HashMap<String, TableInfo.Column>(69);
        _columnsOnlineVideoInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the bare word index. Backtick quoting is needed only in SQL text, and
        // TableInfo compares names as plain strings.
        _columnsOnlineVideoInfo.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("tab_name", new TableInfo.Column("tab_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("sort_type", new TableInfo.Column("sort_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("owner_sharkid", new TableInfo.Column("owner_sharkid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("origin_data", new TableInfo.Column("origin_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("op_date", new TableInfo.Column("op_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("has_exposed", new TableInfo.Column("has_exposed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("is_need_second_req", new TableInfo.Column("is_need_second_req", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("BGM", new TableInfo.Column("BGM", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("CommentNum", new TableInfo.Column("CommentNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("CoverKey", new TableInfo.Column("CoverKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("CreatedAt", new TableInfo.Column("CreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Delay is declared REAL and NOT NULL, the one floating-point column of this table. Types
        // are compared by their SQLite affinity, so declaring it INTEGER in the CREATE text would
        // fail validation.
        _columnsOnlineVideoInfo.put("Delay", new TableInfo.Column("Delay", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("GameDesc", new TableInfo.Column("GameDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("IsOpenShare", new TableInfo.Column("IsOpenShare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("IsPraised", new TableInfo.Column("IsPraised", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("MatchMd5", new TableInfo.Column("MatchMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Model", new TableInfo.Column("Model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("PlayNum", new TableInfo.Column("PlayNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("PraiseNum", new TableInfo.Column("PraiseNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("PraiseID", new TableInfo.Column("PraiseID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("CollectionID", new TableInfo.Column("CollectionID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Size", new TableInfo.Column("Size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("SubTitle", new TableInfo.Column("SubTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("TimeLength", new TableInfo.Column("TimeLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Url", new TableInfo.Column("Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("videoID", new TableInfo.Column("videoID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("VideoKey", new TableInfo.Column("VideoKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("VideoType", new TableInfo.Column("VideoType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("VideoKeyWithBgm", new TableInfo.Column("VideoKeyWithBgm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("VideoMd5", new TableInfo.Column("VideoMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("VideoTime", new TableInfo.Column("VideoTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Package", new TableInfo.Column("Package", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Icon", new TableInfo.Column("Icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("GameName", new TableInfo.Column("GameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("IflowType", new TableInfo.Column("IflowType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("SubID", new TableInfo.Column("SubID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("CollectNum", new TableInfo.Column("CollectNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("IsCollected", new TableInfo.Column("IsCollected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("IsAd", new TableInfo.Column("IsAd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("ExtraParams", new TableInfo.Column("ExtraParams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Ad_StyleType", new TableInfo.Column("Ad_StyleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Ad_Title", new TableInfo.Column("Ad_Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Ad_Thumbnails", new TableInfo.Column("Ad_Thumbnails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Ad_SourceName", new TableInfo.Column("Ad_SourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Ad_Url", new TableInfo.Column("Ad_Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Ad_Mark", new TableInfo.Column("Ad_Mark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Ad_MarkColor", new TableInfo.Column("Ad_MarkColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Ad_AppDownloadUrl", new TableInfo.Column("Ad_AppDownloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("Ad_AppDownloadDesc", new TableInfo.Column("Ad_AppDownloadDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("ShowImpressionUrl", new TableInfo.Column("ShowImpressionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("ShowAdUrlArray", new TableInfo.Column("ShowAdUrlArray", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("GameTag", new TableInfo.Column("GameTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The user_ group starts here. Every member passes false for NOT NULL, even where
        // user_info requires the value, so a row can hold no user at all.
        _columnsOnlineVideoInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_SharkID", new TableInfo.Column("user_SharkID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_UnionId", new TableInfo.Column("user_UnionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_NickName", new TableInfo.Column("user_NickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_Avatar", new TableInfo.Column("user_Avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_PraiseNum", new TableInfo.Column("user_PraiseNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_VideoCount", new TableInfo.Column("user_VideoCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_Followers", new TableInfo.Column("user_Followers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_Following", new TableInfo.Column("user_Following", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_FollowState", new TableInfo.Column("user_FollowState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_CreatedAt", new TableInfo.Column("user_CreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineVideoInfo.put("user_Flag", new TableInfo.Column("user_Flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineVideoInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineVideoInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlineVideoInfo = new TableInfo("online_video_info", _columnsOnlineVideoInfo, _foreignKeysOnlineVideoInfo, _indicesOnlineVideoInfo);
        final TableInfo _existingOnlineVideoInfo = TableInfo.read(_db, "online_video_info");
        if (! _infoOnlineVideoInfo.equals(_existingOnlineVideoInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "online_video_info(com.mivarex.discovery.dataengine.model.database.entity.OnlineVideoEntity).\n"
                  + " Expected:\n" + _infoOnlineVideoInfo + "\n"
                  + " Found:\n" + _existingOnlineVideoInfo);
        }
        // Eleven columns. The index added below is part of the expected layout, so a file without
        // download_m_id fails validation even when every column matches.
        final HashMap<String, TableInfo.Column> _columnsOnlineMusic = new HashMap<String, TableInfo.Column>(11);
        _columnsOnlineMusic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("music_id", new TableInfo.Column("music_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("at_music_id", new TableInfo.Column("at_music_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("music_portrait", new TableInfo.Column("music_portrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("music_subtitle", new TableInfo.Column("music_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("music_url", new TableInfo.Column("music_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("music_local_path", new TableInfo.Column("music_local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("music_type", new TableInfo.Column("music_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("music_size", new TableInfo.Column("music_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlineMusic.put("music_duration", new TableInfo.Column("music_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineMusic = new HashSet<TableInfo.Index>(1);
        // The Index arguments are the name, the unique flag and the ordered column list. The order
        // music_id then at_music_id must match the CREATE INDEX statement, because the same
        // columns in the other order form a different index.
        _indicesOnlineMusic.add(new TableInfo.Index("download_m_id", true, Arrays.asList("music_id","at_music_id")));
        final TableInfo _infoOnlineMusic = new TableInfo("online_music", _columnsOnlineMusic, _foreignKeysOnlineMusic, _indicesOnlineMusic);
        final TableInfo _existingOnlineMusic = TableInfo.read(_db, "online_music");
        if (! _infoOnlineMusic.equals(_existingOnlineMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "online_music(com.mivarex.discovery.dataengine.model.database.entity.DownloadOnlineMusicEntity).\n"
                  + " Expected:\n" + _infoOnlineMusic + "\n"
                  + " Found:\n" + _existingOnlineMusic);
        }
        // Six columns. tag_name and tag_id are the required fields, and tag_id also carries the
        // unique index t_id.
        final HashMap<String, TableInfo.Column> _columnsMusicTag = new HashMap<String, TableInfo.Column>(6);
        _columnsMusicTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTag.put("tag_name", new TableInfo.Column("tag_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTag.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTag.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTag.put("music_cover", new TableInfo.Column("music_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicTag.put("music_type", new TableInfo.Column("music_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicTag = new HashSet<TableInfo.Index>(1);
        _indicesMusicTag.add(new TableInfo.Index("t_id", true, Arrays.asList("tag_id")));
        final TableInfo _infoMusicTag = new TableInfo("music_tag", _columnsMusicTag, _foreignKeysMusicTag, _indicesMusicTag);
        final TableInfo _existingMusicTag = TableInfo.read(_db, "music_tag");
        if (! _infoMusicTag.equals(_existingMusicTag)) {
          return new RoomOpenHelper.ValidationResult(false, "music_tag(com.mivarex.discovery.dataengine.model.database.entity.OnlineMusicTagEntity).\n"
                  + " Expected:\n" + _infoMusicTag + "\n"
                  + " Found:\n" + _existingMusicTag);
        }
        // 33 columns, mostly named in camelCase. The keys must keep that exact case to match the
        // names TableInfo.read reports from the file.
        final HashMap<String, TableInfo.Column> _columnsEditorDraft = new HashMap<String, TableInfo.Column>(33);
        _columnsEditorDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("op_date", new TableInfo.Column("op_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("gameTimeStamp", new TableInfo.Column("gameTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("matchMd5", new TableInfo.Column("matchMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("coverPath", new TableInfo.Column("coverPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // videoVolume and bgmVolume are the two REAL columns of this table, and both are NOT NULL.
        _columnsEditorDraft.put("videoVolume", new TableInfo.Column("videoVolume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("bgmVolume", new TableInfo.Column("bgmVolume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("bgmStartTime", new TableInfo.Column("bgmStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("bgmEndTime", new TableInfo.Column("bgmEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("isLooping", new TableInfo.Column("isLooping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("bgmMusicItemJson", new TableInfo.Column("bgmMusicItemJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("isFade", new TableInfo.Column("isFade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("bgmFilePath", new TableInfo.Column("bgmFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("isReverse", new TableInfo.Column("isReverse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("speedLevel", new TableInfo.Column("speedLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("cutStartTime", new TableInfo.Column("cutStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("cutEndTime", new TableInfo.Column("cutEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("effectJson", new TableInfo.Column("effectJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("bubbleJson", new TableInfo.Column("bubbleJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("pasterJson", new TableInfo.Column("pasterJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("animatePasterJson", new TableInfo.Column("animatePasterJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("isSave", new TableInfo.Column("isSave", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("createType", new TableInfo.Column("createType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("killNumber", new TableInfo.Column("killNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("isVictory", new TableInfo.Column("isVictory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("dubbingJson", new TableInfo.Column("dubbingJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("draftName", new TableInfo.Column("draftName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditorDraft.put("gameType", new TableInfo.Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditorDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEditorDraft = new HashSet<TableInfo.Index>(1);
        // m_path is expected to be unique on videoPath alone, as in the CREATE UNIQUE INDEX for
        // editor_draft.
        _indicesEditorDraft.add(new TableInfo.Index("m_path", true, Arrays.asList("videoPath")));
        final TableInfo _infoEditorDraft = new TableInfo("editor_draft", _columnsEditorDraft, _foreignKeysEditorDraft, _indicesEditorDraft);
        final TableInfo _existingEditorDraft = TableInfo.read(_db, "editor_draft");
        if (! _infoEditorDraft.equals(_existingEditorDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "editor_draft(com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity).\n"
                  + " Expected:\n" + _infoEditorDraft + "\n"
                  + " Found:\n" + _existingEditorDraft);
        }
        // Nine columns, plus the expected foreign key and index, which are compared along with the
        // columns. A topic_info table built without the FOREIGN KEY clause fails validation even
        // when every column matches.
        final HashMap<String, TableInfo.Column> _columnsTopicInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsTopicInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicInfo.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicInfo.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicInfo.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicInfo.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicInfo.put("desc_deeplink", new TableInfo.Column("desc_deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicInfo.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicInfo.put("video_count", new TableInfo.Column("video_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicInfo = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
        // action, the child columns and the parent columns. Here pid refers to
        // online_video_info.id, with CASCADE on both actions.
        _foreignKeysTopicInfo.add(new TableInfo.ForeignKey("online_video_info", "CASCADE", "CASCADE", Arrays.asList("pid"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTopicInfo = new HashSet<TableInfo.Index>(1);
        // false marks index_topic_info_pid as non-unique, matching the plain CREATE INDEX on pid.
        _indicesTopicInfo.add(new TableInfo.Index("index_topic_info_pid", false, Arrays.asList("pid")));
        final TableInfo _infoTopicInfo = new TableInfo("topic_info", _columnsTopicInfo, _foreignKeysTopicInfo, _indicesTopicInfo);
        final TableInfo _existingTopicInfo = TableInfo.read(_db, "topic_info");
        if (! _infoTopicInfo.equals(_existingTopicInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "topic_info(com.mivarex.discovery.dataengine.model.database.entity.TopicInfoEntity).\n"
                  + " Expected:\n" + _infoTopicInfo + "\n"
                  + " Found:\n" + _existingTopicInfo);
        }
        // Ten columns, the online_music set without music_local_path.
        final HashMap<String, TableInfo.Column> _columnsAllOnlineMusic = new HashMap<String, TableInfo.Column>(10);
        _columnsAllOnlineMusic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOnlineMusic.put("music_id", new TableInfo.Column("music_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOnlineMusic.put("at_music_id", new TableInfo.Column("at_music_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOnlineMusic.put("music_portrait", new TableInfo.Column("music_portrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOnlineMusic.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOnlineMusic.put("music_subtitle", new TableInfo.Column("music_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOnlineMusic.put("music_url", new TableInfo.Column("music_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOnlineMusic.put("music_type", new TableInfo.Column("music_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOnlineMusic.put("music_size", new TableInfo.Column("music_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOnlineMusic.put("music_duration", new TableInfo.Column("music_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllOnlineMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllOnlineMusic = new HashSet<TableInfo.Index>(1);
        // all_m_id is expected to be unique over music_id then at_music_id, the same column order
        // as its CREATE INDEX.
        _indicesAllOnlineMusic.add(new TableInfo.Index("all_m_id", true, Arrays.asList("music_id","at_music_id")));
        final TableInfo _infoAllOnlineMusic = new TableInfo("all_online_music", _columnsAllOnlineMusic, _foreignKeysAllOnlineMusic, _indicesAllOnlineMusic);
        final TableInfo _existingAllOnlineMusic = TableInfo.read(_db, "all_online_music");
        if (! _infoAllOnlineMusic.equals(_existingAllOnlineMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "all_online_music(com.mivarex.discovery.dataengine.model.database.entity.AllOnlineMusicEntity).\n"
                  + " Expected:\n" + _infoAllOnlineMusic + "\n"
                  + " Found:\n" + _existingAllOnlineMusic);
        }
        // 21 columns, and game_hero is the only one passed as nullable.
        final HashMap<String, TableInfo.Column> _columnsApm = new HashMap<String, TableInfo.Column>(21);
        _columnsApm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("is_cloud", new TableInfo.Column("is_cloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("game_md5", new TableInfo.Column("game_md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("game_pkg", new TableInfo.Column("game_pkg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("apm_times", new TableInfo.Column("apm_times", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("apm_touch_count", new TableInfo.Column("apm_touch_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("apm_voice_count", new TableInfo.Column("apm_voice_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("apm_pressure_count", new TableInfo.Column("apm_pressure_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("apm_shoulder_count", new TableInfo.Column("apm_shoulder_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("apm_sensor_count", new TableInfo.Column("apm_sensor_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("game_hero", new TableInfo.Column("game_hero", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("max_apm", new TableInfo.Column("max_apm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("kill", new TableInfo.Column("kill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("death", new TableInfo.Column("death", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("assist", new TableInfo.Column("assist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("game_result", new TableInfo.Column("game_result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("our_source", new TableInfo.Column("our_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("enemy_source", new TableInfo.Column("enemy_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("game_start_time", new TableInfo.Column("game_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("game_end_time", new TableInfo.Column("game_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApm.put("game_total_time", new TableInfo.Column("game_total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApm = new HashSet<TableInfo.Index>(1);
        // apm_time is expected to be unique on game_start_time alone.
        _indicesApm.add(new TableInfo.Index("apm_time", true, Arrays.asList("game_start_time")));
        final TableInfo _infoApm = new TableInfo("apm", _columnsApm, _foreignKeysApm, _indicesApm);
        final TableInfo _existingApm = TableInfo.read(_db, "apm");
        if (! _infoApm.equals(_existingApm)) {
          return new RoomOpenHelper.ValidationResult(false, "apm(com.mivarex.discovery.dataengine.model.database.entity.ApmEntity).\n"
                  + " Expected:\n" + _infoApm + "\n"
                  + " Found:\n" + _existingApm);
        }
        // Seven columns and no indices; create_time, modify_time, audio_duration and generate_type
        // are required.
        final HashMap<String, TableInfo.Column> _columnsAudioStore = new HashMap<String, TableInfo.Column>(7);
        _columnsAudioStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioStore.put("audio_name", new TableInfo.Column("audio_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioStore.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioStore.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioStore.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioStore.put("audio_duration", new TableInfo.Column("audio_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioStore.put("generate_type", new TableInfo.Column("generate_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioStore = new TableInfo("audio_store", _columnsAudioStore, _foreignKeysAudioStore, _indicesAudioStore);
        final TableInfo _existingAudioStore = TableInfo.read(_db, "audio_store");
        if (! _infoAudioStore.equals(_existingAudioStore)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_store(com.mivarex.discovery.dataengine.model.database.entity.AudioStoreEntity).\n"
                  + " Expected:\n" + _infoAudioStore + "\n"
                  + " Found:\n" + _existingAudioStore);
        }
        // Reached only when all fifteen tables matched. A valid result carries no message, so null
        // is passed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e5c1b8eb2072759f179e92af6c4fbfa", "aa5fc1db8059b3b8a96e882d37ba7b24");
    // The open configuration carries the context and file name from Room's configuration, with the
    // RoomOpenHelper built above as the callback. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in Room's configuration builds the helper. The RoomOpenHelper callback
    // runs only when that helper first opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the fifteen tables whose writes are tracked, so that Room can rerun observed queries
   * when they change. Both maps are empty: there are no FTS shadow tables to map to content
   * tables, and no views whose underlying tables need listing. The names must match the CREATE
   * statements exactly.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "game_info","game_video","i19t_op_trace","moment_info","acct_info","local_video_info","user_info","online_video_info","online_music","music_tag","editor_draft","topic_info","all_online_music","apm","audio_store");
  }

  /**
   * Deletes every row from the fifteen tables in one transaction while keeping the tables
   * themselves. It then checkpoints the write-ahead log and vacuums, so the freed space goes back
   * to the file system. The work blocks on disk, which is why it refuses to run on the main
   * thread.
   */
  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when called on the main thread, unless Room was configured to
    // allow queries there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 (LOLLIPOP) is where the code starts relying on defer_foreign_keys. Below it,
    // foreign-key checks are switched off for the whole wipe instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All DELETEs share this transaction. Either every table ends up empty, or a statement
      // throws and endTransaction rolls everything back, because setTransactionSuccessful was
      // never reached.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys postpones foreign-key checks to commit and resets itself when the
        // transaction ends, so it must be set after beginTransaction. By commit every table is
        // empty and no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The deletes follow the order of createAllTables rather than parent-child order. The
      // deferred or disabled checks are what allow a parent table to be emptied before its child.
      _db.execSQL("DELETE FROM `game_info`");
      _db.execSQL("DELETE FROM `game_video`");
      _db.execSQL("DELETE FROM `i19t_op_trace`");
      _db.execSQL("DELETE FROM `moment_info`");
      _db.execSQL("DELETE FROM `acct_info`");
      _db.execSQL("DELETE FROM `local_video_info`");
      _db.execSQL("DELETE FROM `user_info`");
      // With foreign keys on, emptying online_video_info cascades to topic_info through ON DELETE
      // CASCADE. On the path where keys are off, the explicit DELETE of topic_info that follows is
      // what clears it.
      _db.execSQL("DELETE FROM `online_video_info`");
      _db.execSQL("DELETE FROM `online_music`");
      _db.execSQL("DELETE FROM `music_tag`");
      _db.execSQL("DELETE FROM `editor_draft`");
      _db.execSQL("DELETE FROM `topic_info`");
      _db.execSQL("DELETE FROM `all_online_music`");
      _db.execSQL("DELETE FROM `apm`");
      _db.execSQL("DELETE FROM `audio_store`");
      // Marking success here makes endTransaction commit; anything thrown earlier skips this line,
      // and the deletes are rolled back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed whether the deletes succeeded
      // or threw.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // wal_checkpoint(FULL) copies the write-ahead log back into the main file. The cursor is
      // closed at once because only the side effect is wanted. On a database not in WAL mode the
      // checkpoint does nothing.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When an outer transaction is still open on this
      // connection, the step is skipped and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The unlocked read serves the common case; only while the field
   * is still null does the thread lock this database object, check again so that two racing
   * threads build a single SharkTimeDao_Impl, and return it. Every accessor below follows the same
   * steps with its own field, and all of them lock the same object.
   */
  @Override
  public SharkTimeDao i19tDao() {
    if (_sharkTimeDao != null) {
      return _sharkTimeDao;
    } else {
      synchronized(this) {
        // The second null check is needed because another thread may have filled the field while
        // this one waited for the lock.
        if(_sharkTimeDao == null) {
          _sharkTimeDao = new SharkTimeDao_Impl(this);
        }
        // The return happens inside the lock, after this thread or an earlier lock holder has
        // written the field, so the caller never gets null.
        return _sharkTimeDao;
      }
    }
  }

  /**
   * Returns the single MomentDao_Impl for this database, built on the first call under the shared
   * lock, using the same steps as i19tDao.
   */
  @Override
  public MomentDao momentDao() {
    if (_momentDao != null) {
      return _momentDao;
    } else {
      synchronized(this) {
        if(_momentDao == null) {
          _momentDao = new MomentDao_Impl(this);
        }
        return _momentDao;
      }
    }
  }

  /**
   * Returns the single AccountDao_Impl for this database, built lazily under the lock on this
   * object.
   */
  @Override
  public AccountDao acctDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * Returns the single LocalVideoDao_Impl, built on the first call; later calls take the unlocked
   * fast path.
   */
  @Override
  public LocalVideoDao localVideoDao() {
    if (_localVideoDao != null) {
      return _localVideoDao;
    } else {
      synchronized(this) {
        if(_localVideoDao == null) {
          _localVideoDao = new LocalVideoDao_Impl(this);
        }
        return _localVideoDao;
      }
    }
  }

  /**
   * Returns the single OnlineVideoDao_Impl, built on the first call; later calls take the unlocked
   * fast path.
   */
  @Override
  public OnlineVideoDao onlineVideoDao() {
    if (_onlineVideoDao != null) {
      return _onlineVideoDao;
    } else {
      synchronized(this) {
        if(_onlineVideoDao == null) {
          _onlineVideoDao = new OnlineVideoDao_Impl(this);
        }
        return _onlineVideoDao;
      }
    }
  }

  /**
   * Returns the single DownloadOnlineMusicDao_Impl, built lazily under the lock on this object.
   */
  @Override
  public DownloadOnlineMusicDao downloadOnlineMusicDao() {
    if (_downloadOnlineMusicDao != null) {
      return _downloadOnlineMusicDao;
    } else {
      synchronized(this) {
        if(_downloadOnlineMusicDao == null) {
          _downloadOnlineMusicDao = new DownloadOnlineMusicDao_Impl(this);
        }
        return _downloadOnlineMusicDao;
      }
    }
  }

  /**
   * Returns the single OnlineMusicTagDao_Impl, built lazily under the lock on this object.
   */
  @Override
  public OnlineMusicTagDao onlineMusicTagDao() {
    if (_onlineMusicTagDao != null) {
      return _onlineMusicTagDao;
    } else {
      synchronized(this) {
        if(_onlineMusicTagDao == null) {
          _onlineMusicTagDao = new OnlineMusicTagDao_Impl(this);
        }
        return _onlineMusicTagDao;
      }
    }
  }

  /**
   * Returns the single EditorDraftDao_Impl, built on the first call; later calls take the unlocked
   * fast path.
   */
  @Override
  public EditorDraftDao editorDraftDao() {
    if (_editorDraftDao != null) {
      return _editorDraftDao;
    } else {
      synchronized(this) {
        if(_editorDraftDao == null) {
          _editorDraftDao = new EditorDraftDao_Impl(this);
        }
        return _editorDraftDao;
      }
    }
  }

  /**
   * Returns the single AllOnlineMusicDao_Impl under this accessor's name, built lazily under the
   * lock on this object.
   */
  @Override
  public AllOnlineMusicDao allOnlineVideoDao() {
    if (_allOnlineMusicDao != null) {
      return _allOnlineMusicDao;
    } else {
      synchronized(this) {
        if(_allOnlineMusicDao == null) {
          _allOnlineMusicDao = new AllOnlineMusicDao_Impl(this);
        }
        return _allOnlineMusicDao;
      }
    }
  }

  /**
   * Returns the single ApmDao_Impl, built on the first call; later calls take the unlocked fast
   * path.
   */
  @Override
  public ApmDao apmDao() {
    if (_apmDao != null) {
      return _apmDao;
    } else {
      synchronized(this) {
        if(_apmDao == null) {
          _apmDao = new ApmDao_Impl(this);
        }
        return _apmDao;
      }
    }
  }

  /**
   * Returns the single AudioStoreDao_Impl under this accessor's name, built lazily under the lock
   * on this object.
   */
  @Override
  public AudioStoreDao audioRecord() {
    if (_audioStoreDao != null) {
      return _audioStoreDao;
    } else {
      synchronized(this) {
        if(_audioStoreDao == null) {
          _audioStoreDao = new AudioStoreDao_Impl(this);
        }
        return _audioStoreDao;
      }
    }
  }
}
