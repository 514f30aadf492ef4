/*
 * Defines the app's single Room database over fourteen entity tables, hands out its DAOs, and
 * holds the schema migrations that lift any stored file from version 1 to version 27. getInstance
 * returns one lazily built instance. The builder registers all twenty-six single-step migrations,
 * and Room runs the steps between the stored version and 27 in ascending order when the database
 * is first opened. Each migration edits the raw SQLite schema through execSQL, so the resulting
 * column names, types, nullability and defaults have to match the entity classes; Room checks this
 * after migrating and throws on a mismatch. Several steps wrap statements in runCatching, so a
 * failing statement is printed or logged and the step still completes.
 */
package com.mivarex.discovery.dataengine.model.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.mivarex.discovery.dataengine.model.database.dao.AccountDao
import com.mivarex.discovery.dataengine.model.database.dao.AllOnlineMusicDao
import com.mivarex.discovery.dataengine.model.database.dao.ApmDao
import com.mivarex.discovery.dataengine.model.database.dao.AudioStoreDao
import com.mivarex.discovery.dataengine.model.database.dao.DownloadOnlineMusicDao
import com.mivarex.discovery.dataengine.model.database.dao.EditorDraftDao
import com.mivarex.discovery.dataengine.model.database.dao.LocalVideoDao
import com.mivarex.discovery.dataengine.model.database.dao.MomentDao
import com.mivarex.discovery.dataengine.model.database.dao.OnlineMusicTagDao
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao
import com.mivarex.discovery.dataengine.model.database.dao.SharkTimeDao
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/**
 * Raising version means adding a MIGRATION_27_28 and registering it in the builder below. No
 * destructive fallback is configured, so Room throws on open when it finds no migration path from
 * the stored version, or when the stored version is higher than this one.
 */
@Database(entities = [AcctInfo::class,
    GameVideo::class,
    Game_Info::class,
    Moment_Info::class,
    LocalVideo_Info::class,
    OnLineVideo_Info::class,
    UserInfo::class,
    DownloadOnlineMusic::class,
    OnlineMusicTag::class,
    AllOnlineMusic::class,
    EditorDraft::class,
    TopicInfoRecord::class,
    AudioStore::class,
    ApmInfo::class],
    version = 27, exportSchema = true)
/**
 * Abstract because Room's annotation processor generates the concrete subclass that
 * Room.databaseBuilder instantiates. The companion object keeps the single instance and every
 * migration object.
 */
abstract class DiscoveryDB : RoomDatabase() {

    /**
     * Room implements each accessor in the generated subclass. Callers get DAOs from the instance
     * returned by getInstance, so all of them work on the same open database.
     */
    abstract fun acctDao(): AccountDao
    abstract fun momentDao(): MomentDao
    abstract fun localVideoDao(): LocalVideoDao
    abstract fun onlineVideoDao(): OnlineVideoDao
    abstract fun downloadOnlineMusicDao(): DownloadOnlineMusicDao
    abstract fun allOnlineVideoDao(): AllOnlineMusicDao
    abstract fun onlineMusicTagDao(): OnlineMusicTagDao
    abstract fun editorDraftDao(): EditorDraftDao
    abstract fun i19tDao(): SharkTimeDao
    abstract fun audioRecord(): AudioStoreDao
    abstract fun apmDao(): ApmDao

