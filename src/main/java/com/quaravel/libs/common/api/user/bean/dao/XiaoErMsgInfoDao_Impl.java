/*
 * Maps XiaoErMsgInfo objects to rows of the xiaoErMsgInfo table and back, implementing
 * XiaoErMsgInfoDao on top of a Room database. The constructor builds one insertion adapter, two
 * delete/update adapters and two reusable delete statements, all bound to the same RoomDatabase,
 * and each write method then runs one of them inside its own transaction. Reads take a pooled
 * query, copy every column of each cursor row into a new XiaoErMsgInfo by column name, and close
 * the cursor and release the query in a finally block. All fifteen columns are written and read as
 * strings, with null fields stored as SQL NULL.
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

import com.quaravel.lib_bean.bean.mine.XiaoErMsgInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class XiaoErMsgInfoDao_Impl implements XiaoErMsgInfoDao {
  /**
   * Database that every adapter and statement below is bound to, and that opens and closes the
   * transaction of each write method.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole XiaoErMsgInfo with INSERT OR REPLACE, so a row that clashes with the new one on
   * a key or unique column is removed and the new row takes its place instead of the insert
   * failing.
   */
  private final EntityInsertionAdapter<XiaoErMsgInfo> __insertionAdapterOfXiaoErMsgInfo;

  /**
   * Deletes the row whose id equals the id of the given object; the object's other fields play no
   * part.
   */
  private final EntityDeletionOrUpdateAdapter<XiaoErMsgInfo> __deletionAdapterOfXiaoErMsgInfo;

  /**
   * Rewrites every column of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<XiaoErMsgInfo> __updateAdapterOfXiaoErMsgInfo;

  /**
   * Reusable compiled statement that empties the table, acquired and released around each
   * deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable compiled statement that deletes by id, so deleteByid needs only the id string, not a
   * full object.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByid;

  public XiaoErMsgInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXiaoErMsgInfo = new EntityInsertionAdapter<XiaoErMsgInfo>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders are filled by bind below in this same column order, so adding
        // or reordering a column means changing both lists together.
        return "INSERT OR REPLACE INTO `xiaoErMsgInfo` (`id`,`time`,`wtlx`,`wtlxid`,`wtlxms`,`wt`,`wtbt`,`wtid`,`wtgy`,`wtmsfwb`,`wtmswa`,`wtmslj`,`wtList`,`wtTypeList`,`dztype`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XiaoErMsgInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
        if (value.wtlx == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.wtlx);
        }
        if (value.wtlxid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.wtlxid);
        }
        if (value.wtlxms == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.wtlxms);
        }
        if (value.wt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.wt);
        }
        if (value.wtbt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.wtbt);
        }
        if (value.wtid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.wtid);
        }
        if (value.wtgy == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.wtgy);
        }
        if (value.wtmsfwb == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.wtmsfwb);
        }
        if (value.wtmswa == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.wtmswa);
        }
        if (value.wtmslj == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.wtmslj);
        }
        if (value.wtList == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.wtList);
        }
        if (value.wtTypeList == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.wtTypeList);
        }
        if (value.dztype == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.dztype);
        }
      }
    };
    this.__deletionAdapterOfXiaoErMsgInfo = new EntityDeletionOrUpdateAdapter<XiaoErMsgInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes. A null id binds NULL, and since id = NULL is never
        // true in SQL, nothing is deleted.
        return "DELETE FROM `xiaoErMsgInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XiaoErMsgInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfXiaoErMsgInfo = new EntityDeletionOrUpdateAdapter<XiaoErMsgInfo>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values clash with a unique constraint on another row,
        // that other row is deleted so the update can go through. The id appears twice, once as a
        // new value and once in the WHERE clause.
        return "UPDATE OR REPLACE `xiaoErMsgInfo` SET `id` = ?,`time` = ?,`wtlx` = ?,`wtlxid` = ?,`wtlxms` = ?,`wt` = ?,`wtbt` = ?,`wtid` = ?,`wtgy` = ?,`wtmsfwb` = ?,`wtmswa` = ?,`wtmslj` = ?,`wtList` = ?,`wtTypeList` = ?,`dztype` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XiaoErMsgInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
        if (value.wtlx == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.wtlx);
        }
        if (value.wtlxid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.wtlxid);
        }
        if (value.wtlxms == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.wtlxms);
        }
        if (value.wt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.wt);
        }
        if (value.wtbt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.wtbt);
        }
        if (value.wtid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.wtid);
        }
        if (value.wtgy == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.wtgy);
        }
        if (value.wtmsfwb == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.wtmsfwb);
        }
        if (value.wtmswa == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.wtmswa);
        }
        if (value.wtmslj == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.wtmslj);
        }
        if (value.wtList == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.wtList);
        }
        if (value.wtTypeList == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.wtTypeList);
        }
        if (value.dztype == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.dztype);
        }
        // Placeholder 16 is the WHERE id, taken from the same field as placeholder 1, so the row
        // keeps its id. With a null id no row matches and nothing changes.
        if (value.id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM xiaoErMsgInfo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM xiaoErMsgInfo WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final XiaoErMsgInfo xiaoErMsgInfo) {
    // Fails fast if called from inside a suspending (coroutine) Room transaction, which blocking
    // calls like this one must not join.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfXiaoErMsgInfo.insert(xiaoErMsgInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final XiaoErMsgInfo xiaoErMsgInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is not used here, so deleting an object
      // whose id is not in the table is a silent no-op.
      __deletionAdapterOfXiaoErMsgInfo.handle(xiaoErMsgInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final XiaoErMsgInfo xiaoErMsgInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert. An object whose id matches no row updates nothing and
      // raises no error.
      __updateAdapterOfXiaoErMsgInfo.handle(xiaoErMsgInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquiring marks the cached statement as in use, and a concurrent caller gets a freshly
    // compiled one instead. Releasing it in finally, after endTransaction, returns it for reuse
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. On an empty table this affects zero rows and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByid(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByid.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts. A null id binds NULL, and WHERE id=NULL
    // matches no row, so nothing is deleted.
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
      __preparedStmtOfDeleteByid.release(_stmt);
    }
  }

  @Override
  public List<XiaoErMsgInfo> getAllXiaoErMsg() {
    final String _sql = "SELECT * FROM xiaoErMsgInfo";
    // Takes a query object from Room's pool, sized for zero arguments. It must be released in the
    // finally block below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent, so a table lacking any of these fifteen columns fails here rather
      // than returning partly filled objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWtlx = CursorUtil.getColumnIndexOrThrow(_cursor, "wtlx");
      final int _cursorIndexOfWtlxid = CursorUtil.getColumnIndexOrThrow(_cursor, "wtlxid");
      final int _cursorIndexOfWtlxms = CursorUtil.getColumnIndexOrThrow(_cursor, "wtlxms");
      final int _cursorIndexOfWt = CursorUtil.getColumnIndexOrThrow(_cursor, "wt");
      final int _cursorIndexOfWtbt = CursorUtil.getColumnIndexOrThrow(_cursor, "wtbt");
      final int _cursorIndexOfWtid = CursorUtil.getColumnIndexOrThrow(_cursor, "wtid");
      final int _cursorIndexOfWtgy = CursorUtil.getColumnIndexOrThrow(_cursor, "wtgy");
      final int _cursorIndexOfWtmsfwb = CursorUtil.getColumnIndexOrThrow(_cursor, "wtmsfwb");
      final int _cursorIndexOfWtmswa = CursorUtil.getColumnIndexOrThrow(_cursor, "wtmswa");
      final int _cursorIndexOfWtmslj = CursorUtil.getColumnIndexOrThrow(_cursor, "wtmslj");
      final int _cursorIndexOfWtList = CursorUtil.getColumnIndexOrThrow(_cursor, "wtList");
      final int _cursorIndexOfWtTypeList = CursorUtil.getColumnIndexOrThrow(_cursor, "wtTypeList");
      final int _cursorIndexOfDztype = CursorUtil.getColumnIndexOrThrow(_cursor, "dztype");
      // Pre-sized to the row count. An empty table yields an empty list, never null.
      final List<XiaoErMsgInfo> _result = new ArrayList<XiaoErMsgInfo>(_cursor.getCount());
      // Each row becomes a new XiaoErMsgInfo whose fields are filled straight from the string
      // columns, and a NULL column gives a null field.
      while(_cursor.moveToNext()) {
        final XiaoErMsgInfo _item;
        _item = new XiaoErMsgInfo();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.time = _cursor.getString(_cursorIndexOfTime);
        _item.wtlx = _cursor.getString(_cursorIndexOfWtlx);
        _item.wtlxid = _cursor.getString(_cursorIndexOfWtlxid);
        _item.wtlxms = _cursor.getString(_cursorIndexOfWtlxms);
        _item.wt = _cursor.getString(_cursorIndexOfWt);
        _item.wtbt = _cursor.getString(_cursorIndexOfWtbt);
        _item.wtid = _cursor.getString(_cursorIndexOfWtid);
        _item.wtgy = _cursor.getString(_cursorIndexOfWtgy);
        _item.wtmsfwb = _cursor.getString(_cursorIndexOfWtmsfwb);
        _item.wtmswa = _cursor.getString(_cursorIndexOfWtmswa);
        _item.wtmslj = _cursor.getString(_cursorIndexOfWtmslj);
        _item.wtList = _cursor.getString(_cursorIndexOfWtList);
        _item.wtTypeList = _cursor.getString(_cursorIndexOfWtTypeList);
        _item.dztype = _cursor.getString(_cursorIndexOfDztype);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query returned in
      // every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public XiaoErMsgInfo getXiaoErMsgInfoById(final String id) {
    final String _sql = "SELECT * FROM xiaoErMsgInfo WHERE id=?";
    // Pool entry sized for one argument, the id bound just below. A null id binds NULL and so
    // matches no row, giving a null result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWtlx = CursorUtil.getColumnIndexOrThrow(_cursor, "wtlx");
      final int _cursorIndexOfWtlxid = CursorUtil.getColumnIndexOrThrow(_cursor, "wtlxid");
      final int _cursorIndexOfWtlxms = CursorUtil.getColumnIndexOrThrow(_cursor, "wtlxms");
      final int _cursorIndexOfWt = CursorUtil.getColumnIndexOrThrow(_cursor, "wt");
      final int _cursorIndexOfWtbt = CursorUtil.getColumnIndexOrThrow(_cursor, "wtbt");
      final int _cursorIndexOfWtid = CursorUtil.getColumnIndexOrThrow(_cursor, "wtid");
      final int _cursorIndexOfWtgy = CursorUtil.getColumnIndexOrThrow(_cursor, "wtgy");
      final int _cursorIndexOfWtmsfwb = CursorUtil.getColumnIndexOrThrow(_cursor, "wtmsfwb");
      final int _cursorIndexOfWtmswa = CursorUtil.getColumnIndexOrThrow(_cursor, "wtmswa");
      final int _cursorIndexOfWtmslj = CursorUtil.getColumnIndexOrThrow(_cursor, "wtmslj");
      final int _cursorIndexOfWtList = CursorUtil.getColumnIndexOrThrow(_cursor, "wtList");
      final int _cursorIndexOfWtTypeList = CursorUtil.getColumnIndexOrThrow(_cursor, "wtTypeList");
      final int _cursorIndexOfDztype = CursorUtil.getColumnIndexOrThrow(_cursor, "dztype");
      final XiaoErMsgInfo _result;
      // Only the first matching row is read. If several rows share the id the rest are ignored,
      // and if none match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new XiaoErMsgInfo();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.time = _cursor.getString(_cursorIndexOfTime);
        _result.wtlx = _cursor.getString(_cursorIndexOfWtlx);
        _result.wtlxid = _cursor.getString(_cursorIndexOfWtlxid);
        _result.wtlxms = _cursor.getString(_cursorIndexOfWtlxms);
        _result.wt = _cursor.getString(_cursorIndexOfWt);
        _result.wtbt = _cursor.getString(_cursorIndexOfWtbt);
        _result.wtid = _cursor.getString(_cursorIndexOfWtid);
        _result.wtgy = _cursor.getString(_cursorIndexOfWtgy);
        _result.wtmsfwb = _cursor.getString(_cursorIndexOfWtmsfwb);
        _result.wtmswa = _cursor.getString(_cursorIndexOfWtmswa);
        _result.wtmslj = _cursor.getString(_cursorIndexOfWtmslj);
        _result.wtList = _cursor.getString(_cursorIndexOfWtList);
        _result.wtTypeList = _cursor.getString(_cursorIndexOfWtTypeList);
        _result.dztype = _cursor.getString(_cursorIndexOfDztype);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getCursor() {
    final String _sql = "SELECT * FROM xiaoErMsgInfo";
    // Unlike the other reads, the cursor is handed to the caller unread and still open, so the
    // caller must close it when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }
}
