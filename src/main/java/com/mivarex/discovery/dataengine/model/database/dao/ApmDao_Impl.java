/*
 * Maps ApmEntity objects to rows of the Room table apm and back, with one insert path, one delete,
 * one bulk flag update and four reads. Writes bind the 21 entity fields by position through the
 * insertion adapter, turning list fields into strings and dates into longs with the TypeConverter
 * instances held as fields. Reads look up each column index by name and rebuild an ApmEntity
 * through the same converters in the other direction. Rows carry an is_cloud flag: updateApmRecord
 * sets it for given game_md5 values and deleteSyncedApm removes every row where it is 1, so rows
 * must be marked before a delete can remove them. The Rx reads run their SQL only when subscribed,
 * while queryLastApmRecord runs at once on the calling thread.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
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
import com.mivarex.discovery.dataengine.model.database.entity.ApmEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The converter instances here serve both the write path and every read path. A change to a
 * converter's string format therefore also changes how rows already stored are parsed by all the
 * queries.
 */
public final class ApmDao_Impl implements ApmDao {
  /**
   * Every statement and query runs against this database, and it also supplies the transactions
   * used by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it owns both the INSERT text and
   * the field-to-placeholder binding.
   */
  private final EntityInsertionAdapter<ApmEntity> __insertionAdapterOfApmEntity;

  /**
   * Turns the apm_times list into its string column form and back: fromArrayList on writes,
   * toArrayList on reads.
   */
  private final TypeConverter.ArrayListLongConverter __arrayListLongConverter = new TypeConverter.ArrayListLongConverter();

  /**
   * Shared by all five integer-list columns (touch, voice, pressure, shoulder, sensor), so they
   * all use the same string encoding.
   */
  private final TypeConverter.ArrayListIntegerConverter __arrayListIntegerConverter = new TypeConverter.ArrayListIntegerConverter();

