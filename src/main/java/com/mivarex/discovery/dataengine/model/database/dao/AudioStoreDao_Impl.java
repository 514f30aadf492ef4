/*
 * Implements AudioStoreDao on a Room database for the audio_store table, mapping AudioStoreEntity
 * objects to and from seven columns. Inserts, updates and deletes run synchronously, each inside
 * its own transaction, through statements built once in the constructor and shared by every call.
 * Reads bind their arguments when called and return RxJava types whose callables run the query
 * later. The list by type is an Observable that re-queries whenever audio_store changes, while the
 * lookups by id and by name are Singles. Date fields pass through one shared DateConverter on the
 * way in and out.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.AudioStoreEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AudioStoreDao_Impl implements AudioStoreDao {
  /**
   * Database that every statement and query here runs against, and the owner of the transactions
   * each write opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for one entity at a time and is reused by every insertAudioRecord
   * call.
   */
  private final EntityInsertionAdapter<AudioStoreEntity> __insertionAdapterOfAudioStoreEntity;

  /**
   * Binds an entity into the UPDATE keyed on its id; handle() reports how many rows it changed.
   */
  private final EntityDeletionOrUpdateAdapter<AudioStoreEntity> __updateAdapterOfAudioStoreEntity;

  /**
   * One reusable DELETE statement: each caller acquires it and must release it afterwards so later
   * calls can get it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioById;

  /**
   * In this class fromTimestamp is called to turn a Date field into a Long for binding, and
   * toTimestamp to turn a Long column value back into a Date.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  public AudioStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioStoreEntity = new EntityInsertionAdapter<AudioStoreEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so 0 acts as "no id yet"; any other id is
        // written as given, and OR REPLACE makes a row that clashes on a unique key be replaced
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `audio_store` (`id`,`audio_name`,`audio_path`,`create_time`,`modify_time`,`audio_duration`,`generate_type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioStoreEntity value) {
        // Parameter positions follow the column list: 1 id, 2 name, 3 path, 4 and 5 the two times,
        // 6 duration, 7 generate type.
        stmt.bindLong(1, value.getId());
        // A null name or path is stored as SQL NULL through bindNull rather than being passed to
        // bindString.
        if (value.getAudioName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudioName());
        }
        if (value.getAudioPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAudioPath());
        }
        final Long _tmp;
        // When the converter gives null for the create time, the column is set to NULL instead of
        // a number.
        _tmp = __dateConverter.fromTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.fromTimestamp(value.getModifyTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // bindLong always writes a number, so these two columns never receive NULL from this
        // adapter.
        stmt.bindLong(6, value.getAudioDuration());
        stmt.bindLong(7, value.getGenerateType());
      }
    };
    this.__updateAdapterOfAudioStoreEntity = new EntityDeletionOrUpdateAdapter<AudioStoreEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values break a uniqueness constraint, SQLite deletes
        // the conflicting row and completes the update instead of aborting.
        return "UPDATE OR REPLACE `audio_store` SET `id` = ?,`audio_name` = ?,`audio_path` = ?,`create_time` = ?,`modify_time` = ?,`audio_duration` = ?,`generate_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioStoreEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getAudioName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudioName());
        }
        if (value.getAudioPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAudioPath());
        }
        final Long _tmp;
        _tmp = __dateConverter.fromTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.fromTimestamp(value.getModifyTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        stmt.bindLong(6, value.getAudioDuration());
        stmt.bindLong(7, value.getGenerateType());
        // The id is bound twice: position 1 rewrites id with its own value and position 8 selects
        // the row, so an entity whose id has no row changes nothing.
        stmt.bindLong(8, value.getId());
      }
    };
    // The delete-by-id statement is kept and reused across calls instead of being prepared each
    // time.
    this.__preparedStmtOfDeleteAudioById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audio_store WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Long[] insertAudioRecord(final AudioStoreEntity... records) {
    // Checks that no suspending transaction is in progress on this thread before doing blocking
    // work.
    __db.assertNotSuspendingTransaction();
    // All records go in one transaction: either every row is committed or, if any insert throws,
    // none are.
    __db.beginTransaction();
    try {
      // Gives one boxed row id per record, in the same order as the arguments.
      final Long[] _result = __insertionAdapterOfAudioStoreEntity.insertAndReturnIdsArrayBox(records);
      // Only this mark makes endTransaction commit; an exception skips it and the transaction is
      // rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAudioRecord(final AudioStoreEntity audioEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the number of rows the UPDATE touched, which is 0 when no row has the entity's id.
      _total +=__updateAdapterOfAudioStoreEntity.handle(audioEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAudioById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The acquire must be paired with the release in the finally below, even when the delete
    // throws, or the shared statement stays held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; the statement itself only runs inside it.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of rows deleted, 0 when no row has that id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is handed back only once the transaction
      // is closed.
      __preparedStmtOfDeleteAudioById.release(_stmt);
    }
  }

  @Override
  public Observable<List<AudioStoreEntity>> queryAudioListForType(final int generateType) {
    // Highest id first: rows of the requested type with ids 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM audio_store WHERE generate_type = ? ORDER BY id DESC";
    // The query and its bound argument are built once here and reused each time the Observable
    // re-runs the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, generateType);
    // Watching audio_store makes any committed change to that table re-run the query and emit a
    // fresh list; false means the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"audio_store"}, new Callable<List<AudioStoreEntity>>() {
      @Override
      public List<AudioStoreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; a missing column throws rather than
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
          final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfAudioDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_duration");
          final int _cursorIndexOfGenerateType = CursorUtil.getColumnIndexOrThrow(_cursor, "generate_type");
          // Presized from the row count; an empty result gives an empty list, not an error.
          final List<AudioStoreEntity> _result = new ArrayList<AudioStoreEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioStoreEntity _item;
            _item = new AudioStoreEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAudioName;
            _tmpAudioName = _cursor.getString(_cursorIndexOfAudioName);
            _item.setAudioName(_tmpAudioName);
            final String _tmpAudioPath;
            _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
            _item.setAudioPath(_tmpAudioPath);
            final Long _tmp;
            // isNull is checked first so that a NULL time reaches the converter as null rather
            // than as a number.
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmp_1;
            _tmp_1 = __dateConverter.toTimestamp(_tmp);
            _item.setCreateTime(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModifyTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModifyTime);
            }
            final Date _tmp_3;
            _tmp_3 = __dateConverter.toTimestamp(_tmp_2);
            _item.setModifyTime(_tmp_3);
            final long _tmpAudioDuration;
            _tmpAudioDuration = _cursor.getLong(_cursorIndexOfAudioDuration);
            _item.setAudioDuration(_tmpAudioDuration);
            final int _tmpGenerateType;
            _tmpGenerateType = _cursor.getInt(_cursorIndexOfGenerateType);
            _item.setGenerateType(_tmpGenerateType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the callable is garbage-collected, since the
        // Observable may re-run it any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<AudioStoreEntity> queryAudioById(final int id) {
    final String _sql = "SELECT * FROM audio_store WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, and the id column is read back as a long.
    _statement.bindLong(_argIndex, id);
    // Unlike the list query, this Single runs the query once per subscription and does not watch
    // the table.
    return RxRoom.createSingle(new Callable<AudioStoreEntity>() {
      @Override
      public AudioStoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
          final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfAudioDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_duration");
          final int _cursorIndexOfGenerateType = CursorUtil.getColumnIndexOrThrow(_cursor, "generate_type");
          final AudioStoreEntity _result;
          // Only the first row is read; any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new AudioStoreEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpAudioName;
            _tmpAudioName = _cursor.getString(_cursorIndexOfAudioName);
            _result.setAudioName(_tmpAudioName);
            final String _tmpAudioPath;
            _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
            _result.setAudioPath(_tmpAudioPath);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmp_1;
            _tmp_1 = __dateConverter.toTimestamp(_tmp);
            _result.setCreateTime(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModifyTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModifyTime);
            }
            final Date _tmp_3;
            _tmp_3 = __dateConverter.toTimestamp(_tmp_2);
            _result.setModifyTime(_tmp_3);
            final long _tmpAudioDuration;
            _tmpAudioDuration = _cursor.getLong(_cursorIndexOfAudioDuration);
            _result.setAudioDuration(_tmpAudioDuration);
            final int _tmpGenerateType;
            _tmpGenerateType = _cursor.getInt(_cursorIndexOfGenerateType);
            _result.setGenerateType(_tmpGenerateType);
          } else {
            _result = null;
          }
          // With no row an EmptyResultSetException is thrown, which the Single delivers as an
          // error instead of emitting null: queryAudioById(42) with no id 42 fails rather than
          // succeeding.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<AudioStoreEntity>> queryAudioByName(final int generateType, final String value) {
    // The name must match exactly, and only within the given generate type.
    final String _sql = "SELECT * FROM audio_store WHERE generate_type = ? AND audio_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, generateType);
    _argIndex = 2;
    // A null name is bound as SQL NULL, and audio_name = NULL is never true in SQL, so a null
    // value always yields an empty list.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    return RxRoom.createSingle(new Callable<List<AudioStoreEntity>>() {
      @Override
      public List<AudioStoreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
          final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfAudioDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_duration");
          final int _cursorIndexOfGenerateType = CursorUtil.getColumnIndexOrThrow(_cursor, "generate_type");
          // Here no match is an empty list emitted as a success, unlike queryAudioById, which
          // signals an error.
          final List<AudioStoreEntity> _result = new ArrayList<AudioStoreEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioStoreEntity _item;
            _item = new AudioStoreEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAudioName;
            _tmpAudioName = _cursor.getString(_cursorIndexOfAudioName);
            _item.setAudioName(_tmpAudioName);
            final String _tmpAudioPath;
            _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
            _item.setAudioPath(_tmpAudioPath);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Date _tmp_1;
            _tmp_1 = __dateConverter.toTimestamp(_tmp);
            _item.setCreateTime(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModifyTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModifyTime);
            }
            final Date _tmp_3;
            _tmp_3 = __dateConverter.toTimestamp(_tmp_2);
            _item.setModifyTime(_tmp_3);
            final long _tmpAudioDuration;
            _tmpAudioDuration = _cursor.getLong(_cursorIndexOfAudioDuration);
            _item.setAudioDuration(_tmpAudioDuration);
            final int _tmpGenerateType;
            _tmpGenerateType = _cursor.getInt(_cursorIndexOfGenerateType);
            _item.setGenerateType(_tmpGenerateType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released with the callable, as in the other reads, so it stays bound for
        // every subscription made to the Single.
        _statement.release();
      }
    });
  }
}
