/*
 * Persists ZhiDaoMainStageBean rows in the zhiDaoMainStageBean table through the Room database
 * passed to the constructor. The constructor builds an insert adapter, an update adapter and a
 * shared delete statement once so later calls reuse them. insert and update each run their adapter
 * inside a transaction that commits only if the adapter returns normally. deleteByTpid binds tpid
 * to the shared statement and executes it in a transaction, while queryByUid copies the seven
 * columns of each matching row into a new bean. deleteByTpid and queryByUid release their
 * statement in finally blocks.
 */
package com.rensarix.zhidao_core.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensarix.zhidao_core.bean.ZhiDaoMainStageBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZhiDaoMainStageDaoImpl implements ZhiDaoMainStageDao {
  // Database that all adapters and statements here are built against and on which the transactions
  // run.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZhiDaoMainStageBean> __insertionAdapterOfZhiDaoMainStageBean;

  // Reusable update statement keyed by tpid; its handle call binds one bean per update.
  private final EntityDeletionOrUpdateAdapter<ZhiDaoMainStageBean> __updateAdapterOfZhiDaoMainStageBean;

  // One compiled delete statement shared across calls; each acquire must be paired with a release
  // before another caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTpid;

  public ZhiDaoMainStageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZhiDaoMainStageBean = new EntityInsertionAdapter<ZhiDaoMainStageBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 7 follow this column order. On a key conflict the existing
        // row is replaced, so inserting a bean whose key already exists overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `zhiDaoMainStageBean` (`tpid`,`tpUrl`,`uid`,`xjrq`,`yxj`,`bjtwz`,`initTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZhiDaoMainStageBean value) {
        if (value.getTpid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTpid());
        }
        if (value.getTpUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTpUrl());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        if (value.getXjrq() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getXjrq());
        }
        if (value.getYxj() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYxj());
        }
        if (value.getBjtwz() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBjtwz());
        }
        if (value.getInitTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInitTime());
        }
      }
    };
    this.__updateAdapterOfZhiDaoMainStageBean = new EntityDeletionOrUpdateAdapter<ZhiDaoMainStageBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all seven columns, tpid included, of the row whose tpid equals the bean's. OR
        // REPLACE means a new value that clashes with a unique constraint deletes the clashing
        // row. A bean whose tpid is not stored changes nothing and inserts nothing.
        return "UPDATE OR REPLACE `zhiDaoMainStageBean` SET `tpid` = ?,`tpUrl` = ?,`uid` = ?,`xjrq` = ?,`yxj` = ?,`bjtwz` = ?,`initTime` = ? WHERE `tpid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZhiDaoMainStageBean value) {
        if (value.getTpid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTpid());
        }
        if (value.getTpUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTpUrl());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        if (value.getXjrq() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getXjrq());
        }
        if (value.getYxj() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYxj());
        }
        if (value.getBjtwz() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBjtwz());
        }
        if (value.getInitTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInitTime());
        }
        // The eighth placeholder is the WHERE tpid; because it is the same value as the SET tpid,
        // an update never changes a row's tpid.
        if (value.getTpid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTpid());
        }
      }
    };
    this.__preparedStmtOfDeleteByTpid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zhiDaoMainStageBean WHERE tpid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ZhiDaoMainStageBean zhiDaoMainStageBean) {
    // Blocking call, so it refuses to run while the thread is inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZhiDaoMainStageBean.insert(zhiDaoMainStageBean);
      // Skipped if the insert throws, so endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ZhiDaoMainStageBean zhiDaoMainStageBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of updated rows, which is discarded here, so callers cannot tell
      // whether any row matched.
      __updateAdapterOfZhiDaoMainStageBean.handle(zhiDaoMainStageBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTpid(final String tpid) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and stays held until the
    // finally block releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTpid.acquire();
    int _argIndex = 1;
    // A null tpid is bound as NULL, and tpid = NULL matches no row, so nothing is deleted.
    if (tpid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tpid);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored; deleting a tpid that is absent is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete throws, so the shared statement is
      // free for the next call.
      __preparedStmtOfDeleteByTpid.release(_stmt);
    }
  }

  @Override
  public List<ZhiDaoMainStageBean> queryByUid(final String uid) {
    final String _sql = "SELECT * FROM zhiDaoMainStageBean WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name; a missing column throws before any row is read.
      final int _cursorIndexOfTpid = CursorUtil.getColumnIndexOrThrow(_cursor, "tpid");
      final int _cursorIndexOfTpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tpUrl");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfXjrq = CursorUtil.getColumnIndexOrThrow(_cursor, "xjrq");
      final int _cursorIndexOfYxj = CursorUtil.getColumnIndexOrThrow(_cursor, "yxj");
      final int _cursorIndexOfBjtwz = CursorUtil.getColumnIndexOrThrow(_cursor, "bjtwz");
      final int _cursorIndexOfInitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
      // Presized with the row count to avoid growing the list while filling it.
      final List<ZhiDaoMainStageBean> _result = new ArrayList<ZhiDaoMainStageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ZhiDaoMainStageBean _item;
        final String _tmpTpid;
        _tmpTpid = _cursor.getString(_cursorIndexOfTpid);
        final String _tmpTpUrl;
        _tmpTpUrl = _cursor.getString(_cursorIndexOfTpUrl);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpXjrq;
        _tmpXjrq = _cursor.getString(_cursorIndexOfXjrq);
        final String _tmpYxj;
        _tmpYxj = _cursor.getString(_cursorIndexOfYxj);
        final String _tmpBjtwz;
        _tmpBjtwz = _cursor.getString(_cursorIndexOfBjtwz);
        final String _tmpInitTime;
        _tmpInitTime = _cursor.getString(_cursorIndexOfInitTime);
        // Argument order must follow the bean's constructor, which matches the insert column
        // order.
        _item = new ZhiDaoMainStageBean(_tmpTpid,_tmpTpUrl,_tmpUid,_tmpXjrq,_tmpYxj,_tmpBjtwz,_tmpInitTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even if reading a row threw.
      _cursor.close();
      _statement.release();
    }
  }
}
