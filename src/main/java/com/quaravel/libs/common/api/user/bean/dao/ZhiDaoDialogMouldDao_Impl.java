/*
 * Implements ZhiDaoDialogMouldDao against a RoomDatabase, storing each ZhiDaoDialogMouldBean as a
 * row of three text columns, tcmbId, lx and mblj, written and read through the bean's getters and
 * setters. The constructor builds an INSERT OR REPLACE adapter and a reusable delete-all
 * statement, and both insert methods and deleteAll run each call inside its own transaction.
 * getDialogMould binds the id into a pooled query and maps the first matching row to a new bean,
 * or returns null when none matches. Its cursor is closed and its query released in a finally
 * block.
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

import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoDialogMouldBean;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ZhiDaoDialogMouldDao_Impl implements ZhiDaoDialogMouldDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZhiDaoDialogMouldBean> __insertionAdapterOfZhiDaoDialogMouldBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ZhiDaoDialogMouldDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZhiDaoDialogMouldBean = new EntityInsertionAdapter<ZhiDaoDialogMouldBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column order tcmbId, lx, mblj used by bind below. A conflicting
        // row is replaced rather than causing an error.
        return "INSERT OR REPLACE INTO `zhiDaoDialogMould` (`tcmbId`,`lx`,`mblj`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZhiDaoDialogMouldBean value) {
        // Null getter results are stored as SQL NULL, all others as text.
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
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zhiDaoDialogMould";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ZhiDaoDialogMouldBean dialogMouldBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZhiDaoDialogMouldBean.insert(dialogMouldBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ZhiDaoDialogMouldBean> dialogMouldBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row fails, none of the list is
      // kept. An empty list commits with no rows written.
      __insertionAdapterOfZhiDaoDialogMouldBean.insert(dialogMouldBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the cached
    // statement is freed even when the delete throws.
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
  public ZhiDaoDialogMouldBean getDialogMould(final String tcmbId) {
    final String _sql = "SELECT * FROM zhiDaoDialogMould WHERE tcmbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tcmbId binds NULL. Since tcmbId = NULL is never true in SQL, the lookup then returns
    // null.
    if (tcmbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tcmbId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTcmbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcmbId");
      final int _cursorIndexOfLx = CursorUtil.getColumnIndexOrThrow(_cursor, "lx");
      final int _cursorIndexOfMblj = CursorUtil.getColumnIndexOrThrow(_cursor, "mblj");
      final ZhiDaoDialogMouldBean _result;
      // Only the first row is mapped, and no matching row gives null.
      if(_cursor.moveToFirst()) {
        _result = new ZhiDaoDialogMouldBean();
        _result.setTcmbId(_cursor.getString(_cursorIndexOfTcmbId));
        _result.setLx(_cursor.getString(_cursorIndexOfLx));
        _result.setMblj(_cursor.getString(_cursorIndexOfMblj));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