  /**
   * Maps the two Date fields to the Long stored in game_start_time and game_end_time and back.
   * Here fromTimestamp is the Date-to-Long direction and toTimestamp the Long-to-Date one.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  /**
   * One compiled DELETE that acquire and release reuse across calls, so it is not compiled anew
   * each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncedApm;

  public ApmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because of the REPLACE conflict rule, an entity whose id already exists replaces that row
    // instead of failing. For example, id 7 replaces row 7, while id 0 always becomes a new row.
    this.__insertionAdapterOfApmEntity = new EntityInsertionAdapter<ApmEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL so SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `apm` (`id`,`is_cloud`,`game_md5`,`game_pkg`,`apm_times`,`apm_touch_count`,`apm_voice_count`,`apm_pressure_count`,`apm_shoulder_count`,`apm_sensor_count`,`game_hero`,`max_apm`,`kill`,`death`,`assist`,`game_result`,`our_source`,`enemy_source`,`game_start_time`,`game_end_time`,`game_total_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are filled by position, so each index must match the column's place in the
      // INSERT column list: index 1 is id and index 21 is game_total_time. Reordering the list or
      // these calls without the other writes values into the wrong columns with no error.
      @Override
      public void bind(SupportSQLiteStatement stmt, ApmEntity value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read side treats any
        // nonzero value as true.
        _tmp = value.isCloud() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // bindString does not accept null, so a missing md5 is stored as SQL NULL through bindNull
        // instead.
        if (value.getGameMd5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameMd5());
        }
        if (value.getGamePkg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGamePkg());
        }
        final String _tmp_1;
        // The converter's string is stored as is. A null result becomes SQL NULL, which the
        // readers later pass back to toArrayList as a null String.
        _tmp_1 = __arrayListLongConverter.fromArrayList(value.getApmTimes());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        // This column and the four integer-list columns after it, at indexes 6 to 10, use the same
        // converter and the same null handling.
        _tmp_2 = __arrayListIntegerConverter.fromArrayList(value.getApmTouchCount());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __arrayListIntegerConverter.fromArrayList(value.getApmVoiceCount());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __arrayListIntegerConverter.fromArrayList(value.getApmPressureCount());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __arrayListIntegerConverter.fromArrayList(value.getApmShoulderCount());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __arrayListIntegerConverter.fromArrayList(value.getApmSensorCount());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        if (value.getGameHero() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGameHero());
        }
        // These numeric fields are bound without a null check, so indexes 12 to 18 are never
        // written as NULL.
        stmt.bindLong(12, value.getMaxApm());
        stmt.bindLong(13, value.getKill());
        stmt.bindLong(14, value.getDeath());
        stmt.bindLong(15, value.getAssist());
        stmt.bindLong(16, value.getGameResult());
        stmt.bindLong(17, value.getOurSource());
        stmt.bindLong(18, value.getEnemySource());
        final Long _tmp_7;
        // A null start time stays NULL in the column. Under queryAllApm's descending order on this
        // column, such rows come after all rows that have a date.
        _tmp_7 = __dateConverter.fromTimestamp(value.getGameStartTime());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = __dateConverter.fromTimestamp(value.getGameEndTime());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_8);
        }
        // Total time is bound directly, so unlike the two Date columns before it, it is never
        // NULL.
        stmt.bindLong(21, value.getGameTotalTime());
      }
    };
    // Removes only rows whose is_cloud is 1, the value that updateApmRecord sets. A row inserted
    // with isCloud false stays until it is marked.
    this.__preparedStmtOfDeleteSyncedApm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM apm WHERE is_cloud = 1";
        return _query;
      }
    };
  }

  @Override
  public Long[] insertApmRecord(ApmEntity... apmBean) {
    // Room's check against running this blocking call inside a suspending transaction; it must
    // come before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With entities whose ids are 0 and 12, the second slot holds 12 and the first holds
      // whatever new row id SQLite assigned.
      Long[] _result = __insertionAdapterOfApmEntity.insertAndReturnIdsArrayBox(apmBean);
      // Marks the transaction for commit. Without this call, endTransaction in the finally block
      // rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the insert throws, so the transaction is always closed while the exception
      // still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSyncedApm() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction starts and given back in the finally block after it ends, so
    // the statement returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncedApm.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncedApm.release(_stmt);
    }
  }

  @Override
  public ApmEntity queryLastApmRecord() {
    final String _sql = "SELECT * FROM apm ORDER BY id DESC limit 1";
    // A pooled query object with zero bind arguments. It must be released in the finally block so
    // the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Neither a copied cursor nor a cancellation signal is requested, so the cursor reads straight
    // from the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // fails immediately if the table lacks a column, so renaming or dropping one breaks every
      // read here until these names are updated.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud");
      final int _cursorIndexOfGameMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_md5");
      final int _cursorIndexOfGamePkg = CursorUtil.getColumnIndexOrThrow(_cursor, "game_pkg");
      final int _cursorIndexOfApmTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_times");
      final int _cursorIndexOfApmTouchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_touch_count");
      final int _cursorIndexOfApmVoiceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_voice_count");
      final int _cursorIndexOfApmPressureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_pressure_count");
      final int _cursorIndexOfApmShoulderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_shoulder_count");
      final int _cursorIndexOfApmSensorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_sensor_count");
      final int _cursorIndexOfGameHero = CursorUtil.getColumnIndexOrThrow(_cursor, "game_hero");
      final int _cursorIndexOfMaxApm = CursorUtil.getColumnIndexOrThrow(_cursor, "max_apm");
      final int _cursorIndexOfKill = CursorUtil.getColumnIndexOrThrow(_cursor, "kill");
      final int _cursorIndexOfDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "death");
      final int _cursorIndexOfAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "assist");
      final int _cursorIndexOfGameResult = CursorUtil.getColumnIndexOrThrow(_cursor, "game_result");
      final int _cursorIndexOfOurSource = CursorUtil.getColumnIndexOrThrow(_cursor, "our_source");
      final int _cursorIndexOfEnemySource = CursorUtil.getColumnIndexOrThrow(_cursor, "enemy_source");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_start_time");
      final int _cursorIndexOfGameEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_end_time");
      final int _cursorIndexOfGameTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_total_time");
      final ApmEntity _result;
      // Only the first row is read, and LIMIT 1 makes it the only row.
      if (_cursor.moveToFirst()) {
        _result = new ApmEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final boolean _tmpIsCloud;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCloud);
        // Any nonzero stored value counts as true, which matches both the 1 written by bind and
        // the 1 set by updateApmRecord.
        _tmpIsCloud = _tmp != 0;
        _result.setCloud(_tmpIsCloud);
        final String _tmpGameMd5;
        _tmpGameMd5 = _cursor.getString(_cursorIndexOfGameMd5);
        _result.setGameMd5(_tmpGameMd5);
        final String _tmpGamePkg;
        _tmpGamePkg = _cursor.getString(_cursorIndexOfGamePkg);
        _result.setGamePkg(_tmpGamePkg);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfApmTimes);
        final ArrayList<Long> _tmpApmTimes;
        // A NULL column makes getString return null, which goes to the converter unchanged. What
        // toArrayList returns for null decides whether the entity gets null or some list.
        _tmpApmTimes = __arrayListLongConverter.toArrayList(_tmp_1);
        _result.setApmTimes(_tmpApmTimes);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfApmTouchCount);
        final ArrayList<Integer> _tmpApmTouchCount;
        _tmpApmTouchCount = __arrayListIntegerConverter.toArrayList(_tmp_2);
        _result.setApmTouchCount(_tmpApmTouchCount);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfApmVoiceCount);
        final ArrayList<Integer> _tmpApmVoiceCount;
        _tmpApmVoiceCount = __arrayListIntegerConverter.toArrayList(_tmp_3);
        _result.setApmVoiceCount(_tmpApmVoiceCount);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfApmPressureCount);
        final ArrayList<Integer> _tmpApmPressureCount;
        _tmpApmPressureCount = __arrayListIntegerConverter.toArrayList(_tmp_4);
        _result.setApmPressureCount(_tmpApmPressureCount);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfApmShoulderCount);
        final ArrayList<Integer> _tmpApmShoulderCount;
        _tmpApmShoulderCount = __arrayListIntegerConverter.toArrayList(_tmp_5);
        _result.setApmShoulderCount(_tmpApmShoulderCount);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfApmSensorCount);
        final ArrayList<Integer> _tmpApmSensorCount;
        _tmpApmSensorCount = __arrayListIntegerConverter.toArrayList(_tmp_6);
        _result.setApmSensorCount(_tmpApmSensorCount);
        final String _tmpGameHero;
        _tmpGameHero = _cursor.getString(_cursorIndexOfGameHero);
        _result.setGameHero(_tmpGameHero);
        final int _tmpMaxApm;
        _tmpMaxApm = _cursor.getInt(_cursorIndexOfMaxApm);
        _result.setMaxApm(_tmpMaxApm);
        final int _tmpKill;
        _tmpKill = _cursor.getInt(_cursorIndexOfKill);
        _result.setKill(_tmpKill);
        final int _tmpDeath;
        _tmpDeath = _cursor.getInt(_cursorIndexOfDeath);
        _result.setDeath(_tmpDeath);
        final int _tmpAssist;
        _tmpAssist = _cursor.getInt(_cursorIndexOfAssist);
        _result.setAssist(_tmpAssist);
        final int _tmpGameResult;
        _tmpGameResult = _cursor.getInt(_cursorIndexOfGameResult);
        _result.setGameResult(_tmpGameResult);
        final int _tmpOurSource;
        _tmpOurSource = _cursor.getInt(_cursorIndexOfOurSource);
        _result.setOurSource(_tmpOurSource);
        final int _tmpEnemySource;
        _tmpEnemySource = _cursor.getInt(_cursorIndexOfEnemySource);
        _result.setEnemySource(_tmpEnemySource);
        final Long _tmp_7;
        // isNull is checked first because getLong returns a primitive and cannot express NULL.
        // Without this check, a missing start time would reach toTimestamp as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        final Date _tmpGameStartTime;
        _tmpGameStartTime = __dateConverter.toTimestamp(_tmp_7);
        _result.setGameStartTime(_tmpGameStartTime);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfGameEndTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfGameEndTime);
        }
        final Date _tmpGameEndTime;
        _tmpGameEndTime = __dateConverter.toTimestamp(_tmp_8);
        _result.setGameEndTime(_tmpGameEndTime);
        final long _tmpGameTotalTime;
        _tmpGameTotalTime = _cursor.getLong(_cursorIndexOfGameTotalTime);
        _result.setGameTotalTime(_tmpGameTotalTime);
      } else {
        // An empty table yields null here, not an exception. queryApmRecordById turns the same
        // case into an error.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including a throw from
      // the column lookups.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<ApmEntity> queryApmRecordById(long id) {
    final String _sql = "SELECT * FROM apm WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound when this method is called, so every later subscription queries that same
    // id.
    _statement.bindLong(_argIndex, id);
    // Nothing touches the database until subscription, and each run of the Callable reuses the
    // statement that is already bound.
    return RxRoom.createSingle(new Callable<ApmEntity>() {
      @Override
      public ApmEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud");
          final int _cursorIndexOfGameMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_md5");
          final int _cursorIndexOfGamePkg = CursorUtil.getColumnIndexOrThrow(_cursor, "game_pkg");
          final int _cursorIndexOfApmTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_times");
          final int _cursorIndexOfApmTouchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_touch_count");
          final int _cursorIndexOfApmVoiceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_voice_count");
          final int _cursorIndexOfApmPressureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_pressure_count");
          final int _cursorIndexOfApmShoulderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_shoulder_count");
          final int _cursorIndexOfApmSensorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_sensor_count");
          final int _cursorIndexOfGameHero = CursorUtil.getColumnIndexOrThrow(_cursor, "game_hero");
          final int _cursorIndexOfMaxApm = CursorUtil.getColumnIndexOrThrow(_cursor, "max_apm");
          final int _cursorIndexOfKill = CursorUtil.getColumnIndexOrThrow(_cursor, "kill");
          final int _cursorIndexOfDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "death");
          final int _cursorIndexOfAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "assist");
          final int _cursorIndexOfGameResult = CursorUtil.getColumnIndexOrThrow(_cursor, "game_result");
          final int _cursorIndexOfOurSource = CursorUtil.getColumnIndexOrThrow(_cursor, "our_source");
          final int _cursorIndexOfEnemySource = CursorUtil.getColumnIndexOrThrow(_cursor, "enemy_source");
          final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_start_time");
          final int _cursorIndexOfGameEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_end_time");
          final int _cursorIndexOfGameTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_total_time");
          final ApmEntity _result;
          if(_cursor.moveToFirst()) {
            // The mapping here is the same as in queryLastApmRecord and queryAllApm, so any column
            // change must be made in all three readers and in bind.
            _result = new ApmEntity();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final boolean _tmpIsCloud;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCloud);
            _tmpIsCloud = _tmp != 0;
            _result.setCloud(_tmpIsCloud);
            final String _tmpGameMd5;
            _tmpGameMd5 = _cursor.getString(_cursorIndexOfGameMd5);
            _result.setGameMd5(_tmpGameMd5);
            final String _tmpGamePkg;
            _tmpGamePkg = _cursor.getString(_cursorIndexOfGamePkg);
            _result.setGamePkg(_tmpGamePkg);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfApmTimes);
            final ArrayList<Long> _tmpApmTimes;
            _tmpApmTimes = __arrayListLongConverter.toArrayList(_tmp_1);
            _result.setApmTimes(_tmpApmTimes);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfApmTouchCount);
            final ArrayList<Integer> _tmpApmTouchCount;
            _tmpApmTouchCount = __arrayListIntegerConverter.toArrayList(_tmp_2);
            _result.setApmTouchCount(_tmpApmTouchCount);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfApmVoiceCount);
            final ArrayList<Integer> _tmpApmVoiceCount;
            _tmpApmVoiceCount = __arrayListIntegerConverter.toArrayList(_tmp_3);
            _result.setApmVoiceCount(_tmpApmVoiceCount);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfApmPressureCount);
            final ArrayList<Integer> _tmpApmPressureCount;
            _tmpApmPressureCount = __arrayListIntegerConverter.toArrayList(_tmp_4);
            _result.setApmPressureCount(_tmpApmPressureCount);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfApmShoulderCount);
            final ArrayList<Integer> _tmpApmShoulderCount;
            _tmpApmShoulderCount = __arrayListIntegerConverter.toArrayList(_tmp_5);
            _result.setApmShoulderCount(_tmpApmShoulderCount);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfApmSensorCount);
            final ArrayList<Integer> _tmpApmSensorCount;
            _tmpApmSensorCount = __arrayListIntegerConverter.toArrayList(_tmp_6);
            _result.setApmSensorCount(_tmpApmSensorCount);
            final String _tmpGameHero;
            _tmpGameHero = _cursor.getString(_cursorIndexOfGameHero);
            _result.setGameHero(_tmpGameHero);
            final int _tmpMaxApm;
            _tmpMaxApm = _cursor.getInt(_cursorIndexOfMaxApm);
            _result.setMaxApm(_tmpMaxApm);
            final int _tmpKill;
            _tmpKill = _cursor.getInt(_cursorIndexOfKill);
            _result.setKill(_tmpKill);
            final int _tmpDeath;
            _tmpDeath = _cursor.getInt(_cursorIndexOfDeath);
            _result.setDeath(_tmpDeath);
            final int _tmpAssist;
            _tmpAssist = _cursor.getInt(_cursorIndexOfAssist);
            _result.setAssist(_tmpAssist);
            final int _tmpGameResult;
            _tmpGameResult = _cursor.getInt(_cursorIndexOfGameResult);
            _result.setGameResult(_tmpGameResult);
            final int _tmpOurSource;
            _tmpOurSource = _cursor.getInt(_cursorIndexOfOurSource);
            _result.setOurSource(_tmpOurSource);
            final int _tmpEnemySource;
            _tmpEnemySource = _cursor.getInt(_cursorIndexOfEnemySource);
            _result.setEnemySource(_tmpEnemySource);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfGameStartTime);
            }
            final Date _tmpGameStartTime;
            _tmpGameStartTime = __dateConverter.toTimestamp(_tmp_7);
            _result.setGameStartTime(_tmpGameStartTime);
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfGameEndTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfGameEndTime);
            }
            final Date _tmpGameEndTime;
            _tmpGameEndTime = __dateConverter.toTimestamp(_tmp_8);
            _result.setGameEndTime(_tmpGameEndTime);
            final long _tmpGameTotalTime;
            _tmpGameTotalTime = _cursor.getLong(_cursorIndexOfGameTotalTime);
            _result.setGameTotalTime(_tmpGameTotalTime);
          } else {
            _result = null;
          }
          if(_result == null) {
            // A Single cannot emit null, so a missing row becomes an error that reaches the
            // subscriber through onError. The message includes the SQL text.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must outlive this call because the
          // Single may be subscribed again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query returns to the pool only when the Callable itself is garbage-collected,
        // which is why call() never releases it.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> queryCount() {
    final String _sql = "SELECT COUNT(*) FROM apm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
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
  public Flowable<List<ApmEntity>> queryAllApm() {
    final String _sql = "SELECT * FROM apm ORDER BY game_start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The table-name array is what ties each new
    // emission to writes on apm.
    return RxRoom.createFlowable(__db, false, new String[]{"apm"}, new Callable<List<ApmEntity>>() {
      @Override
      public List<ApmEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cloud");
          final int _cursorIndexOfGameMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_md5");
          final int _cursorIndexOfGamePkg = CursorUtil.getColumnIndexOrThrow(_cursor, "game_pkg");
          final int _cursorIndexOfApmTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_times");
          final int _cursorIndexOfApmTouchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_touch_count");
          final int _cursorIndexOfApmVoiceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_voice_count");
          final int _cursorIndexOfApmPressureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_pressure_count");
          final int _cursorIndexOfApmShoulderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_shoulder_count");
          final int _cursorIndexOfApmSensorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "apm_sensor_count");
          final int _cursorIndexOfGameHero = CursorUtil.getColumnIndexOrThrow(_cursor, "game_hero");
          final int _cursorIndexOfMaxApm = CursorUtil.getColumnIndexOrThrow(_cursor, "max_apm");
          final int _cursorIndexOfKill = CursorUtil.getColumnIndexOrThrow(_cursor, "kill");
          final int _cursorIndexOfDeath = CursorUtil.getColumnIndexOrThrow(_cursor, "death");
          final int _cursorIndexOfAssist = CursorUtil.getColumnIndexOrThrow(_cursor, "assist");
          final int _cursorIndexOfGameResult = CursorUtil.getColumnIndexOrThrow(_cursor, "game_result");
          final int _cursorIndexOfOurSource = CursorUtil.getColumnIndexOrThrow(_cursor, "our_source");
          final int _cursorIndexOfEnemySource = CursorUtil.getColumnIndexOrThrow(_cursor, "enemy_source");
          final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_start_time");
          final int _cursorIndexOfGameEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_end_time");
          final int _cursorIndexOfGameTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_total_time");
          // Capacity is preset to the row count so the list does not grow while it fills. An empty
          // table gives an empty list, never an error.
          final List<ApmEntity> _result = new ArrayList<ApmEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, in the SQL
          // order.
          while(_cursor.moveToNext()) {
            final ApmEntity _item;
            // Every row becomes a new entity on each run of call(), so a new emission never shares
            // entity objects with an earlier one.
            _item = new ApmEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final boolean _tmpIsCloud;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCloud);
            _tmpIsCloud = _tmp != 0;
            _item.setCloud(_tmpIsCloud);
            final String _tmpGameMd5;
            _tmpGameMd5 = _cursor.getString(_cursorIndexOfGameMd5);
            _item.setGameMd5(_tmpGameMd5);
            final String _tmpGamePkg;
            _tmpGamePkg = _cursor.getString(_cursorIndexOfGamePkg);
            _item.setGamePkg(_tmpGamePkg);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfApmTimes);
            final ArrayList<Long> _tmpApmTimes;
            _tmpApmTimes = __arrayListLongConverter.toArrayList(_tmp_1);
            _item.setApmTimes(_tmpApmTimes);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfApmTouchCount);
            final ArrayList<Integer> _tmpApmTouchCount;
            _tmpApmTouchCount = __arrayListIntegerConverter.toArrayList(_tmp_2);
            _item.setApmTouchCount(_tmpApmTouchCount);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfApmVoiceCount);
            final ArrayList<Integer> _tmpApmVoiceCount;
            _tmpApmVoiceCount = __arrayListIntegerConverter.toArrayList(_tmp_3);
            _item.setApmVoiceCount(_tmpApmVoiceCount);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfApmPressureCount);
            final ArrayList<Integer> _tmpApmPressureCount;
            _tmpApmPressureCount = __arrayListIntegerConverter.toArrayList(_tmp_4);
            _item.setApmPressureCount(_tmpApmPressureCount);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfApmShoulderCount);
            final ArrayList<Integer> _tmpApmShoulderCount;
            _tmpApmShoulderCount = __arrayListIntegerConverter.toArrayList(_tmp_5);
            _item.setApmShoulderCount(_tmpApmShoulderCount);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfApmSensorCount);
            final ArrayList<Integer> _tmpApmSensorCount;
            _tmpApmSensorCount = __arrayListIntegerConverter.toArrayList(_tmp_6);
            _item.setApmSensorCount(_tmpApmSensorCount);
            final String _tmpGameHero;
            _tmpGameHero = _cursor.getString(_cursorIndexOfGameHero);
            _item.setGameHero(_tmpGameHero);
            final int _tmpMaxApm;
            _tmpMaxApm = _cursor.getInt(_cursorIndexOfMaxApm);
            _item.setMaxApm(_tmpMaxApm);
            final int _tmpKill;
            _tmpKill = _cursor.getInt(_cursorIndexOfKill);
            _item.setKill(_tmpKill);
            final int _tmpDeath;
            _tmpDeath = _cursor.getInt(_cursorIndexOfDeath);
            _item.setDeath(_tmpDeath);
            final int _tmpAssist;
            _tmpAssist = _cursor.getInt(_cursorIndexOfAssist);
            _item.setAssist(_tmpAssist);
            final int _tmpGameResult;
            _tmpGameResult = _cursor.getInt(_cursorIndexOfGameResult);
            _item.setGameResult(_tmpGameResult);
            final int _tmpOurSource;
            _tmpOurSource = _cursor.getInt(_cursorIndexOfOurSource);
            _item.setOurSource(_tmpOurSource);
            final int _tmpEnemySource;
            _tmpEnemySource = _cursor.getInt(_cursorIndexOfEnemySource);
            _item.setEnemySource(_tmpEnemySource);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfGameStartTime);
            }
            final Date _tmpGameStartTime;
            _tmpGameStartTime = __dateConverter.toTimestamp(_tmp_7);
            _item.setGameStartTime(_tmpGameStartTime);
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfGameEndTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfGameEndTime);
            }
            final Date _tmpGameEndTime;
            _tmpGameEndTime = __dateConverter.toTimestamp(_tmp_8);
            _item.setGameEndTime(_tmpGameEndTime);
            final long _tmpGameTotalTime;
            _tmpGameTotalTime = _cursor.getLong(_cursorIndexOfGameTotalTime);
            _item.setGameTotalTime(_tmpGameTotalTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in queryApmRecordById, the query is released only on garbage collection because the
        // Flowable reruns call() on every table change.
        _statement.release();
      }
    });
  }

  @Override
  public void updateApmRecord(String... gameMd5) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE apm SET is_cloud = 1 WHERE game_md5 IN (");
    // The number of placeholders equals the array length, so the loop below must bind exactly that
    // many values.
    StringUtil.appendPlaceholders(_stringBuilder, gameMd5.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count changes with the number of
    // arguments.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : gameMd5) {
      // A null element is bound as NULL. game_md5 IN (NULL) is never true in SQL, so that element
      // marks no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Placeholders are 1-based: the first value fills the first slot and each later value fills
      // the next.
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The count of affected rows is dropped, so callers cannot tell how many rows were marked.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
