/*
 * Implements EmployeeDao over a Room database for a single `employee` table, moving EmployeeInfo
 * objects to and from rows whose columns match its fields one for one, read and written directly.
 * Writes go through three entity adapters (insert, delete, update) and two shared statements
 * (delete by userId, delete all), each run in its own transaction, while the single read builds a
 * fresh EmployeeInfo from the first matching row. The bjkzcs and xyList fields are stored as text
 * through EmployeeInfo's nested converters, turned into a string on write and back into an object
 * on read; every other field is bound and read as a plain string. All six methods first call
 * Room's guard against running inside a suspending transaction.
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

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;

/**
 * Holds one adapter or shared statement per write operation, all built once in the constructor
 * against the same database, so repeated calls reuse a compiled statement instead of preparing the
 * SQL again.
 */
public final class EmployeeDao_Impl implements EmployeeDao {
  /**
   * Database that every adapter and statement runs against; it also supplies the transaction calls
   * each method wraps its work in.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 33 columns with INSERT OR REPLACE, so inserting an object whose key collides with a
   * stored row replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<EmployeeInfo> __insertionAdapterOfEmployeeInfo;

  /**
   * Deletes by matching userId alone, so every other field of the object passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<EmployeeInfo> __deletionAdapterOfEmployeeInfo;

  /**
   * Rewrites all 33 columns of the row whose userId equals the passed object's own userId.
   */
  private final EntityDeletionOrUpdateAdapter<EmployeeInfo> __updateAdapterOfEmployeeInfo;

