/*
 * Implements DisplayBlockDemoDao over a Room RoomDatabase for the four-column displayBlockDemo
 * table. insertDemo writes a row with INSERT OR REPLACE inside a transaction. queryByTcmbId reads
 * back at most one row as a DisplayBlockDemoBean, or null. The constructor builds the insertion
 * adapter and a delete statement on tcmbId once, using the shared database handle.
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

import com.rensarix.displayblock.bean.DisplayBlockDemoBean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DisplayBlockDemoDaoImpl implements DisplayBlockDemoDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DisplayBlockDemoBean> insertionAdapter;

    private final SharedSQLiteStatement deleteByTcmbIdStatement;

    public DisplayBlockDemoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DisplayBlockDemoBean>(__db) {
            @Override
            public String createQuery() {
                // Placeholder positions follow this column order: tcmbId is 1, lx is 2, mblj is 3
                // and zswz is 4; a uniqueness conflict replaces the existing row.
                return "INSERT OR REPLACE INTO `displayBlockDemo` (`tcmbId`,`lx`,`mblj`,`zswz`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DisplayBlockDemoBean value) {
                // A null getter result binds SQL NULL at its position, so a bean with every field
                // null still inserts.
                if (value.getTcmbId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTcmbId());
                }
                if (value.getLx() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLx());
                }
                if (value.getMblj() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMblj());
                }
                if (value.getZswz() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getZswz());
                }
            }
        };
        this.deleteByTcmbIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM displayBlockDemo WHERE tcmbId = ?";
            }
        };
    }

    @Override
    public long insertDemo(DisplayBlockDemoBean demoBean) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the rowid of the written row. An exception skips setTransactionSuccessful,
            // and the finally then rolls the insert back.
            long _result = insertionAdapter.insertAndReturnId(demoBean);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public DisplayBlockDemoBean queryByTcmbId(String tcmbId) {
        final String _sql = "SELECT * FROM displayBlockDemo WHERE tcmbId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null tcmbId binds NULL, which "= ?" never matches, so the result is null.
        if (tcmbId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tcmbId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are resolved by name because SELECT * has no fixed order; a missing column
            // throws before any row is read.
            final int _cursorIndexOfTcmbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcmbId");
            final int _cursorIndexOfLx = CursorUtil.getColumnIndexOrThrow(_cursor, "lx");
            final int _cursorIndexOfMblj = CursorUtil.getColumnIndexOrThrow(_cursor, "mblj");
            final int _cursorIndexOfZswz = CursorUtil.getColumnIndexOrThrow(_cursor, "zswz");
            final DisplayBlockDemoBean _result;
            // Only the first row is read; any further rows with the same tcmbId are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpTcmbId;
                _tmpTcmbId = _cursor.getString(_cursorIndexOfTcmbId);
                final String _tmpLx;
                _tmpLx = _cursor.getString(_cursorIndexOfLx);
                final String _tmpMblj;
                _tmpMblj = _cursor.getString(_cursorIndexOfMblj);
                final String _tmpZswz;
                _tmpZswz = _cursor.getString(_cursorIndexOfZswz);
                _result = new DisplayBlockDemoBean(_tmpTcmbId, _tmpLx, _tmpMblj, _tmpZswz);
            } else {
                // No matching row gives null, not an empty bean, so callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            // Both run in finally, so the cursor is closed and the pooled query is released even
            // when reading fails.
            _cursor.close();
            _statement.release();
        }
    }
}
