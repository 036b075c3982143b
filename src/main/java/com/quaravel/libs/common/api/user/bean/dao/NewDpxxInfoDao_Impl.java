/*
 * Stores and reads NewDpxxInfo objects in the newDpxxInfo table through a RoomDatabase,
 * implementing NewDpxxInfoDao. The constructor builds one entity adapter or shared statement for
 * each write operation. Each entity adapter holds its SQL text and a bind routine that copies the
 * object's string fields into numbered placeholders, turning null into SQL NULL. Each write method
 * first checks that it is not inside a suspending transaction, then runs its adapter or statement
 * in its own transaction, so a failure rolls back. Delete, update, deleteBy and the lookup all
 * find rows by uid, and the lookup maps cursor columns back onto a new object.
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

import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;

/**
 * Every field is final and set once in the constructor, so each adapter and shared statement is
 * created once per instance and reused on every call.
 */
public final class NewDpxxInfoDao_Impl implements NewDpxxInfoDao {
  /**
   * The database handle is passed to every adapter and statement below, and each method begins and
   * ends its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes the whole entity with INSERT OR REPLACE, so a row that clashes on a unique constraint
   * is replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<NewDpxxInfo> __insertionAdapterOfNewDpxxInfo;

  /**
   * Finds the row to delete by uid alone; this adapter never reads the object's other fields.
   */
  private final EntityDeletionOrUpdateAdapter<NewDpxxInfo> __deletionAdapterOfNewDpxxInfo;

  /**
   * Rewrites every column of the row whose uid equals the object's own uid.
   */
  private final EntityDeletionOrUpdateAdapter<NewDpxxInfo> __updateAdapterOfNewDpxxInfo;