    companion object {
        /**
         * This is the file name in the app's database directory. Changing it makes Room create a
         * separate, empty database file and leaves the old file untouched.
         */
        private val DB_NAME: String = "discovery.db"
        /**
         * getInstance holds this monitor while it reads INSTANCE.
         */
        private val LOCK_OBJ = Object()
        /**
         * Built once, on first read, by Kotlin's default synchronized lazy, so every caller in the
         * process gets the same object. Building does not open the file; Room opens it, and runs
         * any pending migrations, on the first database access through a DAO.
         */
        private val INSTANCE: DiscoveryDB by lazy {
            // The migration properties are declared below this one. Because this initializer is
            // lazy, they are already initialized when the builder reads them; an eager initializer
            // here would read them as null. Room keys each step by the start and end versions
            // passed to Migration, not by the property name. For example, a database stored at
            // version 20 runs 20→21 through 26→27, in that order.
            Room.databaseBuilder(Utils.getApp(), DiscoveryDB::class.java, DB_NAME)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .addMigrations(MIGRATION_10_11)
                .addMigrations(MIGRATION_11_12)
                .addMigrations(MIGRATION_12_13)
                .addMigrations(MIGRATION_13_14)
                .addMigrations(MIGRATION_14_15)
                .addMigrations(MIGRATION_15_16)
                .addMigrations(MIGRATION_16_17)
                .addMigrations(MIGRATION_17_18)
                .addMigrations(MIGRATION_18_19)
                .addMigrations(MIGRATION_19_20)
                .addMigrations(MIGRATION_20_21)
                .addMigrations(MIGRATION_21_22)
                .addMigrations(MIGRATION_22_23)
                .addMigrations(MIGRATION_23_24)
                .addMigrations(MIGRATION_24_25)
                .addMigrations(MIGRATION_25_26)
                .addMigrations(MIGRATION_26_27)
                .build()

        }

        /**
         * Returns the shared instance and builds it on the first call. The lock covers only the
         * read of INSTANCE.
         */
        fun getInstance(): DiscoveryDB {
            synchronized(LOCK_OBJ) {
                return INSTANCE
            }
        }

        /**
         * Version 1 to 2 adds two integer columns to acct_info. SQLite requires a DEFAULT for a
         * NOT NULL column added by ALTER TABLE, so existing rows receive 0.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //修改表，新增容量与使用空间字段
                database.execSQL("ALTER TABLE acct_info ADD COLUMN total_space INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE acct_info ADD COLUMN used_space INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Version 2 to 3 replaces acct_info outright, so every stored account row is lost.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //删除老表，创建新表
                database.execSQL("DROP TABLE acct_info")
                // Here the storage columns default to -1 instead of 0, so a SQL insert that omits
                // them stores -1.
                database.execSQL("CREATE TABLE IF NOT EXISTS acct_info (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, shark_id TEXT, shark_token TEXT, nick_name TEXT, union_id TEXT, avatar TEXT, total_space INTEGER DEFAULT -1 NOT NULL, used_space INTEGER DEFAULT -1 NOT NULL)")
            }
        }

        /**
         * Version 3 to 4 rebuilds acct_info with a different column set and keeps its rows. The
         * order is: create the new table, copy the rows, drop the old table, rename the new one.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //删除老表，创建新表
                database.execSQL("CREATE TABLE IF NOT EXISTS acct_info_new (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `miliao_nick` TEXT, `xiaomi_unionid` TEXT NOT NULL, `miliao_icon_75` TEXT, `miliao_icon_orig` TEXT, `miliao_icon` TEXT, `miliao_icon_320` TEXT, `miliao_icon_90` TEXT, `miliao_icon_120` TEXT, `total_space` INTEGER DEFAULT 0 NOT NULL, `used_space` INTEGER DEFAULT 0 NOT NULL)")
                // Copying is positional. nick_name goes to miliao_nick, union_id to
                // xiaomi_unionid, and avatar fills all six icon columns. xiaomi_unionid is NOT
                // NULL, so a source row with a null union_id is copied with an empty string.
                database.execSQL("INSERT INTO acct_info_new SELECT `id`,`nick_name`,IFNULL(`union_id`,''),`avatar`,`avatar`,`avatar`,`avatar`,`avatar`,`avatar`,`total_space`,`used_space` FROM acct_info")
                // The old table must be dropped before the rename, because the name acct_info
                // cannot be reused while that table still exists.
                database.execSQL("DROP TABLE acct_info")
                database.execSQL("ALTER TABLE acct_info_new RENAME TO acct_info")
            }
        }

        /**
         * Version 4 to 5 drops acct_info again, which discards the rows copied in the previous
         * step, and recreates the layout MIGRATION_2_3 builds. A database upgraded from version 3
         * therefore ends with an empty acct_info in that layout.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //删除老表，创建新表
                database.execSQL("DROP TABLE acct_info")
                database.execSQL("CREATE TABLE IF NOT EXISTS acct_info (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, shark_id TEXT, shark_token TEXT, nick_name TEXT, union_id TEXT, avatar TEXT, total_space INTEGER DEFAULT -1 NOT NULL, used_space INTEGER DEFAULT -1 NOT NULL)")
            }
        }

        /**
         * Version 5 to 6 adds a column to moment_info, then creates local_video_info and seeds it
         * from moment_info.
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //录屏表添加 local_check_md5 字段
                database.execSQL("ALTER TABLE moment_info ADD COLUMN local_check_md5 TEXT")
                //我的视频表
                database.execSQL("CREATE TABLE IF NOT EXISTS `local_video_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `unionid` TEXT, `url` TEXT, `title` TEXT, `subTitle` TEXT, `is_cloud` INTEGER NOT NULL, `is_saved` INTEGER NOT NULL, `is_open_share` INTEGER NOT NULL, `cover_name` TEXT, `append_video` INTEGER NOT NULL, `append_tail` INTEGER NOT NULL, `game_video_id` INTEGER, `game_video_match_md5` TEXT, `game_video_video_md5` TEXT, `game_video_kill_number` INTEGER, `game_video_total_number` INTEGER, `game_video_duration` INTEGER, `game_video_start_timestamp` INTEGER, `game_video_killing_timestamp` INTEGER, `game_video_end_timestamp` INTEGER, `game_video_shark_trigger` TEXT, `game_video_file_name` TEXT, `game_video_game_type` TEXT, `game_video_video_type` INTEGER, `game_video_trigger_type` INTEGER, `game_video_op_date` INTEGER,  `game_info_id` INTEGER, `game_info_match_md5` TEXT, `game_info_match_md5_string` TEXT, `game_info_game_type` TEXT, `game_info_package_name` TEXT, `game_info_process_name` TEXT, `game_info_game_result` INTEGER, `game_info_game_rank` INTEGER, `game_info_kill` INTEGER, `game_info_death` INTEGER, `game_info_assist` INTEGER, `game_info_alive` INTEGER, `game_info_game_score` TEXT, `game_info_player_role` TEXT, `game_info_start_timestamp` INTEGER, `game_info_end_timestamp` INTEGER, `game_info_suspend_timestamp` INTEGER, `game_info_op_date` INTEGER,`local_check_md5` TEXT)")
                // SELECT * copies by position. It only works while moment_info has exactly the
                // columns of local_video_info, in the same order. local_check_md5, added to
                // moment_info just above, lands last there, matching its last place in the new
                // table. Only rows with is_saved equal to 1 are copied, and they keep their ids;
                // all other rows stay in moment_info alone.
                database.execSQL("INSERT INTO local_video_info SELECT * FROM moment_info WHERE `is_saved`=1")
            }
        }

        /**
         * Version 6 to 7 only creates two new tables; no existing rows change.
         */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //在线视频表
                database.execSQL("CREATE TABLE IF NOT EXISTS `online_video_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `index` INTEGER NOT NULL, `tab_name` TEXT, `owner_sharkid` TEXT, `origin_data` TEXT, `op_date` INTEGER NOT NULL, `BGM` INTEGER NOT NULL, `CommentNum` INTEGER NOT NULL, `CoverKey` TEXT, `CreatedAt` INTEGER, `Delay` REAL NOT NULL, `Description` TEXT, `GameDesc` TEXT, `GameTag` TEXT, `IsOpenShare` INTEGER NOT NULL, `IsPraised` INTEGER NOT NULL, `MatchMd5` TEXT, `Model` TEXT, `PlayNum` INTEGER NOT NULL, `PraiseNum` INTEGER NOT NULL, `PraiseID` INTEGER NOT NULL, `CollectionID` INTEGER NOT NULL, `Size` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `SubTitle` TEXT, `TimeLength` INTEGER NOT NULL, `Title` TEXT, `Url` TEXT, `videoID` INTEGER NOT NULL, `VideoKey` TEXT, `VideoType` INTEGER NOT NULL, `VideoKeyWithBgm` TEXT, `VideoMd5` TEXT, `VideoTime` INTEGER NOT NULL, `Package` TEXT, `Icon` TEXT, `GameName` TEXT, `IflowType` INTEGER NOT NULL, `SubID` TEXT, `CollectNum` INTEGER NOT NULL, `IsCollected` INTEGER NOT NULL, `IsAd` INTEGER NOT NULL, `ShowImpressionUrl` TEXT, `Ad_StyleType` INTEGER NOT NULL, `Ad_Title` TEXT, `Ad_Thumbnails` TEXT, `Ad_SourceName` TEXT, `Ad_Url` TEXT, `Ad_Mark` TEXT, `Ad_MarkColor` INTEGER, `Ad_AppDownloadUrl` TEXT, `Ad_AppDownloadDesc` TEXT, `user_id` INTEGER, `user_SharkID` TEXT, `user_UnionId` TEXT, `user_NickName` TEXT, `user_Avatar` TEXT, `user_PraiseNum` INTEGER, `user_VideoCount` INTEGER, `user_Followers` INTEGER, `user_Following` INTEGER, `user_FollowState` INTEGER, `user_CreatedAt` INTEGER)")
                //创建用户信息表
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SharkID` TEXT, `UnionId` TEXT, `NickName` TEXT, `Avatar` TEXT, `PraiseNum` INTEGER NOT NULL, `VideoCount` INTEGER NOT NULL, `Followers` INTEGER NOT NULL, `Following` INTEGER NOT NULL, `FollowState` INTEGER NOT NULL, `CreatedAt` INTEGER)")
            }
        }

        /**
         * Versions 7 to 8 and 8 to 9 add columns to online_video_info. The nullable TEXT columns
         * need no default, so existing rows read null in them.
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `online_video_info` ADD COLUMN `ExtraParams` TEXT")
                database.execSQL("ALTER TABLE `online_video_info` ADD COLUMN  `ShowAdUrlArray` TEXT")
            }
        }

        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // These two flags are NOT NULL, so they get DEFAULT 0 and existing rows start at
                // 0.
                database.execSQL("ALTER TABLE `online_video_info` ADD COLUMN `has_exposed` INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE `online_video_info` ADD COLUMN `is_need_second_req` INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Version 9 to 10 adds the video size in three places. In game_video it is NOT NULL with
         * default 0. In moment_info and local_video_info the prefixed copies are nullable, so
         * existing rows there read null rather than 0.
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `game_video` ADD COLUMN `video_size` INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE `moment_info` ADD COLUMN `game_video_video_size` INTEGER")
                database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `game_video_video_size` INTEGER")
            }
        }

        /**
         * Version 10 to 11 creates the downloaded-music table and the music-tag table, each with a
         * uniqueness rule on its id column.
         */
        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //在线下载歌曲
                database.execSQL("CREATE TABLE IF NOT EXISTS `online_music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `music_id` INTEGER NOT NULL UNIQUE, `music_portrait` TEXT, `music_name` TEXT, `music_subtitle` TEXT, `music_url` TEXT, `music_local_path` TEXT, `music_type` INTEGER  NOT NULL,`music_size` INTEGER  NOT NULL,`music_duration` INTEGER NOT NULL)")
                // The column-level UNIQUE already rejects a second row with the same music_id.
                // This index repeats that rule under the name m_id, which MIGRATION_20_21 later
                // drops. Without IF NOT EXISTS, the statement throws if an index with that name is
                // already present, and the step aborts.
                database.execSQL("CREATE UNIQUE INDEX `m_id` ON `online_music` (`music_id`)")
                //音乐标签
                database.execSQL("CREATE TABLE IF NOT EXISTS `music_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag_name` TEXT NOT NULL,`tag_id` INTEGER NOT NULL UNIQUE)")
                // music_tag follows the same pattern: tag_id is unique through both the column
                // constraint and the index t_id.
                database.execSQL("CREATE UNIQUE INDEX `t_id` ON `music_tag` (`tag_id`)")
            }
        }

        /**
         * Version 11 to 12 adds four nullable TEXT columns to game_video, and the same four with a
         * game_video_ prefix to moment_info and local_video_info. Later steps such as 16→17 and
         * 23→24 repeat this three-table pattern, keeping the prefixed copies aligned with
         * game_video.
         */
        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `game_video` ADD COLUMN `video_kill_describe` TEXT")
                database.execSQL("ALTER TABLE `game_video` ADD COLUMN `video_source` TEXT")
                database.execSQL("ALTER TABLE `game_video` ADD COLUMN `game_role` TEXT")
                database.execSQL("ALTER TABLE `game_video` ADD COLUMN `file_path` TEXT")

                database.execSQL("ALTER TABLE `moment_info` ADD COLUMN `game_video_video_kill_describe` TEXT")
                database.execSQL("ALTER TABLE `moment_info` ADD COLUMN `game_video_video_source` TEXT")
                database.execSQL("ALTER TABLE `moment_info` ADD COLUMN `game_video_game_role` TEXT")
                database.execSQL("ALTER TABLE `moment_info` ADD COLUMN `game_video_file_path` TEXT")

                database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `game_video_video_kill_describe` TEXT")
                database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `game_video_video_source` TEXT")
                database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `game_video_game_role` TEXT")
                database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `game_video_file_path` TEXT")
            }
        }

        /**
         * Version 12 to 13 creates the editor_draft table.
         */
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //新建草稿箱表
                database.execSQL("CREATE TABLE IF NOT EXISTS `editor_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoPath` TEXT, `duration` INTEGER NOT NULL, `gameType` TEXT, `pkgName` TEXT, `videoType` INTEGER NOT NULL, `op_date` INTEGER NOT NULL, `gameTimeStamp` INTEGER NOT NULL, `matchMd5` TEXT, `coverPath` TEXT, `videoSize` INTEGER NOT NULL, `videoVolume` REAL NOT NULL, `bgmVolume` REAL NOT NULL, `bgmEndTime` INTEGER NOT NULL, `bgmStartTime` INTEGER NOT NULL, `isLooping` INTEGER NOT NULL, `isFade` INTEGER NOT NULL, `bgmFilePath` TEXT, `isReverse` INTEGER NOT NULL, `speedLevel` INTEGER NOT NULL, `cutStartTime` INTEGER NOT NULL, `cutEndTime` INTEGER NOT NULL, `effectJson` TEXT, `bubbleJson` TEXT, `pasterJson` TEXT, `bgmMusicItemJson` TEXT, `isSave` INTEGER NOT NULL,`createType` TEXT)")
                // This unique index allows at most one draft per videoPath; inserting a path that
                // is already stored violates it. Several rows with a null path are still allowed,
                // because SQLite treats nulls as distinct in unique indexes.
                database.execSQL("CREATE UNIQUE INDEX `m_path` ON `editor_draft` (`videoPath`)")
            }
        }

        /**
         * Version 13 to 14 adds Flag to user_info and the matching user_Flag to online_video_info.
         * It also adds sort_type, which starts at 0 for existing online video rows.
         */
        val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 用户信息表添加 Flag 字段
                database.execSQL("ALTER TABLE `user_info` ADD COLUMN `Flag` TEXT")
                //在线视频表添加排序类型字段
                database.execSQL("ALTER TABLE `online_video_info` ADD COLUMN `sort_type` INTEGER DEFAULT 0 NOT NULL")
                // 在线视频表添加用户 Flag 字段
                database.execSQL("ALTER TABLE `online_video_info` ADD COLUMN `user_Flag` TEXT")
            }
        }

        /**
         * Version 14 to 15 gives existing local_video_info rows an op_date of 0. bubble_content
         * stays null until something writes it.
         */
        val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 本地录屏表添加录屏时间字段、气泡内容字段
                database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `op_date` INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `bubble_content` TEXT")
            }
        }

        /**
         * Version 15 to 16 adds killNumber and isVictory. Both are NOT NULL, so existing drafts
         * start with 0 in each.
         */
        val MIGRATION_15_16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 草稿箱表添加击杀数字段、是否胜利字段
                database.execSQL("ALTER TABLE `editor_draft` ADD COLUMN `killNumber` INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE `editor_draft` ADD COLUMN `isVictory` INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Version 16 to 17 adds width and height. They are NOT NULL with default 0 in game_video
         * and nullable in the two prefixed copies.
         */
        val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 游戏视频信息表添加视频宽度、视频高度
                database.execSQL("ALTER TABLE `game_video` ADD COLUMN `video_width` INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE `game_video` ADD COLUMN `video_height` INTEGER DEFAULT 0 NOT NULL")
                // 录屏表添加游戏视频信息表的视频宽度、视频高度
                database.execSQL("ALTER TABLE `moment_info` ADD COLUMN `game_video_video_width` INTEGER")
                database.execSQL("ALTER TABLE `moment_info` ADD COLUMN `game_video_video_height` INTEGER")
                // 本地录屏表添加游戏视频信息表的视频宽度、视频高度
                database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `game_video_video_width` INTEGER ")
                database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `game_video_video_height` INTEGER")
            }
        }

        /**
         * Version 17 to 18 creates topic_info. Its pid refers to online_video_info.id with
         * cascades. When SQLite foreign-key enforcement is on, deleting an online video row
         * deletes its topic rows, and changing its id updates their pid.
         */
        val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 新建 Topic 表
                database.execSQL("CREATE TABLE IF NOT EXISTS `topic_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `title` TEXT, `start_index` INTEGER NOT NULL, `end_index` INTEGER NOT NULL, `intro` TEXT, `desc` TEXT, `desc_deeplink` TEXT, `cover_url` TEXT, `video_count` INTEGER NOT NULL, FOREIGN KEY(`pid`) REFERENCES `online_video_info`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            }
        }

        /**
         * Version 18 to 19 adds dubbingJson to editor_draft. If the column already exists, SQLite
         * rejects the ALTER; runCatching catches the exception and the step completes with the
         * existing column left in place.
         */
        val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // editor_draft 表添加配音 json 字段
                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `editor_draft` ADD COLUMN `dubbingJson` TEXT")
                }.onFailure {
                    // Every failure lands here, whatever its cause, and is logged with this same
                    // message.
                    LogUtils.i("dubbingJson is exist")
                }
            }
        }

        /**
         * Version 19 to 20 recreates topic_info without start_index and end_index, which discards
         * all stored topic rows, and then indexes pid.
         */
        val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // There is no IF EXISTS here, so topic_info must already exist when this runs;
                // MIGRATION_17_18 creates it for databases that pass through version 18.
                database.execSQL("DROP TABLE `topic_info`")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `topic_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            " `server_id` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `title` TEXT, `intro` TEXT, " +
                            "`desc` TEXT, `desc_deeplink` TEXT, `cover_url` TEXT," +
                            " `video_count` INTEGER NOT NULL," +
                            " FOREIGN KEY(`pid`) REFERENCES `online_video_info`(`id`) ON UPDATE " +
                            "CASCADE ON DELETE CASCADE )"
                )

                // With this index, SQLite can find the child rows for a given pid when a parent
                // online_video_info row is updated or deleted, instead of scanning all of
                // topic_info.
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_topic_info_pid` ON `topic_info` (`pid`)"
                )
            }
        }

        /**
         * Version 20 to 21 rebuilds online_music so that uniqueness covers the pair of music_id
         * and at_music_id instead of music_id alone. All downloaded-music rows are deleted first,
         * so no rows survive the rebuild.
         */
        val MIGRATION_20_21 = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("DELETE FROM 'online_music'")

                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `online_music` ADD COLUMN `at_music_id` TEXT")
                }.onFailure {
                    LogUtils.i("at_music_id is exist")
                }

                kotlin.runCatching {
                    // The index drop is wrapped, so if m_id is missing the step only prints a
                    // stack trace and the rebuild continues.
                    database.execSQL("DROP INDEX `m_id`")
                }.onFailure {
                    it.printStackTrace()
                }

                // Dropping the table also removes every index still attached to it.
                database.execSQL("DROP TABLE `online_music`")
                // The recreated table has no column-level UNIQUE on music_id, so the same music_id
                // can appear once for each distinct at_music_id. For example, (5, 'a') and (5,
                // 'b') are both accepted, while a second (5, 'a') is rejected. Rows like (5, null)
                // can repeat, because nulls count as distinct.
                database.execSQL("CREATE TABLE `online_music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `music_id` INTEGER NOT NULL, `music_portrait` TEXT, `music_name` TEXT, `music_subtitle` TEXT, `music_url` TEXT, `music_local_path` TEXT, `music_type` INTEGER  NOT NULL,`music_size` INTEGER  NOT NULL,`music_duration` INTEGER NOT NULL, `at_music_id` TEXT)")

                kotlin.runCatching {
                    // If this statement throws, the step still completes, only prints the stack
                    // trace, and leaves online_music without the pair index.
                    database.execSQL("CREATE UNIQUE INDEX `download_m_id` ON `online_music` (`music_id`,`at_music_id`)")
                }.onFailure {
                    it.printStackTrace()
                }

            }
        }

        /**
         * Version 21 to 22 adds three columns to music_tag inside one runCatching. If any ALTER
         * throws, the later ones in the block are skipped and the step still completes. For
         * example, if category_id already exists, music_cover and music_type are not added.
         */
        val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `music_tag` ADD COLUMN `category_id` TEXT")
                    database.execSQL("ALTER TABLE `music_tag` ADD COLUMN `music_cover` TEXT")
                    // music_type is NOT NULL, so existing tags need DEFAULT 0.
                    database.execSQL("ALTER TABLE `music_tag` ADD COLUMN `music_type` INTEGER DEFAULT 0 NOT NULL")
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }

        /**
         * Version 22 to 23 creates all_online_music. It has the same song columns as online_music
         * except music_local_path.
         */
        val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The table and its index share one runCatching, so if CREATE TABLE throws, the
                // index statement does not run.
                kotlin.runCatching {
                    //所有歌曲，不包含下载信息
                    database.execSQL("CREATE TABLE IF NOT EXISTS `all_online_music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `music_id` INTEGER NOT NULL, `at_music_id` TEXT, `music_portrait` TEXT, `music_name` TEXT, `music_subtitle` TEXT, `music_url` TEXT, `music_type` INTEGER  NOT NULL,`music_size` INTEGER  NOT NULL,`music_duration` INTEGER NOT NULL)")
                    // Only the pair is unique, so one music_id may be stored once per at_music_id.
                    database.execSQL("CREATE UNIQUE INDEX `all_m_id` ON `all_online_music` (`music_id`,`at_music_id`)")
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }

        /*MIGRATION_23_24*/
        val MIGRATION_23_24 = object : Migration(23, 24) {
            // Version 23 to 24 gives each ALTER its own runCatching, so a failure on one table
            // does not stop the other two.
            override fun migrate(database: SupportSQLiteDatabase) {
                kotlin.runCatching {
                    // The column is NOT NULL with DEFAULT 0 in game_video; the prefixed copies in
                    // the next two tables stay nullable.
                    database.execSQL("ALTER TABLE `game_video` ADD COLUMN `random_label_index` INTEGER DEFAULT 0 NOT NULL")
                }.onFailure {
                    it.printStackTrace()
                }
                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `moment_info` ADD COLUMN `game_video_random_label_index` INTEGER")
                }.onFailure {
                    it.printStackTrace()
                }
                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `game_video_random_label_index` INTEGER ")
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }

        /**
         * MIGRATION_24_25
         */
        val MIGRATION_24_25 = object : Migration(24, 25) {
            // Version 24 to 25 creates the apm table. Every TEXT column except game_hero is NOT
            // NULL with no default, so each insert has to supply values for them.
            override fun migrate(database: SupportSQLiteDatabase) {
                //1.新建apm表
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `apm` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`is_cloud` INTEGER NOT NULL, " +
                            "`game_md5` TEXT NOT NULL, " +
                            "`game_pkg` TEXT NOT NULL, " +
                            "`apm_times` TEXT NOT NULL, " +
                            "`apm_touch_count` TEXT NOT NULL, " +
                            "`apm_voice_count` TEXT NOT NULL, " +
                            "`apm_pressure_count` TEXT NOT NULL, " +
                            "`apm_shoulder_count` TEXT NOT NULL, " +
                            "`game_hero` TEXT, " +
                            "`max_apm` INTEGER NOT NULL, " +
                            "`kill` INTEGER NOT NULL, " +
                            "`death` INTEGER NOT NULL, " +
                            "`apm_sensor_count` TEXT NOT NULL, " +
                            "`assist` INTEGER NOT NULL, " +
                            "`game_result` INTEGER NOT NULL, " +
                            "`our_source` INTEGER NOT NULL, " +
                            "`enemy_source` INTEGER NOT NULL, " +
                            "`game_start_time` INTEGER NOT NULL, " +
                            "`game_end_time` INTEGER NOT NULL, " +
                            "`game_total_time` INTEGER NOT NULL)"
                )

                // This unique index allows one apm row per game_start_time; a second row with the
                // same start time violates it. IF NOT EXISTS lets the statement run again without
                // error.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `apm_time` ON `apm` (`game_start_time`)")
            }
        }

        /*MIGRATION_25_26*/
        val MIGRATION_25_26 = object : Migration(25, 26) {
            // Version 25 to 26 creates audio_store, then adds nullable TEXT columns to
            // editor_draft, game_info, moment_info and local_video_info. Each ALTER has its own
            // runCatching, so one failing statement does not stop the rest.
            override fun migrate(database: SupportSQLiteDatabase) {
                //1.1：新建 audio_store 表
                database.execSQL("CREATE TABLE IF NOT EXISTS `audio_store` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`audio_duration` INTEGER NOT NULL, `audio_name` " +
                        "TEXT, `audio_path` TEXT, `create_time` INTEGER NOT NULL, " +
                        "`modify_time` INTEGER NOT NULL, `generate_type` INTEGER NOT NULL)")

                //1.2：草稿箱-添加草稿名称
                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `editor_draft` ADD COLUMN `draftName` TEXT")
                }.onFailure { e ->
                    e.printStackTrace()
                }
                //1.3：添加动态贴纸素材的 json 字段
                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `editor_draft` ADD COLUMN `animatePasterJson` TEXT")
                }.onFailure { e ->
                    e.printStackTrace()
                }

                //1.4：游戏信息表-添加游戏时长字段
                kotlin.runCatching {
                    // game_play_time is TEXT here, and the prefixed copies in moment_info and
                    // local_video_info below use the same type, keeping the three tables aligned.
                    database.execSQL("ALTER TABLE `game_info` ADD COLUMN `game_play_time` TEXT")
                }.onFailure { e ->
                    e.printStackTrace()
                }
                //1.5：录屏表-添加游戏时长字段
                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `moment_info` ADD COLUMN `game_info_game_play_time` TEXT")
                }.onFailure { e ->
                    e.printStackTrace()
                }
                //1.6：本地录屏表-添加游戏时长字段
                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `local_video_info` ADD COLUMN `game_info_game_play_time` TEXT")
                }.onFailure { e ->
                    e.printStackTrace()
                }
            }
        }

        /*MIGRATION_26_27*/
        val MIGRATION_26_27 = object : Migration(26, 27) {
            // Version 26 to 27 adds apm_sensor_count and the start-time index to apm.
            // MIGRATION_24_25 already creates both. On a database that passed through that step,
            // the ALTER fails on the existing column and runCatching prints the stack trace. The
            // index statement in the same block is then skipped, and the index created earlier
            // remains.
            override fun migrate(database: SupportSQLiteDatabase) {
                //1.1：Apm-添加传感器字段
                kotlin.runCatching {
                    database.execSQL("ALTER TABLE `apm` ADD COLUMN `apm_sensor_count` TEXT NOT NULL")
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `apm_time` ON `apm` (`game_start_time`)")
                }.onFailure { e ->
                    e.printStackTrace()
                }
            }
        }

    }

}
