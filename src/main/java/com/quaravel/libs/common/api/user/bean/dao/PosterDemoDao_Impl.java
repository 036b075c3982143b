/*
 * Stores and loads PosterItem rows in the posterDemo table through Room. The constructor builds
 * one insert adapter, one update adapter and two reusable delete statements over the shared
 * RoomDatabase. Each write method wraps its adapter or statement in a begin, mark-successful, end
 * transaction, so a write that throws is rolled back. Reads and the bulk delete are scoped by
 * userId, while the single-row update and delete go by autoId. Column order in the insert and
 * update SQL must stay in step with the 1-based bind indexes, and getAllData maps columns back by
 * name.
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

import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo.PosterItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PosterDemoDao_Impl implements PosterDemoDao {
  // Shared database handle; every adapter and statement below is bound to it, and every method
  // opens its transaction on it.
  private final RoomDatabase __db;

  // Writes all twenty columns of an item in one INSERT OR REPLACE, reused for every insert call.
  private final EntityInsertionAdapter<PosterItem> __insertionAdapterOfPosterItem;

  // Rewrites every column of the row whose autoId equals the item's own autoId.
  private final EntityDeletionOrUpdateAdapter<PosterItem> __updateAdapterOfPosterItem;

  // Reusable compiled DELETE keyed by autoId, acquired and released around each deleteById call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable DELETE keyed by userId, so deleteAll clears only one user's rows, not the whole
  // table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PosterDemoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPosterItem = new EntityInsertionAdapter<PosterItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an autoId of 0 as NULL and any other value unchanged. For example,
        // autoId 0 binds as NULL, while autoId 7 stays 7. If 7 clashes with an existing row under
        // a unique constraint, OR REPLACE removes that row before inserting.
        return "INSERT OR REPLACE INTO `posterDemo` (`userId`,`autoId`,`id`,`tpid`,`tpurl`,`bt`,`ms`,`dzl`,`gkl`,`bgsj`,`cjsj`,`fbsj`,`ewmurl`,`zt`,`ztms`,`tpqx`,`lybs`,`wglj`,`isDemoMode`,`tpLocalPath`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PosterItem value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        // autoId is a primitive, so it is bound directly; the query's nullif decides whether 0
        // becomes NULL.
        stmt.bindLong(2, value.autoId);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.tpid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tpid);
        }
        if (value.tpurl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tpurl);
        }
        if (value.bt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.bt);
        }
        if (value.ms == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ms);
        }
        if (value.dzl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.dzl);
        }
        if (value.gkl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.gkl);
        }
        if (value.bgsj == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.bgsj);
        }
        if (value.cjsj == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.cjsj);
        }
        if (value.fbsj == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.fbsj);
        }
        if (value.ewmurl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.ewmurl);
        }
        if (value.zt == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.zt);
        }
        if (value.ztms == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.ztms);
        }
        if (value.tpqx == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.tpqx);
        }
        if (value.lybs == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.lybs);
        }
        if (value.wglj == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.wglj);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getAllData reads any
        // nonzero value back as true.
        _tmp = value.isDemoMode ? 1 : 0;
        stmt.bindLong(19, _tmp);
        if (value.tpLocalPath == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.tpLocalPath);
        }
      }
    };
    this.__updateAdapterOfPosterItem = new EntityDeletionOrUpdateAdapter<PosterItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement instead of replacing rows. A
        // WHERE that matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `posterDemo` SET `userId` = ?,`autoId` = ?,`id` = ?,`tpid` = ?,`tpurl` = ?,`bt` = ?,`ms` = ?,`dzl` = ?,`gkl` = ?,`bgsj` = ?,`cjsj` = ?,`fbsj` = ?,`ewmurl` = ?,`zt` = ?,`ztms` = ?,`tpqx` = ?,`lybs` = ?,`wglj` = ?,`isDemoMode` = ?,`tpLocalPath` = ? WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PosterItem value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        // autoId is also a SET value, so the key column is rewritten with its own value.
        stmt.bindLong(2, value.autoId);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.tpid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tpid);
        }
        if (value.tpurl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tpurl);
        }
        if (value.bt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.bt);
        }
        if (value.ms == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ms);
        }
        if (value.dzl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.dzl);
        }
        if (value.gkl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.gkl);
        }
        if (value.bgsj == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.bgsj);
        }
        if (value.cjsj == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.cjsj);
        }
        if (value.fbsj == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.fbsj);
        }
        if (value.ewmurl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.ewmurl);
        }
        if (value.zt == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.zt);
        }
        if (value.ztms == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.ztms);
        }
        if (value.tpqx == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.tpqx);
        }
        if (value.lybs == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.lybs);
        }
        if (value.wglj == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.wglj);
        }
        final int _tmp;
        _tmp = value.isDemoMode ? 1 : 0;
        stmt.bindLong(19, _tmp);
        if (value.tpLocalPath == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.tpLocalPath);
        }
        // The 21st placeholder is the WHERE key; it repeats autoId so the update lands on the
        // item's own row.
        stmt.bindLong(21, value.autoId);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM posterDemo WHERE autoId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the name deleteAll, this statement removes only the rows for the bound userId.
        final String _query = "DELETE FROM posterDemo WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PosterItem posterItem) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPosterItem.insert(posterItem);
      // endTransaction commits only if this line was reached. If insert throws, the transaction
      // rolls back and the table is left unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PosterItem posterItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is dropped here, so callers
      // cannot tell whether any row matched the autoId.
      __updateAdapterOfPosterItem.handle(posterItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int autoId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement may be the same compiled object used by an earlier call, so it is
    // released in finally even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, autoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is not handed to another
      // caller while still in use.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null userId binds NULL. Because userId = NULL is never true in SQL, nothing is deleted in
    // that case.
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PosterItem> getAllData(final String userId) {
    final String _sql = "SELECT * FROM posterDemo WHERE userId = ?";
    // Takes a pooled query object sized for one argument; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, which matches no row, so the result is an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of silently reading the wrong field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTpid = CursorUtil.getColumnIndexOrThrow(_cursor, "tpid");
      final int _cursorIndexOfTpurl = CursorUtil.getColumnIndexOrThrow(_cursor, "tpurl");
      final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
      final int _cursorIndexOfMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ms");
      final int _cursorIndexOfDzl = CursorUtil.getColumnIndexOrThrow(_cursor, "dzl");
      final int _cursorIndexOfGkl = CursorUtil.getColumnIndexOrThrow(_cursor, "gkl");
      final int _cursorIndexOfBgsj = CursorUtil.getColumnIndexOrThrow(_cursor, "bgsj");
      final int _cursorIndexOfCjsj = CursorUtil.getColumnIndexOrThrow(_cursor, "cjsj");
      final int _cursorIndexOfFbsj = CursorUtil.getColumnIndexOrThrow(_cursor, "fbsj");
      final int _cursorIndexOfEwmurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ewmurl");
      final int _cursorIndexOfZt = CursorUtil.getColumnIndexOrThrow(_cursor, "zt");
      final int _cursorIndexOfZtms = CursorUtil.getColumnIndexOrThrow(_cursor, "ztms");
      final int _cursorIndexOfTpqx = CursorUtil.getColumnIndexOrThrow(_cursor, "tpqx");
      final int _cursorIndexOfLybs = CursorUtil.getColumnIndexOrThrow(_cursor, "lybs");
      final int _cursorIndexOfWglj = CursorUtil.getColumnIndexOrThrow(_cursor, "wglj");
      final int _cursorIndexOfIsDemoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemoMode");
      final int _cursorIndexOfTpLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tpLocalPath");
      // The list is presized to the row count; zero rows yield an empty list, never null.
      final List<PosterItem> _result = new ArrayList<PosterItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PosterItem _item;
        _item = new PosterItem();
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.userId = _tmpUserId;
        // autoId is read with getInt, the same int type that deleteById takes.
        _item.autoId = _cursor.getInt(_cursorIndexOfAutoId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpTpid;
        _tmpTpid = _cursor.getString(_cursorIndexOfTpid);
        _item.tpid = _tmpTpid;
        final String _tmpTpurl;
        _tmpTpurl = _cursor.getString(_cursorIndexOfTpurl);
        _item.tpurl = _tmpTpurl;
        final String _tmpBt;
        _tmpBt = _cursor.getString(_cursorIndexOfBt);
        _item.bt = _tmpBt;
        final String _tmpMs;
        _tmpMs = _cursor.getString(_cursorIndexOfMs);
        _item.ms = _tmpMs;
        final String _tmpDzl;
        _tmpDzl = _cursor.getString(_cursorIndexOfDzl);
        _item.dzl = _tmpDzl;
        final String _tmpGkl;
        _tmpGkl = _cursor.getString(_cursorIndexOfGkl);
        _item.gkl = _tmpGkl;
        final String _tmpBgsj;
        _tmpBgsj = _cursor.getString(_cursorIndexOfBgsj);
        _item.bgsj = _tmpBgsj;
        final String _tmpCjsj;
        _tmpCjsj = _cursor.getString(_cursorIndexOfCjsj);
        _item.cjsj = _tmpCjsj;
        final String _tmpFbsj;
        _tmpFbsj = _cursor.getString(_cursorIndexOfFbsj);
        _item.fbsj = _tmpFbsj;
        final String _tmpEwmurl;
        _tmpEwmurl = _cursor.getString(_cursorIndexOfEwmurl);
        _item.ewmurl = _tmpEwmurl;
        final String _tmpZt;
        _tmpZt = _cursor.getString(_cursorIndexOfZt);
        _item.zt = _tmpZt;
        final String _tmpZtms;
        _tmpZtms = _cursor.getString(_cursorIndexOfZtms);
        _item.ztms = _tmpZtms;
        final String _tmpTpqx;
        _tmpTpqx = _cursor.getString(_cursorIndexOfTpqx);
        _item.tpqx = _tmpTpqx;
        final String _tmpLybs;
        _tmpLybs = _cursor.getString(_cursorIndexOfLybs);
        _item.lybs = _tmpLybs;
        final String _tmpWglj;
        _tmpWglj = _cursor.getString(_cursorIndexOfWglj);
        _item.wglj = _tmpWglj;
        final boolean _tmpIsDemoMode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDemoMode);
        // Any nonzero stored value reads as true, so the 1 written by bind maps back to true and 0
        // maps to false.
        _tmpIsDemoMode = _tmp != 0;
        _item.isDemoMode = _tmpIsDemoMode;
        final String _tmpTpLocalPath;
        _tmpTpLocalPath = _cursor.getString(_cursorIndexOfTpLocalPath);
        _item.tpLocalPath = _tmpTpLocalPath;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
