/*
 * Implements city storage on a Room table named city with id, name and pinyin columns. insert
 * writes a list in one transaction, and delete clears the table. getData and searchData both read
 * rows sorted by pinyin and map them to CityInfo the same way. searchData narrows the rows with a
 * substring match on name or pinyin.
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

import com.quaravel.lib_bean.bean.CityInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityInfoDao_Impl implements CityInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CityInfo> __insertionAdapterOfCityInfo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CityInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityInfo = new EntityInsertionAdapter<CityInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL: a CityInfo with id 0 inserts NULL into id,
        // while id 5 inserts 5. OR REPLACE swaps in the new row when it conflicts on a unique or
        // primary key.
        return "INSERT OR REPLACE INTO `city` (`id`,`name`,`pinyin`) VALUES (nullif(?, 0),?,?)";
      }

      public void bind(SupportSQLiteStatement statement, CityInfo value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getPinyin() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPinyin());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so delete() empties the table.
        final String _query = "DELETE FROM city";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<CityInfo> cityData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every city in the list is inserted within one transaction, so a failure on any one rolls
      // all of them back.
      __insertionAdapterOfCityInfo.insert(cityData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<CityInfo> getData() {
    // Rows are ordered by SQLite's string comparison of the pinyin column.
    final String _sql = "SELECT * FROM city ORDER BY pinyin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final List<CityInfo> _result = new ArrayList<CityInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityInfo _item;
        _item = new CityInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPinyin;
        _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        _item.setPinyin(_tmpPinyin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CityInfo> searchData(String value) {
    // The single search value fills both placeholders, so a row matches when the value appears
    // anywhere in name or in pinyin. For example, bei matches a row whose pinyin contains beijing.
    // The characters % and _ inside value act as LIKE wildcards, and SQLite LIKE ignores ASCII
    // case by default.
    final String _sql = "SELECT * FROM city WHERE name LIKE '%' || ? || '%' OR pinyin LIKE '%' || ? || '%' ORDER BY pinyin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null value makes both '%' || NULL || '%' patterns NULL, so LIKE matches nothing and the
    // list comes back empty.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    // The second placeholder gets the same value, for the pinyin half of the condition.
    _argIndex = 2;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This mapping repeats the one in getData exactly, so a change to CityInfo columns must be
      // made in both methods.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final List<CityInfo> _result = new ArrayList<CityInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityInfo _item;
        _item = new CityInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPinyin;
        _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        _item.setPinyin(_tmpPinyin);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
