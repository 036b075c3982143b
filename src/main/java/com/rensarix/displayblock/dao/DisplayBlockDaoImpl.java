/*
 * Stores and reads display block rows through Room against two SQLite tables. Inserts, the two-key
 * delete, the clear and the keyed query go to displayBlockV2, while the uid-based delete and read
 * go to the older displayBlock table. The constructor prepares one insert adapter and three
 * reusable delete statements, all tied to the single RoomDatabase passed in. Each write method
 * then runs inside its own begin/success/end transaction. Reads bind their one argument into a
 * pooled query, walk the cursor row by row, and build beans in the same column order the lookups
 * use.
 */
package com.rensarix.displayblock.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensarix.displayblock.bean.DisplayBlockBean;
import com.rensarix.displayblock.bean.DisplayBlockOldBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DisplayBlockDao with state fixed at construction. The database and the four statement
 * helpers are final and shared by every call, so SQL text is prepared once through these helpers
 * rather than rebuilt inside each method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DisplayBlockDaoImpl implements DisplayBlockDao {
    // The one database that every helper is created against and every transaction is opened on.
    // Each method first checks that it is not being called inside a suspending transaction before
    // touching it.
    private final RoomDatabase database;

    // Writes DisplayBlockBean rows into displayBlockV2. Both insert and insertAll use it.
    private final EntityInsertionAdapter<DisplayBlockBean> insertionAdapter;

    // Targets the older displayBlock table by uid, unlike the two statements below, which target
    // displayBlockV2.
    private final SharedSQLiteStatement deleteByUidStatement;

    // Binds jsZdhId to the first placeholder and zskId to the second. The delete method fills them
    // in that order.
    private final SharedSQLiteStatement deleteByJsZdhIdAndZskIdStatement;

    // Removes every displayBlockV2 row that shares one jsZdhId. Only clear uses it.
    private final SharedSQLiteStatement deleteByJsZdhIdStatement;

    public DisplayBlockDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // OR REPLACE means a new row that collides with an existing row on a uniqueness constraint
        // deletes that row and takes its place. Writing the same key twice therefore leaves one
        // row holding the latest values instead of throwing.
        this.insertionAdapter = new EntityInsertionAdapter<DisplayBlockBean>(__db) {
            @Override
            public String createQuery() {
                // The eighteen columns listed here must stay in the same order as bind indexes 1
                // to 18 below. Adding a column means extending this list, the placeholders and
                // bind together.
                return "INSERT OR REPLACE INTO `displayBlockV2` (`zskId`,`jsZdhId`,`yxj`,`zttlj`,`bjtlj`,`mbdm`,`bt`,`nr`,`jz`,`fbsj`,`xjrq`,`jhfs`,`lj`,`mblj`,`tcmbId`,`jgid`,`xxid`,`zswz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each field is bound by position, and a null getter result is bound as SQL NULL. The
            // null check on yxj must come before bindLong, because bindLong takes a primitive long
            // and unboxing a null Integer would throw a NullPointerException.
            @Override
            public void bind(SupportSQLiteStatement stmt, DisplayBlockBean value) {
                if (value.getZskId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getZskId());
                }
                if (value.getJsZdhId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJsZdhId());
                }
                if (value.getYxj() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getYxj());
                }
                if (value.getZttlj() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getZttlj());
                }
                if (value.getBjtlj() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBjtlj());
                }
                if (value.getMbdm() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMbdm());
                }
                if (value.getBt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBt());
                }
                if (value.getNr() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNr());
                }
                if (value.getJz() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getJz());
                }
                if (value.getFbsj() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFbsj());
                }
                if (value.getXjrq() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getXjrq());
                }
                if (value.getJhfs() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getJhfs());
                }
                if (value.getLj() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLj());
                }
                if (value.getMblj() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMblj());
                }
                if (value.getTcmbId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTcmbId());
                }
                if (value.getJgid() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getJgid());
                }
                if (value.getXxid() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getXxid());
                }
                if (value.getZswz() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getZswz());
                }
            }
        };
        // The table named here is displayBlock, not displayBlockV2.
        this.deleteByUidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM displayBlock WHERE uid = ?";
            }
        };
        this.deleteByJsZdhIdAndZskIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM displayBlockV2 WHERE jsZdhId = ? AND zskId = ?";
            }
        };
        this.deleteByJsZdhIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM displayBlockV2 WHERE jsZdhId = ?";
            }
        };
    }

    // Returns the row id that insertAndReturnId reports for the written row. If that call throws,
    // setTransactionSuccessful is skipped, endTransaction rolls the write back, and the exception
    // propagates to the caller.
    @Override
    public long insert(DisplayBlockBean dataBean) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = insertionAdapter.insertAndReturnId(dataBean);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    // All beans are written in one transaction, so either every row lands or, if any write throws,
    // none do. Within the list, a later bean that collides with an earlier one replaces it because
    // of OR REPLACE.
    @Override
    public void insertAll(List<DisplayBlockBean> dataBeans) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(dataBeans);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Deletes rows from the older displayBlock table whose uid equals the argument. A null uid is
    // bound as NULL, and because uid = NULL is never true in SQL, nothing is deleted.
    @Override
    public void remove(String uid) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released only in the finally block
        // after endTransaction. It is therefore handed back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteByUidStatement.acquire();
        int _argIndex = 1;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        // Binding happens before the transaction opens, and only executeUpdateDelete runs inside
        // it, so a failing delete is rolled back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUidStatement.release(_stmt);
        }
    }

    // Deletes the block matching both the given jsZdhId and zskId.
    @Override
    public void delete(String zdhId, String zskId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByJsZdhIdAndZskIdStatement.acquire();
        int _argIndex = 1;
        if (zdhId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, zdhId);
        }
        // zdhId fills placeholder 1 (the jsZdhId column) and zskId fills placeholder 2. Passing
        // the arguments in the other order would match no row or the wrong row. If either argument
        // is null its comparison cannot be true, so nothing is deleted.
        _argIndex = 2;
        if (zskId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, zskId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByJsZdhIdAndZskIdStatement.release(_stmt);
        }
    }

    // Removes every displayBlockV2 row whose jsZdhId matches, whatever its zskId. For example,
    // with three rows under jsZdhId "A" and zskIds "1", "2" and "3", clear("A") deletes all three,
    // while delete("A", "2") removes only the second. A null argument deletes nothing.
    @Override
    public void clear(String jsZdhId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByJsZdhIdStatement.acquire();
        int _argIndex = 1;
        if (jsZdhId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, jsZdhId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByJsZdhIdStatement.release(_stmt);
        }
    }

    @Override
    public List<DisplayBlockOldBean> queryOld(String uid) {
        // Reads the displayBlock table by its uid column. The result maps to
        // DisplayBlockOldBean, which carries uid where the V2 bean carries jsZdhId.
        final String _sql = "SELECT * FROM displayBlock WHERE uid = ?";
        // Reserves a pooled query with room for one argument. It must be released in the finally
        // block, and that release happens only after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        // Passing false asks for the cursor without copying it, and null means no cancellation
        // signal is passed, so the query runs to completion.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop. Each lookup throws if the
            // result lacks the named column, so the SELECT * result must contain all eighteen
            // names, with uid standing where the V2 table has jsZdhId.
            final int _cursorIndexOfZskId = CursorUtil.getColumnIndexOrThrow(_cursor, "zskId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfYxj = CursorUtil.getColumnIndexOrThrow(_cursor, "yxj");
            final int _cursorIndexOfZttlj = CursorUtil.getColumnIndexOrThrow(_cursor, "zttlj");
            final int _cursorIndexOfBjtlj = CursorUtil.getColumnIndexOrThrow(_cursor, "bjtlj");
            final int _cursorIndexOfMbdm = CursorUtil.getColumnIndexOrThrow(_cursor, "mbdm");
            final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
            final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
            final int _cursorIndexOfJz = CursorUtil.getColumnIndexOrThrow(_cursor, "jz");
            final int _cursorIndexOfFbsj = CursorUtil.getColumnIndexOrThrow(_cursor, "fbsj");
            final int _cursorIndexOfXjrq = CursorUtil.getColumnIndexOrThrow(_cursor, "xjrq");
            final int _cursorIndexOfJhfs = CursorUtil.getColumnIndexOrThrow(_cursor, "jhfs");
            final int _cursorIndexOfLj = CursorUtil.getColumnIndexOrThrow(_cursor, "lj");
            final int _cursorIndexOfMblj = CursorUtil.getColumnIndexOrThrow(_cursor, "mblj");
            final int _cursorIndexOfTcmbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcmbId");
            final int _cursorIndexOfJgid = CursorUtil.getColumnIndexOrThrow(_cursor, "jgid");
            final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
            final int _cursorIndexOfZswz = CursorUtil.getColumnIndexOrThrow(_cursor, "zswz");
            // The list is presized to the row count. A query that matches nothing returns an empty
            // list, never null.
            final List<DisplayBlockOldBean> _result = new ArrayList<DisplayBlockOldBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DisplayBlockOldBean _item;
                final String _tmpZskId;
                _tmpZskId = _cursor.getString(_cursorIndexOfZskId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                final Integer _tmpYxj;
                // yxj is checked with isNull because getInt returns a primitive and cannot express
                // NULL, so a missing value would become indistinguishable from a stored number.
                // The string columns need no such check because getString gives null for a NULL
                // column.
                if (_cursor.isNull(_cursorIndexOfYxj)) {
                    _tmpYxj = null;
                } else {
                    _tmpYxj = _cursor.getInt(_cursorIndexOfYxj);
                }
                final String _tmpZttlj;
                _tmpZttlj = _cursor.getString(_cursorIndexOfZttlj);
                final String _tmpBjtlj;
                _tmpBjtlj = _cursor.getString(_cursorIndexOfBjtlj);
                final String _tmpMbdm;
                _tmpMbdm = _cursor.getString(_cursorIndexOfMbdm);
                final String _tmpBt;
                _tmpBt = _cursor.getString(_cursorIndexOfBt);
                final String _tmpNr;
                _tmpNr = _cursor.getString(_cursorIndexOfNr);
                final String _tmpJz;
                _tmpJz = _cursor.getString(_cursorIndexOfJz);
                final String _tmpFbsj;
                _tmpFbsj = _cursor.getString(_cursorIndexOfFbsj);
                final String _tmpXjrq;
                _tmpXjrq = _cursor.getString(_cursorIndexOfXjrq);
                final String _tmpJhfs;
                _tmpJhfs = _cursor.getString(_cursorIndexOfJhfs);
                final String _tmpLj;
                _tmpLj = _cursor.getString(_cursorIndexOfLj);
                final String _tmpMblj;
                _tmpMblj = _cursor.getString(_cursorIndexOfMblj);
                final String _tmpTcmbId;
                _tmpTcmbId = _cursor.getString(_cursorIndexOfTcmbId);
                final String _tmpJgid;
                _tmpJgid = _cursor.getString(_cursorIndexOfJgid);
                final String _tmpXxid;
                _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
                final String _tmpZswz;
                _tmpZswz = _cursor.getString(_cursorIndexOfZswz);
                // Arguments are passed in the same order the columns were read, with uid in the
                // second position.
                _item = new DisplayBlockOldBean(_tmpZskId, _tmpUid, _tmpYxj, _tmpZttlj, _tmpBjtlj, _tmpMbdm, _tmpBt, _tmpNr, _tmpJz, _tmpFbsj, _tmpXjrq, _tmpJhfs, _tmpLj, _tmpMblj, _tmpTcmbId, _tmpJgid, _tmpXxid, _tmpZswz);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, so the pooled statement is handed
            // back only once nothing reads from it.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns displayBlockV2 rows for one jsZdhId, highest yxj first and, among rows with equal
    // yxj, highest fbsj first. For example, rows (yxj 2, fbsj "b"), (yxj 5, fbsj "a") and (yxj 2,
    // fbsj "c") come back as 5/"a", 2/"c", 2/"b". SQLite ranks NULL below every value, so under
    // DESC the rows with a null yxj come last. A null jsZdhId matches nothing and yields an empty
    // list.
    @Override
    public List<DisplayBlockBean> queryByKey(String jsZdhId) {
        final String _sql = "SELECT * FROM displayBlockV2 WHERE jsZdhId = ? ORDER BY yxj DESC, fbsj DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (jsZdhId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, jsZdhId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfZskId = CursorUtil.getColumnIndexOrThrow(_cursor, "zskId");
            final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
            final int _cursorIndexOfYxj = CursorUtil.getColumnIndexOrThrow(_cursor, "yxj");
            final int _cursorIndexOfZttlj = CursorUtil.getColumnIndexOrThrow(_cursor, "zttlj");
            final int _cursorIndexOfBjtlj = CursorUtil.getColumnIndexOrThrow(_cursor, "bjtlj");
            final int _cursorIndexOfMbdm = CursorUtil.getColumnIndexOrThrow(_cursor, "mbdm");
            final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
            final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
            final int _cursorIndexOfJz = CursorUtil.getColumnIndexOrThrow(_cursor, "jz");
            final int _cursorIndexOfFbsj = CursorUtil.getColumnIndexOrThrow(_cursor, "fbsj");
            final int _cursorIndexOfXjrq = CursorUtil.getColumnIndexOrThrow(_cursor, "xjrq");
            final int _cursorIndexOfJhfs = CursorUtil.getColumnIndexOrThrow(_cursor, "jhfs");
            final int _cursorIndexOfLj = CursorUtil.getColumnIndexOrThrow(_cursor, "lj");
            final int _cursorIndexOfMblj = CursorUtil.getColumnIndexOrThrow(_cursor, "mblj");
            final int _cursorIndexOfTcmbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcmbId");
            final int _cursorIndexOfJgid = CursorUtil.getColumnIndexOrThrow(_cursor, "jgid");
            final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
            final int _cursorIndexOfZswz = CursorUtil.getColumnIndexOrThrow(_cursor, "zswz");
            final List<DisplayBlockBean> _result = new ArrayList<DisplayBlockBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DisplayBlockBean _item;
                final String _tmpZskId;
                _tmpZskId = _cursor.getString(_cursorIndexOfZskId);
                final String _tmpJsZdhId;
                _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
                final Integer _tmpYxj;
                if (_cursor.isNull(_cursorIndexOfYxj)) {
                    _tmpYxj = null;
                } else {
                    // This is the same null check as in queryOld, so a NULL yxj reaches the bean
                    // as null rather than as a number.
                    _tmpYxj = _cursor.getInt(_cursorIndexOfYxj);
                }
                final String _tmpZttlj;
                _tmpZttlj = _cursor.getString(_cursorIndexOfZttlj);
                final String _tmpBjtlj;
                _tmpBjtlj = _cursor.getString(_cursorIndexOfBjtlj);
                final String _tmpMbdm;
                _tmpMbdm = _cursor.getString(_cursorIndexOfMbdm);
                final String _tmpBt;
                _tmpBt = _cursor.getString(_cursorIndexOfBt);
                final String _tmpNr;
                _tmpNr = _cursor.getString(_cursorIndexOfNr);
                final String _tmpJz;
                _tmpJz = _cursor.getString(_cursorIndexOfJz);
                final String _tmpFbsj;
                _tmpFbsj = _cursor.getString(_cursorIndexOfFbsj);
                final String _tmpXjrq;
                _tmpXjrq = _cursor.getString(_cursorIndexOfXjrq);
                final String _tmpJhfs;
                _tmpJhfs = _cursor.getString(_cursorIndexOfJhfs);
                final String _tmpLj;
                _tmpLj = _cursor.getString(_cursorIndexOfLj);
                final String _tmpMblj;
                _tmpMblj = _cursor.getString(_cursorIndexOfMblj);
                final String _tmpTcmbId;
                _tmpTcmbId = _cursor.getString(_cursorIndexOfTcmbId);
                final String _tmpJgid;
                _tmpJgid = _cursor.getString(_cursorIndexOfJgid);
                final String _tmpXxid;
                _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
                final String _tmpZswz;
                _tmpZswz = _cursor.getString(_cursorIndexOfZswz);
                // jsZdhId goes in the second position here, where queryOld passes uid; otherwise
                // the two argument lists line up field for field.
                _item = new DisplayBlockBean(_tmpZskId, _tmpJsZdhId, _tmpYxj, _tmpZttlj, _tmpBjtlj, _tmpMbdm, _tmpBt, _tmpNr, _tmpJz, _tmpFbsj, _tmpXjrq, _tmpJhfs, _tmpLj, _tmpMblj, _tmpTcmbId, _tmpJgid, _tmpXxid, _tmpZswz);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
