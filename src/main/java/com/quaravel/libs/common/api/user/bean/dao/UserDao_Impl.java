/*
 * Persists LoginUserInfo objects in the `user` table through the RoomDatabase handed to the
 * constructor, which builds every statement holder once so the methods can reuse them. The insert,
 * delete, update and deleteAll methods each wrap one statement in its own transaction and commit
 * only when that statement returns without throwing. getUser reads synchronously, while
 * getLiveUser wraps the same SELECT in LiveData that reruns whenever the `user` table is
 * invalidated, as any of these writes does. Both reads map only the first row of the table and
 * yield null when it is empty.
 */
package com.quaravel.libs.common.api.user.bean.dao;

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

import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * Database that every adapter and statement below is tied to; it also supplies the transactions
   * and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Binds all fourteen columns of a LoginUserInfo for insert; it is kept for the DAO's lifetime so
   * its compiled statement can be reused.
   */
  private final EntityInsertionAdapter<LoginUserInfo> __insertionAdapterOfLoginUserInfo;

  private final EntityDeletionOrUpdateAdapter<LoginUserInfo> __deletionAdapterOfLoginUserInfo;

  /**
   * Update adapter; like the deletion adapter, it picks the target row by the entity's userId.
   */
  private final EntityDeletionOrUpdateAdapter<LoginUserInfo> __updateAdapterOfLoginUserInfo;

  /**
   * Parameterless statement that empties the table; it is acquired and released around each
   * deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginUserInfo = new EntityInsertionAdapter<LoginUserInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that collides with an existing row on a unique key removes
        // that row and writes this one, instead of failing.
        return "INSERT OR REPLACE INTO `user` (`userId`,`mobile`,`mark`,`yhlx`,`authorization`,`pjid`,`yhzt`,`sqys`,`smbs`,`sjlx`,`mmtc`,`mmbz`,`codeTk`,`errorCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginUserInfo value) {
        // Placeholder positions 1 to 14 follow the column list in createQuery, so reordering only
        // one side would store values in the wrong columns. Each null field is bound as SQL NULL
        // rather than skipped.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.mobile == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mobile);
        }
        if (value.mark == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mark);
        }
        if (value.yhlx == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.yhlx);
        }
        if (value.authorization == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.authorization);
        }
        if (value.pjid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pjid);
        }
        if (value.yhzt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.yhzt);
        }
        if (value.sqys == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sqys);
        }
        if (value.smbs == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.smbs);
        }
        if (value.sjlx == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sjlx);
        }
        if (value.mmtc == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.mmtc);
        }
        if (value.mmbz == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mmbz);
        }
        if (value.codeTk == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.codeTk);
        }
        // errorCount is held as a String and stored as text, like every other column here.
        if (value.errorCount == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.errorCount);
        }
      }
    };
    this.__deletionAdapterOfLoginUserInfo = new EntityDeletionOrUpdateAdapter<LoginUserInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the userId of the passed object matters. A null userId matches no row, because
        // `userId = NULL` is never true in SQL.
        return "DELETE FROM `user` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginUserInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
      }
    };
    this.__updateAdapterOfLoginUserInfo = new EntityDeletionOrUpdateAdapter<LoginUserInfo>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: 1 to 14 set every column and 15 selects the row by userId. OR
        // REPLACE lets a conflicting row be replaced instead of aborting the update.
        return "UPDATE OR REPLACE `user` SET `userId` = ?,`mobile` = ?,`mark` = ?,`yhlx` = ?,`authorization` = ?,`pjid` = ?,`yhzt` = ?,`sqys` = ?,`smbs` = ?,`sjlx` = ?,`mmtc` = ?,`mmbz` = ?,`codeTk` = ?,`errorCount` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginUserInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.mobile == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mobile);
        }
        if (value.mark == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mark);
        }
        if (value.yhlx == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.yhlx);
        }
        if (value.authorization == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.authorization);
        }
        if (value.pjid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pjid);
        }
        if (value.yhzt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.yhzt);
        }
        if (value.sqys == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sqys);
        }
        if (value.smbs == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.smbs);
        }
        if (value.sjlx == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sjlx);
        }
        if (value.mmtc == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.mmtc);
        }
        if (value.mmbz == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mmbz);
        }
        if (value.codeTk == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.codeTk);
        }
        if (value.errorCount == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.errorCount);
        }
        // The WHERE value is the same userId bound at position 1. The update therefore rewrites
        // the row that already has that userId and cannot move a record to a new key, and an
        // object whose userId is not in the table changes nothing.
        if (value.userId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.userId);
        }
      }
    };
    // There is no WHERE clause, so every row of `user` is removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public void insert(LoginUserInfo userInfo) {
    // Throws when called from within a suspending transaction, before any transaction is opened
    // here.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, so the endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginUserInfo.insert(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LoginUserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds userId and runs the DELETE; a userId with no stored row deletes nothing.
      __deletionAdapterOfLoginUserInfo.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LoginUserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLoginUserInfo.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and handed back in finally, after
    // endTransaction, so the next deleteAll can reuse it.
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
  public LiveData<LoginUserInfo> getLiveUser() {
    // The query has no ORDER BY or LIMIT, so the cursor covers every row and only the one SQLite
    // returns first is mapped.
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Because the table list names `user`, any committed write to that table makes the LiveData
    // run call() again while it has active observers. The false flag means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<LoginUserInfo>() {
      @Override
      public LoginUserInfo call() throws Exception {
        // Every refresh runs the same bound statement; the false argument tells DBUtil not to copy
        // the cursor into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query, and each lookup throws
          // IllegalArgumentException if the table lacks that column.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfYhlx = CursorUtil.getColumnIndexOrThrow(_cursor, "yhlx");
          final int _cursorIndexOfAuthorization = CursorUtil.getColumnIndexOrThrow(_cursor, "authorization");
          final int _cursorIndexOfPjid = CursorUtil.getColumnIndexOrThrow(_cursor, "pjid");
          final int _cursorIndexOfYhzt = CursorUtil.getColumnIndexOrThrow(_cursor, "yhzt");
          final int _cursorIndexOfSqys = CursorUtil.getColumnIndexOrThrow(_cursor, "sqys");
          final int _cursorIndexOfSmbs = CursorUtil.getColumnIndexOrThrow(_cursor, "smbs");
          final int _cursorIndexOfSjlx = CursorUtil.getColumnIndexOrThrow(_cursor, "sjlx");
          final int _cursorIndexOfMmtc = CursorUtil.getColumnIndexOrThrow(_cursor, "mmtc");
          final int _cursorIndexOfMmbz = CursorUtil.getColumnIndexOrThrow(_cursor, "mmbz");
          final int _cursorIndexOfCodeTk = CursorUtil.getColumnIndexOrThrow(_cursor, "codeTk");
          final int _cursorIndexOfErrorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCount");
          final LoginUserInfo _result;
          // On an empty table moveToFirst is false, so observers receive null rather than an
          // object with null fields.
          if(_cursor.moveToFirst()) {
            _result = new LoginUserInfo();
            _result.userId = _cursor.getString(_cursorIndexOfUserId);
            _result.mobile = _cursor.getString(_cursorIndexOfMobile);
            _result.mark = _cursor.getString(_cursorIndexOfMark);
            _result.yhlx = _cursor.getString(_cursorIndexOfYhlx);
            _result.authorization = _cursor.getString(_cursorIndexOfAuthorization);
            _result.pjid = _cursor.getString(_cursorIndexOfPjid);
            _result.yhzt = _cursor.getString(_cursorIndexOfYhzt);
            _result.sqys = _cursor.getString(_cursorIndexOfSqys);
            _result.smbs = _cursor.getString(_cursorIndexOfSmbs);
            _result.sjlx = _cursor.getString(_cursorIndexOfSjlx);
            _result.mmtc = _cursor.getString(_cursorIndexOfMmtc);
            _result.mmbz = _cursor.getString(_cursorIndexOfMmbz);
            _result.codeTk = _cursor.getString(_cursorIndexOfCodeTk);
            _result.errorCount = _cursor.getString(_cursorIndexOfErrorCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Each refresh reuses the statement, so it lives as long as this callable and goes back to
        // the pool only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LoginUserInfo getUser() {
    final String _sql = "SELECT * FROM user";
    // The statement is acquired fresh on each call and released in finally, unlike getLiveUser,
    // which keeps its statement across refreshes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
      final int _cursorIndexOfYhlx = CursorUtil.getColumnIndexOrThrow(_cursor, "yhlx");
      final int _cursorIndexOfAuthorization = CursorUtil.getColumnIndexOrThrow(_cursor, "authorization");
      final int _cursorIndexOfPjid = CursorUtil.getColumnIndexOrThrow(_cursor, "pjid");
      final int _cursorIndexOfYhzt = CursorUtil.getColumnIndexOrThrow(_cursor, "yhzt");
      final int _cursorIndexOfSqys = CursorUtil.getColumnIndexOrThrow(_cursor, "sqys");
      final int _cursorIndexOfSmbs = CursorUtil.getColumnIndexOrThrow(_cursor, "smbs");
      final int _cursorIndexOfSjlx = CursorUtil.getColumnIndexOrThrow(_cursor, "sjlx");
      final int _cursorIndexOfMmtc = CursorUtil.getColumnIndexOrThrow(_cursor, "mmtc");
      final int _cursorIndexOfMmbz = CursorUtil.getColumnIndexOrThrow(_cursor, "mmbz");
      final int _cursorIndexOfCodeTk = CursorUtil.getColumnIndexOrThrow(_cursor, "codeTk");
      final int _cursorIndexOfErrorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCount");
      final LoginUserInfo _result;
      // This is the same single-row mapping as getLiveUser: with several rows only the first
      // returned is read, and with none the result is null.
      if(_cursor.moveToFirst()) {
        _result = new LoginUserInfo();
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        _result.mark = _cursor.getString(_cursorIndexOfMark);
        _result.yhlx = _cursor.getString(_cursorIndexOfYhlx);
        _result.authorization = _cursor.getString(_cursorIndexOfAuthorization);
        _result.pjid = _cursor.getString(_cursorIndexOfPjid);
        _result.yhzt = _cursor.getString(_cursorIndexOfYhzt);
        _result.sqys = _cursor.getString(_cursorIndexOfSqys);
        _result.smbs = _cursor.getString(_cursorIndexOfSmbs);
        _result.sjlx = _cursor.getString(_cursorIndexOfSjlx);
        _result.mmtc = _cursor.getString(_cursorIndexOfMmtc);
        _result.mmbz = _cursor.getString(_cursorIndexOfMmbz);
        _result.codeTk = _cursor.getString(_cursorIndexOfCodeTk);
        _result.errorCount = _cursor.getString(_cursorIndexOfErrorCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released back to the pool.
      _statement.release();
    }
  }
}
