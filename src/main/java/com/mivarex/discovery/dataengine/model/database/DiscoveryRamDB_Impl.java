/*
 * Room database implementation backing one table, video_comment. createOpenHelper wraps a
 * RoomOpenHelper delegate at schema version 1 that creates the table and Room's master table,
 * checks the on-disk columns against the expected set on open, and forwards create, open and
 * destructive-migration events to any registered callbacks. The helper itself comes from the
 * configuration's factory, using its context and name. The invalidation tracker watches
 * video_comment, clearAllTables empties it in a transaction, and commentDao lazily builds one
 * CommentRamDao_Impl that all callers share.
 */
package com.mivarex.discovery.dataengine.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mivarex.discovery.dataengine.model.database.dao.CommentRamDao;
import com.mivarex.discovery.dataengine.model.database.dao.CommentRamDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscoveryRamDB_Impl extends DiscoveryRamDB {
  // Volatile so the double-checked locking in commentDao publishes a fully built DAO to other
  // threads.
  private volatile CommentRamDao _commentRamDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; the two strings after the delegate are
    // the identity and legacy hashes RoomOpenHelper compares with the stored master-table row to
    // detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns here must match onValidateSchema exactly, or opening the database fails
        // validation; `index` is backticked because it is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `index` INTEGER NOT NULL, `Roles` TEXT NOT NULL, `ReviewState` INTEGER NOT NULL, `Avatar` TEXT, `CommentID` INTEGER NOT NULL, `Content` TEXT, `FollowState` INTEGER NOT NULL, `Platform` INTEGER NOT NULL, `IsPraised` INTEGER NOT NULL, `Nickname` TEXT, `PraiseNum` INTEGER NOT NULL, `SharkID` TEXT, `CreatedAt` INTEGER, `Flag` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which must equal the first hash string passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a45f0eb17bc06b3b78a3e8445e22ba39')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After dropping, each registered callback is told through onDestructiveMigration that the
        // stored comments were discarded.
        _db.execSQL("DROP TABLE IF EXISTS `video_comment`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and callbacks run, so they already see
        // the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 15 equals the column count; each Column gives name, type, not-null flag,
        // primary-key position (1 only for id, 0 otherwise) and no default value.
        final HashMap<String, TableInfo.Column> _columnsVideoComment = new HashMap<String, TableInfo.Column>(15);
        _columnsVideoComment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("Roles", new TableInfo.Column("Roles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("ReviewState", new TableInfo.Column("ReviewState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("Avatar", new TableInfo.Column("Avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("CommentID", new TableInfo.Column("CommentID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("Content", new TableInfo.Column("Content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("FollowState", new TableInfo.Column("FollowState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("Platform", new TableInfo.Column("Platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("IsPraised", new TableInfo.Column("IsPraised", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("Nickname", new TableInfo.Column("Nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("PraiseNum", new TableInfo.Column("PraiseNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("SharkID", new TableInfo.Column("SharkID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("CreatedAt", new TableInfo.Column("CreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoComment.put("Flag", new TableInfo.Column("Flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoComment = new TableInfo("video_comment", _columnsVideoComment, _foreignKeysVideoComment, _indicesVideoComment);
        // Reads the schema actually on disk; any difference, such as a missing column or changed
        // nullability, returns an invalid result carrying the expected and found descriptions, and
        // Room then refuses to open.
        final TableInfo _existingVideoComment = TableInfo.read(_db, "video_comment");
        if (! _infoVideoComment.equals(_existingVideoComment)) {
          return new RoomOpenHelper.ValidationResult(false, "video_comment(com.mivarex.discovery.dataengine.model.database.entity.VideoCommentRamEntity).\n"
                  + " Expected:\n" + _infoVideoComment + "\n"
                  + " Found:\n" + _existingVideoComment);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a45f0eb17bc06b3b78a3e8445e22ba39", "307e764126ba89211f260e7087a7028c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the concrete SQLite helper; this class only
    // supplies the name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only changes to
    // video_comment notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_comment");
  }

  @Override
  public void clearAllTables() {
    // Fails immediately when called on the main thread, since the delete, checkpoint and VACUUM
    // below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Runs inside a transaction, so the table is either fully emptied or left unchanged.
      _db.execSQL("DELETE FROM `video_comment`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sits in finally so it runs even when the delete fails; the full WAL checkpoint comes
      // first, and VACUUM runs only outside any enclosing transaction because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CommentRamDao commentDao() {
    // Lock-free fast path once the DAO exists; the synchronized re-check guarantees that at most
    // one instance is ever created.
    if (_commentRamDao != null) {
      return _commentRamDao;
    } else {
      synchronized(this) {
        if(_commentRamDao == null) {
          _commentRamDao = new CommentRamDao_Impl(this);
        }
        return _commentRamDao;
      }
    }
  }
}
