/*
 * Stores, deletes and lists rows of the zhiDaoNotificationDialog table through Room for
 * ZhiDaoNotificationDialogDao. The constructor builds two reusable statements on the given
 * RoomDatabase: an INSERT OR REPLACE adapter that binds the fifteen bean properties to columns in
 * a fixed order, and a DELETE by id. Each write runs inside its own transaction, and pooled
 * statements and queries are released in finally blocks. findList reads rows back into beans using
 * the same column list. The fjan property is a nested bean that is stored as a string, written by
 * ZhiDaoDialogConverts.beanToJson and read back by ZhiDaoDialogConverts.fromStrToBean.
 */
package com.rensarix.zhidao_core.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensarix.zhidao_core.bean.ZhiDaoDialogConverts;
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDialogDaoImpl implements ZhiDaoNotificationDialogDao {
    // Database shared by both statements below; every public method opens its transaction or query
    // on it.
    private final RoomDatabase __db;

    // Built once per DAO; Room compiles its SQL on first use and reuses the compiled statement for
    // later inserts.
    private final EntityInsertionAdapter<ZhiDaoNotificationDialogBean> __insertionAdapterOfNotificationDialogBean;

    // Single shared DELETE statement; each call acquires it, binds the id, runs it and releases it
    // so the next call can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public NotificationDialogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Because of OR REPLACE, a bean whose values clash with an existing row on a key or unique
        // constraint deletes that row and writes the new one instead of failing.
        this.__insertionAdapterOfNotificationDialogBean = new EntityInsertionAdapter<ZhiDaoNotificationDialogBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `zhiDaoNotificationDialog` (`id`,`jsZdhId`,`jssj`,`jgid`,`xxid`,`yxj`,`tcmbId`,`bt`,`nr`,`jhms`,`lj`,`fjan`,`mblj`,`zswz`,`bjt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ZhiDaoNotificationDialogBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getJsZdhId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJsZdhId());
                }
                // jssj is bound with bindLong without a null check, unlike the string columns
                // around it.
                stmt.bindLong(3, value.getJssj());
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
                if (value.getYxj() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getYxj());
                }
                if (value.getTcmbId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTcmbId());
                }
                if (value.getBt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBt());
                }
                if (value.getNr() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNr());
                }
                if (value.getJhms() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getJhms());
                }
                if (value.getLj() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLj());
                }

                // The nested fjan bean is turned into a string first; a null result from the
                // converter is stored as NULL.
                String fjanStr = ZhiDaoDialogConverts.beanToJson(value.getFjan());
                if (fjanStr == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, fjanStr);
                }
                if (value.getMblj() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMblj());
                }
                if (value.getZswz() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getZswz());
                }
                if (value.getBjt() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getBjt());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query =
                        "DELETE FROM zhiDaoNotificationDialog WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(final ZhiDaoNotificationDialogBean dialog) {
        // Room check that fails fast when this blocking call runs inside a suspending transaction
        // on the same database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id that SQLite reports for the inserted row.
            long _result = __insertionAdapterOfNotificationDialogBean.insertAndReturnId(dialog);
            // Without this mark, endTransaction in the finally block rolls the insert back, which
            // is what happens when the adapter throws.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and because id = NULL is never true in SQL, delete(null) removes
        // nothing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            // The affected row count is discarded, so deleting an id that is not stored is not an
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the shared statement is returned for reuse even if the delete
            // throws.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<ZhiDaoNotificationDialogBean> findList(String jsZdhId) {
        // Rows sort by yxj descending, and rows with equal yxj sort by jssj descending; for
        // example, two rows with yxj "1" and jssj 5 and 9 come out as 9, then 5.
        final String _sql =
                "SELECT * FROM zhiDaoNotificationDialog WHERE jsZdhId = ? ORDER BY yxj DESC, jssj DESC";
        // Pooled query with one argument slot; release in the finally block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null jsZdhId binds NULL, and since jsZdhId = NULL is never true, the result is an
        // empty list.
        if (jsZdhId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, jsZdhId);
        }
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; getColumnIndexOrThrow
            // throws if any of these fifteen names is missing, so a schema mismatch fails here
            // rather than row by row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
            final int _cursorIndexOfJssj = CursorUtil.getColumnIndexOrThrow(_cursor, "jssj");
            final int _cursorIndexOfJgid = CursorUtil.getColumnIndexOrThrow(_cursor, "jgid");
            final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
            final int _cursorIndexOfYxj = CursorUtil.getColumnIndexOrThrow(_cursor, "yxj");
            final int _cursorIndexOfTcmbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcmbId");
            final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
            final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
            final int _cursorIndexOfJhms = CursorUtil.getColumnIndexOrThrow(_cursor, "jhms");
            final int _cursorIndexOfLj = CursorUtil.getColumnIndexOrThrow(_cursor, "lj");
            final int _cursorIndexOfFjan = CursorUtil.getColumnIndexOrThrow(_cursor, "fjan");
            final int _cursorIndexOfMblj = CursorUtil.getColumnIndexOrThrow(_cursor, "mblj");
            final int _cursorIndexOfZswz = CursorUtil.getColumnIndexOrThrow(_cursor, "zswz");
            final int _cursorIndexOfBjt = CursorUtil.getColumnIndexOrThrow(_cursor, "bjt");
            // Sized to the row count up front; no matches gives an empty list, never null.
            final List<ZhiDaoNotificationDialogBean> _result = new ArrayList<ZhiDaoNotificationDialogBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ZhiDaoNotificationDialogBean _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpJsZdhId;
                _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
                final long _tmpJssj;
                _tmpJssj = _cursor.getLong(_cursorIndexOfJssj);
                final String _tmpJgid;
                _tmpJgid = _cursor.getString(_cursorIndexOfJgid);
                final String _tmpXxid;
                _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
                final String _tmpYxj;
                _tmpYxj = _cursor.getString(_cursorIndexOfYxj);
                final String _tmpTcmbId;
                _tmpTcmbId = _cursor.getString(_cursorIndexOfTcmbId);
                final String _tmpBt;
                _tmpBt = _cursor.getString(_cursorIndexOfBt);
                final String _tmpNr;
                _tmpNr = _cursor.getString(_cursorIndexOfNr);
                final String _tmpJhms;
                _tmpJhms = _cursor.getString(_cursorIndexOfJhms);
                final String _tmpLj;
                _tmpLj = _cursor.getString(_cursorIndexOfLj);

                final ZhiDaoNotificationDialogBean _tmpFjan;
                // This reverses the insert adapter's beanToJson: the stored fjan string, which may
                // be null, is parsed back into a nested bean.
                final String _fjanStr = _cursor.getString(_cursorIndexOfFjan);
                _tmpFjan = ZhiDaoDialogConverts.fromStrToBean(_fjanStr);

                final String _tmpMblj;
                _tmpMblj = _cursor.getString(_cursorIndexOfMblj);
                final String _tmpZswz;
                _tmpZswz = _cursor.getString(_cursorIndexOfZswz);
                final String _tmpBjt;
                _tmpBjt = _cursor.getString(_cursorIndexOfBjt);
                // Constructor arguments follow the same column order as the insert statement.
                _item = new ZhiDaoNotificationDialogBean(_tmpId, _tmpJsZdhId, _tmpJssj, _tmpJgid, _tmpXxid, _tmpYxj, _tmpTcmbId, _tmpBt, _tmpNr, _tmpJhms, _tmpLj, _tmpFjan, _tmpMblj, _tmpZswz, _tmpBjt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
