/*
 * Stores and reads account rows in the acct_info table through a RoomDatabase, mapping each row's
 * eight columns to and from an AccountInfoEntity. The constructor builds four reusable statement
 * holders: insert, delete by id, update by id and delete-all. The write methods pass entities to
 * these holders, and each write runs inside its own transaction that commits only when no
 * exception escapes. The blocking read methods acquire a query, walk the cursor, copy every column
 * into a new entity, and then close the cursor and release the query in a finally block.
 * queryLastRetLd instead returns observable data that reruns the same newest-row query whenever
 * acct_info is invalidated.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
    // Database that every statement runs against; each write opens and ends a transaction on it,
    // and the blocking methods first call assertNotSuspendingTransaction on it.
    private final RoomDatabase __db;

    // Holder for the INSERT OR REPLACE statement used by insert; its bind fills all eight
    // placeholders in column order.
    private final EntityInsertionAdapter<AccountInfoEntity> __insertionAdapterOfAccountInfoEntity;

    // Holder for the delete-by-id statement; only the entity's id reaches the SQL, so every other
    // field is ignored when deleting.
    private final EntityDeletionOrUpdateAdapter<AccountInfoEntity> __deletionAdapterOfAccountInfoEntity;

    // Holder for the update statement, which locates the row by the entity's id and overwrites all
    // eight columns.
    private final EntityDeletionOrUpdateAdapter<AccountInfoEntity> __updateAdapterOfAccountInfoEntity;

    // Shared statement for removeAll; it has no arguments, and each call acquires it and then
    // releases it so it can be reused.
    private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

    // All adapters take the same database, so the statements they compile join whatever
    // transaction the calling method has opened on it.
    public AccountDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountInfoEntity = new EntityInsertionAdapter<AccountInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the table supplies the key instead of
                // storing 0. Any other id, say 7, is inserted as given, and OR REPLACE then
                // overwrites a row that already holds id 7 rather than failing.
                return "INSERT OR REPLACE INTO `acct_info` (`id`,`shark_id`,`shark_token`,`nick_name`,`union_id`,`avatar`,`total_space`,`used_space`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountInfoEntity value) {
                // The id is bound unchanged; the nullif in the SQL, not this code, decides whether
                // 0 means a new row.
                stmt.bindLong(1, value.getId());
                // Each nullable text column is bound as SQL NULL rather than passed to bindString,
                // because bindString does not accept null.
                if (value.getSharkId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSharkId());
                }
                if (value.getSharkToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSharkToken());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNickName());
                }
                if (value.getUnionId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUnionId());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAvatar());
                }
                // Total and used space are primitive longs, so they are always bound as numbers
                // and never as NULL.
                stmt.bindLong(7, value.getTotalSpace());
                stmt.bindLong(8, value.getUsedSpace());
            }
        };
        this.__deletionAdapterOfAccountInfoEntity = new EntityDeletionOrUpdateAdapter<AccountInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // The row is matched on id alone, so an entity whose other fields are stale still
                // deletes the right row.
                return "DELETE FROM `acct_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountInfoEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfAccountInfoEntity = new EntityDeletionOrUpdateAdapter<AccountInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 sets id and placeholder 9 in the WHERE clause finds the row, and
                // both come from getId, so the id never changes. OR REPLACE makes a constraint
                // clash replace the conflicting row instead of aborting the update.
                return "UPDATE OR REPLACE `acct_info` SET `id` = ?,`shark_id` = ?,`shark_token` = ?,`nick_name` = ?,`union_id` = ?,`avatar` = ?,`total_space` = ?,`used_space` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountInfoEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getSharkId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSharkId());
                }
                if (value.getSharkToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSharkToken());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNickName());
                }
                if (value.getUnionId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUnionId());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAvatar());
                }
                stmt.bindLong(7, value.getTotalSpace());
                stmt.bindLong(8, value.getUsedSpace());
                // The ninth value fills the WHERE clause; if no row has this id, the statement
                // changes nothing and update returns 0.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every account row is removed.
                return "DELETE FROM acct_info";
            }
        };
    }

    @Override
    public long insert(final AccountInfoEntity acctInfoEntity) {
        // Returns the row id that the insert produced, inside a transaction that rolls back if the
        // adapter throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // For an entity with id 0, the row gets a key from the table and that key is returned;
            // for id 7 the returned id is 7.
            long _result = __insertionAdapterOfAccountInfoEntity.insertAndReturnId(acctInfoEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final AccountInfoEntity... acctInfoEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple adds up the rows each entity deleted. An empty argument gives 0, and
            // an entity with no matching id adds 0, so the result can be smaller than the argument
            // count.
            _total += __deletionAdapterOfAccountInfoEntity.handleMultiple(acctInfoEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final AccountInfoEntity acctInfoEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // The result is 1 when a row with the entity's id exists and 0 otherwise.
            _total += __updateAdapterOfAccountInfoEntity.handle(acctInfoEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(final AccountInfoEntity acctInfoEntity) {
        // One outer transaction wraps the interface's default body, so any writes it makes through
        // this instance commit together or not at all.
        __db.beginTransaction();
        try {
            // Passes this instance so the default body's calls go back through the transactional
            // methods above.
            AccountDao.DefaultImpls.insertOrUpdate(AccountDao_Impl.this, acctInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after it ends,
        // so it is never handed out again while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded; an empty table is simply a no-op.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveAll.release(_stmt);
        }
    }

    @Override
    public List<AccountInfoEntity> queryAll() {
        final String _sql = "SELECT * FROM acct_info";
        // Zero bound arguments, since the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false and null mean the cursor is read directly without being copied and with no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once per query rather than once per row.
            // getColumnIndexOrThrow throws if the table lacks one of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSharkId = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_id");
            final int _cursorIndexOfSharkToken = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_token");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "union_id");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfTotalSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "total_space");
            final int _cursorIndexOfUsedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "used_space");
            // The list is sized from the row count; an empty table returns an empty list, never
            // null.
            final List<AccountInfoEntity> _result = new ArrayList<AccountInfoEntity>(_cursor.getCount());
            // Every row becomes its own new entity, so no object is shared between list entries.
            while(_cursor.moveToNext()) {
                final AccountInfoEntity _item;
                _item = new AccountInfoEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpSharkId;
                _tmpSharkId = _cursor.getString(_cursorIndexOfSharkId);
                _item.setSharkId(_tmpSharkId);
                final String _tmpSharkToken;
                _tmpSharkToken = _cursor.getString(_cursorIndexOfSharkToken);
                _item.setSharkToken(_tmpSharkToken);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                _item.setNickName(_tmpNickName);
                final String _tmpUnionId;
                _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
                _item.setUnionId(_tmpUnionId);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final long _tmpTotalSpace;
                _tmpTotalSpace = _cursor.getLong(_cursorIndexOfTotalSpace);
                _item.setTotalSpace(_tmpTotalSpace);
                final long _tmpUsedSpace;
                _tmpUsedSpace = _cursor.getLong(_cursorIndexOfUsedSpace);
                _item.setUsedSpace(_tmpUsedSpace);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<AccountInfoEntity> queryLastRetLd() {
        // Newest row first by id with LIMIT 1, so only the highest id is read.
        final String _sql = "SELECT * FROM acct_info ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker reruns the callable whenever acct_info is invalidated while the LiveData is
        // observed; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"acct_info"}, false, new Callable<AccountInfoEntity>() {
            @Override
            public AccountInfoEntity call() throws Exception {
                // Runs on each refresh, not at the moment this method returns, so it reuses the
                // one statement acquired above.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSharkId = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_id");
                    final int _cursorIndexOfSharkToken = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_token");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
                    final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "union_id");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfTotalSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "total_space");
                    final int _cursorIndexOfUsedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "used_space");
                    final AccountInfoEntity _result;
                    // With an empty table moveToFirst is false and the LiveData emits null.
                    if(_cursor.moveToFirst()) {
                        _result = new AccountInfoEntity();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpSharkId;
                        _tmpSharkId = _cursor.getString(_cursorIndexOfSharkId);
                        _result.setSharkId(_tmpSharkId);
                        final String _tmpSharkToken;
                        _tmpSharkToken = _cursor.getString(_cursorIndexOfSharkToken);
                        _result.setSharkToken(_tmpSharkToken);
                        final String _tmpNickName;
                        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                        _result.setNickName(_tmpNickName);
                        final String _tmpUnionId;
                        _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
                        _result.setUnionId(_tmpUnionId);
                        final String _tmpAvatar;
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        _result.setAvatar(_tmpAvatar);
                        final long _tmpTotalSpace;
                        _tmpTotalSpace = _cursor.getLong(_cursorIndexOfTotalSpace);
                        _result.setTotalSpace(_tmpTotalSpace);
                        final long _tmpUsedSpace;
                        _tmpUsedSpace = _cursor.getLong(_cursorIndexOfUsedSpace);
                        _result.setUsedSpace(_tmpUsedSpace);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement must survive for later
                    // reruns.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is finalized, since every rerun
                // needs it until then.
                _statement.release();
            }
        });
    }

    @Override
    public AccountInfoEntity queryLast() {
        // With ids 3, 5 and 9 in the table, this returns the row with id 9.
        final String _sql = "SELECT * FROM acct_info ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSharkId = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_id");
            final int _cursorIndexOfSharkToken = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_token");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "union_id");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfTotalSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "total_space");
            final int _cursorIndexOfUsedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "used_space");
            final AccountInfoEntity _result;
            // An empty table yields null rather than an exception.
            if(_cursor.moveToFirst()) {
                _result = new AccountInfoEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpSharkId;
                _tmpSharkId = _cursor.getString(_cursorIndexOfSharkId);
                _result.setSharkId(_tmpSharkId);
                final String _tmpSharkToken;
                _tmpSharkToken = _cursor.getString(_cursorIndexOfSharkToken);
                _result.setSharkToken(_tmpSharkToken);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                _result.setNickName(_tmpNickName);
                final String _tmpUnionId;
                _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
                _result.setUnionId(_tmpUnionId);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
                final long _tmpTotalSpace;
                _tmpTotalSpace = _cursor.getLong(_cursorIndexOfTotalSpace);
                _result.setTotalSpace(_tmpTotalSpace);
                final long _tmpUsedSpace;
                _tmpUsedSpace = _cursor.getLong(_cursorIndexOfUsedSpace);
                _result.setUsedSpace(_tmpUsedSpace);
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
    public AccountInfoEntity queryByUnionId(String unionId) {
        // If several rows share the union id, the one with the largest id is returned.
        final String _sql = "SELECT * FROM acct_info WHERE union_id = ? ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL, and since union_id = NULL is never true in SQL, a null
        // unionId always returns null.
        if (unionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, unionId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs immediately on the calling thread, after the assertion above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSharkId = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_id");
            final int _cursorIndexOfSharkToken = CursorUtil.getColumnIndexOrThrow(_cursor, "shark_token");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "union_id");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfTotalSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "total_space");
            final int _cursorIndexOfUsedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "used_space");
            final AccountInfoEntity _result;
            if(_cursor.moveToFirst()) {
                _result = new AccountInfoEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpSharkId;
                _tmpSharkId = _cursor.getString(_cursorIndexOfSharkId);
                _result.setSharkId(_tmpSharkId);
                final String _tmpSharkToken;
                _tmpSharkToken = _cursor.getString(_cursorIndexOfSharkToken);
                _result.setSharkToken(_tmpSharkToken);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                _result.setNickName(_tmpNickName);
                final String _tmpUnionId;
                _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
                _result.setUnionId(_tmpUnionId);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
                final long _tmpTotalSpace;
                _tmpTotalSpace = _cursor.getLong(_cursorIndexOfTotalSpace);
                _result.setTotalSpace(_tmpTotalSpace);
                final long _tmpUsedSpace;
                _tmpUsedSpace = _cursor.getLong(_cursorIndexOfUsedSpace);
                _result.setUsedSpace(_tmpUsedSpace);
            } else {
                // No row has this union id, so null is returned.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released in the finally block whether or not a row was found.
            _statement.release();
        }
    }
}
