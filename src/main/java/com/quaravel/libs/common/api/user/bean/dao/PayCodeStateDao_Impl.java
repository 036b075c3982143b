/*
 * Persists PayCodeStateInfo objects in the paycodestate table through Room and reads one back.
 * Five fields (store, storeBranch, storeChain, clerk, xtyxcs) are turned into strings by the
 * nested converters' beanToJson on the way in and rebuilt with fromStrToBean on the way out; the
 * other string fields are copied unchanged. The constructor prepares an insertion adapter, a
 * delete-by-id adapter, an update adapter and a shared delete-all statement, and each public write
 * wraps one of them in its own transaction. getPayCodeStateInfo maps only the first row the query
 * yields, or returns null when the table is empty.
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

import com.quaravel.lib_bean.bean.PayCodeStateInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PayCodeStateDao_Impl implements PayCodeStateDao {
  // Database that all four prepared statements are created against; every method begins and ends
  // its transaction on it.
  private final RoomDatabase __db;

  // Insert adapter used only by insert; its id binding turns a zero id into NULL.
  private final EntityInsertionAdapter<PayCodeStateInfo> __insertionAdapterOfPayCodeStateInfo;

  // Removes one row chosen by the id of the object passed in; no other field takes part.
  private final EntityDeletionOrUpdateAdapter<PayCodeStateInfo> __deletionAdapterOfPayCodeStateInfo;

  // Rewrites all columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<PayCodeStateInfo> __updateAdapterOfPayCodeStateInfo;

  // Shared statement for deleteAll, acquired on each call and released after its transaction ends.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PayCodeStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayCodeStateInfo = new EntityInsertionAdapter<PayCodeStateInfo>(__db) {
      @Override
      public String createQuery() {
        // Parameter positions follow this column list: id is 1, the text columns store,
        // storeBranch and storeChain are 2 to 4, clerk is 12, xtyxcs is 16 and syrzlid is 21.
        // nullif(?, 0) stores an id of 0 as NULL, so when id is an integer primary key a new
        // object with id 0 gets a key chosen by SQLite. An id of 7 is written as 7 and, through OR
        // REPLACE, overwrites any row already keyed 7.
        return "INSERT OR REPLACE INTO `paycodestate` (`id`,`store`,`storeBranch`,`storeChain`,`shyy`,`status`,`operateValue`,`businessLicense`,`storeId`,`sjid`,`sfbs`,`clerk`,`bqc`,`zzdm`,`ztid`,`xtyxcs`,`sjlx`,`mark`,`yhjs`,`dpid`,`syrzlid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayCodeStateInfo value) {
        // id is a primitive, so it is bound directly with no null check. The value 0 is handled by
        // nullif in the SQL, not here.
        stmt.bindLong(1, value.id);
        final String _tmp;
        // Nested beans are stored as text: the converter's string is bound, and a null from
        // beanToJson becomes SQL NULL. getPayCodeStateInfo reverses this with the matching
        // fromStrToBean.
        _tmp = PayCodeStateInfo.StoreBeanConverts.beanToJson(value.store);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = PayCodeStateInfo.SubStoreBeanConverts.beanToJson(value.storeBranch);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = PayCodeStateInfo.StoreChainBeanConverts.beanToJson(value.storeChain);
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        // Plain string fields map one to one, and a null field is stored as NULL instead of
        // reaching bindString.
        if (value.shyy == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.shyy);
        }
        if (value.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.status);
        }
        if (value.operateValue == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.operateValue);
        }
        if (value.businessLicense == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.businessLicense);
        }
        if (value.storeId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.storeId);
        }
        if (value.sjid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sjid);
        }
        if (value.sfbs == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sfbs);
        }
        // clerk sits at position 12, between sfbs and bqc, matching its place in the INSERT column
        // list.
        final String _tmp_3;
        _tmp_3 = PayCodeStateInfo.ClerkBeanConverts.beanToJson(value.clerk);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.bqc == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.bqc);
        }
        if (value.zzdm == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.zzdm);
        }
        if (value.ztid == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.ztid);
        }
        // xtyxcs goes through SystemRunInfoConverts and fills position 16.
        final String _tmp_4;
        _tmp_4 = PayCodeStateInfo.SystemRunInfoConverts.beanToJson(value.xtyxcs);
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        if (value.sjlx == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.sjlx);
        }
        if (value.mark == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.mark);
        }
        if (value.yhjs == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.yhjs);
        }
        if (value.dpid == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.dpid);
        }
        if (value.syrzlid == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.syrzlid);
        }
      }
    };
    this.__deletionAdapterOfPayCodeStateInfo = new EntityDeletionOrUpdateAdapter<PayCodeStateInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is removed. If no row has that id, nothing is deleted and
        // no error is raised.
        return "DELETE FROM `paycodestate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayCodeStateInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPayCodeStateInfo = new EntityDeletionOrUpdateAdapter<PayCodeStateInfo>(__db) {
      @Override
      public String createQuery() {
        // id appears twice. The SET copy is bound at position 1 and the WHERE copy at position 22,
        // both from the same field, so the row keeps its key. OR REPLACE means that if the new
        // values clash with a unique constraint held by another row, that other row is deleted so
        // the update can proceed.
        return "UPDATE OR REPLACE `paycodestate` SET `id` = ?,`store` = ?,`storeBranch` = ?,`storeChain` = ?,`shyy` = ?,`status` = ?,`operateValue` = ?,`businessLicense` = ?,`storeId` = ?,`sjid` = ?,`sfbs` = ?,`clerk` = ?,`bqc` = ?,`zzdm` = ?,`ztid` = ?,`xtyxcs` = ?,`sjlx` = ?,`mark` = ?,`yhjs` = ?,`dpid` = ?,`syrzlid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayCodeStateInfo value) {
        // Positions 1 to 21 are bound exactly as in the insert adapter, except that id has no
        // nullif here. An object with id 0 therefore only updates a row whose id is 0.
        stmt.bindLong(1, value.id);
        final String _tmp;
        _tmp = PayCodeStateInfo.StoreBeanConverts.beanToJson(value.store);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = PayCodeStateInfo.SubStoreBeanConverts.beanToJson(value.storeBranch);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = PayCodeStateInfo.StoreChainBeanConverts.beanToJson(value.storeChain);
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.shyy == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.shyy);
        }
        if (value.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.status);
        }
        if (value.operateValue == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.operateValue);
        }
        if (value.businessLicense == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.businessLicense);
        }
        if (value.storeId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.storeId);
        }
        if (value.sjid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sjid);
        }
        if (value.sfbs == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sfbs);
        }
        final String _tmp_3;
        _tmp_3 = PayCodeStateInfo.ClerkBeanConverts.beanToJson(value.clerk);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.bqc == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.bqc);
        }
        if (value.zzdm == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.zzdm);
        }
        if (value.ztid == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.ztid);
        }
        final String _tmp_4;
        _tmp_4 = PayCodeStateInfo.SystemRunInfoConverts.beanToJson(value.xtyxcs);
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        if (value.sjlx == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.sjlx);
        }
        if (value.mark == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.mark);
        }
        if (value.yhjs == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.yhjs);
        }
        if (value.dpid == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.dpid);
        }
        if (value.syrzlid == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.syrzlid);
        }
        // The WHERE parameter, taken from the same id field as position 1, so the SET leaves the
        // key unchanged and only the other columns change.
        stmt.bindLong(22, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of paycodestate is removed.
        final String _query = "DELETE FROM paycodestate";
        return _query;
      }
    };
  }

  // Runs one insert per transaction. If binding or executing throws, the transaction ends without
  // being marked successful and the write is rolled back.
  @Override
  public void insert(final PayCodeStateInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayCodeStateInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches info.id. The count returned by handle is discarded, so
  // callers cannot tell whether a row existed.
  @Override
  public void delete(final PayCodeStateInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPayCodeStateInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the same id. If none exists, nothing is written and no row
  // is added.
  @Override
  public void update(final PayCodeStateInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPayCodeStateInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table. The statement is acquired before the transaction begins and released in
  // finally after it ends, so the shared slot is freed even when the delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // The query has no WHERE or ORDER BY, so several rows may come back, but only the first one the
  // cursor yields is mapped. An empty table gives null.
  @Override
  public PayCodeStateInfo getPayCodeStateInfo() {
    final String _sql = "SELECT * FROM paycodestate";
    // Zero bound arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is located by name before reading. If any of the 21 columns is missing,
      // getColumnIndexOrThrow throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfStoreBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "storeBranch");
      final int _cursorIndexOfStoreChain = CursorUtil.getColumnIndexOrThrow(_cursor, "storeChain");
      final int _cursorIndexOfShyy = CursorUtil.getColumnIndexOrThrow(_cursor, "shyy");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOperateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "operateValue");
      final int _cursorIndexOfBusinessLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLicense");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfSjid = CursorUtil.getColumnIndexOrThrow(_cursor, "sjid");
      final int _cursorIndexOfSfbs = CursorUtil.getColumnIndexOrThrow(_cursor, "sfbs");
      final int _cursorIndexOfClerk = CursorUtil.getColumnIndexOrThrow(_cursor, "clerk");
      final int _cursorIndexOfBqc = CursorUtil.getColumnIndexOrThrow(_cursor, "bqc");
      final int _cursorIndexOfZzdm = CursorUtil.getColumnIndexOrThrow(_cursor, "zzdm");
      final int _cursorIndexOfZtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ztid");
      final int _cursorIndexOfXtyxcs = CursorUtil.getColumnIndexOrThrow(_cursor, "xtyxcs");
      final int _cursorIndexOfSjlx = CursorUtil.getColumnIndexOrThrow(_cursor, "sjlx");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
      final int _cursorIndexOfYhjs = CursorUtil.getColumnIndexOrThrow(_cursor, "yhjs");
      final int _cursorIndexOfDpid = CursorUtil.getColumnIndexOrThrow(_cursor, "dpid");
      final int _cursorIndexOfSyrzlid = CursorUtil.getColumnIndexOrThrow(_cursor, "syrzlid");
      final PayCodeStateInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new PayCodeStateInfo();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStore);
        // The five text columns are read as strings (null for SQL NULL) and handed to
        // fromStrToBean, the reverse of the beanToJson calls in bind.
        _result.store = PayCodeStateInfo.StoreBeanConverts.fromStrToBean(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStoreBranch);
        _result.storeBranch = PayCodeStateInfo.SubStoreBeanConverts.fromStrToBean(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStoreChain);
        _result.storeChain = PayCodeStateInfo.StoreChainBeanConverts.fromStrToBean(_tmp_2);
        final String _tmpShyy;
        _tmpShyy = _cursor.getString(_cursorIndexOfShyy);
        _result.shyy = _tmpShyy;
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.status = _tmpStatus;
        final String _tmpOperateValue;
        _tmpOperateValue = _cursor.getString(_cursorIndexOfOperateValue);
        _result.operateValue = _tmpOperateValue;
        final String _tmpBusinessLicense;
        _tmpBusinessLicense = _cursor.getString(_cursorIndexOfBusinessLicense);
        _result.businessLicense = _tmpBusinessLicense;
        final String _tmpStoreId;
        _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        _result.storeId = _tmpStoreId;
        final String _tmpSjid;
        _tmpSjid = _cursor.getString(_cursorIndexOfSjid);
        _result.sjid = _tmpSjid;
        final String _tmpSfbs;
        _tmpSfbs = _cursor.getString(_cursorIndexOfSfbs);
        _result.sfbs = _tmpSfbs;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfClerk);
        _result.clerk = PayCodeStateInfo.ClerkBeanConverts.fromStrToBean(_tmp_3);
        final String _tmpBqc;
        _tmpBqc = _cursor.getString(_cursorIndexOfBqc);
        _result.bqc = _tmpBqc;
        final String _tmpZzdm;
        _tmpZzdm = _cursor.getString(_cursorIndexOfZzdm);
        _result.zzdm = _tmpZzdm;
        final String _tmpZtid;
        _tmpZtid = _cursor.getString(_cursorIndexOfZtid);
        _result.ztid = _tmpZtid;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfXtyxcs);
        _result.xtyxcs = PayCodeStateInfo.SystemRunInfoConverts.fromStrToBean(_tmp_4);
        final String _tmpSjlx;
        _tmpSjlx = _cursor.getString(_cursorIndexOfSjlx);
        _result.sjlx = _tmpSjlx;
        final String _tmpMark;
        _tmpMark = _cursor.getString(_cursorIndexOfMark);
        _result.mark = _tmpMark;
        final String _tmpYhjs;
        _tmpYhjs = _cursor.getString(_cursorIndexOfYhjs);
        _result.yhjs = _tmpYhjs;
        final String _tmpDpid;
        _tmpDpid = _cursor.getString(_cursorIndexOfDpid);
        _result.dpid = _tmpDpid;
        final String _tmpSyrzlid;
        _tmpSyrzlid = _cursor.getString(_cursorIndexOfSyrzlid);
        _result.syrzlid = _tmpSyrzlid;
      } else {
        // Reached only when the query returns no rows.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success and on exception, so the cursor is closed and the pooled query is
      // returned. _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
