/*
 * Implements agreement record storage on a Room database table named agreementInfo. insert writes
 * a whole list through one reused insert statement inside a transaction, getList reads every row
 * matching a uid back into new AgreementInfo objects, and deleteBy removes rows by tcid. The
 * tcansz and extra fields are not plain strings. They are turned into text on the way in and
 * parsed back on the way out by the two converter classes, so both directions must stay in step.
 * All three operations share the one database handle given to the constructor.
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

import com.quaravel.lib_bean.bean.main.AgreementButtonListConverts;
import com.quaravel.lib_bean.bean.main.AgreementExtraConverts;
import com.quaravel.lib_bean.bean.main.AgreementInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgreementInfoDao_Impl implements AgreementInfoDao {
  private final RoomDatabase __db;

  // Binds and runs the insert statement for each row; one instance serves every element of a list
  // passed to insert.
  private final EntityInsertionAdapter<AgreementInfo> __insertionAdapterOfAgreementInfo;

  // Shared delete-by-tcid statement; every acquire must be paired with a release so the next
  // caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  public AgreementInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgreementInfo = new EntityInsertionAdapter<AgreementInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row that conflicts on a unique or primary key instead of failing
        // the batch. The column order here fixes the bind positions 1 to 8 below, so adding a
        // column means changing both together.
        return "INSERT OR REPLACE INTO `agreementInfo` (`tcid`,`uid`,`tcbt`,`tcnr`,`tclx`,`tclj`,`tcansz`,`extra`) VALUES (?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement statement, AgreementInfo value) {
        if (value.getTcid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTcid());
        }
        if (value.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUid());
        }
        if (value.getTcbt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTcbt());
        }
        if (value.getTcnr() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTcnr());
        }
        if (value.getTclx() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTclx());
        }
        if (value.getTclj() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTclj());
        }
        // tcansz is stored as the text returned by AgreementButtonListConverts.beanToJson, and a
        // null result binds SQL NULL. getList feeds the stored text back through fromStrToBean.
        final String _tmp = AgreementButtonListConverts.beanToJson(value.getTcansz());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        final String _tmp_1 = AgreementExtraConverts.beanToJson(value.getExtra());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM agreementInfo WHERE tcid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<AgreementInfo> list) {
    // Room check that rejects this blocking call while a suspending transaction is running outside
    // its own context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside one transaction. If any row throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back, so a list of three whose third row fails leaves none of the
      // three stored.
      __insertionAdapterOfAgreementInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBy(String tcid) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts. The release in the finally, after
    // endTransaction, returns the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
    int _argIndex = 1;
    // With a null tcid the condition tcid = NULL is never true in SQL, so nothing is deleted.
    if (tcid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tcid);
    }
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
  public List<AgreementInfo> getList(String uid) {
    final String _sql = "SELECT * FROM agreementInfo WHERE uid = ?";
    // Pooled query object sized for one argument; it is released in the finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, and uid = NULL matches no row, so the result is an empty list rather
    // than every row.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfTcid = CursorUtil.getColumnIndexOrThrow(_cursor, "tcid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTcbt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcbt");
      final int _cursorIndexOfTcnr = CursorUtil.getColumnIndexOrThrow(_cursor, "tcnr");
      final int _cursorIndexOfTclx = CursorUtil.getColumnIndexOrThrow(_cursor, "tclx");
      final int _cursorIndexOfTclj = CursorUtil.getColumnIndexOrThrow(_cursor, "tclj");
      final int _cursorIndexOfTcansz = CursorUtil.getColumnIndexOrThrow(_cursor, "tcansz");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Presized with the row count, so adding rows does not make the list grow.
      final List<AgreementInfo> _result = new ArrayList<AgreementInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgreementInfo _item;
        _item = new AgreementInfo();
        final String _tmpTcid;
        _tmpTcid = _cursor.getString(_cursorIndexOfTcid);
        _item.setTcid(_tmpTcid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpTcbt;
        _tmpTcbt = _cursor.getString(_cursorIndexOfTcbt);
        _item.setTcbt(_tmpTcbt);
        final String _tmpTcnr;
        _tmpTcnr = _cursor.getString(_cursorIndexOfTcnr);
        _item.setTcnr(_tmpTcnr);
        final String _tmpTclx;
        _tmpTclx = _cursor.getString(_cursorIndexOfTclx);
        _item.setTclx(_tmpTclx);
        final String _tmpTclj;
        _tmpTclj = _cursor.getString(_cursorIndexOfTclj);
        _item.setTclj(_tmpTclj);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTcansz);
        _item.setTcansz(AgreementButtonListConverts.fromStrToBean(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfExtra);
        // extra makes the same text round trip as tcansz, using AgreementExtraConverts.
        _item.setExtra(AgreementExtraConverts.fromStrToBean(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
