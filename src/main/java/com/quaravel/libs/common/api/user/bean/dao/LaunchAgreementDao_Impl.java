/*
 * Keeps LaunchAgreementBean records in the launchAgreement table through Room. The constructor
 * prepares an INSERT OR REPLACE adapter and a shared delete-by-xyid statement. The two insert
 * overloads and deleteBy run these inside a transaction committed only if the statement completes.
 * The two getLaunchAgreement overloads read either every row into a list or the row for one xyid,
 * copying its seven string columns into a new bean through its setters. Pooled statements and
 * cursors are released in finally blocks after each call.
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

import com.quaravel.lib_bean.bean.main.LaunchAgreementBean;

import java.util.ArrayList;
import java.util.List;

public final class LaunchAgreementDao_Impl implements LaunchAgreementDao {
  private final RoomDatabase __db;

  /**
   * Shared by both insert overloads. When a bean clashes with an existing row's unique key, the
   * old row is replaced, so inserting it again overwrites rather than fails.
   */
  private final EntityInsertionAdapter<LaunchAgreementBean> __insertionAdapterOfLaunchAgreementBean;

  /**
   * Compiled once and handed out by acquire; each deleteBy releases it afterwards so later calls
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  public LaunchAgreementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaunchAgreementBean = new EntityInsertionAdapter<LaunchAgreementBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholder numbers follow this column list, 1 for xyid up to 7 for xyUrl. bind must
        // keep the same order if a column is added.
        return "INSERT OR REPLACE INTO `launchAgreement` (`xyid`,`xymc`,`xybbm`,`gnrkid`,`syspbba`,`syspbbi`,`xyUrl`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaunchAgreementBean value) {
        // A getter returning null binds SQL NULL, since bindString takes no null value.
        if (value.getXyid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getXyid());
        }
        if (value.getXymc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getXymc());
        }
        if (value.getXybbm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getXybbm());
        }
        if (value.getGnrkid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGnrkid());
        }
        if (value.getSyspbba() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyspbba());
        }
        if (value.getSyspbbi() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSyspbbi());
        }
        if (value.getXyUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getXyUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM launchAgreement WHERE xyid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<LaunchAgreementBean> launchAgreement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If the third of three beans fails, endTransaction
      // runs without the success mark, and the first two are rolled back too.
      __insertionAdapterOfLaunchAgreementBean.insert(launchAgreement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LaunchAgreementBean launchAgreement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-bean form follows the same transaction pattern, so a failure leaves the table
      // unchanged.
      __insertionAdapterOfLaunchAgreementBean.insert(launchAgreement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBy(final String xyid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
    int _argIndex = 1;
    // xyid = NULL is never true in SQL, so deleteBy(null) removes nothing.
    if (xyid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, xyid);
    }
    // The argument is bound before the transaction begins. The statement is released after
    // endTransaction in the finally block, whether or not the delete threw.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBy.release(_stmt);
    }
  }

  @Override
  public List<LaunchAgreementBean> getLaunchAgreement() {
    final String _sql = "SELECT * FROM launchAgreement";
    // Zero arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once per call. getColumnIndexOrThrow fails at once if a column is
      // missing instead of reading a wrong slot.
      final int _cursorIndexOfXyid = CursorUtil.getColumnIndexOrThrow(_cursor, "xyid");
      final int _cursorIndexOfXymc = CursorUtil.getColumnIndexOrThrow(_cursor, "xymc");
      final int _cursorIndexOfXybbm = CursorUtil.getColumnIndexOrThrow(_cursor, "xybbm");
      final int _cursorIndexOfGnrkid = CursorUtil.getColumnIndexOrThrow(_cursor, "gnrkid");
      final int _cursorIndexOfSyspbba = CursorUtil.getColumnIndexOrThrow(_cursor, "syspbba");
      final int _cursorIndexOfSyspbbi = CursorUtil.getColumnIndexOrThrow(_cursor, "syspbbi");
      final int _cursorIndexOfXyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "xyUrl");
      // Presized from the row count; an empty table gives an empty list, never null.
      final List<LaunchAgreementBean> _result = new ArrayList<LaunchAgreementBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LaunchAgreementBean _item;
        _item = new LaunchAgreementBean();
        final String _tmpXyid;
        // A NULL column comes back from getString as null and is passed to the setter unchanged.
        _tmpXyid = _cursor.getString(_cursorIndexOfXyid);
        _item.setXyid(_tmpXyid);
        final String _tmpXymc;
        _tmpXymc = _cursor.getString(_cursorIndexOfXymc);
        _item.setXymc(_tmpXymc);
        final String _tmpXybbm;
        _tmpXybbm = _cursor.getString(_cursorIndexOfXybbm);
        _item.setXybbm(_tmpXybbm);
        final String _tmpGnrkid;
        _tmpGnrkid = _cursor.getString(_cursorIndexOfGnrkid);
        _item.setGnrkid(_tmpGnrkid);
        final String _tmpSyspbba;
        _tmpSyspbba = _cursor.getString(_cursorIndexOfSyspbba);
        _item.setSyspbba(_tmpSyspbba);
        final String _tmpSyspbbi;
        _tmpSyspbbi = _cursor.getString(_cursorIndexOfSyspbbi);
        _item.setSyspbbi(_tmpSyspbbi);
        final String _tmpXyUrl;
        _tmpXyUrl = _cursor.getString(_cursorIndexOfXyUrl);
        _item.setXyUrl(_tmpXyUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LaunchAgreementBean getLaunchAgreement(final String xyid) {
    final String _sql = "SELECT * FROM launchAgreement WHERE xyid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null xyid matches no row, because xyid = NULL is never true, so the method returns null.
    if (xyid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xyid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfXyid = CursorUtil.getColumnIndexOrThrow(_cursor, "xyid");
      final int _cursorIndexOfXymc = CursorUtil.getColumnIndexOrThrow(_cursor, "xymc");
      final int _cursorIndexOfXybbm = CursorUtil.getColumnIndexOrThrow(_cursor, "xybbm");
      final int _cursorIndexOfGnrkid = CursorUtil.getColumnIndexOrThrow(_cursor, "gnrkid");
      final int _cursorIndexOfSyspbba = CursorUtil.getColumnIndexOrThrow(_cursor, "syspbba");
      final int _cursorIndexOfSyspbbi = CursorUtil.getColumnIndexOrThrow(_cursor, "syspbbi");
      final int _cursorIndexOfXyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "xyUrl");
      final LaunchAgreementBean _result;
      // Only the first matching row is used; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new LaunchAgreementBean();
        final String _tmpXyid;
        _tmpXyid = _cursor.getString(_cursorIndexOfXyid);
        _result.setXyid(_tmpXyid);
        final String _tmpXymc;
        _tmpXymc = _cursor.getString(_cursorIndexOfXymc);
        _result.setXymc(_tmpXymc);
        final String _tmpXybbm;
        _tmpXybbm = _cursor.getString(_cursorIndexOfXybbm);
        _result.setXybbm(_tmpXybbm);
        final String _tmpGnrkid;
        _tmpGnrkid = _cursor.getString(_cursorIndexOfGnrkid);
        _result.setGnrkid(_tmpGnrkid);
        final String _tmpSyspbba;
        _tmpSyspbba = _cursor.getString(_cursorIndexOfSyspbba);
        _result.setSyspbba(_tmpSyspbba);
        final String _tmpSyspbbi;
        _tmpSyspbbi = _cursor.getString(_cursorIndexOfSyspbbi);
        _result.setSyspbbi(_tmpSyspbbi);
        final String _tmpXyUrl;
        _tmpXyUrl = _cursor.getString(_cursorIndexOfXyUrl);
        _result.setXyUrl(_tmpXyUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the query object returns to the pool, as in the list query.
      _cursor.close();
      _statement.release();
    }
  }
}
