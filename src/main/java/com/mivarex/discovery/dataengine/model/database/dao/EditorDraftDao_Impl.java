/*
 * Stores editing drafts in the editor_draft table and reads them back as EditorDraftEntity
 * objects, mapping 33 columns field by field in both directions. Each write (insert, update and
 * the two deletes) wraps its statement in a transaction on the shared RoomDatabase, so an
 * exception rolls the write back before it reaches the caller. Reads come in three shapes: a
 * Flowable that re-queries whenever editor_draft changes, a Single that queries once per
 * subscription, and blocking calls that return the newest draft, its id or a count. The list and
 * newest-row reads order by id descending, so the largest id counts as the newest row. One
 * DateConverter is shared by the writers and the readers for the two timestamp columns.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements EditorDraftDao against one RoomDatabase. The constructor builds every adapter and
 * shared statement once, and later calls reuse them rather than compiling their SQL again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EditorDraftDao_Impl implements EditorDraftDao {
  // Database that every statement runs against. It also supplies the transaction calls and the
  // change tracking that the Flowable from getDraftList relies on.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE. The order of its parameters is fixed by the
  // column list in createQuery, and bind must follow that order exactly.
  private final EntityInsertionAdapter<EditorDraftEntity> __insertionAdapterOfEditorDraftEntity;

  // Converter for op_date and gameTimeStamp. fromTimestamp turns the entity value into a Long for
  // binding, and toTimestamp turns a stored Long, or null, back into the entity value. Both
  // adapters and all three row readers share this one instance.
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  // Rewrites every column of the row whose id equals the entity's id. Only update uses it.
  private final EntityDeletionOrUpdateAdapter<EditorDraftEntity> __updateAdapterOfEditorDraftEntity;

  // Reusable DELETE by id. Every acquire must be matched by a release so that the compiled
  // statement can be handed to the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDraftVideoById;

  // Reusable DELETE that removes the single row with the largest id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDraftVideoFirst;

  // Only builds the four statement holders. No SQL runs here; each holder compiles its query when
  // it is first acquired.
  public EditorDraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEditorDraftEntity = new EntityInsertionAdapter<EditorDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to SQLite as NULL instead of 0. When id is the table's
        // integer primary key, SQLite then picks a fresh id, and insert returns that id. Any other
        // id is written as given, and OR REPLACE makes it overwrite the existing row it conflicts
        // with. For example, inserting an entity with id 3 replaces the current row 3 rather than
        // failing.
        return "INSERT OR REPLACE INTO `editor_draft` (`id`,`videoPath`,`duration`,`pkgName`,`videoType`,`op_date`,`gameTimeStamp`,`matchMd5`,`coverPath`,`videoSize`,`videoVolume`,`bgmVolume`,`bgmStartTime`,`bgmEndTime`,`isLooping`,`bgmMusicItemJson`,`isFade`,`bgmFilePath`,`isReverse`,`speedLevel`,`cutStartTime`,`cutEndTime`,`effectJson`,`bubbleJson`,`pasterJson`,`animatePasterJson`,`isSave`,`createType`,`killNumber`,`isVictory`,`dubbingJson`,`draftName`,`gameType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 33 placeholders for one entity each time the adapter runs an insert.
      @Override
      public void bind(SupportSQLiteStatement stmt, EditorDraftEntity value) {
        // Parameter 1 is the id that nullif checks. Every later index follows the column order in
        // createQuery, so inserting or moving a column means renumbering everything after it, both
        // here and in the update adapter.
        stmt.bindLong(1, value.getId());
        // A null string must take the bindNull branch, because bindString does not accept a null
        // value.
        if (value.getVideoPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoPath());
        }
        // Numeric columns are bound directly, with no null branch, so they always receive a
        // number.
        stmt.bindLong(3, value.getDuration());
        if (value.getPkgName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPkgName());
        }
        stmt.bindLong(5, value.getVideoType());
        final Long _tmp;
        // The converter's result may be null, and that case is stored as SQL NULL. A non-null Long
        // is unboxed into bindLong.
        _tmp = __dateConverter.fromTimestamp(value.getOp_date());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        // gameTimeStamp uses the same converter as op_date, so both columns share one storage
        // format.
        _tmp_1 = __dateConverter.fromTimestamp(value.getGameTimeStamp());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getMatchMd5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMatchMd5());
        }
        if (value.getCoverPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverPath());
        }
        stmt.bindLong(10, value.getVideoSize());
        // Volumes are floats widened to double for binding. The readers narrow them back with
        // getFloat, and a float that is widened and then narrowed keeps its exact value.
        stmt.bindDouble(11, value.getVideoVolume());
        stmt.bindDouble(12, value.getBgmVolume());
        stmt.bindLong(13, value.getBgmStartTime());
        stmt.bindLong(14, value.getBgmEndTime());
        final int _tmp_2;
        // Booleans are stored as 1 for true and 0 for false. The readers treat any nonzero value
        // as true.
        _tmp_2 = value.isLooping() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getBgmMusicItemJson() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBgmMusicItemJson());
        }
        final int _tmp_3;
        _tmp_3 = value.isFade() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getBgmFilePath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBgmFilePath());
        }
        final int _tmp_4;
        _tmp_4 = value.isReverse() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        stmt.bindLong(20, value.getSpeedLevel());
        stmt.bindLong(21, value.getCutStartTime());
        stmt.bindLong(22, value.getCutEndTime());
        if (value.getEffectJson() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEffectJson());
        }
        if (value.getBubbleJson() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBubbleJson());
        }
        if (value.getPasterJson() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPasterJson());
        }
        if (value.getAnimatePasterJson() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAnimatePasterJson());
        }
        final int _tmp_5;
        _tmp_5 = value.isSave() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        if (value.getCreateType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreateType());
        }
        stmt.bindLong(29, value.getKillNumber());
        final int _tmp_6;
        _tmp_6 = value.isVictory() ? 1 : 0;
        stmt.bindLong(30, _tmp_6);
        if (value.getDubbingJson() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDubbingJson());
        }
        if (value.getDraftName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDraftName());
        }
        // gameType is the last of the 33 columns, and the insert has exactly 33 placeholders, so
        // nothing is bound past index 33.
        if (value.getGameType() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getGameType());
        }
      }
    };
    // Binds the same 33 columns in the same order as the insert adapter. It then binds the id a
    // second time for the WHERE clause.
    this.__updateAdapterOfEditorDraftEntity = new EntityDeletionOrUpdateAdapter<EditorDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites id with parameter 1. bind passes the same id there and in the
        // WHERE clause, so the key stays the same. If no row has that id, nothing changes and
        // handle reports 0.
        return "UPDATE OR REPLACE `editor_draft` SET `id` = ?,`videoPath` = ?,`duration` = ?,`pkgName` = ?,`videoType` = ?,`op_date` = ?,`gameTimeStamp` = ?,`matchMd5` = ?,`coverPath` = ?,`videoSize` = ?,`videoVolume` = ?,`bgmVolume` = ?,`bgmStartTime` = ?,`bgmEndTime` = ?,`isLooping` = ?,`bgmMusicItemJson` = ?,`isFade` = ?,`bgmFilePath` = ?,`isReverse` = ?,`speedLevel` = ?,`cutStartTime` = ?,`cutEndTime` = ?,`effectJson` = ?,`bubbleJson` = ?,`pasterJson` = ?,`animatePasterJson` = ?,`isSave` = ?,`createType` = ?,`killNumber` = ?,`isVictory` = ?,`dubbingJson` = ?,`draftName` = ?,`gameType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditorDraftEntity value) {
        // Unlike the insert, id is bound as it is, with no nullif. An entity with id 0 therefore
        // only matches a row whose id really is 0.
        stmt.bindLong(1, value.getId());
        if (value.getVideoPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoPath());
        }
        stmt.bindLong(3, value.getDuration());
        if (value.getPkgName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPkgName());
        }
        stmt.bindLong(5, value.getVideoType());
        final Long _tmp;
        _tmp = __dateConverter.fromTimestamp(value.getOp_date());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.fromTimestamp(value.getGameTimeStamp());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getMatchMd5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMatchMd5());
        }
        if (value.getCoverPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverPath());
        }
        stmt.bindLong(10, value.getVideoSize());
        stmt.bindDouble(11, value.getVideoVolume());
        stmt.bindDouble(12, value.getBgmVolume());
        stmt.bindLong(13, value.getBgmStartTime());
        stmt.bindLong(14, value.getBgmEndTime());
        final int _tmp_2;
        _tmp_2 = value.isLooping() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getBgmMusicItemJson() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBgmMusicItemJson());
        }
        final int _tmp_3;
        _tmp_3 = value.isFade() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getBgmFilePath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBgmFilePath());
        }
        final int _tmp_4;
        _tmp_4 = value.isReverse() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        stmt.bindLong(20, value.getSpeedLevel());
        stmt.bindLong(21, value.getCutStartTime());
        stmt.bindLong(22, value.getCutEndTime());
        if (value.getEffectJson() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEffectJson());
        }
        if (value.getBubbleJson() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBubbleJson());
        }
        if (value.getPasterJson() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPasterJson());
        }
        if (value.getAnimatePasterJson() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAnimatePasterJson());
        }
        final int _tmp_5;
        _tmp_5 = value.isSave() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        if (value.getCreateType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreateType());
        }
        stmt.bindLong(29, value.getKillNumber());
        final int _tmp_6;
        _tmp_6 = value.isVictory() ? 1 : 0;
        stmt.bindLong(30, _tmp_6);
        if (value.getDubbingJson() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDubbingJson());
        }
        if (value.getDraftName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDraftName());
        }
        if (value.getGameType() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getGameType());
        }
        // Parameter 34 feeds WHERE id = ? and must stay last, because the SET list uses positions
        // 1 to 33.
        stmt.bindLong(34, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDraftVideoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // deleteDraftVideoById binds the single placeholder before each run. An id that has no row
        // deletes nothing.
        final String _query = "DELETE FROM editor_draft WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDraftVideoFirst = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the largest id (offset 0, one row), so this deletes the newest row by
        // id, not the smallest. With ids 1, 4 and 9 it removes 9, and on an empty table it deletes
        // nothing.
        final String _query = "DELETE FROM editor_draft WHERE id IN (SELECT id FROM editor_draft ORDER BY id DESC LIMIT 0,1)";
        return _query;
      }
    };
  }

  // Inserts or replaces one draft and returns the row id that SQLite reports, which for an id of 0
  // is the newly assigned id. If binding or executing throws, setTransactionSuccessful is skipped
  // and endTransaction rolls the write back. The exception then propagates to the caller.
  @Override
  public long insert(EditorDraftEntity draft) {
    // Room check that this blocking call is not being made from inside a suspending transaction.
    // It throws rather than run the write there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the shared insert statement, runs bind, executes the statement,
      // releases it, and hands back the row id.
      long _result = __insertionAdapterOfEditorDraftEntity.insertAndReturnId(draft);
      // Must come after the insert succeeds. Without it, endTransaction would roll back and the
      // returned id would name a row that no longer exists.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path. It commits when the transaction was marked successful and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Returns how many rows the UPDATE changed, which is 0 when no row has the entity's id. Callers
  // can use that count to detect a missing draft without a separate query.
  @Override
  public int update(EditorDraftEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity, runs the statement and returns its changed-row count. _total
      // starts at 0, so an update that matches nothing yields 0.
      _total +=__updateAdapterOfEditorDraftEntity.handle(entity);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so the commit happens before the
      // caller sees the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the draft with the given id and returns the number of rows removed, which is 0 when
  // none has that id.
  @Override
  public int deleteDraftVideoById(long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. Both releasing it and
    // ending the transaction sit in finally, so they run whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftVideoById.acquire();
    int _argIndex = 1;
    // Placeholders are numbered from 1, not 0.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing unlocks the shared statement. If it were skipped, the statement would stay
      // locked and every later call would have to build a new one.
      __preparedStmtOfDeleteDraftVideoById.release(_stmt);
    }
  }

  // Removes the row with the largest id and returns 1, or returns 0 when the table is empty. The
  // id is chosen and the row deleted by one SQL statement inside the transaction, so no other
  // write can change which row is removed.
  @Override
  public int deleteDraftVideoFirst() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftVideoFirst.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDraftVideoFirst.release(_stmt);
    }
  }

  // Returns a Flowable that emits every draft, largest id first. It emits again after each
  // committed change to editor_draft, as reported by the database's invalidation tracker. The
  // query runs on Room's query executor, not on the subscribing thread, and the list is rebuilt
  // from scratch on every emission.
  @Override
  public Flowable<List<EditorDraftEntity>> getDraftList() {
    final String _sql = "SELECT * FROM editor_draft ORDER BY id DESC";
    // The 0 is the number of bind arguments. This statement is shared by every emission and is
    // only released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each query is not wrapped in a transaction. The table array lists what the
    // tracker watches, so changes to other tables never trigger a new query.
    return RxRoom.createFlowable(__db, false, new String[]{"editor_draft"}, new Callable<List<EditorDraftEntity>>() {
      @Override
      public List<EditorDraftEntity> call() throws Exception {
        // The cursor is closed in finally after each run, while the statement stays alive for the
        // next emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query. A missing column throws
          // IllegalArgumentException, so the table must keep every column named here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
          final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
          final int _cursorIndexOfGameTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTimeStamp");
          final int _cursorIndexOfMatchMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMd5");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
          final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
          final int _cursorIndexOfVideoVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVolume");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfBgmStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmStartTime");
          final int _cursorIndexOfBgmEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmEndTime");
          final int _cursorIndexOfLooping = CursorUtil.getColumnIndexOrThrow(_cursor, "isLooping");
          final int _cursorIndexOfBgmMusicItemJson = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmMusicItemJson");
          final int _cursorIndexOfFade = CursorUtil.getColumnIndexOrThrow(_cursor, "isFade");
          final int _cursorIndexOfBgmFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmFilePath");
          final int _cursorIndexOfReverse = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverse");
          final int _cursorIndexOfSpeedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "speedLevel");
          final int _cursorIndexOfCutStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutStartTime");
          final int _cursorIndexOfCutEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutEndTime");
          final int _cursorIndexOfEffectJson = CursorUtil.getColumnIndexOrThrow(_cursor, "effectJson");
          final int _cursorIndexOfBubbleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "bubbleJson");
          final int _cursorIndexOfPasterJson = CursorUtil.getColumnIndexOrThrow(_cursor, "pasterJson");
          final int _cursorIndexOfAnimatePasterJson = CursorUtil.getColumnIndexOrThrow(_cursor, "animatePasterJson");
          final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
          final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
          final int _cursorIndexOfKillNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "killNumber");
          final int _cursorIndexOfVictory = CursorUtil.getColumnIndexOrThrow(_cursor, "isVictory");
          final int _cursorIndexOfDubbingJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dubbingJson");
          final int _cursorIndexOfDraftName = CursorUtil.getColumnIndexOrThrow(_cursor, "draftName");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          // The list is sized to the row count. An empty table yields an empty list, never null.
          final List<EditorDraftEntity> _result = new ArrayList<EditorDraftEntity>(_cursor.getCount());
          // Rows arrive in descending id order and are appended in that order, so index 0 holds
          // the newest draft.
          while(_cursor.moveToNext()) {
            final EditorDraftEntity _item;
            _item = new EditorDraftEntity();
            final long _tmpId;
            // Each column is copied through its setter. Adding a column needs a matching line in
            // all three readers as well as in both bind methods.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpVideoPath;
            _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            _item.setVideoPath(_tmpVideoPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpPkgName;
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            _item.setPkgName(_tmpPkgName);
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final Long _tmp;
            // The null check comes before getLong, so a NULL op_date reaches the converter as null
            // rather than as a number.
            if (_cursor.isNull(_cursorIndexOfOpDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfOpDate);
            }
            // toTimestamp is paired with the fromTimestamp call in bind; together they turn the
            // entity value into a stored Long and back.
            _item.setOp_date(__dateConverter.toTimestamp(_tmp));
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGameTimeStamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfGameTimeStamp);
            }
            _item.setGameTimeStamp(__dateConverter.toTimestamp(_tmp_1));
            final String _tmpMatchMd5;
            _tmpMatchMd5 = _cursor.getString(_cursorIndexOfMatchMd5);
            _item.setMatchMd5(_tmpMatchMd5);
            final String _tmpCoverPath;
            _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
            _item.setCoverPath(_tmpCoverPath);
            final long _tmpVideoSize;
            _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
            _item.setVideoSize(_tmpVideoSize);
            final float _tmpVideoVolume;
            _tmpVideoVolume = _cursor.getFloat(_cursorIndexOfVideoVolume);
            _item.setVideoVolume(_tmpVideoVolume);
            final float _tmpBgmVolume;
            _tmpBgmVolume = _cursor.getFloat(_cursorIndexOfBgmVolume);
            _item.setBgmVolume(_tmpBgmVolume);
            final long _tmpBgmStartTime;
            _tmpBgmStartTime = _cursor.getLong(_cursorIndexOfBgmStartTime);
            _item.setBgmStartTime(_tmpBgmStartTime);
            final long _tmpBgmEndTime;
            _tmpBgmEndTime = _cursor.getLong(_cursorIndexOfBgmEndTime);
            _item.setBgmEndTime(_tmpBgmEndTime);
            final boolean _tmpIsLooping;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLooping);
            // Any nonzero integer counts as true, so a value other than 1 written by other code
            // still reads as true.
            _tmpIsLooping = _tmp_2 != 0;
            _item.setLooping(_tmpIsLooping);
            final String _tmpBgmMusicItemJson;
            _tmpBgmMusicItemJson = _cursor.getString(_cursorIndexOfBgmMusicItemJson);
            _item.setBgmMusicItemJson(_tmpBgmMusicItemJson);
            final boolean _tmpIsFade;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFade);
            _tmpIsFade = _tmp_3 != 0;
            _item.setFade(_tmpIsFade);
            final String _tmpBgmFilePath;
            _tmpBgmFilePath = _cursor.getString(_cursorIndexOfBgmFilePath);
            _item.setBgmFilePath(_tmpBgmFilePath);
            final boolean _tmpIsReverse;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfReverse);
            _tmpIsReverse = _tmp_4 != 0;
            _item.setReverse(_tmpIsReverse);
            final int _tmpSpeedLevel;
            _tmpSpeedLevel = _cursor.getInt(_cursorIndexOfSpeedLevel);
            _item.setSpeedLevel(_tmpSpeedLevel);
            final long _tmpCutStartTime;
            _tmpCutStartTime = _cursor.getLong(_cursorIndexOfCutStartTime);
            _item.setCutStartTime(_tmpCutStartTime);
            final long _tmpCutEndTime;
            _tmpCutEndTime = _cursor.getLong(_cursorIndexOfCutEndTime);
            _item.setCutEndTime(_tmpCutEndTime);
            final String _tmpEffectJson;
            _tmpEffectJson = _cursor.getString(_cursorIndexOfEffectJson);
            _item.setEffectJson(_tmpEffectJson);
            final String _tmpBubbleJson;
            _tmpBubbleJson = _cursor.getString(_cursorIndexOfBubbleJson);
            _item.setBubbleJson(_tmpBubbleJson);
            final String _tmpPasterJson;
            _tmpPasterJson = _cursor.getString(_cursorIndexOfPasterJson);
            _item.setPasterJson(_tmpPasterJson);
            final String _tmpAnimatePasterJson;
            _tmpAnimatePasterJson = _cursor.getString(_cursorIndexOfAnimatePasterJson);
            _item.setAnimatePasterJson(_tmpAnimatePasterJson);
            final boolean _tmpIsSave;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSave);
            _tmpIsSave = _tmp_5 != 0;
            _item.setSave(_tmpIsSave);
            final String _tmpCreateType;
            _tmpCreateType = _cursor.getString(_cursorIndexOfCreateType);
            _item.setCreateType(_tmpCreateType);
            final int _tmpKillNumber;
            _tmpKillNumber = _cursor.getInt(_cursorIndexOfKillNumber);
            _item.setKillNumber(_tmpKillNumber);
            final boolean _tmpIsVictory;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfVictory);
            _tmpIsVictory = _tmp_6 != 0;
            _item.setVictory(_tmpIsVictory);
            final String _tmpDubbingJson;
            _tmpDubbingJson = _cursor.getString(_cursorIndexOfDubbingJson);
            _item.setDubbingJson(_tmpDubbingJson);
            final String _tmpDraftName;
            _tmpDraftName = _cursor.getString(_cursorIndexOfDraftName);
            _item.setDraftName(_tmpDraftName);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            _item.setGameType(_tmpGameType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the callable is garbage collected, which cannot happen while the Flowable
        // still references it. Only then does the RoomSQLiteQuery go back to Room's pool.
        _statement.release();
      }
    });
  }

  // Same query and row mapping as getDraftList, but the Single runs it once per subscription and
  // does not watch the table. Later changes are only seen through a new subscription.
  @Override
  public Single<List<EditorDraftEntity>> getDraftListOnce() {
    final String _sql = "SELECT * FROM editor_draft ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Here too the statement is released only in finalize, so the same Single can be subscribed
    // again and reuse it.
    return RxRoom.createSingle(new Callable<List<EditorDraftEntity>>() {
      @Override
      public List<EditorDraftEntity> call() throws Exception {
        // The query, the index lookups and the row mapping below mirror getDraftList line for
        // line, so a schema change must be applied to both.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
          final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
          final int _cursorIndexOfGameTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTimeStamp");
          final int _cursorIndexOfMatchMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMd5");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
          final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
          final int _cursorIndexOfVideoVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVolume");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfBgmStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmStartTime");
          final int _cursorIndexOfBgmEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmEndTime");
          final int _cursorIndexOfLooping = CursorUtil.getColumnIndexOrThrow(_cursor, "isLooping");
          final int _cursorIndexOfBgmMusicItemJson = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmMusicItemJson");
          final int _cursorIndexOfFade = CursorUtil.getColumnIndexOrThrow(_cursor, "isFade");
          final int _cursorIndexOfBgmFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmFilePath");
          final int _cursorIndexOfReverse = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverse");
          final int _cursorIndexOfSpeedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "speedLevel");
          final int _cursorIndexOfCutStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutStartTime");
          final int _cursorIndexOfCutEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutEndTime");
          final int _cursorIndexOfEffectJson = CursorUtil.getColumnIndexOrThrow(_cursor, "effectJson");
          final int _cursorIndexOfBubbleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "bubbleJson");
          final int _cursorIndexOfPasterJson = CursorUtil.getColumnIndexOrThrow(_cursor, "pasterJson");
          final int _cursorIndexOfAnimatePasterJson = CursorUtil.getColumnIndexOrThrow(_cursor, "animatePasterJson");
          final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
          final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
          final int _cursorIndexOfKillNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "killNumber");
          final int _cursorIndexOfVictory = CursorUtil.getColumnIndexOrThrow(_cursor, "isVictory");
          final int _cursorIndexOfDubbingJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dubbingJson");
          final int _cursorIndexOfDraftName = CursorUtil.getColumnIndexOrThrow(_cursor, "draftName");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          // An empty table gives an empty list, which the Single emits as a normal success.
          final List<EditorDraftEntity> _result = new ArrayList<EditorDraftEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EditorDraftEntity _item;
            _item = new EditorDraftEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpVideoPath;
            _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            _item.setVideoPath(_tmpVideoPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpPkgName;
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            _item.setPkgName(_tmpPkgName);
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfOpDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfOpDate);
            }
            _item.setOp_date(__dateConverter.toTimestamp(_tmp));
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGameTimeStamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfGameTimeStamp);
            }
            _item.setGameTimeStamp(__dateConverter.toTimestamp(_tmp_1));
            final String _tmpMatchMd5;
            _tmpMatchMd5 = _cursor.getString(_cursorIndexOfMatchMd5);
            _item.setMatchMd5(_tmpMatchMd5);
            final String _tmpCoverPath;
            _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
            _item.setCoverPath(_tmpCoverPath);
            final long _tmpVideoSize;
            _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
            _item.setVideoSize(_tmpVideoSize);
            final float _tmpVideoVolume;
            _tmpVideoVolume = _cursor.getFloat(_cursorIndexOfVideoVolume);
            _item.setVideoVolume(_tmpVideoVolume);
            final float _tmpBgmVolume;
            _tmpBgmVolume = _cursor.getFloat(_cursorIndexOfBgmVolume);
            _item.setBgmVolume(_tmpBgmVolume);
            final long _tmpBgmStartTime;
            _tmpBgmStartTime = _cursor.getLong(_cursorIndexOfBgmStartTime);
            _item.setBgmStartTime(_tmpBgmStartTime);
            final long _tmpBgmEndTime;
            _tmpBgmEndTime = _cursor.getLong(_cursorIndexOfBgmEndTime);
            _item.setBgmEndTime(_tmpBgmEndTime);
            final boolean _tmpIsLooping;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLooping);
            _tmpIsLooping = _tmp_2 != 0;
            _item.setLooping(_tmpIsLooping);
            final String _tmpBgmMusicItemJson;
            _tmpBgmMusicItemJson = _cursor.getString(_cursorIndexOfBgmMusicItemJson);
            _item.setBgmMusicItemJson(_tmpBgmMusicItemJson);
            final boolean _tmpIsFade;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFade);
            _tmpIsFade = _tmp_3 != 0;
            _item.setFade(_tmpIsFade);
            final String _tmpBgmFilePath;
            _tmpBgmFilePath = _cursor.getString(_cursorIndexOfBgmFilePath);
            _item.setBgmFilePath(_tmpBgmFilePath);
            final boolean _tmpIsReverse;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfReverse);
            _tmpIsReverse = _tmp_4 != 0;
            _item.setReverse(_tmpIsReverse);
            final int _tmpSpeedLevel;
            _tmpSpeedLevel = _cursor.getInt(_cursorIndexOfSpeedLevel);
            _item.setSpeedLevel(_tmpSpeedLevel);
            final long _tmpCutStartTime;
            _tmpCutStartTime = _cursor.getLong(_cursorIndexOfCutStartTime);
            _item.setCutStartTime(_tmpCutStartTime);
            final long _tmpCutEndTime;
            _tmpCutEndTime = _cursor.getLong(_cursorIndexOfCutEndTime);
            _item.setCutEndTime(_tmpCutEndTime);
            final String _tmpEffectJson;
            _tmpEffectJson = _cursor.getString(_cursorIndexOfEffectJson);
            _item.setEffectJson(_tmpEffectJson);
            final String _tmpBubbleJson;
            _tmpBubbleJson = _cursor.getString(_cursorIndexOfBubbleJson);
            _item.setBubbleJson(_tmpBubbleJson);
            final String _tmpPasterJson;
            _tmpPasterJson = _cursor.getString(_cursorIndexOfPasterJson);
            _item.setPasterJson(_tmpPasterJson);
            final String _tmpAnimatePasterJson;
            _tmpAnimatePasterJson = _cursor.getString(_cursorIndexOfAnimatePasterJson);
            _item.setAnimatePasterJson(_tmpAnimatePasterJson);
            final boolean _tmpIsSave;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSave);
            _tmpIsSave = _tmp_5 != 0;
            _item.setSave(_tmpIsSave);
            final String _tmpCreateType;
            _tmpCreateType = _cursor.getString(_cursorIndexOfCreateType);
            _item.setCreateType(_tmpCreateType);
            final int _tmpKillNumber;
            _tmpKillNumber = _cursor.getInt(_cursorIndexOfKillNumber);
            _item.setKillNumber(_tmpKillNumber);
            final boolean _tmpIsVictory;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfVictory);
            _tmpIsVictory = _tmp_6 != 0;
            _item.setVictory(_tmpIsVictory);
            final String _tmpDubbingJson;
            _tmpDubbingJson = _cursor.getString(_cursorIndexOfDubbingJson);
            _item.setDubbingJson(_tmpDubbingJson);
            final String _tmpDraftName;
            _tmpDraftName = _cursor.getString(_cursorIndexOfDraftName);
            _item.setDraftName(_tmpDraftName);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            _item.setGameType(_tmpGameType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after each subscription's run. The statement outlives the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of the draft with the largest id, or null when the table is empty. It runs on
  // the calling thread, and Room rejects it on the main thread unless the database allows
  // main-thread queries.
  @Override
  public EditorDraftEntity getLastDraft() {
    // LIMIT 0,1 means offset 0 and count 1, so only the top row of the descending id order is
    // read.
    final String _sql = "SELECT * FROM editor_draft ORDER BY id DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No Rx stream holds the cursor or the pooled statement here, so the finally block below frees
    // both.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same lookup by column name as the list readers. A missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "op_date");
      final int _cursorIndexOfGameTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTimeStamp");
      final int _cursorIndexOfMatchMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMd5");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
      final int _cursorIndexOfVideoVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVolume");
      final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
      final int _cursorIndexOfBgmStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmStartTime");
      final int _cursorIndexOfBgmEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmEndTime");
      final int _cursorIndexOfLooping = CursorUtil.getColumnIndexOrThrow(_cursor, "isLooping");
      final int _cursorIndexOfBgmMusicItemJson = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmMusicItemJson");
      final int _cursorIndexOfFade = CursorUtil.getColumnIndexOrThrow(_cursor, "isFade");
      final int _cursorIndexOfBgmFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmFilePath");
      final int _cursorIndexOfReverse = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverse");
      final int _cursorIndexOfSpeedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "speedLevel");
      final int _cursorIndexOfCutStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutStartTime");
      final int _cursorIndexOfCutEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutEndTime");
      final int _cursorIndexOfEffectJson = CursorUtil.getColumnIndexOrThrow(_cursor, "effectJson");
      final int _cursorIndexOfBubbleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "bubbleJson");
      final int _cursorIndexOfPasterJson = CursorUtil.getColumnIndexOrThrow(_cursor, "pasterJson");
      final int _cursorIndexOfAnimatePasterJson = CursorUtil.getColumnIndexOrThrow(_cursor, "animatePasterJson");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
      final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
      final int _cursorIndexOfKillNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "killNumber");
      final int _cursorIndexOfVictory = CursorUtil.getColumnIndexOrThrow(_cursor, "isVictory");
      final int _cursorIndexOfDubbingJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dubbingJson");
      final int _cursorIndexOfDraftName = CursorUtil.getColumnIndexOrThrow(_cursor, "draftName");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final EditorDraftEntity _result;
      // moveToFirst returns false only when the query found no row, and then no entity is built.
      if(_cursor.moveToFirst()) {
        _result = new EditorDraftEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpVideoPath;
        _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        _result.setVideoPath(_tmpVideoPath);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        _result.setPkgName(_tmpPkgName);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _result.setVideoType(_tmpVideoType);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfOpDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfOpDate);
        }
        _result.setOp_date(__dateConverter.toTimestamp(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGameTimeStamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfGameTimeStamp);
        }
        _result.setGameTimeStamp(__dateConverter.toTimestamp(_tmp_1));
        final String _tmpMatchMd5;
        _tmpMatchMd5 = _cursor.getString(_cursorIndexOfMatchMd5);
        _result.setMatchMd5(_tmpMatchMd5);
        final String _tmpCoverPath;
        _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        _result.setCoverPath(_tmpCoverPath);
        final long _tmpVideoSize;
        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
        _result.setVideoSize(_tmpVideoSize);
        final float _tmpVideoVolume;
        _tmpVideoVolume = _cursor.getFloat(_cursorIndexOfVideoVolume);
        _result.setVideoVolume(_tmpVideoVolume);
        final float _tmpBgmVolume;
        _tmpBgmVolume = _cursor.getFloat(_cursorIndexOfBgmVolume);
        _result.setBgmVolume(_tmpBgmVolume);
        final long _tmpBgmStartTime;
        _tmpBgmStartTime = _cursor.getLong(_cursorIndexOfBgmStartTime);
        _result.setBgmStartTime(_tmpBgmStartTime);
        final long _tmpBgmEndTime;
        _tmpBgmEndTime = _cursor.getLong(_cursorIndexOfBgmEndTime);
        _result.setBgmEndTime(_tmpBgmEndTime);
        final boolean _tmpIsLooping;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLooping);
        _tmpIsLooping = _tmp_2 != 0;
        _result.setLooping(_tmpIsLooping);
        final String _tmpBgmMusicItemJson;
        _tmpBgmMusicItemJson = _cursor.getString(_cursorIndexOfBgmMusicItemJson);
        _result.setBgmMusicItemJson(_tmpBgmMusicItemJson);
        final boolean _tmpIsFade;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFade);
        _tmpIsFade = _tmp_3 != 0;
        _result.setFade(_tmpIsFade);
        final String _tmpBgmFilePath;
        _tmpBgmFilePath = _cursor.getString(_cursorIndexOfBgmFilePath);
        _result.setBgmFilePath(_tmpBgmFilePath);
        final boolean _tmpIsReverse;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfReverse);
        _tmpIsReverse = _tmp_4 != 0;
        _result.setReverse(_tmpIsReverse);
        final int _tmpSpeedLevel;
        _tmpSpeedLevel = _cursor.getInt(_cursorIndexOfSpeedLevel);
        _result.setSpeedLevel(_tmpSpeedLevel);
        final long _tmpCutStartTime;
        _tmpCutStartTime = _cursor.getLong(_cursorIndexOfCutStartTime);
        _result.setCutStartTime(_tmpCutStartTime);
        final long _tmpCutEndTime;
        _tmpCutEndTime = _cursor.getLong(_cursorIndexOfCutEndTime);
        _result.setCutEndTime(_tmpCutEndTime);
        final String _tmpEffectJson;
        _tmpEffectJson = _cursor.getString(_cursorIndexOfEffectJson);
        _result.setEffectJson(_tmpEffectJson);
        final String _tmpBubbleJson;
        _tmpBubbleJson = _cursor.getString(_cursorIndexOfBubbleJson);
        _result.setBubbleJson(_tmpBubbleJson);
        final String _tmpPasterJson;
        _tmpPasterJson = _cursor.getString(_cursorIndexOfPasterJson);
        _result.setPasterJson(_tmpPasterJson);
        final String _tmpAnimatePasterJson;
        _tmpAnimatePasterJson = _cursor.getString(_cursorIndexOfAnimatePasterJson);
        _result.setAnimatePasterJson(_tmpAnimatePasterJson);
        final boolean _tmpIsSave;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp_5 != 0;
        _result.setSave(_tmpIsSave);
        final String _tmpCreateType;
        _tmpCreateType = _cursor.getString(_cursorIndexOfCreateType);
        _result.setCreateType(_tmpCreateType);
        final int _tmpKillNumber;
        _tmpKillNumber = _cursor.getInt(_cursorIndexOfKillNumber);
        _result.setKillNumber(_tmpKillNumber);
        final boolean _tmpIsVictory;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVictory);
        _tmpIsVictory = _tmp_6 != 0;
        _result.setVictory(_tmpIsVictory);
        final String _tmpDubbingJson;
        _tmpDubbingJson = _cursor.getString(_cursorIndexOfDubbingJson);
        _result.setDubbingJson(_tmpDubbingJson);
        final String _tmpDraftName;
        _tmpDraftName = _cursor.getString(_cursorIndexOfDraftName);
        _result.setDraftName(_tmpDraftName);
        final String _tmpGameType;
        _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
        _result.setGameType(_tmpGameType);
      } else {
        // Callers must handle null; no default entity is returned.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the RoomSQLiteQuery to the pool after the cursor is closed, on both the normal and
      // the exception path.
      _statement.release();
    }
  }

  // Counts drafts whose id is strictly greater than the given id, so passing the newest id gives
  // 0. With ids 1, 2 and 5, passing 2 returns 1 and passing 0 returns 3.
  @Override
  public int countDraftById(long id) {
    final String _sql = "SELECT COUNT(*) FROM editor_draft WHERE id > ?";
    // One bind argument, filled at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, so the 0 fallback only covers a cursor
      // that has no rows at all.
      if (_cursor.moveToFirst()) {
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

  // Returns the largest id in the table, or 0 when the table is empty; with ids 3 and 8 it returns
  // 8. It selects only the id column rather than the whole row that getLastDraft maps.
  @Override
  public long getLastDraftId() {
      // LIMIT 1 here has the same effect as LIMIT 0,1 in getLastDraft.
      final String _sql = "SELECT id FROM editor_draft ORDER BY id DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          if (_cursor.moveToFirst()) {
              // getLong(0) reads the only selected column by position, so no name lookup is
              // needed.
              final long _tmpId = _cursor.getLong(0);
              return _tmpId;
          } else {
              // 0 stands for no drafts; it is also the id value that insert treats as unset.
              return 0;
          }
      } finally {
          _cursor.close();
          // The cursor and the statement are both freed even when the read throws.
          _statement.release();
      }
  }
}
