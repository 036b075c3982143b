/*
 * Stores ToFreeMessage objects in the toFreeMessage table through a Room database. Writes run
 * inside their own transaction and commit only after setTransactionSuccessful is reached. Cursors,
 * pooled queries and acquired statements are returned in finally blocks. Each row has four
 * columns, xxid, jsZdhId, xxnr and tzlbs, which are written by position and read back by name.
 */
package com.rensarix.zhidao_core.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensarix.zhidao_core.bean.ToFreeMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ToFreeMessageDaoImpl implements ToFreeMessageDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a message whose primary or unique key clashes with a stored row
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<ToFreeMessage> __insertionAdapterOfToFreeMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ToFreeMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfToFreeMessage = new EntityInsertionAdapter<ToFreeMessage>(__db) {
      @Override
      public String createQuery() {
        // Bind positions follow this column list: xxid 1, jsZdhId 2, xxnr 3, tzlbs 4.
        return "INSERT OR REPLACE INTO `toFreeMessage` (`xxid`,`jsZdhId`,`xxnr`,`tzlbs`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToFreeMessage value) {
        // xxid is bound as a number with no null check, while each of the three String fields
        // turns a Java null into SQL NULL.
        stmt.bindLong(1, value.getXxid());
        if (value.getJsZdhId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJsZdhId());
        }
        if (value.getXxnr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getXxnr());
        }
        if (value.getTzlbs() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTzlbs());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM toFreeMessage WHERE xxid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ToFreeMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfToFreeMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose xxid equals id. A null id binds SQL NULL, and xxid = NULL is never true,
  // so nothing is deleted. An id with no row also deletes nothing, and the count from
  // executeUpdateDelete is discarded.
  @Override
  public void deleteById(final Integer id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Returns every message for jsZdhId, in no set order; no match, or a null jsZdhId, gives an
  // empty list rather than null.
  @Override
  public List<ToFreeMessage> queryByJsZdhId(final String jsZdhId) {
    final String _sql = "SELECT * FROM toFreeMessage where jsZdhId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (jsZdhId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jsZdhId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
      final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
      final int _cursorIndexOfXxnr = CursorUtil.getColumnIndexOrThrow(_cursor, "xxnr");
      final int _cursorIndexOfTzlbs = CursorUtil.getColumnIndexOrThrow(_cursor, "tzlbs");
      final List<ToFreeMessage> _result = new ArrayList<ToFreeMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ToFreeMessage _item;
        final int _tmpXxid;
        // xxid is read with getInt, and the four values go to the ToFreeMessage constructor in
        // column order, so this argument order must stay in step with the constructor.
        _tmpXxid = _cursor.getInt(_cursorIndexOfXxid);
        final String _tmpJsZdhId;
        _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
        final String _tmpXxnr;
        _tmpXxnr = _cursor.getString(_cursorIndexOfXxnr);
        final String _tmpTzlbs;
        _tmpTzlbs = _cursor.getString(_cursorIndexOfTzlbs);
        _item = new ToFreeMessage(_tmpXxid,_tmpJsZdhId,_tmpXxnr,_tmpTzlbs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
