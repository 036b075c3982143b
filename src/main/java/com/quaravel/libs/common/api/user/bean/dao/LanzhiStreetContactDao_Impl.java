/*
 * Stores and reads LanzhiStreetContactInfo rows in the lanzhiStreetContactInfo table through Room.
 * The constructor wraps the given RoomDatabase in an insertion adapter, an update adapter keyed on
 * sjh, and a shared delete-all statement. insert, update and deleteAll each run their statement in
 * a transaction that rolls back if it throws. The two queries bind their arguments into a pooled
 * RoomSQLiteQuery, resolve every column index once, and copy each row's seven columns into new
 * objects by direct field access. Cursors and pooled statements are freed in finally blocks, even
 * when a read throws.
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

import com.quaravel.lib_bean.bean.mine.LanzhiStreetContactInfo;

import java.util.ArrayList;
import java.util.List;

public final class LanzhiStreetContactDao_Impl implements LanzhiStreetContactDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: a row clashing with an existing row's unique key replaces it rather than
   * making insert fail.
   */
  private final EntityInsertionAdapter<LanzhiStreetContactInfo> __insertionAdapterOfLanzhiStreetContactInfo;

  /**
   * Rewrites every column of the row whose sjh equals the object's sjh. UPDATE OR ABORT makes a
   * constraint conflict abort the statement and throw, which then rolls back the surrounding
   * transaction.
   */
  private final EntityDeletionOrUpdateAdapter<LanzhiStreetContactInfo> __updateAdapterOfLanzhiStreetContactInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LanzhiStreetContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanzhiStreetContactInfo = new EntityInsertionAdapter<LanzhiStreetContactInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow this column order, 1 for sjh through 7 for lzjId. inviteTime is 5,
        // the only one bound as a number.
        return "INSERT OR REPLACE INTO `lanzhiStreetContactInfo` (`sjh`,`dpmc`,`txUrl`,`zt`,`inviteTime`,`contactName`,`lzjId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanzhiStreetContactInfo value) {
        // Each null string field binds SQL NULL, since bindString takes no null value.
        if (value.sjh == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sjh);
        }
        if (value.dpmc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dpmc);
        }
        if (value.txUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.txUrl);
        }
        if (value.zt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.zt);
        }
        // inviteTime has no null branch, unlike the string fields, and always goes in through
        // bindLong.
        stmt.bindLong(5, value.inviteTime);
        if (value.contactName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.contactName);
        }
        if (value.lzjId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lzjId);
        }
      }
    };
    this.__updateAdapterOfLanzhiStreetContactInfo = new EntityDeletionOrUpdateAdapter<LanzhiStreetContactInfo>(__db) {
      @Override
      public String createQuery() {
        // SET sjh takes the same value the WHERE clause matches, so this statement never changes a
        // row's sjh. An object whose sjh has no row updates nothing.
        return "UPDATE OR ABORT `lanzhiStreetContactInfo` SET `sjh` = ?,`dpmc` = ?,`txUrl` = ?,`zt` = ?,`inviteTime` = ?,`contactName` = ?,`lzjId` = ? WHERE `sjh` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanzhiStreetContactInfo value) {
        if (value.sjh == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sjh);
        }
        if (value.dpmc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dpmc);
        }
        if (value.txUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.txUrl);
        }
        if (value.zt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.zt);
        }
        stmt.bindLong(5, value.inviteTime);
        if (value.contactName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.contactName);
        }
        if (value.lzjId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lzjId);
        }
        // key for the WHERE clause
        if (value.sjh == null) {
          // A null sjh binds NULL here, and sjh = NULL is never true in SQL, so such an object
          // updates no row.
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sjh);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lanzhiStreetContactInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LanzhiStreetContactInfo lanzhiStreetContactInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single object still runs in its own transaction, committed only after the insert
      // returns.
      __insertionAdapterOfLanzhiStreetContactInfo.insert(lanzhiStreetContactInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LanzhiStreetContactInfo lanzhiStreetContactInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, but it is dropped here, so a caller cannot tell
      // whether any row matched.
      __updateAdapterOfLanzhiStreetContactInfo.handle(lanzhiStreetContactInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired before the transaction and released after endTransaction, so
    // it is handed back even if the delete throws.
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
  public List<LanzhiStreetContactInfo> getAllDataByLzjId(final String lzjId) {
    final String _sql = "SELECT * FROM lanzhiStreetContactInfo WHERE lzjId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // lzjId = NULL never matches in SQL, so a null lzjId gives an empty list.
    if (lzjId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lzjId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSjh = CursorUtil.getColumnIndexOrThrow(_cursor, "sjh");
      final int _cursorIndexOfDpmc = CursorUtil.getColumnIndexOrThrow(_cursor, "dpmc");
      final int _cursorIndexOfTxUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "txUrl");
      final int _cursorIndexOfZt = CursorUtil.getColumnIndexOrThrow(_cursor, "zt");
      final int _cursorIndexOfInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteTime");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfLzjId = CursorUtil.getColumnIndexOrThrow(_cursor, "lzjId");
      // The list is presized from the row count and is never null: no matching rows give an empty
      // list.
      final List<LanzhiStreetContactInfo> _result = new ArrayList<LanzhiStreetContactInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final LanzhiStreetContactInfo _item;
        _item = new LanzhiStreetContactInfo();
        // NULL columns come back from getString as null and are stored unchanged in the fields.
        _item.sjh = _cursor.getString(_cursorIndexOfSjh);
        _item.dpmc = _cursor.getString(_cursorIndexOfDpmc);
        _item.txUrl = _cursor.getString(_cursorIndexOfTxUrl);
        _item.zt = _cursor.getString(_cursorIndexOfZt);
        _item.inviteTime = _cursor.getLong(_cursorIndexOfInviteTime);
        _item.contactName = _cursor.getString(_cursorIndexOfContactName);
        _item.lzjId = _cursor.getString(_cursorIndexOfLzjId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LanzhiStreetContactInfo getLanzhiStreetContactInfo(final String sjh, final String contactName,
      final String lzjId) {
    // All three columns must match. If any argument is null, no row can match and the method
    // returns null.
    final String _sql = "SELECT * FROM lanzhiStreetContactInfo WHERE sjh = ? AND contactName = ? AND lzjId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sjh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sjh);
    }
    _argIndex = 2;
    if (contactName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactName);
    }
    _argIndex = 3;
    if (lzjId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lzjId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSjh = CursorUtil.getColumnIndexOrThrow(_cursor, "sjh");
      final int _cursorIndexOfDpmc = CursorUtil.getColumnIndexOrThrow(_cursor, "dpmc");
      final int _cursorIndexOfTxUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "txUrl");
      final int _cursorIndexOfZt = CursorUtil.getColumnIndexOrThrow(_cursor, "zt");
      final int _cursorIndexOfInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteTime");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfLzjId = CursorUtil.getColumnIndexOrThrow(_cursor, "lzjId");
      final LanzhiStreetContactInfo _result;
      // Only the first matching row is copied; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new LanzhiStreetContactInfo();
        _result.sjh = _cursor.getString(_cursorIndexOfSjh);
        _result.dpmc = _cursor.getString(_cursorIndexOfDpmc);
        _result.txUrl = _cursor.getString(_cursorIndexOfTxUrl);
        _result.zt = _cursor.getString(_cursorIndexOfZt);
        _result.inviteTime = _cursor.getLong(_cursorIndexOfInviteTime);
        _result.contactName = _cursor.getString(_cursorIndexOfContactName);
        _result.lzjId = _cursor.getString(_cursorIndexOfLzjId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object returns to the pool, in this order on every
      // path.
      _cursor.close();
      _statement.release();
    }
  }
}
