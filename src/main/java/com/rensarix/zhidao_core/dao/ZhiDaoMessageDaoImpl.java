/*
 * Stores and reads rows of the zhiDaoMessage table for ZhiDaoMessageDao on top of a Room database.
 * Writes go through an insertion adapter that maps 29 bean properties to columns, or through
 * shared delete statements. Each delete statement is acquired, bound, run in a transaction and
 * released. Reads bind their arguments into a pooled RoomSQLiteQuery, look up each column index
 * once, then build one ZhiDaoMessageBean per cursor row, passing the same 29 values in constructor
 * order. Boolean properties round-trip as 1/0 integers, and the fjan button bean round-trips
 * through ZhiDaoButtonConverts. Every public method runs synchronously on the caller's thread and
 * checks first that it is not inside a suspending Room transaction.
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

import com.rensarix.zhidao_core.bean.ZhiDaoButtonBean;
import com.rensarix.zhidao_core.bean.ZhiDaoButtonConverts;
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one database reference plus reusable statement objects built in the constructor. Each
 * public method either runs a write inside its own transaction or runs a query and closes its
 * cursor in a finally block, so no method leaves a cursor or transaction open behind it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZhiDaoMessageDaoImpl implements ZhiDaoMessageDao {
  // Room database that every statement and query here is compiled against, and whose transactions
  // wrap each write.
  private final RoomDatabase database;

  // Builds and binds the INSERT OR REPLACE statement used by insert and insertAll; the compiled
  // statement is kept and rebound for each bean.
  private final EntityInsertionAdapter<ZhiDaoMessageBean> insertionAdapter;

  // Shared DELETE by xxid; every acquire must be matched by a release, which deleteOne does in its
  // finally block.
  private final SharedSQLiteStatement deleteByXxidStatement;

  // Shared DELETE keyed on uid and zdfzmc, used by deleteByPair and limited to rows whose zdsx is
  // exactly 'Y'.
  private final SharedSQLiteStatement deleteByUidAndTitleStatement;

  private final SharedSQLiteStatement deleteByUidAndTypeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  // Wires every statement object to the given database; the SQL text is only compiled when a
  // statement is first acquired, not here.
  public ZhiDaoMessageDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ZhiDaoMessageBean>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 29 placeholders must stay in the same order as the bind indexes
        // below. OR REPLACE means a row that clashes with an existing row on a unique or primary
        // key removes the old row and writes this one, instead of failing the insert.
        return "INSERT OR REPLACE INTO `zhiDaoMessage` (`xxid`,`uid`,`jsZdhId`,`type`,`bt`,`nr`,`lj`,`tplj`,`xxsj`,`zdsx`,`zdfzmc`,`zdfztx`,`hasRead`,`extra`,`zsys`,`jhms`,`jhid`,`jhcs`,`jhz`,`jhlj`,`disable`,`fjan`,`qbt`,`sxq`,`unsxq`,`qje`,`sytj`,`ffid`,`dpid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZhiDaoMessageBean entity) {
        // Index 1 is xxid, the first column in the INSERT list; every later index follows the
        // column order of createQuery one to one.
        if (entity.getXxid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getXxid());
        }
        if (entity.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUid());
        }
        if (entity.getJsZdhId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getJsZdhId());
        }
        if (entity.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getType());
        }
        if (entity.getBt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getBt());
        }
        if (entity.getNr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getNr());
        }
        if (entity.getLj() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getLj());
        }
        if (entity.getTplj() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getTplj());
        }
        if (entity.getXxsj() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getXxsj());
        }
        if (entity.getZdsx() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getZdsx());
        }
        if (entity.getZdfzmc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getZdfzmc());
        }
        if (entity.getZdfztx() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getZdfztx());
        }
        // SQLite has no boolean type, so the value is stored as an integer: true binds 1 and false
        // binds 0. The readers turn any nonzero value back into true.
        final int _tmp = entity.getHasRead() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (entity.getExtra() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getExtra());
        }
        if (entity.getZsys() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getZsys());
        }
        if (entity.getJhms() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getJhms());
        }
        if (entity.getJhid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getJhid());
        }
        if (entity.getJhcs() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getJhcs());
        }
        if (entity.getJhz() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getJhz());
        }
        if (entity.getJhlj() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getJhlj());
        }
        // Same 1/0 encoding as hasRead, written to index 21 for disable.
        final int _tmp_1 = entity.getDisable() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        // The button bean is stored in one string column through ZhiDaoButtonConverts.beanToJson;
        // a null result is stored as NULL, and the readers decode the column with fromStrToBean.
        final String _tmp_2 = ZhiDaoButtonConverts.beanToJson(entity.getFjan());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        if (entity.getQbt() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getQbt());
        }
        if (entity.getSxq() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getSxq());
        }
        if (entity.getUnsxq() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getUnsxq());
        }
        if (entity.getQje() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getQje());
        }
        if (entity.getSytj() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getSytj());
        }
        if (entity.getFfid() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getFfid());
        }
        // Index 29 is the last placeholder. Adding a column means extending the column list, this
        // bind sequence and the bean constructor calls in every reader together.
        if (entity.getDpid() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getDpid());
        }
      }
    };
    // Compiled on its first acquire and reused by later deleteOne calls while it is not in use.
    this.deleteByXxidStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // xxid is the only condition, so every row carrying that xxid is removed.
        final String _query = "DELETE FROM zhiDaoMessage WHERE xxid = ?";
        return _query;
      }
    };
    // Same lifecycle as the xxid delete, used by deleteByPair.
    this.deleteByUidAndTitleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with the given uid and zdfzmc are removed only when zdsx is 'Y'; rows with any
        // other zdsx, or a NULL one, stay. A NULL uid or zdfzmc matches nothing, since NULL = NULL
        // is not true in SQL.
        final String _query = "DELETE FROM zhiDaoMessage WHERE uid = ? AND zdfzmc = ? AND zdsx == 'Y'";
        return _query;
      }
    };
    this.deleteByUidAndTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zhiDaoMessage WHERE uid = ? AND type = ? AND zdsx == 'Y'";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zhiDaoMessage";
        return _query;
      }
    };
  }

  // Writes one bean through the insertion adapter inside its own transaction and returns the row
  // id from the insert.
  @Override
  public long insert(final ZhiDaoMessageBean message) {
    // Fails fast when the caller is inside a suspending Room transaction, where this blocking call
    // must not run.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. When OR REPLACE replaces an existing row, the
      // new row can get a rowid that differs from the old one.
      long _result = insertionAdapter.insertAndReturnId(message);
      // Marks the transaction for commit; if insertAndReturnId throws, this line is skipped and
      // endTransaction rolls the write back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both paths and commits only when the transaction was marked successful.
      database.endTransaction();
    }
  }

  // Writes every bean of the list in one transaction, so a failure on any row also undoes the rows
  // written before it; an empty list commits an empty transaction.
  @Override
  public void insertAll(final List<ZhiDaoMessageBean> beans) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // One compiled statement serves all rows and is rebound for each bean in list order.
      insertionAdapter.insert(beans);
      // Reached only after every bean was written, so the commit covers the whole list or nothing.
      database.setTransactionSuccessful();
    } finally {
      // On an exception the transaction ends without the success mark, and the partial batch is
      // rolled back.
      database.endTransaction();
    }
  }

  // Deletes by xxid. A null xxid binds NULL, which matches no row, so nothing is removed.
  @Override
  public void deleteOne(final String xxid) {
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, or a fresh one when the shared one is busy; either
    // way the release in finally returns it.
    final SupportSQLiteStatement _stmt = deleteByXxidStatement.acquire();
    // Binding happens before the transaction starts, and index 1 is set on every call so no value
    // from an earlier call is reused.
    if (xxid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, xxid);
    }
    database.beginTransaction();
    try {
      // The affected row count is dropped, so the caller cannot tell whether any row was deleted.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction so the statement goes back even when execution threw.
      deleteByXxidStatement.release(_stmt);
    }
  }

  // Deletes rows for one uid and zdfzmc pair, further limited by the statement's zdsx 'Y'
  // condition; both arguments are bound before the transaction begins.
  @Override
  public void deleteByPair(final String uid, final String zdfzmc) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByUidAndTitleStatement.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    // Index 2 fills the zdfzmc placeholder; passing null here deletes nothing, because zdfzmc =
    // NULL is never true.
    if (zdfzmc == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, zdfzmc);
    }
    database.beginTransaction();
    try {
      // As in deleteOne, the returned count is ignored. A throw here skips
      // setTransactionSuccessful, so the delete is rolled back.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // The transaction is closed before the statement is handed back, on success and on failure
      // alike.
      database.endTransaction();
      deleteByUidAndTitleStatement.release(_stmt);
    }
  }

  // Returns every row for the uid and jsZdhId pair regardless of zdsx, with the greatest xxsj
  // first. When nothing matches it returns an empty list, not null.
  @Override
  public List<ZhiDaoMessageBean> findList(final String uid, final String zdh) {
    // zdh is compared with the jsZdhId column. When xxsj holds text, the descending sort compares
    // character by character, so '9' comes ahead of '10'.
    final String _sql = "SELECT * FROM zhiDaoMessage WHERE uid = ? AND jsZdhId = ? ORDER BY xxsj DESC";
    // Takes a pooled query object sized for 2 arguments; the count must equal the placeholders in
    // _sql, and release in finally returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite placeholders are numbered from 1, so uid goes to index 1 and zdh to index 2.
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (zdh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zdh);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; no cancellation signal is passed, so the query cannot
    // be stopped once it starts.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once per query, not once per row. getColumnIndexOrThrow
      // throws if a name is missing, so a table lacking any of these 29 columns fails here instead
      // of filling beans with wrong values.
      final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
      final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
      final int _cursorIndexOfLj = CursorUtil.getColumnIndexOrThrow(_cursor, "lj");
      final int _cursorIndexOfTplj = CursorUtil.getColumnIndexOrThrow(_cursor, "tplj");
      final int _cursorIndexOfXxsj = CursorUtil.getColumnIndexOrThrow(_cursor, "xxsj");
      final int _cursorIndexOfZdsx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdsx");
      final int _cursorIndexOfZdfzmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfzmc");
      final int _cursorIndexOfZdfztx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfztx");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfZsys = CursorUtil.getColumnIndexOrThrow(_cursor, "zsys");
      final int _cursorIndexOfJhms = CursorUtil.getColumnIndexOrThrow(_cursor, "jhms");
      final int _cursorIndexOfJhid = CursorUtil.getColumnIndexOrThrow(_cursor, "jhid");
      final int _cursorIndexOfJhcs = CursorUtil.getColumnIndexOrThrow(_cursor, "jhcs");
      final int _cursorIndexOfJhz = CursorUtil.getColumnIndexOrThrow(_cursor, "jhz");
      final int _cursorIndexOfJhlj = CursorUtil.getColumnIndexOrThrow(_cursor, "jhlj");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfFjan = CursorUtil.getColumnIndexOrThrow(_cursor, "fjan");
      final int _cursorIndexOfQbt = CursorUtil.getColumnIndexOrThrow(_cursor, "qbt");
      final int _cursorIndexOfSxq = CursorUtil.getColumnIndexOrThrow(_cursor, "sxq");
      final int _cursorIndexOfUnsxq = CursorUtil.getColumnIndexOrThrow(_cursor, "unsxq");
      final int _cursorIndexOfQje = CursorUtil.getColumnIndexOrThrow(_cursor, "qje");
      final int _cursorIndexOfSytj = CursorUtil.getColumnIndexOrThrow(_cursor, "sytj");
      final int _cursorIndexOfFfid = CursorUtil.getColumnIndexOrThrow(_cursor, "ffid");
      final int _cursorIndexOfDpid = CursorUtil.getColumnIndexOrThrow(_cursor, "dpid");
      // Sized to the cursor's row count, so a result of, for example, 40 rows fills the list
      // without growing it.
      final List<ZhiDaoMessageBean> _result = new ArrayList<ZhiDaoMessageBean>(_cursor.getCount());
      // The cursor starts before the first row, so this loop reads every row including the first;
      // zero rows leaves the list empty.
      while(_cursor.moveToNext()) {
        final ZhiDaoMessageBean _item;
        final String _tmpXxid;
        // A NULL column comes back from getString as null, so nullable properties return exactly
        // as they were bound.
        _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpJsZdhId;
        _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpBt;
        _tmpBt = _cursor.getString(_cursorIndexOfBt);
        final String _tmpNr;
        _tmpNr = _cursor.getString(_cursorIndexOfNr);
        final String _tmpLj;
        _tmpLj = _cursor.getString(_cursorIndexOfLj);
        final String _tmpTplj;
        _tmpTplj = _cursor.getString(_cursorIndexOfTplj);
        final String _tmpXxsj;
        _tmpXxsj = _cursor.getString(_cursorIndexOfXxsj);
        final String _tmpZdsx;
        _tmpZdsx = _cursor.getString(_cursorIndexOfZdsx);
        final String _tmpZdfzmc;
        _tmpZdfzmc = _cursor.getString(_cursorIndexOfZdfzmc);
        final String _tmpZdfztx;
        _tmpZdfztx = _cursor.getString(_cursorIndexOfZdfztx);
        final boolean _tmpHasRead;
        final int _tmp;
        // hasRead arrives as an int: 0 gives false, and any other value, such as 1 or 2, gives
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final String _tmpZsys;
        _tmpZsys = _cursor.getString(_cursorIndexOfZsys);
        final String _tmpJhms;
        _tmpJhms = _cursor.getString(_cursorIndexOfJhms);
        final String _tmpJhid;
        _tmpJhid = _cursor.getString(_cursorIndexOfJhid);
        final String _tmpJhcs;
        _tmpJhcs = _cursor.getString(_cursorIndexOfJhcs);
        final String _tmpJhz;
        _tmpJhz = _cursor.getString(_cursorIndexOfJhz);
        final String _tmpJhlj;
        _tmpJhlj = _cursor.getString(_cursorIndexOfJhlj);
        final boolean _tmpDisable;
        final int _tmp_1;
        // disable is decoded with the same nonzero test as hasRead.
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_1 != 0;
        final ZhiDaoButtonBean _tmpFjan;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFjan);
        // The stored fjan text is turned back into a ZhiDaoButtonBean by the converter that pairs
        // with beanToJson in bind.
        _tmpFjan = ZhiDaoButtonConverts.fromStrToBean(_tmp_2);
        final String _tmpQbt;
        _tmpQbt = _cursor.getString(_cursorIndexOfQbt);
        final String _tmpSxq;
        _tmpSxq = _cursor.getString(_cursorIndexOfSxq);
        final String _tmpUnsxq;
        _tmpUnsxq = _cursor.getString(_cursorIndexOfUnsxq);
        final String _tmpQje;
        _tmpQje = _cursor.getString(_cursorIndexOfQje);
        final String _tmpSytj;
        _tmpSytj = _cursor.getString(_cursorIndexOfSytj);
        final String _tmpFfid;
        _tmpFfid = _cursor.getString(_cursorIndexOfFfid);
        final String _tmpDpid;
        _tmpDpid = _cursor.getString(_cursorIndexOfDpid);
        // Constructor arguments are positional and follow the table's column order. Swapping two
        // String arguments would still compile but would put values into the wrong properties.
        _item = new ZhiDaoMessageBean(_tmpXxid,_tmpUid,_tmpJsZdhId,_tmpType,_tmpBt,_tmpNr,_tmpLj,_tmpTplj,_tmpXxsj,_tmpZdsx,_tmpZdfzmc,_tmpZdfztx,_tmpHasRead,_tmpExtra,_tmpZsys,_tmpJhms,_tmpJhid,_tmpJhcs,_tmpJhz,_tmpJhlj,_tmpDisable,_tmpFjan,_tmpQbt,_tmpSxq,_tmpUnsxq,_tmpQje,_tmpSytj,_tmpFfid,_tmpDpid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, both after a full read and after
      // an exception during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Same binding and mapping as findList, but only rows whose zdsx is exactly 'Y' are returned.
  @Override
  public List<ZhiDaoMessageBean> findListAlt(final String uid, final String zdh) {
    final String _sql = "SELECT * FROM zhiDaoMessage WHERE uid = ? AND jsZdhId = ? AND zdsx == 'Y' ORDER BY xxsj DESC";
    // Two arguments again: uid fills index 1 and zdh fills index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (zdh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zdh);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved by name, so they do not depend on the column order that SELECT *
      // returns.
      final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
      final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
      final int _cursorIndexOfLj = CursorUtil.getColumnIndexOrThrow(_cursor, "lj");
      final int _cursorIndexOfTplj = CursorUtil.getColumnIndexOrThrow(_cursor, "tplj");
      final int _cursorIndexOfXxsj = CursorUtil.getColumnIndexOrThrow(_cursor, "xxsj");
      final int _cursorIndexOfZdsx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdsx");
      final int _cursorIndexOfZdfzmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfzmc");
      final int _cursorIndexOfZdfztx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfztx");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfZsys = CursorUtil.getColumnIndexOrThrow(_cursor, "zsys");
      final int _cursorIndexOfJhms = CursorUtil.getColumnIndexOrThrow(_cursor, "jhms");
      final int _cursorIndexOfJhid = CursorUtil.getColumnIndexOrThrow(_cursor, "jhid");
      final int _cursorIndexOfJhcs = CursorUtil.getColumnIndexOrThrow(_cursor, "jhcs");
      final int _cursorIndexOfJhz = CursorUtil.getColumnIndexOrThrow(_cursor, "jhz");
      final int _cursorIndexOfJhlj = CursorUtil.getColumnIndexOrThrow(_cursor, "jhlj");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfFjan = CursorUtil.getColumnIndexOrThrow(_cursor, "fjan");
      final int _cursorIndexOfQbt = CursorUtil.getColumnIndexOrThrow(_cursor, "qbt");
      final int _cursorIndexOfSxq = CursorUtil.getColumnIndexOrThrow(_cursor, "sxq");
      final int _cursorIndexOfUnsxq = CursorUtil.getColumnIndexOrThrow(_cursor, "unsxq");
      final int _cursorIndexOfQje = CursorUtil.getColumnIndexOrThrow(_cursor, "qje");
      final int _cursorIndexOfSytj = CursorUtil.getColumnIndexOrThrow(_cursor, "sytj");
      final int _cursorIndexOfFfid = CursorUtil.getColumnIndexOrThrow(_cursor, "ffid");
      final int _cursorIndexOfDpid = CursorUtil.getColumnIndexOrThrow(_cursor, "dpid");
      final List<ZhiDaoMessageBean> _result = new ArrayList<ZhiDaoMessageBean>(_cursor.getCount());
      // Each row becomes one bean, and the list keeps the order the query sorted by.
      while(_cursor.moveToNext()) {
        final ZhiDaoMessageBean _item;
        final String _tmpXxid;
        _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpJsZdhId;
        _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpBt;
        _tmpBt = _cursor.getString(_cursorIndexOfBt);
        final String _tmpNr;
        _tmpNr = _cursor.getString(_cursorIndexOfNr);
        final String _tmpLj;
        _tmpLj = _cursor.getString(_cursorIndexOfLj);
        final String _tmpTplj;
        _tmpTplj = _cursor.getString(_cursorIndexOfTplj);
        final String _tmpXxsj;
        _tmpXxsj = _cursor.getString(_cursorIndexOfXxsj);
        final String _tmpZdsx;
        _tmpZdsx = _cursor.getString(_cursorIndexOfZdsx);
        final String _tmpZdfzmc;
        _tmpZdfzmc = _cursor.getString(_cursorIndexOfZdfzmc);
        final String _tmpZdfztx;
        _tmpZdfztx = _cursor.getString(_cursorIndexOfZdfztx);
        final boolean _tmpHasRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final String _tmpZsys;
        _tmpZsys = _cursor.getString(_cursorIndexOfZsys);
        final String _tmpJhms;
        _tmpJhms = _cursor.getString(_cursorIndexOfJhms);
        final String _tmpJhid;
        _tmpJhid = _cursor.getString(_cursorIndexOfJhid);
        final String _tmpJhcs;
        _tmpJhcs = _cursor.getString(_cursorIndexOfJhcs);
        final String _tmpJhz;
        _tmpJhz = _cursor.getString(_cursorIndexOfJhz);
        final String _tmpJhlj;
        _tmpJhlj = _cursor.getString(_cursorIndexOfJhlj);
        final boolean _tmpDisable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_1 != 0;
        final ZhiDaoButtonBean _tmpFjan;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFjan);
        _tmpFjan = ZhiDaoButtonConverts.fromStrToBean(_tmp_2);
        final String _tmpQbt;
        _tmpQbt = _cursor.getString(_cursorIndexOfQbt);
        final String _tmpSxq;
        _tmpSxq = _cursor.getString(_cursorIndexOfSxq);
        final String _tmpUnsxq;
        _tmpUnsxq = _cursor.getString(_cursorIndexOfUnsxq);
        final String _tmpQje;
        _tmpQje = _cursor.getString(_cursorIndexOfQje);
        final String _tmpSytj;
        _tmpSytj = _cursor.getString(_cursorIndexOfSytj);
        final String _tmpFfid;
        _tmpFfid = _cursor.getString(_cursorIndexOfFfid);
        final String _tmpDpid;
        _tmpDpid = _cursor.getString(_cursorIndexOfDpid);
        _item = new ZhiDaoMessageBean(_tmpXxid,_tmpUid,_tmpJsZdhId,_tmpType,_tmpBt,_tmpNr,_tmpLj,_tmpTplj,_tmpXxsj,_tmpZdsx,_tmpZdfzmc,_tmpZdfztx,_tmpHasRead,_tmpExtra,_tmpZsys,_tmpJhms,_tmpJhid,_tmpJhcs,_tmpJhz,_tmpJhlj,_tmpDisable,_tmpFjan,_tmpQbt,_tmpSxq,_tmpUnsxq,_tmpQje,_tmpSytj,_tmpFfid,_tmpDpid);
        _result.add(_item);
      }
      // Empty when the pair has no rows with zdsx 'Y'.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same binding and mapping as findList, but only rows whose zdsx is something other than 'Y' are
  // returned.
  @Override
  public List<ZhiDaoMessageBean> findListOther(final String uid, final String zdh) {
    // A row whose zdsx is NULL is returned neither here nor by findListAlt, since both NULL != 'Y'
    // and NULL == 'Y' are unknown in SQL and filter the row out.
    final String _sql = "SELECT * FROM zhiDaoMessage WHERE uid = ? AND jsZdhId = ? AND zdsx != 'Y' ORDER BY xxsj DESC";
    // Pool slot sized for the two placeholders uid and jsZdhId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (zdh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zdh);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
      final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
      final int _cursorIndexOfLj = CursorUtil.getColumnIndexOrThrow(_cursor, "lj");
      final int _cursorIndexOfTplj = CursorUtil.getColumnIndexOrThrow(_cursor, "tplj");
      final int _cursorIndexOfXxsj = CursorUtil.getColumnIndexOrThrow(_cursor, "xxsj");
      final int _cursorIndexOfZdsx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdsx");
      final int _cursorIndexOfZdfzmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfzmc");
      final int _cursorIndexOfZdfztx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfztx");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfZsys = CursorUtil.getColumnIndexOrThrow(_cursor, "zsys");
      final int _cursorIndexOfJhms = CursorUtil.getColumnIndexOrThrow(_cursor, "jhms");
      final int _cursorIndexOfJhid = CursorUtil.getColumnIndexOrThrow(_cursor, "jhid");
      final int _cursorIndexOfJhcs = CursorUtil.getColumnIndexOrThrow(_cursor, "jhcs");
      final int _cursorIndexOfJhz = CursorUtil.getColumnIndexOrThrow(_cursor, "jhz");
      final int _cursorIndexOfJhlj = CursorUtil.getColumnIndexOrThrow(_cursor, "jhlj");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfFjan = CursorUtil.getColumnIndexOrThrow(_cursor, "fjan");
      final int _cursorIndexOfQbt = CursorUtil.getColumnIndexOrThrow(_cursor, "qbt");
      final int _cursorIndexOfSxq = CursorUtil.getColumnIndexOrThrow(_cursor, "sxq");
      final int _cursorIndexOfUnsxq = CursorUtil.getColumnIndexOrThrow(_cursor, "unsxq");
      final int _cursorIndexOfQje = CursorUtil.getColumnIndexOrThrow(_cursor, "qje");
      final int _cursorIndexOfSytj = CursorUtil.getColumnIndexOrThrow(_cursor, "sytj");
      final int _cursorIndexOfFfid = CursorUtil.getColumnIndexOrThrow(_cursor, "ffid");
      final int _cursorIndexOfDpid = CursorUtil.getColumnIndexOrThrow(_cursor, "dpid");
      final List<ZhiDaoMessageBean> _result = new ArrayList<ZhiDaoMessageBean>(_cursor.getCount());
      // The loop is the same row-to-bean mapping as in findList, applied to this query's rows.
      while(_cursor.moveToNext()) {
        final ZhiDaoMessageBean _item;
        final String _tmpXxid;
        _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpJsZdhId;
        _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpBt;
        _tmpBt = _cursor.getString(_cursorIndexOfBt);
        final String _tmpNr;
        _tmpNr = _cursor.getString(_cursorIndexOfNr);
        final String _tmpLj;
        _tmpLj = _cursor.getString(_cursorIndexOfLj);
        final String _tmpTplj;
        _tmpTplj = _cursor.getString(_cursorIndexOfTplj);
        final String _tmpXxsj;
        _tmpXxsj = _cursor.getString(_cursorIndexOfXxsj);
        final String _tmpZdsx;
        _tmpZdsx = _cursor.getString(_cursorIndexOfZdsx);
        final String _tmpZdfzmc;
        _tmpZdfzmc = _cursor.getString(_cursorIndexOfZdfzmc);
        final String _tmpZdfztx;
        _tmpZdfztx = _cursor.getString(_cursorIndexOfZdfztx);
        final boolean _tmpHasRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final String _tmpZsys;
        _tmpZsys = _cursor.getString(_cursorIndexOfZsys);
        final String _tmpJhms;
        _tmpJhms = _cursor.getString(_cursorIndexOfJhms);
        final String _tmpJhid;
        _tmpJhid = _cursor.getString(_cursorIndexOfJhid);
        final String _tmpJhcs;
        _tmpJhcs = _cursor.getString(_cursorIndexOfJhcs);
        final String _tmpJhz;
        _tmpJhz = _cursor.getString(_cursorIndexOfJhz);
        final String _tmpJhlj;
        _tmpJhlj = _cursor.getString(_cursorIndexOfJhlj);
        final boolean _tmpDisable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_1 != 0;
        final ZhiDaoButtonBean _tmpFjan;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFjan);
        _tmpFjan = ZhiDaoButtonConverts.fromStrToBean(_tmp_2);
        final String _tmpQbt;
        _tmpQbt = _cursor.getString(_cursorIndexOfQbt);
        final String _tmpSxq;
        _tmpSxq = _cursor.getString(_cursorIndexOfSxq);
        final String _tmpUnsxq;
        _tmpUnsxq = _cursor.getString(_cursorIndexOfUnsxq);
        final String _tmpQje;
        _tmpQje = _cursor.getString(_cursorIndexOfQje);
        final String _tmpSytj;
        _tmpSytj = _cursor.getString(_cursorIndexOfSytj);
        final String _tmpFfid;
        _tmpFfid = _cursor.getString(_cursorIndexOfFfid);
        final String _tmpDpid;
        _tmpDpid = _cursor.getString(_cursorIndexOfDpid);
        _item = new ZhiDaoMessageBean(_tmpXxid,_tmpUid,_tmpJsZdhId,_tmpType,_tmpBt,_tmpNr,_tmpLj,_tmpTplj,_tmpXxsj,_tmpZdsx,_tmpZdfzmc,_tmpZdfztx,_tmpHasRead,_tmpExtra,_tmpZsys,_tmpJhms,_tmpJhid,_tmpJhcs,_tmpJhz,_tmpJhlj,_tmpDisable,_tmpFjan,_tmpQbt,_tmpSxq,_tmpUnsxq,_tmpQje,_tmpSytj,_tmpFfid,_tmpDpid);
        _result.add(_item);
      }
      // The list is in descending xxsj order, as the SQL sorted it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like findListAlt, but zdfzmc must also equal filter; the three arguments are bound in
  // placeholder order.
  @Override
  public List<ZhiDaoMessageBean> findListFiltered(final String uid, final String zdh,
      final String filter) {
    // In SQLite, == means the same as =. A null filter binds NULL, and zdfzmc == NULL is never
    // true, so the result is then empty.
    final String _sql = "SELECT * FROM zhiDaoMessage WHERE uid = ? AND jsZdhId = ? AND zdfzmc == ? AND zdsx == 'Y' ORDER BY xxsj DESC";
    // Size 3 matches the three ? placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (zdh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zdh);
    }
    // filter goes to index 3, the zdfzmc placeholder, after uid and zdh.
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
      final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
      final int _cursorIndexOfLj = CursorUtil.getColumnIndexOrThrow(_cursor, "lj");
      final int _cursorIndexOfTplj = CursorUtil.getColumnIndexOrThrow(_cursor, "tplj");
      final int _cursorIndexOfXxsj = CursorUtil.getColumnIndexOrThrow(_cursor, "xxsj");
      final int _cursorIndexOfZdsx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdsx");
      final int _cursorIndexOfZdfzmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfzmc");
      final int _cursorIndexOfZdfztx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfztx");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfZsys = CursorUtil.getColumnIndexOrThrow(_cursor, "zsys");
      final int _cursorIndexOfJhms = CursorUtil.getColumnIndexOrThrow(_cursor, "jhms");
      final int _cursorIndexOfJhid = CursorUtil.getColumnIndexOrThrow(_cursor, "jhid");
      final int _cursorIndexOfJhcs = CursorUtil.getColumnIndexOrThrow(_cursor, "jhcs");
      final int _cursorIndexOfJhz = CursorUtil.getColumnIndexOrThrow(_cursor, "jhz");
      final int _cursorIndexOfJhlj = CursorUtil.getColumnIndexOrThrow(_cursor, "jhlj");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfFjan = CursorUtil.getColumnIndexOrThrow(_cursor, "fjan");
      final int _cursorIndexOfQbt = CursorUtil.getColumnIndexOrThrow(_cursor, "qbt");
      final int _cursorIndexOfSxq = CursorUtil.getColumnIndexOrThrow(_cursor, "sxq");
      final int _cursorIndexOfUnsxq = CursorUtil.getColumnIndexOrThrow(_cursor, "unsxq");
      final int _cursorIndexOfQje = CursorUtil.getColumnIndexOrThrow(_cursor, "qje");
      final int _cursorIndexOfSytj = CursorUtil.getColumnIndexOrThrow(_cursor, "sytj");
      final int _cursorIndexOfFfid = CursorUtil.getColumnIndexOrThrow(_cursor, "ffid");
      final int _cursorIndexOfDpid = CursorUtil.getColumnIndexOrThrow(_cursor, "dpid");
      final List<ZhiDaoMessageBean> _result = new ArrayList<ZhiDaoMessageBean>(_cursor.getCount());
      // Rows are mapped the same way as in findList, one bean per matching row.
      while(_cursor.moveToNext()) {
        final ZhiDaoMessageBean _item;
        final String _tmpXxid;
        _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpJsZdhId;
        _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpBt;
        _tmpBt = _cursor.getString(_cursorIndexOfBt);
        final String _tmpNr;
        _tmpNr = _cursor.getString(_cursorIndexOfNr);
        final String _tmpLj;
        _tmpLj = _cursor.getString(_cursorIndexOfLj);
        final String _tmpTplj;
        _tmpTplj = _cursor.getString(_cursorIndexOfTplj);
        final String _tmpXxsj;
        _tmpXxsj = _cursor.getString(_cursorIndexOfXxsj);
        final String _tmpZdsx;
        _tmpZdsx = _cursor.getString(_cursorIndexOfZdsx);
        final String _tmpZdfzmc;
        _tmpZdfzmc = _cursor.getString(_cursorIndexOfZdfzmc);
        final String _tmpZdfztx;
        _tmpZdfztx = _cursor.getString(_cursorIndexOfZdfztx);
        final boolean _tmpHasRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final String _tmpZsys;
        _tmpZsys = _cursor.getString(_cursorIndexOfZsys);
        final String _tmpJhms;
        _tmpJhms = _cursor.getString(_cursorIndexOfJhms);
        final String _tmpJhid;
        _tmpJhid = _cursor.getString(_cursorIndexOfJhid);
        final String _tmpJhcs;
        _tmpJhcs = _cursor.getString(_cursorIndexOfJhcs);
        final String _tmpJhz;
        _tmpJhz = _cursor.getString(_cursorIndexOfJhz);
        final String _tmpJhlj;
        _tmpJhlj = _cursor.getString(_cursorIndexOfJhlj);
        final boolean _tmpDisable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_1 != 0;
        final ZhiDaoButtonBean _tmpFjan;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFjan);
        _tmpFjan = ZhiDaoButtonConverts.fromStrToBean(_tmp_2);
        final String _tmpQbt;
        _tmpQbt = _cursor.getString(_cursorIndexOfQbt);
        final String _tmpSxq;
        _tmpSxq = _cursor.getString(_cursorIndexOfSxq);
        final String _tmpUnsxq;
        _tmpUnsxq = _cursor.getString(_cursorIndexOfUnsxq);
        final String _tmpQje;
        _tmpQje = _cursor.getString(_cursorIndexOfQje);
        final String _tmpSytj;
        _tmpSytj = _cursor.getString(_cursorIndexOfSytj);
        final String _tmpFfid;
        _tmpFfid = _cursor.getString(_cursorIndexOfFfid);
        final String _tmpDpid;
        _tmpDpid = _cursor.getString(_cursorIndexOfDpid);
        _item = new ZhiDaoMessageBean(_tmpXxid,_tmpUid,_tmpJsZdhId,_tmpType,_tmpBt,_tmpNr,_tmpLj,_tmpTplj,_tmpXxsj,_tmpZdsx,_tmpZdfzmc,_tmpZdfztx,_tmpHasRead,_tmpExtra,_tmpZsys,_tmpJhms,_tmpJhid,_tmpJhcs,_tmpJhz,_tmpJhlj,_tmpDisable,_tmpFjan,_tmpQbt,_tmpSxq,_tmpUnsxq,_tmpQje,_tmpSytj,_tmpFfid,_tmpDpid);
        _result.add(_item);
      }
      // Holds only rows where uid, jsZdhId and zdfzmc all match and zdsx is 'Y'; it may be empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single row by xxid and returns it, or null when no row matches.
  @Override
  public ZhiDaoMessageBean findOne(final String xxid) {
    // The SQL has no LIMIT; if several rows share the xxid, only the one the cursor yields first
    // is returned.
    final String _sql = "SELECT * FROM zhiDaoMessage WHERE xxid = ?";
    // Sized for the single xxid placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (xxid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, xxid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfXxid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfJsZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "jsZdhId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBt = CursorUtil.getColumnIndexOrThrow(_cursor, "bt");
      final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
      final int _cursorIndexOfLj = CursorUtil.getColumnIndexOrThrow(_cursor, "lj");
      final int _cursorIndexOfTplj = CursorUtil.getColumnIndexOrThrow(_cursor, "tplj");
      final int _cursorIndexOfXxsj = CursorUtil.getColumnIndexOrThrow(_cursor, "xxsj");
      final int _cursorIndexOfZdsx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdsx");
      final int _cursorIndexOfZdfzmc = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfzmc");
      final int _cursorIndexOfZdfztx = CursorUtil.getColumnIndexOrThrow(_cursor, "zdfztx");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfZsys = CursorUtil.getColumnIndexOrThrow(_cursor, "zsys");
      final int _cursorIndexOfJhms = CursorUtil.getColumnIndexOrThrow(_cursor, "jhms");
      final int _cursorIndexOfJhid = CursorUtil.getColumnIndexOrThrow(_cursor, "jhid");
      final int _cursorIndexOfJhcs = CursorUtil.getColumnIndexOrThrow(_cursor, "jhcs");
      final int _cursorIndexOfJhz = CursorUtil.getColumnIndexOrThrow(_cursor, "jhz");
      final int _cursorIndexOfJhlj = CursorUtil.getColumnIndexOrThrow(_cursor, "jhlj");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfFjan = CursorUtil.getColumnIndexOrThrow(_cursor, "fjan");
      final int _cursorIndexOfQbt = CursorUtil.getColumnIndexOrThrow(_cursor, "qbt");
      final int _cursorIndexOfSxq = CursorUtil.getColumnIndexOrThrow(_cursor, "sxq");
      final int _cursorIndexOfUnsxq = CursorUtil.getColumnIndexOrThrow(_cursor, "unsxq");
      final int _cursorIndexOfQje = CursorUtil.getColumnIndexOrThrow(_cursor, "qje");
      final int _cursorIndexOfSytj = CursorUtil.getColumnIndexOrThrow(_cursor, "sytj");
      final int _cursorIndexOfFfid = CursorUtil.getColumnIndexOrThrow(_cursor, "ffid");
      final int _cursorIndexOfDpid = CursorUtil.getColumnIndexOrThrow(_cursor, "dpid");
      final ZhiDaoMessageBean _result;
      // moveToFirst returns false on an empty cursor, which leads to the null branch; any rows
      // after the first are never read.
      if(_cursor.moveToFirst()) {
        final String _tmpXxid;
        _tmpXxid = _cursor.getString(_cursorIndexOfXxid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpJsZdhId;
        _tmpJsZdhId = _cursor.getString(_cursorIndexOfJsZdhId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpBt;
        _tmpBt = _cursor.getString(_cursorIndexOfBt);
        final String _tmpNr;
        _tmpNr = _cursor.getString(_cursorIndexOfNr);
        final String _tmpLj;
        _tmpLj = _cursor.getString(_cursorIndexOfLj);
        final String _tmpTplj;
        _tmpTplj = _cursor.getString(_cursorIndexOfTplj);
        final String _tmpXxsj;
        _tmpXxsj = _cursor.getString(_cursorIndexOfXxsj);
        final String _tmpZdsx;
        _tmpZdsx = _cursor.getString(_cursorIndexOfZdsx);
        final String _tmpZdfzmc;
        _tmpZdfzmc = _cursor.getString(_cursorIndexOfZdfzmc);
        final String _tmpZdfztx;
        _tmpZdfztx = _cursor.getString(_cursorIndexOfZdfztx);
        final boolean _tmpHasRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final String _tmpZsys;
        _tmpZsys = _cursor.getString(_cursorIndexOfZsys);
        final String _tmpJhms;
        _tmpJhms = _cursor.getString(_cursorIndexOfJhms);
        final String _tmpJhid;
        _tmpJhid = _cursor.getString(_cursorIndexOfJhid);
        final String _tmpJhcs;
        _tmpJhcs = _cursor.getString(_cursorIndexOfJhcs);
        final String _tmpJhz;
        _tmpJhz = _cursor.getString(_cursorIndexOfJhz);
        final String _tmpJhlj;
        _tmpJhlj = _cursor.getString(_cursorIndexOfJhlj);
        final boolean _tmpDisable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_1 != 0;
        final ZhiDaoButtonBean _tmpFjan;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFjan);
        _tmpFjan = ZhiDaoButtonConverts.fromStrToBean(_tmp_2);
        final String _tmpQbt;
        _tmpQbt = _cursor.getString(_cursorIndexOfQbt);
        final String _tmpSxq;
        _tmpSxq = _cursor.getString(_cursorIndexOfSxq);
        final String _tmpUnsxq;
        _tmpUnsxq = _cursor.getString(_cursorIndexOfUnsxq);
        final String _tmpQje;
        _tmpQje = _cursor.getString(_cursorIndexOfQje);
        final String _tmpSytj;
        _tmpSytj = _cursor.getString(_cursorIndexOfSytj);
        final String _tmpFfid;
        _tmpFfid = _cursor.getString(_cursorIndexOfFfid);
        final String _tmpDpid;
        _tmpDpid = _cursor.getString(_cursorIndexOfDpid);
        _result = new ZhiDaoMessageBean(_tmpXxid,_tmpUid,_tmpJsZdhId,_tmpType,_tmpBt,_tmpNr,_tmpLj,_tmpTplj,_tmpXxsj,_tmpZdsx,_tmpZdfzmc,_tmpZdfztx,_tmpHasRead,_tmpExtra,_tmpZsys,_tmpJhms,_tmpJhid,_tmpJhcs,_tmpJhz,_tmpJhlj,_tmpDisable,_tmpFjan,_tmpQbt,_tmpSxq,_tmpUnsxq,_tmpQje,_tmpSytj,_tmpFfid,_tmpDpid);
      } else {
        // A missing row gives null rather than an exception, and so does a null xxid, since it
        // matches no row.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and query object are released whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }
}
