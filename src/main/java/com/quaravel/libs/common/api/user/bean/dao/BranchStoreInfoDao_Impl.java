/*
 * Implements branch store record storage on a Room database table named branchStore, where each
 * record is five string columns. Writes go through a reused insert adapter or one of two shared
 * delete statements, each wrapped in its own transaction. getAll reads every row back into new
 * BranchStoreRecordInfo objects. Inserting a record that conflicts on a unique or primary key
 * replaces the stored row rather than failing.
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

import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BranchStoreInfoDao_Impl implements BranchStoreInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BranchStoreRecordInfo> __insertionAdapterOfBranchStoreRecordInfo;

  // Shared statement for removing rows by id; delete(String) acquires it and must release it after
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement with no WHERE clause; delete() uses it to empty the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BranchStoreInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBranchStoreRecordInfo = new EntityInsertionAdapter<BranchStoreRecordInfo>(__db) {
      @Override
      public String createQuery() {
        // Columns bind in this order, at positions 1 to 5. A null field binds SQL NULL rather than
        // being skipped.
        return "INSERT OR REPLACE INTO `branchStore` (`id`,`dpmtz`,`ztmc`,`jyz`,`rqz`) VALUES (?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement statement, BranchStoreRecordInfo value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getDpmtz() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDpmtz());
        }
        if (value.getZtmc() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getZtmc());
        }
        if (value.getJyz() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getJyz());
        }
        if (value.getRqz() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getRqz());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM branchStore WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM branchStore";
        return _query;
      }
    };
  }

  @Override
  public void insert(BranchStoreRecordInfo bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row insert in a transaction. If it throws, the finally ends the transaction without
      // marking success, so nothing is written.
      __insertionAdapterOfBranchStoreRecordInfo.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id matches no row, because id = NULL is never true, so the call deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, also on failure, so the next delete(String) can acquire it
      // again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it simply changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BranchStoreRecordInfo> getAll() {
    // There is no ORDER BY, so callers must not rely on the order of the returned list.
    final String _sql = "SELECT * FROM branchStore";
    // Zero arguments to bind, but the pooled query is still released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name once. getColumnIndexOrThrow throws if the table lacks a
      // column instead of returning a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDpmtz = CursorUtil.getColumnIndexOrThrow(_cursor, "dpmtz");
      final int _cursorIndexOfZtmc = CursorUtil.getColumnIndexOrThrow(_cursor, "ztmc");
      final int _cursorIndexOfJyz = CursorUtil.getColumnIndexOrThrow(_cursor, "jyz");
      final int _cursorIndexOfRqz = CursorUtil.getColumnIndexOrThrow(_cursor, "rqz");
      final List<BranchStoreRecordInfo> _result = new ArrayList<BranchStoreRecordInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BranchStoreRecordInfo _item;
        _item = new BranchStoreRecordInfo();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDpmtz;
        _tmpDpmtz = _cursor.getString(_cursorIndexOfDpmtz);
        _item.setDpmtz(_tmpDpmtz);
        final String _tmpZtmc;
        _tmpZtmc = _cursor.getString(_cursorIndexOfZtmc);
        _item.setZtmc(_tmpZtmc);
        final String _tmpJyz;
        _tmpJyz = _cursor.getString(_cursorIndexOfJyz);
        _item.setJyz(_tmpJyz);
        final String _tmpRqz;
        _tmpRqz = _cursor.getString(_cursorIndexOfRqz);
        _item.setRqz(_tmpRqz);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
