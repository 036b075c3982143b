/*
 * Maps ErrorCodeBean objects to the errorCode table through Room. The constructor wraps the given
 * RoomDatabase in one insertion adapter and one shared delete statement, which insert and
 * deleteAll reuse on every call. Writes run in a transaction that is marked successful only after
 * the statement finishes. get binds its key into a pooled query and copies the first row into a
 * new bean, and every cursor and statement is released in a finally block.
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

import com.quaravel.lib_bean.bean.ErrorCodeBean;

import java.util.List;

public final class ErrorCodeDao_Impl implements ErrorCodeDao {
  private final RoomDatabase __db;

  /**
   * On a conflict with an existing row's unique key, the old row is deleted and the new one
   * written, so re-inserting a code overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<ErrorCodeBean> __insertionAdapterOfErrorCodeBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ErrorCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfErrorCodeBean = new EntityInsertionAdapter<ErrorCodeBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholder numbers follow this column list: errorcodebm is 1 and errordesc is 2, and
        // bind must use the same order.
        return "INSERT OR REPLACE INTO `errorCode` (`errorcodebm`,`errordesc`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorCodeBean value) {
        // A null getter binds SQL NULL, since bindString does not take a null value.
        if (value.getErrorcodebm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getErrorcodebm());
        }
        if (value.getErrordesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getErrordesc());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM errorCode";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ErrorCodeBean> errorCodeBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If the third of three beans throws,
      // setTransactionSuccessful is skipped, endTransaction rolls back, and none of the three
      // stays stored.
      __insertionAdapterOfErrorCodeBean.insert(errorCodeBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after it ends, so later
    // calls reuse the same compiled DELETE.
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
  public ErrorCodeBean get(final String errorcodebm) {
    final String _sql = "SELECT * FROM errorCode WHERE errorcodebm =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // errorcodebm = NULL is never true in SQL, so get(null) returns null even if a row holds a
    // null code.
    if (errorcodebm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, errorcodebm);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfErrorcodebm = CursorUtil.getColumnIndexOrThrow(_cursor, "errorcodebm");
      final int _cursorIndexOfErrordesc = CursorUtil.getColumnIndexOrThrow(_cursor, "errordesc");
      final ErrorCodeBean _result;
      // Only the first matching row is read, and no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new ErrorCodeBean();
        _result.setErrorcodebm(_cursor.getString(_cursorIndexOfErrorcodebm));
        _result.setErrordesc(_cursor.getString(_cursorIndexOfErrordesc));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
