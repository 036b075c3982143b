/*
 * Saves, clears and looks up OverviewStoreBean rows in the overviewStoreInfo table through Room.
 * The constructor prepares an INSERT OR REPLACE adapter and a shared DELETE statement on one
 * RoomDatabase. insert and delete each run in their own transaction, which commits only when the
 * statement completes without throwing. get builds a pooled one-argument query and maps the first
 * matching row field by field, or returns null.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaravel.lib_bean.bean.main.OverviewStoreBean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OverviewStoreInfoDao_Impl implements OverviewStoreInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OverviewStoreBean> __insertionAdapterOfOverviewStoreBean;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public OverviewStoreInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOverviewStoreBean = new EntityInsertionAdapter<OverviewStoreBean>(__db) {
      @Override
      public String createQuery() {
        // The column order sets the parameter positions used in bind: uid is 1 and from is 8. The
        // backquotes let the column named from be used even though FROM is an SQL keyword. OR
        // REPLACE removes any row that clashes on a key or unique constraint and writes the new
        // one in its place.
        return "INSERT OR REPLACE INTO `overviewStoreInfo` (`uid`,`dptx`,`dpmc`,`dpid`,`sjid`,`ztid`,`zdhid`,`from`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OverviewStoreBean value) {
        // Each of the eight getters is checked for null, so a missing value is stored as SQL NULL
        // instead of being passed to bindString. Each index must match the column's place in the
        // INSERT list.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getDptx() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDptx());
        }
        if (value.getDpmc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDpmc());
        }
        if (value.getDpid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDpid());
        }
        if (value.getSjid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSjid());
        }
        if (value.getZtid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZtid());
        }
        if (value.getZdhid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZdhid());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrom());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM overviewStoreInfo";
        return _query;
      }
    };
  }

  // The single insert is wrapped in a transaction. If the adapter throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the write back.
  @Override
  public void insert(final OverviewStoreBean shopInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOverviewStoreBean.insert(shopInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row of overviewStoreInfo, since there is no filter. The statement is released in
  // finally after endTransaction, so it goes back to the shared slot even when the delete throws.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns the bean whose uid equals the argument, or null when no row matches. A null uid is
  // bound as NULL, and since uid = NULL is never true in SQL, it also yields null.
  @Override
  public OverviewStoreBean get(final String uid) {
    final String _sql = "SELECT * FROM overviewStoreInfo WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once before any value is read.
      // getColumnIndexOrThrow throws if any of the eight columns is missing.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDptx = CursorUtil.getColumnIndexOrThrow(_cursor, "dptx");
      final int _cursorIndexOfDpmc = CursorUtil.getColumnIndexOrThrow(_cursor, "dpmc");
      final int _cursorIndexOfDpid = CursorUtil.getColumnIndexOrThrow(_cursor, "dpid");
      final int _cursorIndexOfSjid = CursorUtil.getColumnIndexOrThrow(_cursor, "sjid");
      final int _cursorIndexOfZtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ztid");
      final int _cursorIndexOfZdhid = CursorUtil.getColumnIndexOrThrow(_cursor, "zdhid");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final OverviewStoreBean _result;
      // Only the first row is read. If several rows share the uid, the others are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OverviewStoreBean();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpDptx;
        _tmpDptx = _cursor.getString(_cursorIndexOfDptx);
        _result.setDptx(_tmpDptx);
        final String _tmpDpmc;
        _tmpDpmc = _cursor.getString(_cursorIndexOfDpmc);
        _result.setDpmc(_tmpDpmc);
        final String _tmpDpid;
        _tmpDpid = _cursor.getString(_cursorIndexOfDpid);
        _result.setDpid(_tmpDpid);
        final String _tmpSjid;
        _tmpSjid = _cursor.getString(_cursorIndexOfSjid);
        _result.setSjid(_tmpSjid);
        final String _tmpZtid;
        _tmpZtid = _cursor.getString(_cursorIndexOfZtid);
        _result.setZtid(_tmpZtid);
        final String _tmpZdhid;
        _tmpZdhid = _cursor.getString(_cursorIndexOfZdhid);
        _result.setZdhid(_tmpZdhid);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _result.setFrom(_tmpFrom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even when mapping fails. _statement
      // must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }
}
