/*
 * Persists UserDataInfo records in the `dataInfo` table, using statement holders the constructor
 * builds once for the database it is given. Each write and each bulk delete runs one statement
 * inside its own transaction and commits only if that statement completes without throwing.
 * deleteBy and getUserDataInfo bind a userId passed in directly, while delete and update take the
 * userId from the object they receive. A lookup reads at most one row and returns null when none
 * matches.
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

import com.quaravel.lib_bean.bean.mine.UserDataInfo;

@SuppressWarnings("unchecked")
public final class UserDataDao_Impl implements UserDataDao {
  private final RoomDatabase __db;

  /**
   * Binds the six columns in the order listed in its INSERT. With OR REPLACE, a row that conflicts
   * on a unique key is replaced rather than causing a failure.
   */
  private final EntityInsertionAdapter<UserDataInfo> __insertionAdapterOfUserDataInfo;

  private final EntityDeletionOrUpdateAdapter<UserDataInfo> __deletionAdapterOfUserDataInfo;

  private final EntityDeletionOrUpdateAdapter<UserDataInfo> __updateAdapterOfUserDataInfo;

  /**
   * Deletes by a userId passed in directly, so callers need no UserDataInfo object.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDataInfo = new EntityInsertionAdapter<UserDataInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dataInfo` (`userId`,`axqSignCount`,`axqSignTime`,`zzdm`,`ewmjh`,`extraMap`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDataInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        // axqSignCount and axqSignTime are bound with bindLong and have no null branch, so these
        // two columns are written as integers, never NULL.
        stmt.bindLong(2, value.axqSignCount);
        stmt.bindLong(3, value.axqSignTime);
        if (value.zzdm == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.zzdm);
        }
        if (value.ewmjh == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ewmjh);
        }
        if (value.extraMap == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.extraMap);
        }
      }
    };
    this.__deletionAdapterOfUserDataInfo = new EntityDeletionOrUpdateAdapter<UserDataInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dataInfo` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDataInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
      }
    };
    this.__updateAdapterOfUserDataInfo = new EntityDeletionOrUpdateAdapter<UserDataInfo>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: 1 to 6 set every column and 7 picks the row by userId.
        return "UPDATE OR REPLACE `dataInfo` SET `userId` = ?,`axqSignCount` = ?,`axqSignTime` = ?,`zzdm` = ?,`ewmjh` = ?,`extraMap` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDataInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        stmt.bindLong(2, value.axqSignCount);
        stmt.bindLong(3, value.axqSignTime);
        if (value.zzdm == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.zzdm);
        }
        if (value.ewmjh == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ewmjh);
        }
        if (value.extraMap == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.extraMap);
        }
        // Position 7 repeats the userId from position 1, so an update rewrites the row already
        // keyed by that userId. A userId that is not in the table changes nothing.
        if (value.userId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.userId);
        }
      }
    };
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on userId only; one shared compiled statement is reused across deleteBy calls.
        final String _query = "DELETE FROM dataInfo WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dataInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(UserDataInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDataInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserDataInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserDataInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UserDataInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserDataInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBy(String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
    int _argIndex = 1;
    // A null userId binds NULL, and `userId = NULL` is never true in SQL, so deleteBy(null)
    // removes no rows.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned after endTransaction so later calls reuse the same compiled
      // statement.
      __preparedStmtOfDeleteBy.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties dataInfo, since the statement has no WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public UserDataInfo getUserDataInfo(String userId) {
    // The query is acquired on each call with one argument slot and released in finally once the
    // cursor is closed.
    final String _sql = "SELECT * FROM dataInfo WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in deleteBy, a null userId binds NULL, which matches no row, so getUserDataInfo(null)
    // returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if dataInfo lacks that column.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAxqSignCount = CursorUtil.getColumnIndexOrThrow(_cursor, "axqSignCount");
      final int _cursorIndexOfAxqSignTime = CursorUtil.getColumnIndexOrThrow(_cursor, "axqSignTime");
      final int _cursorIndexOfZzdm = CursorUtil.getColumnIndexOrThrow(_cursor, "zzdm");
      final int _cursorIndexOfEwmjh = CursorUtil.getColumnIndexOrThrow(_cursor, "ewmjh");
      final int _cursorIndexOfExtraMap = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMap");
      final UserDataInfo _result;
      // Only the first matching row is mapped; when nothing matches, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new UserDataInfo();
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        // The count is read with getInt and the time with getLong, so a stored count outside the
        // int range would not come back intact.
        _result.axqSignCount = _cursor.getInt(_cursorIndexOfAxqSignCount);
        _result.axqSignTime = _cursor.getLong(_cursorIndexOfAxqSignTime);
        _result.zzdm = _cursor.getString(_cursorIndexOfZzdm);
        _result.ewmjh = _cursor.getString(_cursorIndexOfEwmjh);
        _result.extraMap = _cursor.getString(_cursorIndexOfExtraMap);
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
