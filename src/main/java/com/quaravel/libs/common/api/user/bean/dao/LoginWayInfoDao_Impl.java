/*
 * Stores and reads LoginWayInfo records in the loginWayInfo table of a Room database, using userId
 * as the lookup key. The constructor builds five reusable statements on the shared database:
 * insert, delete and update adapters that take values from a whole entity, and two fixed DELETE
 * statements. Each write method runs its statement inside
 * begin/setTransactionSuccessful/endTransaction, so an exception rolls the change back.
 * getLoginWayInfo binds userId to a pooled query and copies the first matching row's five string
 * columns into a new LoginWayInfo. It returns null when no row matches.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo;

public final class LoginWayInfoDao_Impl implements LoginWayInfoDao {
  /**
   * The one database that every adapter and shared statement is bound to; all transactions below
   * are opened and ended on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoginWayInfo> __insertionAdapterOfLoginWayInfo;

  private final EntityDeletionOrUpdateAdapter<LoginWayInfo> __deletionAdapterOfLoginWayInfo;

  private final EntityDeletionOrUpdateAdapter<LoginWayInfo> __updateAdapterOfLoginWayInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLoginWayInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginWayInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginWayInfo = new EntityInsertionAdapter<LoginWayInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row which conflicts with an existing row on a unique constraint
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `loginWayInfo` (`userId`,`dldx`,`unionid`,`openid`,`aliuserid`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginWayInfo value) {
        // Fields are bound in the same order as the column list, from placeholder 1 to 5; a null
        // field is written as SQL NULL, so bindString only ever receives a non-null value.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.dldx == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dldx);
        }
        if (value.unionid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.unionid);
        }
        if (value.openid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.openid);
        }
        if (value.aliuserid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.aliuserid);
        }
      }
    };
    this.__deletionAdapterOfLoginWayInfo = new EntityDeletionOrUpdateAdapter<LoginWayInfo>(__db) {
      @Override
      public String createQuery() {
        // Only userId is used to find the row, so the passed object's other fields play no part in
        // the delete.
        return "DELETE FROM `loginWayInfo` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginWayInfo value) {
        // A null userId binds NULL, and `userId = NULL` is never true in SQL, so nothing is
        // deleted.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
      }
    };
    this.__updateAdapterOfLoginWayInfo = new EntityDeletionOrUpdateAdapter<LoginWayInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1–5 supply the new values and placeholder 6 selects the row; both come from
        // the same object's userId, so this update can change the other columns but never move a
        // row to a new key.
        return "UPDATE OR REPLACE `loginWayInfo` SET `userId` = ?,`dldx` = ?,`unionid` = ?,`openid` = ?,`aliuserid` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginWayInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.dldx == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dldx);
        }
        if (value.unionid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.unionid);
        }
        if (value.openid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.openid);
        }
        if (value.aliuserid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.aliuserid);
        }
        // Placeholder 6 is the WHERE key; it must hold the same userId as placeholder 1.
        if (value.userId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userId);
        }
      }
    };
    // Compiled once and lent out by acquire; each caller must call release afterwards so the
    // statement can be reused by later calls.
    this.__preparedStmtOfDeleteLoginWayInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter, but takes a bare userId instead of a whole
        // entity.
        final String _query = "DELETE FROM loginWayInfo WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM loginWayInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(LoginWayInfo loginWayInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginWayInfo.insert(loginWayInfo);
      // The transaction is only marked successful if the insert returns normally; if it throws,
      // endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LoginWayInfo loginWayInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that count is discarded; when no row
      // matches, nothing changes and no error is raised.
      __deletionAdapterOfLoginWayInfo.handle(loginWayInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LoginWayInfo loginWayInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this userId, the update changes nothing and still commits.
      __updateAdapterOfLoginWayInfo.handle(loginWayInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLoginWayInfo(String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoginWayInfo.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The userId is bound before the transaction begins, and the statement only runs inside that
    // transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally, after endTransaction, so it goes back to the shared
      // holder even when the delete throws.
      __preparedStmtOfDeleteLoginWayInfo.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public LoginWayInfo getLoginWayInfo(String userId) {
    final String _sql = "SELECT * FROM loginWayInfo WHERE userId = ?";
    // Takes a pooled query with room for one argument; the release at the end of the method hands
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before any row is read; a missing column throws instead
      // of returning -1.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDldx = CursorUtil.getColumnIndexOrThrow(_cursor, "dldx");
      final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
      final int _cursorIndexOfOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "openid");
      final int _cursorIndexOfAliuserid = CursorUtil.getColumnIndexOrThrow(_cursor, "aliuserid");
      final LoginWayInfo _result;
      // Only the first row is read. If several rows match, the rest are ignored; if none match,
      // the result is null.
      if(_cursor.moveToFirst()) {
        _result = new LoginWayInfo();
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.dldx = _cursor.getString(_cursorIndexOfDldx);
        _result.unionid = _cursor.getString(_cursorIndexOfUnionid);
        _result.openid = _cursor.getString(_cursorIndexOfOpenid);
        _result.aliuserid = _cursor.getString(_cursorIndexOfAliuserid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