  /**
   * Reusable statement behind deleteBy; acquired and released around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  /**
   * Reusable statement behind deleteAll, which has no WHERE clause and so clears the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and statements; the SQL text each one returns is compiled by Room
   * when the statement is first acquired, not here.
   */
  public EmployeeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployeeInfo = new EntityInsertionAdapter<EmployeeInfo>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 33 placeholders line up by position with the bind indexes below:
        // placeholder n receives column n. Adding, removing or reordering a column means changing
        // this string and every index after it in bind, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `employee` (`userId`,`ywryid`,`sqid`,`sjhm`,`ygqm`,`ygh`,`jgmc`,`tzjg`,`jgh`,`errCode`,`errCount`,`errMsg`,`bjhy`,`csmc`,`csdm`,`protocol`,`dzxybt`,`dzxybbh`,`dzxylj`,`gnqdm`,`sjjgqlj`,`jsjgdm`,`dzxyqskz`,`zzdm`,`bjkzcs`,`ywjgdm`,`axqbs`,`uploadUrl`,`sfzjyqx`,`ydqyrk`,`twbjbs`,`wbywryid`,`xyList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployeeInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.ywryid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ywryid);
        }
        if (value.sqid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sqid);
        }
        if (value.sjhm == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sjhm);
        }
        if (value.ygqm == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ygqm);
        }
        if (value.ygh == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ygh);
        }
        if (value.jgmc == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.jgmc);
        }
        if (value.tzjg == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tzjg);
        }
        if (value.jgh == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.jgh);
        }
        if (value.errCode == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.errCode);
        }
        if (value.errCount == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.errCount);
        }
        if (value.errMsg == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.errMsg);
        }
        if (value.bjhy == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.bjhy);
        }
        if (value.csmc == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.csmc);
        }
        if (value.csdm == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.csdm);
        }
        if (value.protocol == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.protocol);
        }
        if (value.dzxybt == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.dzxybt);
        }
        if (value.dzxybbh == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.dzxybbh);
        }
        if (value.dzxylj == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.dzxylj);
        }
        if (value.gnqdm == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.gnqdm);
        }
        if (value.sjjgqlj == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.sjjgqlj);
        }
        if (value.jsjgdm == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.jsjgdm);
        }
        if (value.dzxyqskz == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.dzxyqskz);
        }
        if (value.zzdm == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.zzdm);
        }
        // bjkzcs is not a string, so it is serialized through the converter first; a null result
        // from the converter is stored as NULL, the same as a null field. getEmployeeInfo reverses
        // this with fromStrToBean, so the two converter methods must stay inverses for a value to
        // survive a write and read round trip.
        final String _tmp = EmployeeInfo.SubmitControlBeanConverts.beanToJson(value.bjkzcs);
        if (_tmp == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp);
        }
        if (value.ywjgdm == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.ywjgdm);
        }
        if (value.axqbs == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.axqbs);
        }
        if (value.uploadUrl == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.uploadUrl);
        }
        if (value.sfzjyqx == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.sfzjyqx);
        }
        if (value.ydqyrk == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.ydqyrk);
        }
        if (value.twbjbs == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.twbjbs);
        }
        if (value.wbywryid == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.wbywryid);
        }
        // xyList takes the same path as bjkzcs with its own converter and fills the last
        // placeholder, position 33.
        final String _tmp_1 = EmployeeInfo.SubmitAgreementListConverts.beanToJson(value.xyList);
        if (_tmp_1 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfEmployeeInfo = new EntityDeletionOrUpdateAdapter<EmployeeInfo>(__db) {
      @Override
      public String createQuery() {
        // Room calls bind once per object given to handle; a null userId binds NULL, and since
        // NULL = NULL is not true in SQL, such an object deletes nothing.
        return "DELETE FROM `employee` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployeeInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
      }
    };
    this.__updateAdapterOfEmployeeInfo = new EntityDeletionOrUpdateAdapter<EmployeeInfo>(__db) {
      @Override
      public String createQuery() {
        // 34 placeholders: positions 1 to 33 set the new column values in the same order as the
        // insert, and position 34 is the WHERE key. UPDATE OR REPLACE means a new value that
        // clashes with another row's unique constraint removes that other row instead of failing.
        return "UPDATE OR REPLACE `employee` SET `userId` = ?,`ywryid` = ?,`sqid` = ?,`sjhm` = ?,`ygqm` = ?,`ygh` = ?,`jgmc` = ?,`tzjg` = ?,`jgh` = ?,`errCode` = ?,`errCount` = ?,`errMsg` = ?,`bjhy` = ?,`csmc` = ?,`csdm` = ?,`protocol` = ?,`dzxybt` = ?,`dzxybbh` = ?,`dzxylj` = ?,`gnqdm` = ?,`sjjgqlj` = ?,`jsjgdm` = ?,`dzxyqskz` = ?,`zzdm` = ?,`bjkzcs` = ?,`ywjgdm` = ?,`axqbs` = ?,`uploadUrl` = ?,`sfzjyqx` = ?,`ydqyrk` = ?,`twbjbs` = ?,`wbywryid` = ?,`xyList` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployeeInfo value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.ywryid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ywryid);
        }
        if (value.sqid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sqid);
        }
        if (value.sjhm == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sjhm);
        }
        if (value.ygqm == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ygqm);
        }
        if (value.ygh == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ygh);
        }
        if (value.jgmc == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.jgmc);
        }
        if (value.tzjg == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tzjg);
        }
        if (value.jgh == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.jgh);
        }
        if (value.errCode == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.errCode);
        }
        if (value.errCount == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.errCount);
        }
        if (value.errMsg == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.errMsg);
        }
        if (value.bjhy == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.bjhy);
        }
        if (value.csmc == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.csmc);
        }
        if (value.csdm == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.csdm);
        }
        if (value.protocol == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.protocol);
        }
        if (value.dzxybt == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.dzxybt);
        }
        if (value.dzxybbh == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.dzxybbh);
        }
        if (value.dzxylj == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.dzxylj);
        }
        if (value.gnqdm == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.gnqdm);
        }
        if (value.sjjgqlj == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.sjjgqlj);
        }
        if (value.jsjgdm == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.jsjgdm);
        }
        if (value.dzxyqskz == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.dzxyqskz);
        }
        if (value.zzdm == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.zzdm);
        }
        final String _tmp = EmployeeInfo.SubmitControlBeanConverts.beanToJson(value.bjkzcs);
        if (_tmp == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp);
        }
        if (value.ywjgdm == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.ywjgdm);
        }
        if (value.axqbs == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.axqbs);
        }
        if (value.uploadUrl == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.uploadUrl);
        }
        if (value.sfzjyqx == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.sfzjyqx);
        }
        if (value.ydqyrk == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.ydqyrk);
        }
        if (value.twbjbs == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.twbjbs);
        }
        if (value.wbywryid == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.wbywryid);
        }
        final String _tmp_1 = EmployeeInfo.SubmitAgreementListConverts.beanToJson(value.xyList);
        if (_tmp_1 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_1);
        }
        // The WHERE key comes from the same object as the new values, so a row can only be found
        // by the userId it already holds. Example: the stored row has userId "a" and the object
        // now holds "b"; positions 1 and 34 both get "b", so row "a" is left unchanged.
        if (value.userId == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.userId);
        }
      }
    };
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM employee WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM employee";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EmployeeInfo accountEmployee) {
    // Room's guard that throws when this blocking call runs inside a suspending transaction; it
    // runs before any statement work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The insert runs in its own transaction; setTransactionSuccessful is reached only if the
    // adapter did not throw, so a failure is rolled back in endTransaction and the exception still
    // reaches the caller.
    try {
      __insertionAdapterOfEmployeeInfo.insert(accountEmployee);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EmployeeInfo employeeInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and executes the DELETE for this one object and returns the number of rows
      // removed, which is discarded here; finding no matching row is not an error.
      __deletionAdapterOfEmployeeInfo.handle(employeeInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EmployeeInfo employeeInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count from handle is dropped, so updating a row that does not exist
      // changes nothing and does not insert it.
      __updateAdapterOfEmployeeInfo.handle(employeeInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBy(final String userid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if the shared one is in use,
    // so it must be paired with the release in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
    int _argIndex = 1;
    // A null userid binds NULL, which matches no row, so deleteBy(null) deletes nothing.
    if (userid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, and inside finally, so the shared statement is
      // free for the next caller even when execution throws.
      __preparedStmtOfDeleteBy.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Unlike deleteBy there is nothing to bind; executeUpdateDelete removes every row in the
    // table.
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
  public EmployeeInfo getEmployeeInfo(final String userId) {
    final String _sql = "SELECT * FROM employee WHERE userId = ?";
    // Takes a pooled query object sized for one argument; it is handed back with release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, so the query matches no row and the method returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means there is no
    // cancellation signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if the result lacks one of these columns, so a mismatched schema fails here instead
      // of returning a partly filled object.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfYwryid = CursorUtil.getColumnIndexOrThrow(_cursor, "ywryid");
      final int _cursorIndexOfSqid = CursorUtil.getColumnIndexOrThrow(_cursor, "sqid");
      final int _cursorIndexOfSjhm = CursorUtil.getColumnIndexOrThrow(_cursor, "sjhm");
      final int _cursorIndexOfYgqm = CursorUtil.getColumnIndexOrThrow(_cursor, "ygqm");
      final int _cursorIndexOfYgh = CursorUtil.getColumnIndexOrThrow(_cursor, "ygh");
      final int _cursorIndexOfJgmc = CursorUtil.getColumnIndexOrThrow(_cursor, "jgmc");
      final int _cursorIndexOfTzjg = CursorUtil.getColumnIndexOrThrow(_cursor, "tzjg");
      final int _cursorIndexOfJgh = CursorUtil.getColumnIndexOrThrow(_cursor, "jgh");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errCode");
      final int _cursorIndexOfErrCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errCount");
      final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
      final int _cursorIndexOfBjhy = CursorUtil.getColumnIndexOrThrow(_cursor, "bjhy");
      final int _cursorIndexOfCsmc = CursorUtil.getColumnIndexOrThrow(_cursor, "csmc");
      final int _cursorIndexOfCsdm = CursorUtil.getColumnIndexOrThrow(_cursor, "csdm");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfDzxybt = CursorUtil.getColumnIndexOrThrow(_cursor, "dzxybt");
      final int _cursorIndexOfDzxybbh = CursorUtil.getColumnIndexOrThrow(_cursor, "dzxybbh");
      final int _cursorIndexOfDzxylj = CursorUtil.getColumnIndexOrThrow(_cursor, "dzxylj");
      final int _cursorIndexOfGnqdm = CursorUtil.getColumnIndexOrThrow(_cursor, "gnqdm");
      final int _cursorIndexOfSjjgqlj = CursorUtil.getColumnIndexOrThrow(_cursor, "sjjgqlj");
      final int _cursorIndexOfJsjgdm = CursorUtil.getColumnIndexOrThrow(_cursor, "jsjgdm");
      final int _cursorIndexOfDzxyqskz = CursorUtil.getColumnIndexOrThrow(_cursor, "dzxyqskz");
      final int _cursorIndexOfZzdm = CursorUtil.getColumnIndexOrThrow(_cursor, "zzdm");
      final int _cursorIndexOfBjkzcs = CursorUtil.getColumnIndexOrThrow(_cursor, "bjkzcs");
      final int _cursorIndexOfYwjgdm = CursorUtil.getColumnIndexOrThrow(_cursor, "ywjgdm");
      final int _cursorIndexOfAxqbs = CursorUtil.getColumnIndexOrThrow(_cursor, "axqbs");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfSfzjyqx = CursorUtil.getColumnIndexOrThrow(_cursor, "sfzjyqx");
      final int _cursorIndexOfYdqyrk = CursorUtil.getColumnIndexOrThrow(_cursor, "ydqyrk");
      final int _cursorIndexOfTwbjbs = CursorUtil.getColumnIndexOrThrow(_cursor, "twbjbs");
      final int _cursorIndexOfWbywryid = CursorUtil.getColumnIndexOrThrow(_cursor, "wbywryid");
      final int _cursorIndexOfXyList = CursorUtil.getColumnIndexOrThrow(_cursor, "xyList");
      final EmployeeInfo _result;
      // Only the first row is read: no row gives null, and any further rows with the same userId
      // are ignored.
      if(_cursor.moveToFirst()) {
        _result = new EmployeeInfo();
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.ywryid = _cursor.getString(_cursorIndexOfYwryid);
        _result.sqid = _cursor.getString(_cursorIndexOfSqid);
        _result.sjhm = _cursor.getString(_cursorIndexOfSjhm);
        _result.ygqm = _cursor.getString(_cursorIndexOfYgqm);
        _result.ygh = _cursor.getString(_cursorIndexOfYgh);
        _result.jgmc = _cursor.getString(_cursorIndexOfJgmc);
        _result.tzjg = _cursor.getString(_cursorIndexOfTzjg);
        _result.jgh = _cursor.getString(_cursorIndexOfJgh);
        _result.errCode = _cursor.getString(_cursorIndexOfErrCode);
        _result.errCount = _cursor.getString(_cursorIndexOfErrCount);
        _result.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
        _result.bjhy = _cursor.getString(_cursorIndexOfBjhy);
        _result.csmc = _cursor.getString(_cursorIndexOfCsmc);
        _result.csdm = _cursor.getString(_cursorIndexOfCsdm);
        _result.protocol = _cursor.getString(_cursorIndexOfProtocol);
        _result.dzxybt = _cursor.getString(_cursorIndexOfDzxybt);
        _result.dzxybbh = _cursor.getString(_cursorIndexOfDzxybbh);
        _result.dzxylj = _cursor.getString(_cursorIndexOfDzxylj);
        _result.gnqdm = _cursor.getString(_cursorIndexOfGnqdm);
        _result.sjjgqlj = _cursor.getString(_cursorIndexOfSjjgqlj);
        _result.jsjgdm = _cursor.getString(_cursorIndexOfJsjgdm);
        _result.dzxyqskz = _cursor.getString(_cursorIndexOfDzxyqskz);
        _result.zzdm = _cursor.getString(_cursorIndexOfZzdm);
        // Reverses the bjkzcs write conversion: the stored text, or null for a NULL column, goes
        // through fromStrToBean.
        _result.bjkzcs = EmployeeInfo.SubmitControlBeanConverts.fromStrToBean(_cursor.getString(_cursorIndexOfBjkzcs));
        _result.ywjgdm = _cursor.getString(_cursorIndexOfYwjgdm);
        _result.axqbs = _cursor.getString(_cursorIndexOfAxqbs);
        _result.uploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        _result.sfzjyqx = _cursor.getString(_cursorIndexOfSfzjyqx);
        _result.ydqyrk = _cursor.getString(_cursorIndexOfYdqyrk);
        _result.twbjbs = _cursor.getString(_cursorIndexOfTwbjbs);
        _result.wbywryid = _cursor.getString(_cursorIndexOfWbywryid);
        // Same reverse conversion for xyList, using its own converter.
        _result.xyList = EmployeeInfo.SubmitAgreementListConverts.fromStrToBean(_cursor.getString(_cursorIndexOfXyList));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on every path, including a throw from a
      // column lookup or a converter.
      _cursor.close();
      _statement.release();
    }
  }
}
