/*
 * Stores and reads tag rows in the music_tag table through Room. insertMusicTag binds each entity
 * into a compiled insert-or-replace statement inside one transaction, and queryAllMusicTag returns
 * an Observable that reruns a full-table select and rebuilds the whole list whenever music_tag is
 * written.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.entity.OnlineMusicTagEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OnlineMusicTagDao_Impl implements OnlineMusicTagDao {
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and binds one tag entity per execution.
   */
  private final EntityInsertionAdapter<OnlineMusicTagEntity> __insertionAdapterOfOnlineMusicTagEntity;

  public OnlineMusicTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnlineMusicTagEntity = new EntityInsertionAdapter<OnlineMusicTagEntity>(__db) {
      @Override
      public String createQuery() {
        // An existing row with the same key is replaced rather than rejected; nullif(?, 0) writes
        // an id of 0 as NULL so SQLite can assign the key when id is an integer primary key.
        return "INSERT OR REPLACE INTO `music_tag` (`id`,`tag_name`,`tag_id`,`category_id`,`music_cover`,`music_type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineMusicTagEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTagName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagName());
        }
        stmt.bindLong(3, value.getTagId());
        if (value.getCategoryID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryID());
        }
        if (value.getMusicCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMusicCover());
        }
        stmt.bindLong(6, value.getMusicType());
      }
    };
  }

  @Override
  public Long[] insertMusicTag(OnlineMusicTagEntity... musicTags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfOnlineMusicTagEntity.insertAndReturnIdsArrayBox(musicTags);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<OnlineMusicTagEntity>> queryAllMusicTag() {
    final String _sql = "SELECT * FROM music_tag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits a new list after every write to music_tag; false means the select runs outside a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"music_tag"}, new Callable<List<OnlineMusicTagEntity>>() {
      @Override
      public List<OnlineMusicTagEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfMusicCover = CursorUtil.getColumnIndexOrThrow(_cursor, "music_cover");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          // Presized to the row count; an empty table gives an empty list.
          final List<OnlineMusicTagEntity> _result = new ArrayList<OnlineMusicTagEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OnlineMusicTagEntity _item;
            _item = new OnlineMusicTagEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTagName;
            _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
            _item.setTagName(_tmpTagName);
            final int _tmpTagId;
            _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
            _item.setTagId(_tmpTagId);
            final String _tmpCategoryID;
            _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
            _item.setCategoryID(_tmpCategoryID);
            final String _tmpMusicCover;
            _tmpMusicCover = _cursor.getString(_cursorIndexOfMusicCover);
            _item.setMusicCover(_tmpMusicCover);
            final int _tmpMusicType;
            _tmpMusicType = _cursor.getInt(_cursorIndexOfMusicType);
            _item.setMusicType(_tmpMusicType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
