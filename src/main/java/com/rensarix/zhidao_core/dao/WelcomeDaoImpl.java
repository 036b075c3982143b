/*
 * Implements WelcomeDao with Room on the zhiDaoWelcome table, turning ZhiDaoWelcomeBean objects
 * into rows and back. The constructor prepares five reusable statements on one RoomDatabase: an
 * INSERT OR REPLACE adapter, an UPDATE OR REPLACE adapter matched on id, and three DELETE
 * statements that remove rows by uid and tpid, by uid alone, or all rows. Every write runs in its
 * own transaction, which is marked successful only after the statement completes, and shared
 * statements are released in finally blocks. The two queries map cursor rows to beans in the same
 * twelve-column order that the adapters bind.
 */
package com.rensarix.zhidao_core.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensarix.zhidao_core.bean.ZhiDaoWelcomeBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WelcomeDaoImpl implements WelcomeDao {
    // Database that every adapter and statement is bound to; all methods open their transactions
    // or queries on it.
    private final RoomDatabase __db;

    // Room compiles this adapter's INSERT on first use and reuses it for later inserts.
    private final EntityInsertionAdapter<ZhiDaoWelcomeBean> __insertionAdapterOfWelcomeBean;

    // Update adapter; handle runs its UPDATE for one bean and reports the changed row count, which
    // update ignores.
    private final EntityDeletionOrUpdateAdapter<ZhiDaoWelcomeBean> __updateAdapterOfWelcomeBean;

    // Shared DELETE statements: each call acquires, binds and releases one so the compiled SQL can
    // be reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUidAndTpid;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

    // Takes no arguments, so deleteAll acquires and executes it without binding anything.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WelcomeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWelcomeBean = new EntityInsertionAdapter<ZhiDaoWelcomeBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of an id of 0, so a bean whose id is still 0 is
                // written with NULL in the id column; any other id is written as given and, under
                // OR REPLACE, replaces a row it conflicts with.
                return "INSERT OR REPLACE INTO `zhiDaoWelcome` (`id`,`tpid`,`uid`,`jgid`,`xxid`,`tpUrl`,`yxj`,`fbrq`,`xjrq`,`localPath`,`zssc`,`tzlj`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ZhiDaoWelcomeBean value) {
                // id is bound with bindLong without a null check; a value of 0 is then caught by
                // the nullif in the SQL above.
                stmt.bindLong(1, value.getId());
                // Every other column is a string bound as NULL when missing, because bindString
                // rejects null.
                if (value.getTpid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTpid());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUid());
                }
                if (value.getJgid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJgid());
                }
                if (value.getXxid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getXxid());
                }
                if (value.getTpUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTpUrl());
                }
                if (value.getYxj() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getYxj());
                }
                if (value.getFbrq() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFbrq());
                }
                if (value.getXjrq() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getXjrq());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLocalPath());
                }
                if (value.getZssc() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getZssc());
                }
                if (value.getTzlj() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTzlj());
                }
            }
        };
        this.__updateAdapterOfWelcomeBean = new EntityDeletionOrUpdateAdapter<ZhiDaoWelcomeBean>(__db) {
            @Override
            public String createQuery() {
                // The bean's id both sets the id column and selects the row, so the key stays
                // unchanged, and a bean whose id is not in the table changes nothing. Because of
                // OR REPLACE, if the new values clash with another row on a unique constraint,
                // that other row is deleted.
                return "UPDATE OR REPLACE `zhiDaoWelcome` SET `id` = ?,`tpid` = ?,`uid` = ?,`jgid` = ?,`xxid` = ?,`tpUrl` = ?,`yxj` = ?,`fbrq` = ?,`xjrq` = ?,`localPath` = ?,`zssc` = ?,`tzlj` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ZhiDaoWelcomeBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getTpid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTpid());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUid());
                }
                if (value.getJgid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJgid());
                }
                if (value.getXxid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getXxid());
                }
                if (value.getTpUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTpUrl());
                }
                if (value.getYxj() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getYxj());
                }
                if (value.getFbrq() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFbrq());
                }
                if (value.getXjrq() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getXjrq());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLocalPath());
                }
                if (value.getZssc() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getZssc());
                }
                if (value.getTzlj() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTzlj());
                }
                // Placeholder 13 is the WHERE id = ? at the end of the UPDATE, bound with the same
                // id as placeholder 1.
                stmt.bindLong(13, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByUidAndTpid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query =
                        "DELETE FROM zhiDaoWelcome WHERE tpid = ? AND uid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query =
                        "DELETE FROM zhiDaoWelcome WHERE uid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query =
                        "DELETE FROM zhiDaoWelcome";
                return _query;
            }
        };
    }

    @Override
    public void insert(ZhiDaoWelcomeBean entity) {
        // Room check that fails fast when this blocking call runs inside a suspending transaction
        // on the same database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row id of the written row is not passed back to callers.
            __insertionAdapterOfWelcomeBean.insert(entity);
            // If insert throws, this line is skipped and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ZhiDaoWelcomeBean entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The changed row count from handle is discarded, so updating a bean that is not
            // stored completes silently.
            __updateAdapterOfWelcomeBean.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByUidAndTpid(String uid, String tpid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUidAndTpid.acquire();
        // The SQL names tpid first, so tpid goes to slot 1 and uid to slot 2, the reverse of the
        // method's parameter order.
        int _argIndex = 1;
        if (tpid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tpid);
        }
        _argIndex = 2;
        // A null argument binds NULL, and because column = NULL is never true in SQL, such a call
        // deletes nothing.
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction in finally, so the shared statement is returned even
            // when the delete throws.
            __preparedStmtOfDeleteByUidAndTpid.release(_stmt);
        }
    }

    @Override
    public void deleteByUid(String uid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
        int _argIndex = 1;
        // deleteByUid(null) matches no rows, since uid = NULL is never true.
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUid.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // There are no parameters to bind; the whole table is cleared inside one transaction, so a
        // failure leaves every row in place.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<ZhiDaoWelcomeBean> findByUid(String uid) {
        final String _sql =
                "SELECT * FROM zhiDaoWelcome WHERE uid = ? ORDER BY yxj DESC, fbrq DESC, id DESC";
        // Pooled query with one argument slot, released back to the pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once; getColumnIndexOrThrow throws if any of
            // the twelve names is missing from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTpid = CursorUtil.getColumnIndexOrThrow(_cursor, "tpid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfJgid = CursorUtil.getColumnIndexOrThrow(_cursor, "jgid");
            final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
            final int _cursorIndexOfTpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tpUrl");
            final int _cursorIndexOfYxj = CursorUtil.getColumnIndexOrThrow(_cursor, "yxj");
            final int _cursorIndexOfFbrq = CursorUtil.getColumnIndexOrThrow(_cursor, "fbrq");
            final int _cursorIndexOfXjrq = CursorUtil.getColumnIndexOrThrow(_cursor, "xjrq");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfZssc = CursorUtil.getColumnIndexOrThrow(_cursor, "zssc");
            final int _cursorIndexOfTzlj = CursorUtil.getColumnIndexOrThrow(_cursor, "tzlj");
            // Presized to the row count; a uid with no rows, or a null uid, yields an empty list
            // rather than null.
            final List<ZhiDaoWelcomeBean> _result = new ArrayList<ZhiDaoWelcomeBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ZhiDaoWelcomeBean _item;
                final int _tmpId;
                // id is read with getInt, matching the int that the bean constructor takes.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTpid;
                _tmpTpid = _cursor.getString(_cursorIndexOfTpid);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                final String _tmpJgid;
                _tmpJgid = _cursor.getString(_cursorIndexOfJgid);
                final String _tmpXxid;
                _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
                final String _tmpTpUrl;
                _tmpTpUrl = _cursor.getString(_cursorIndexOfTpUrl);
                final String _tmpYxj;
                _tmpYxj = _cursor.getString(_cursorIndexOfYxj);
                final String _tmpFbrq;
                _tmpFbrq = _cursor.getString(_cursorIndexOfFbrq);
                final String _tmpXjrq;
                _tmpXjrq = _cursor.getString(_cursorIndexOfXjrq);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                final String _tmpZssc;
                _tmpZssc = _cursor.getString(_cursorIndexOfZssc);
                final String _tmpTzlj;
                _tmpTzlj = _cursor.getString(_cursorIndexOfTzlj);
                // Constructor arguments follow the same column order that the adapters bind.
                _item = new ZhiDaoWelcomeBean(_tmpId, _tmpTpid, _tmpUid, _tmpJgid, _tmpXxid, _tmpTpUrl, _tmpYxj, _tmpFbrq, _tmpXjrq, _tmpLocalPath, _tmpZssc, _tmpTzlj);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ZhiDaoWelcomeBean findByUidAndTpid(String uid, String tpid) {
        // There is no ORDER BY or LIMIT: every matching row is fetched but only the first is
        // mapped, and if several rows share the same uid and tpid, this query does not fix which
        // one comes first.
        final String _sql = "SELECT * FROM zhiDaoWelcome WHERE uid = ? AND tpid = ?";
        // Two argument slots; unlike deleteByUidAndTpid, uid is slot 1 and tpid is slot 2 here,
        // matching this SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        if (tpid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tpid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTpid = CursorUtil.getColumnIndexOrThrow(_cursor, "tpid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfJgid = CursorUtil.getColumnIndexOrThrow(_cursor, "jgid");
            final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
            final int _cursorIndexOfTpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tpUrl");
            final int _cursorIndexOfYxj = CursorUtil.getColumnIndexOrThrow(_cursor, "yxj");
            final int _cursorIndexOfFbrq = CursorUtil.getColumnIndexOrThrow(_cursor, "fbrq");
            final int _cursorIndexOfXjrq = CursorUtil.getColumnIndexOrThrow(_cursor, "xjrq");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfZssc = CursorUtil.getColumnIndexOrThrow(_cursor, "zssc");
            final int _cursorIndexOfTzlj = CursorUtil.getColumnIndexOrThrow(_cursor, "tzlj");
            final ZhiDaoWelcomeBean _result;
            // moveToFirst is false on an empty cursor, which makes the method return null instead
            // of a bean.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTpid;
                _tmpTpid = _cursor.getString(_cursorIndexOfTpid);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                final String _tmpJgid;
                _tmpJgid = _cursor.getString(_cursorIndexOfJgid);
                final String _tmpXxid;
                _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
                final String _tmpTpUrl;
                _tmpTpUrl = _cursor.getString(_cursorIndexOfTpUrl);
                final String _tmpYxj;
                _tmpYxj = _cursor.getString(_cursorIndexOfYxj);
                final String _tmpFbrq;
                _tmpFbrq = _cursor.getString(_cursorIndexOfFbrq);
                final String _tmpXjrq;
                _tmpXjrq = _cursor.getString(_cursorIndexOfXjrq);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                final String _tmpZssc;
                _tmpZssc = _cursor.getString(_cursorIndexOfZssc);
                final String _tmpTzlj;
                _tmpTzlj = _cursor.getString(_cursorIndexOfTzlj);
                _result = new ZhiDaoWelcomeBean(_tmpId, _tmpTpid, _tmpUid, _tmpJgid, _tmpXxid, _tmpTpUrl, _tmpYxj, _tmpFbrq, _tmpXjrq, _tmpLocalPath, _tmpZssc, _tmpTzlj);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool whether mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
