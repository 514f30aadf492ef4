package com.mivarex.discovery.dataengine.model.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each blocking method runs its statement inside its own transaction and ends it in finally, so a
 * throw before setTransactionSuccessful rolls the work back.
 */
public final class MomentDao_Impl implements MomentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MomentInfoEntity> __insertionAdapterOfMomentInfoEntity;

  private final EntityInsertionAdapter<GameVideoEntity> __insertionAdapterOfGameVideoEntity;

  private final EntityDeletionOrUpdateAdapter<MomentInfoEntity> __deletionAdapterOfMomentInfoEntity;

  private final EntityDeletionOrUpdateAdapter<GameVideoEntity> __deletionAdapterOfGameVideoEntity;

  private final EntityDeletionOrUpdateAdapter<GameInfoEntity> __deletionAdapterOfGameInfoEntity;

  private final EntityDeletionOrUpdateAdapter<MomentInfoEntity> __updateAdapterOfMomentInfoEntity;

  private final EntityDeletionOrUpdateAdapter<GameVideoEntity> __updateAdapterOfGameVideoEntity;

  /**
   * Each shared statement is compiled once and reused; acquire and release must stay paired, or
   * later calls cannot reuse it.
   */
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
}
