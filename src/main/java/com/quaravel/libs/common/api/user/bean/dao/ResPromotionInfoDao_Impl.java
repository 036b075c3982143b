/*
 * Persists ResPromotionInfo records in the promotionInfo table, where each row is addressed by the
 * pair of userId and tgwId. The constructor prepares an insert adapter, a delete adapter and an
 * update adapter that both match on that pair, and one reusable statement that empties the table.
 * Each write runs in its own transaction on the shared RoomDatabase and is rolled back if it
 * throws. getData reads back at most one row for a given pair.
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

import com.quaravel.lib_bean.bean.ResPromotionInfo;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResPromotionInfoDao_Impl implements ResPromotionInfoDao {
  private final RoomDatabase __db;

  // The insert uses OR REPLACE, so an incoming record overwrites an existing row on a key
  // conflict.
  private final EntityInsertionAdapter<ResPromotionInfo> __insertionAdapterOfResPromotionInfo;

  // Matches only on userId and tgwId; zynr plays no part in deletion.
  private final EntityDeletionOrUpdateAdapter<ResPromotionInfo> __deletionAdapterOfResPromotionInfo;

  private final EntityDeletionOrUpdateAdapter<ResPromotionInfo> __updateAdapterOfResPromotionInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ResPromotionInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResPromotionInfo = new EntityInsertionAdapter<ResPromotionInfo>(__db) {
      @Override
      public String createQuery() {
        // Columns are bound in the order userId, tgwId, zynr, at indexes 1 to 3.
        return "INSERT OR REPLACE INTO `promotionInfo` (`userId`,`tgwId`,`zynr`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResPromotionInfo value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getTgwId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTgwId());
        }
        if (value.getZynr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZynr());
        }
      }
    };
    this.__deletionAdapterOfResPromotionInfo = new EntityDeletionOrUpdateAdapter<ResPromotionInfo>(__db) {
      @Override
      public String createQuery() {
        // Both key parts must match. A record whose userId or tgwId is null deletes nothing,
        // because = NULL is never true in SQL.
        return "DELETE FROM `promotionInfo` WHERE `userId` = ? AND `tgwId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResPromotionInfo value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getTgwId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTgwId());
        }
      }
    };
    this.__updateAdapterOfResPromotionInfo = new EntityDeletionOrUpdateAdapter<ResPromotionInfo>(__db) {
      @Override
      public String createQuery() {
        // The WHERE pair is bound from the same getters as the SET pair, so the key columns keep
        // their values and effectively only zynr changes. OR REPLACE resolves a unique conflict by
        // deleting the clashing row.
        return "UPDATE OR REPLACE `promotionInfo` SET `userId` = ?,`tgwId` = ?,`zynr` = ? WHERE `userId` = ? AND `tgwId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResPromotionInfo value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getTgwId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTgwId());
        }
        if (value.getZynr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZynr());
        }
        // Placeholders 4 and 5 repeat userId and tgwId for the WHERE clause.
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getTgwId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTgwId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the table for every user, unlike the per-user
        // delete in PosterDemoDao_Impl.
        final String _query = "DELETE FROM promotionInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ResPromotionInfo> resPromotionInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so a failure part way leaves none of it
      // inserted. An empty list commits with no change.
      __insertionAdapterOfResPromotionInfo.insert(resPromotionInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ResPromotionInfo resPromotionInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the deleted row count, which is discarded here.
      __deletionAdapterOfResPromotionInfo.handle(resPromotionInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ResPromotionInfo resPromotionInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfResPromotionInfo.handle(resPromotionInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, after the
    // transaction ends.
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
  public ResPromotionInfo getData(final String tgwId, final String userId) {
    // The SQL names tgwId first, so index 1 binds tgwId and index 2 binds userId. Swapping the
    // arguments would match no row.
    final String _sql = "SELECT * FROM promotionInfo WHERE tgwId =? AND userId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tgwId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tgwId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTgwId = CursorUtil.getColumnIndexOrThrow(_cursor, "tgwId");
      final int _cursorIndexOfZynr = CursorUtil.getColumnIndexOrThrow(_cursor, "zynr");
      final ResPromotionInfo _result;
      // Only the first row is mapped. With no match the method returns null, so callers must check
      // for it.
      if(_cursor.moveToFirst()) {
        _result = new ResPromotionInfo();
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpTgwId;
        _tmpTgwId = _cursor.getString(_cursorIndexOfTgwId);
        _result.setTgwId(_tmpTgwId);
        final String _tmpZynr;
        _tmpZynr = _cursor.getString(_cursorIndexOfZynr);
        _result.setZynr(_tmpZynr);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
