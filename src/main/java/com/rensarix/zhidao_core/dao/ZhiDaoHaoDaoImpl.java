/*
 * Maps ZhiDaoHaoInfo objects to and from the zhiDaoHao table through the Room database handed to
 * the constructor. The constructor builds the insert adapter once, and insert runs it inside a
 * transaction, so the row is committed only if the adapter returns normally. Both queries bind
 * their string arguments to a pooled RoomSQLiteQuery and look up every column index by name. They
 * then copy each row's fifteen columns into a new ZhiDaoHaoInfo in constructor order. Each query
 * closes its cursor and returns its statement to the pool in a finally block, so a failure while
 * reading does not leak either one.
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

import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZhiDaoHaoDaoImpl implements ZhiDaoHaoDao {
  // Database that every adapter and statement in this class is built against and on which the
  // transactions are opened; it is fixed for the object's lifetime.
  private final RoomDatabase __db;

  // Holds the reusable INSERT OR REPLACE statement; each insert call binds one object's fields
  // into it.
  private final EntityInsertionAdapter<ZhiDaoHaoInfo> __insertionAdapterOfZhiDaoHaoInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUidAndZdhId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // No SQL runs here: each adapter and statement only supplies its SQL text through createQuery
  // when Room needs to compile it.
  public ZhiDaoHaoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZhiDaoHaoInfo = new EntityInsertionAdapter<ZhiDaoHaoInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 15, which bind must follow
        // exactly. On a key conflict the old row is deleted and this one written, so inserting two
        // objects with the same key leaves one row holding the second object's values.
        return "INSERT OR REPLACE INTO `zhiDaoHao` (`zdhId`,`uid`,`jsZdhId`,`mc`,`txUrl`,`zdhsx`,`lydm`,`lzjId`,`xxbt`,`xxsj`,`xxid`,`jgid`,`zd`,`unReadCount`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZhiDaoHaoInfo value) {
        if (value.getZdhId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZdhId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getJsZdhId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJsZdhId());
        }
        if (value.getMc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMc());
        }
        if (value.getTxUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTxUrl());
        }
        if (value.getZdhsx() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZdhsx());
        }
        if (value.getLydm() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLydm());
        }
        if (value.getLzjId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLzjId());
        }
        if (value.getXxbt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getXxbt());
        }
        if (value.getXxsj() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getXxsj());
        }
        if (value.getXxid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getXxid());
        }
        if (value.getJgid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getJgid());
        }
        if (value.getZd() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getZd());
        }
        // unReadCount is bound as an integer with no null branch, at position 14, matching
        // `unReadCount` in the column list.
        stmt.bindLong(14, value.getUnReadCount());
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteByUidAndZdhId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zhiDaoHao WHERE uid = ? AND zdhId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zhiDaoHao";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ZhiDaoHaoInfo zhiDaoHaoInfo) {
    // Room's check that this blocking call is not made while the thread is inside a suspending
    // transaction; it throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZhiDaoHaoInfo.insert(zhiDaoHaoInfo);
      // Reached only if the insert returned normally; if it threw, endTransaction rolls the write
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, whether it commits or rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public List<ZhiDaoHaoInfo> queryList(final String uid, final String jsZdhId) {
    final String _sql = "SELECT * FROM zhiDaoHao WHERE uid = ? AND jsZdhId = ?";
    // Takes a statement sized for two arguments from Room's pool; it must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (jsZdhId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jsZdhId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal, so the query cannot be cancelled part-way.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name because SELECT * returns columns in table order, not in this
      // code's order; if any named column is missing, getColumnIndexOrThrow throws before any row
      // is read.
      final int _cursorIndexOfZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "zdhId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
      final int _cursorIndexOfMc = CursorUtil.getColumnIndexOrThrow(_cursor, "mc");
      final int _cursorIndexOfTxUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "txUrl");
      final int _cursorIndexOfZdhsx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdhsx");
      final int _cursorIndexOfLydm = CursorUtil.getColumnIndexOrThrow(_cursor, "lydm");
      final int _cursorIndexOfLzjId = CursorUtil.getColumnIndexOrThrow(_cursor, "lzjId");
      final int _cursorIndexOfXxbt = CursorUtil.getColumnIndexOrThrow(_cursor, "xxbt");
      final int _cursorIndexOfXxsj = CursorUtil.getColumnIndexOrThrow(_cursor, "xxsj");
      final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
      final int _cursorIndexOfJgid = CursorUtil.getColumnIndexOrThrow(_cursor, "jgid");
      final int _cursorIndexOfZd = CursorUtil.getColumnIndexOrThrow(_cursor, "zd");
      final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Presized with the row count so the list does not grow while it is filled.
      final List<ZhiDaoHaoInfo> _result = new ArrayList<ZhiDaoHaoInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last one.
      while(_cursor.moveToNext()) {
        final ZhiDaoHaoInfo _item;
        final String _tmpZdhId;
        // getString yields null for a NULL column, so null fields round-trip back as null.
        _tmpZdhId = _cursor.getString(_cursorIndexOfZdhId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpJsZdhId;
        _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
        final String _tmpMc;
        _tmpMc = _cursor.getString(_cursorIndexOfMc);
        final String _tmpTxUrl;
        _tmpTxUrl = _cursor.getString(_cursorIndexOfTxUrl);
        final String _tmpZdhsx;
        _tmpZdhsx = _cursor.getString(_cursorIndexOfZdhsx);
        final String _tmpLydm;
        _tmpLydm = _cursor.getString(_cursorIndexOfLydm);
        final String _tmpLzjId;
        _tmpLzjId = _cursor.getString(_cursorIndexOfLzjId);
        final String _tmpXxbt;
        _tmpXxbt = _cursor.getString(_cursorIndexOfXxbt);
        final String _tmpXxsj;
        _tmpXxsj = _cursor.getString(_cursorIndexOfXxsj);
        final String _tmpXxid;
        _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
        final String _tmpJgid;
        _tmpJgid = _cursor.getString(_cursorIndexOfJgid);
        final String _tmpZd;
        _tmpZd = _cursor.getString(_cursorIndexOfZd);
        final int _tmpUnReadCount;
        // A NULL unReadCount is read back as 0 by the SQLite cursor.
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        // Argument order must match the ZhiDaoHaoInfo constructor, which follows the same order as
        // the insert's column list.
        _item = new ZhiDaoHaoInfo(_tmpZdhId,_tmpUid,_tmpJsZdhId,_tmpMc,_tmpTxUrl,_tmpZdhsx,_tmpLydm,_tmpLzjId,_tmpXxbt,_tmpXxsj,_tmpXxid,_tmpJgid,_tmpZd,_tmpUnReadCount,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before the statement goes back to the pool, and does both even if
      // mapping a row threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ZhiDaoHaoInfo queryOne(final String uid, final String zdhId, final String jsZdhId) {
    final String _sql = "SELECT * FROM zhiDaoHao WHERE uid = ? AND zdhId = ? AND jsZdhId = ?";
    // Pooled statement sized for three arguments, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (zdhId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zdhId);
    }
    _argIndex = 3;
    if (jsZdhId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jsZdhId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "zdhId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
      final int _cursorIndexOfMc = CursorUtil.getColumnIndexOrThrow(_cursor, "mc");
      final int _cursorIndexOfTxUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "txUrl");
      final int _cursorIndexOfZdhsx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdhsx");
      final int _cursorIndexOfLydm = CursorUtil.getColumnIndexOrThrow(_cursor, "lydm");
      final int _cursorIndexOfLzjId = CursorUtil.getColumnIndexOrThrow(_cursor, "lzjId");
      final int _cursorIndexOfXxbt = CursorUtil.getColumnIndexOrThrow(_cursor, "xxbt");
      final int _cursorIndexOfXxsj = CursorUtil.getColumnIndexOrThrow(_cursor, "xxsj");
      final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
      final int _cursorIndexOfJgid = CursorUtil.getColumnIndexOrThrow(_cursor, "jgid");
      final int _cursorIndexOfZd = CursorUtil.getColumnIndexOrThrow(_cursor, "zd");
      final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final ZhiDaoHaoInfo _result;
      // Only the first row is read. With no ORDER BY, which of several matching rows comes first
      // is not fixed, and an empty result leads to null.
      if(_cursor.moveToFirst()) {
        final String _tmpZdhId;
        _tmpZdhId = _cursor.getString(_cursorIndexOfZdhId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpJsZdhId;
        _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
        final String _tmpMc;
        _tmpMc = _cursor.getString(_cursorIndexOfMc);
        final String _tmpTxUrl;
        _tmpTxUrl = _cursor.getString(_cursorIndexOfTxUrl);
        final String _tmpZdhsx;
        _tmpZdhsx = _cursor.getString(_cursorIndexOfZdhsx);
        final String _tmpLydm;
        _tmpLydm = _cursor.getString(_cursorIndexOfLydm);
        final String _tmpLzjId;
        _tmpLzjId = _cursor.getString(_cursorIndexOfLzjId);
        final String _tmpXxbt;
        _tmpXxbt = _cursor.getString(_cursorIndexOfXxbt);
        final String _tmpXxsj;
        _tmpXxsj = _cursor.getString(_cursorIndexOfXxsj);
        final String _tmpXxid;
        _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
        final String _tmpJgid;
        _tmpJgid = _cursor.getString(_cursorIndexOfJgid);
        final String _tmpZd;
        _tmpZd = _cursor.getString(_cursorIndexOfZd);
        final int _tmpUnReadCount;
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result = new ZhiDaoHaoInfo(_tmpZdhId,_tmpUid,_tmpJsZdhId,_tmpMc,_tmpTxUrl,_tmpZdhsx,_tmpLydm,_tmpLzjId,_tmpXxbt,_tmpXxsj,_tmpXxid,_tmpJgid,_tmpZd,_tmpUnReadCount,_tmpType);
      } else {
        // Also the result whenever any argument is null, since the NULL comparison matches
        // nothing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