  /**
   * The compiled DELETE behind deleteBy is reused across calls, so each acquire must be paired
   * with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  /**
   * The compiled DELETE behind deleteAll is reused across calls, and it follows the same acquire
   * and release pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NewDpxxInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewDpxxInfo = new EntityInsertionAdapter<NewDpxxInfo>(__db) {
      @Override
      public String createQuery() {
        // The order of these 32 column names fixes the placeholder order, so bind must fill
        // indexes 1 to 32 in exactly this order or values will land in the wrong columns.
        return "INSERT OR REPLACE INTO `newDpxxInfo` (`uid`,`mdmc`,`dh`,`jylb`,`dpdz`,`dzms`,`txUrl`,`hbsx`,`dpjj`,`ddbs`,`jylbbm`,`sjid`,`ztid`,`dpid`,`zdhid`,`mm`,`sheng`,`shi`,`dhgkbs`,`zxdh`,`mtzUrl`,`axqbs`,`fxhykbs`,`tzjgid`,`jhsj`,`jd`,`wd`,`qx`,`sjlx`,`xxwcd`,`hbsl`,`syrflid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewDpxxInfo value) {
        // uid takes placeholder 1 because it is the first column listed in the INSERT.
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uid);
        }
        if (value.mdmc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mdmc);
        }
        if (value.dh == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dh);
        }
        if (value.jylb == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.jylb);
        }
        if (value.dpdz == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dpdz);
        }
        if (value.dzms == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.dzms);
        }
        if (value.txUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.txUrl);
        }
        if (value.hbsx == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.hbsx);
        }
        if (value.dpjj == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.dpjj);
        }
        if (value.ddbs == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ddbs);
        }
        if (value.jylbbm == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.jylbbm);
        }
        if (value.sjid == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sjid);
        }
        if (value.ztid == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.ztid);
        }
        if (value.dpid == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.dpid);
        }
        if (value.zdhid == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.zdhid);
        }
        if (value.mm == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mm);
        }
        if (value.sheng == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.sheng);
        }
        if (value.shi == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.shi);
        }
        if (value.dhgkbs == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.dhgkbs);
        }
        if (value.zxdh == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.zxdh);
        }
        if (value.mtzUrl == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.mtzUrl);
        }
        if (value.axqbs == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.axqbs);
        }
        if (value.fxhykbs == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.fxhykbs);
        }
        if (value.tzjgid == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.tzjgid);
        }
        if (value.jhsj == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.jhsj);
        }
        if (value.jd == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.jd);
        }
        if (value.wd == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.wd);
        }
        if (value.qx == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.qx);
        }
        if (value.sjlx == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.sjlx);
        }
        if (value.xxwcd == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.xxwcd);
        }
        if (value.hbsl == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.hbsl);
        }
        // syrflid takes placeholder 32, the last one, which matches the 32 question marks in the
        // VALUES list.
        if (value.syrflid == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.syrflid);
        }
      }
    };
    this.__deletionAdapterOfNewDpxxInfo = new EntityDeletionOrUpdateAdapter<NewDpxxInfo>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause has a single placeholder, so bind sets only index 1.
        return "DELETE FROM `newDpxxInfo` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewDpxxInfo value) {
        // With a null uid the condition becomes uid = NULL, which is never true in SQL, so no row
        // is deleted.
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uid);
        }
      }
    };
    this.__updateAdapterOfNewDpxxInfo = new EntityDeletionOrUpdateAdapter<NewDpxxInfo>(__db) {
      @Override
      public String createQuery() {
        // There are 33 placeholders: 1 to 32 hold the new values in column order, and 33 holds the
        // uid in the WHERE clause. OR REPLACE means that if the update clashes with a unique
        // constraint, the conflicting row is replaced instead of the update failing.
        return "UPDATE OR REPLACE `newDpxxInfo` SET `uid` = ?,`mdmc` = ?,`dh` = ?,`jylb` = ?,`dpdz` = ?,`dzms` = ?,`txUrl` = ?,`hbsx` = ?,`dpjj` = ?,`ddbs` = ?,`jylbbm` = ?,`sjid` = ?,`ztid` = ?,`dpid` = ?,`zdhid` = ?,`mm` = ?,`sheng` = ?,`shi` = ?,`dhgkbs` = ?,`zxdh` = ?,`mtzUrl` = ?,`axqbs` = ?,`fxhykbs` = ?,`tzjgid` = ?,`jhsj` = ?,`jd` = ?,`wd` = ?,`qx` = ?,`sjlx` = ?,`xxwcd` = ?,`hbsl` = ?,`syrflid` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewDpxxInfo value) {
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uid);
        }
        if (value.mdmc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mdmc);
        }
        if (value.dh == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dh);
        }
        if (value.jylb == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.jylb);
        }
        if (value.dpdz == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dpdz);
        }
        if (value.dzms == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.dzms);
        }
        if (value.txUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.txUrl);
        }
        if (value.hbsx == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.hbsx);
        }
        if (value.dpjj == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.dpjj);
        }
        if (value.ddbs == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ddbs);
        }
        if (value.jylbbm == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.jylbbm);
        }
        if (value.sjid == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sjid);
        }
        if (value.ztid == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.ztid);
        }
        if (value.dpid == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.dpid);
        }
        if (value.zdhid == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.zdhid);
        }
        if (value.mm == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mm);
        }
        if (value.sheng == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.sheng);
        }
        if (value.shi == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.shi);
        }
        if (value.dhgkbs == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.dhgkbs);
        }
        if (value.zxdh == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.zxdh);
        }
        if (value.mtzUrl == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.mtzUrl);
        }
        if (value.axqbs == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.axqbs);
        }
        if (value.fxhykbs == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.fxhykbs);
        }
        if (value.tzjgid == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.tzjgid);
        }
        if (value.jhsj == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.jhsj);
        }
        if (value.jd == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.jd);
        }
        if (value.wd == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.wd);
        }
        if (value.qx == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.qx);
        }
        if (value.sjlx == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.sjlx);
        }
        if (value.xxwcd == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.xxwcd);
        }
        if (value.hbsl == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.hbsl);
        }
        if (value.syrflid == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.syrflid);
        }
        // Index 33 binds the same uid as index 1, so the update finds the row by the object's
        // current uid and leaves that key as it was; for example, uid "a" gives SET uid = 'a' ...
        // WHERE uid = 'a'.
        if (value.uid == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.uid);
        }
      }
    };
    // Unlike the entity delete adapter, this statement takes a bare uid string, so callers do not
    // need a NewDpxxInfo object to remove a row.
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM newDpxxInfo WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM newDpxxInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NewDpxxInfo newDpxxInfo) {
    // Throws when called inside a suspending transaction, because this blocking call is not
    // allowed there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs before setTransactionSuccessful. If the adapter throws, the transaction is
      // never marked successful and endTransaction rolls it back.
      __insertionAdapterOfNewDpxxInfo.insert(newDpxxInfo);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed; it commits only if it
      // was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NewDpxxInfo newDpxxInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the uid and runs the DELETE; if no row has that uid, nothing is deleted and
      // no error is raised.
      __deletionAdapterOfNewDpxxInfo.handle(newDpxxInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NewDpxxInfo newDpxxInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; if no row has the object's uid, nothing changes and no row is
      // inserted.
      __updateAdapterOfNewDpxxInfo.handle(newDpxxInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBy(final String uid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins, and it is the same
    // object that later deleteBy calls reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
    int _argIndex = 1;
    // A null uid is bound as NULL, and uid = NULL never matches, so the call deletes nothing.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, but this method ignores that
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, even when execution throws, so the next
      // deleteBy call can acquire it again.
      __preparedStmtOfDeleteBy.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, following the same pairing as
    // deleteBy.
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
  public NewDpxxInfo getNewDpxxInfo(final String uid) {
    final String _sql = "SELECT * FROM newDpxxInfo WHERE uid = ?";
    // Takes a query object from a pool, sized for one bound argument; the finally block releases
    // it so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as NULL, which matches no row, so the method then returns null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, and returns the
    // live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index by name once, before any row is read; if a column is missing,
      // the lookup throws instead of reading a wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMdmc = CursorUtil.getColumnIndexOrThrow(_cursor, "mdmc");
      final int _cursorIndexOfDh = CursorUtil.getColumnIndexOrThrow(_cursor, "dh");
      final int _cursorIndexOfJylb = CursorUtil.getColumnIndexOrThrow(_cursor, "jylb");
      final int _cursorIndexOfDpdz = CursorUtil.getColumnIndexOrThrow(_cursor, "dpdz");
      final int _cursorIndexOfDzms = CursorUtil.getColumnIndexOrThrow(_cursor, "dzms");
      final int _cursorIndexOfTxUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "txUrl");
      final int _cursorIndexOfHbsx = CursorUtil.getColumnIndexOrThrow(_cursor, "hbsx");
      final int _cursorIndexOfDpjj = CursorUtil.getColumnIndexOrThrow(_cursor, "dpjj");
      final int _cursorIndexOfDdbs = CursorUtil.getColumnIndexOrThrow(_cursor, "ddbs");
      final int _cursorIndexOfJylbbm = CursorUtil.getColumnIndexOrThrow(_cursor, "jylbbm");
      final int _cursorIndexOfSjid = CursorUtil.getColumnIndexOrThrow(_cursor, "sjid");
      final int _cursorIndexOfZtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ztid");
      final int _cursorIndexOfDpid = CursorUtil.getColumnIndexOrThrow(_cursor, "dpid");
      final int _cursorIndexOfZdhid = CursorUtil.getColumnIndexOrThrow(_cursor, "zdhid");
      final int _cursorIndexOfMm = CursorUtil.getColumnIndexOrThrow(_cursor, "mm");
      final int _cursorIndexOfSheng = CursorUtil.getColumnIndexOrThrow(_cursor, "sheng");
      final int _cursorIndexOfShi = CursorUtil.getColumnIndexOrThrow(_cursor, "shi");
      final int _cursorIndexOfDhgkbs = CursorUtil.getColumnIndexOrThrow(_cursor, "dhgkbs");
      final int _cursorIndexOfZxdh = CursorUtil.getColumnIndexOrThrow(_cursor, "zxdh");
      final int _cursorIndexOfMtzUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mtzUrl");
      final int _cursorIndexOfAxqbs = CursorUtil.getColumnIndexOrThrow(_cursor, "axqbs");
      final int _cursorIndexOfFxhykbs = CursorUtil.getColumnIndexOrThrow(_cursor, "fxhykbs");
      final int _cursorIndexOfTzjgid = CursorUtil.getColumnIndexOrThrow(_cursor, "tzjgid");
      final int _cursorIndexOfJhsj = CursorUtil.getColumnIndexOrThrow(_cursor, "jhsj");
      final int _cursorIndexOfJd = CursorUtil.getColumnIndexOrThrow(_cursor, "jd");
      final int _cursorIndexOfWd = CursorUtil.getColumnIndexOrThrow(_cursor, "wd");
      final int _cursorIndexOfQx = CursorUtil.getColumnIndexOrThrow(_cursor, "qx");
      final int _cursorIndexOfSjlx = CursorUtil.getColumnIndexOrThrow(_cursor, "sjlx");
      final int _cursorIndexOfXxwcd = CursorUtil.getColumnIndexOrThrow(_cursor, "xxwcd");
      final int _cursorIndexOfHbsl = CursorUtil.getColumnIndexOrThrow(_cursor, "hbsl");
      final int _cursorIndexOfSyrflid = CursorUtil.getColumnIndexOrThrow(_cursor, "syrflid");
      final NewDpxxInfo _result;
      // Reads only the first matching row and ignores any others; if there is no matching row, the
      // result is null. getString returns null for a NULL column, so null fields round-trip from
      // insert.
      if (_cursor.moveToFirst()) {
        _result = new NewDpxxInfo();
        _result.uid = _cursor.getString(_cursorIndexOfUid);
        _result.mdmc = _cursor.getString(_cursorIndexOfMdmc);
        _result.dh = _cursor.getString(_cursorIndexOfDh);
        _result.jylb = _cursor.getString(_cursorIndexOfJylb);
        _result.dpdz = _cursor.getString(_cursorIndexOfDpdz);
        _result.dzms = _cursor.getString(_cursorIndexOfDzms);
        _result.txUrl = _cursor.getString(_cursorIndexOfTxUrl);
        _result.hbsx = _cursor.getString(_cursorIndexOfHbsx);
        _result.dpjj = _cursor.getString(_cursorIndexOfDpjj);
        _result.ddbs = _cursor.getString(_cursorIndexOfDdbs);
        _result.jylbbm = _cursor.getString(_cursorIndexOfJylbbm);
        _result.sjid = _cursor.getString(_cursorIndexOfSjid);
        _result.ztid = _cursor.getString(_cursorIndexOfZtid);
        _result.dpid = _cursor.getString(_cursorIndexOfDpid);
        _result.zdhid = _cursor.getString(_cursorIndexOfZdhid);
        _result.mm = _cursor.getString(_cursorIndexOfMm);
        _result.sheng = _cursor.getString(_cursorIndexOfSheng);
        _result.shi = _cursor.getString(_cursorIndexOfShi);
        _result.dhgkbs = _cursor.getString(_cursorIndexOfDhgkbs);
        _result.zxdh = _cursor.getString(_cursorIndexOfZxdh);
        _result.mtzUrl = _cursor.getString(_cursorIndexOfMtzUrl);
        _result.axqbs = _cursor.getString(_cursorIndexOfAxqbs);
        _result.fxhykbs = _cursor.getString(_cursorIndexOfFxhykbs);
        _result.tzjgid = _cursor.getString(_cursorIndexOfTzjgid);
        _result.jhsj = _cursor.getString(_cursorIndexOfJhsj);
        _result.jd = _cursor.getString(_cursorIndexOfJd);
        _result.wd = _cursor.getString(_cursorIndexOfWd);
        _result.qx = _cursor.getString(_cursorIndexOfQx);
        _result.sjlx = _cursor.getString(_cursorIndexOfSjlx);
        _result.xxwcd = _cursor.getString(_cursorIndexOfXxwcd);
        _result.hbsl = _cursor.getString(_cursorIndexOfHbsl);
        _result.syrflid = _cursor.getString(_cursorIndexOfSyrflid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to its pool, even if reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
