/*
 * Stores ChatInfo objects in the chatInfo table through a Room database and reads them back. Each
 * write method runs one statement inside its own transaction. That transaction commits only if
 * setTransactionSuccessful is reached before endTransaction, so an exception rolls the change
 * back. Each query binds its arguments to a pooled RoomSQLiteQuery, walks the cursor and rebuilds
 * ChatInfo objects column by column. contentObj passes through ChatMediaInfoConvert in both
 * directions, and the two flags are kept as 0/1 integers. Cursors, pooled queries and acquired
 * statements are handed back in finally blocks, so they are returned even when a call throws.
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

import com.rensarix.zhidao_core.bean.ChatInfo;
import com.rensarix.zhidao_core.bean.ChatMediaInfoConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only final fields set in the constructor: the database handle and statement objects built
 * from it, which the methods reuse instead of assembling SQL on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatInfoDaoImpl implements ChatInfoDao {
  // Database behind every transaction, statement and query below; every helper object is built
  // against it in the constructor.
  private final RoomDatabase __db;

  // Writes a whole ChatInfo as one row with INSERT OR REPLACE, so a row that clashes with a stored
  // one on a primary or unique key replaces it instead of failing.
  private final EntityInsertionAdapter<ChatInfo> __insertionAdapterOfChatInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Shared DELETE for one uid/zdhId pair; each acquire() must be matched by release() so the next
  // call can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUidAndZdhId;

  // Shared DELETE keyed on msgId, used by deleteByMsgId under the same acquire/release rule.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMsgId;

  // Only creates the statement objects here; the SQL comes from the createQuery overrides, which
  // the library calls when it needs to compile each statement.
  public ChatInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatInfo = new EntityInsertionAdapter<ChatInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the 1-based bind positions used in bind(): id is 1, msgId 2, and
        // so on through notifyMsg at 19. Adding or moving a column means renumbering both this
        // list and every bind call.
        return "INSERT OR REPLACE INTO `chatInfo` (`id`,`msgId`,`zdhId`,`fromId`,`time`,`title`,`content`,`msgCategory`,`msgType`,`msgStatus`,`msgStatusTips`,`illegalWords`,`retractMsgId`,`contentObj`,`interactive`,`uid`,`isSend`,`hasRead`,`notifyMsg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatInfo value) {
        // id is bound as a number with no null check, while each String field below turns a Java
        // null into SQL NULL rather than an empty string.
        stmt.bindLong(1, value.getId());
        if (value.getMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgId());
        }
        if (value.getZdhId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZdhId());
        }
        if (value.getFromId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getMsgCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMsgCategory());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMsgType());
        }
        if (value.getMsgStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsgStatus());
        }
        if (value.getMsgStatusTips() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMsgStatusTips());
        }
        if (value.getIllegalWords() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIllegalWords());
        }
        if (value.getRetractMsgId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRetractMsgId());
        }
        // contentObj is not stored as is: ChatMediaInfoConvert.beanToJson turns it into a String
        // first, and a null result from the converter is stored as SQL NULL.
        String _tmp;
        _tmp = ChatMediaInfoConvert.beanToJson(value.getContentObj());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        if (value.getInteractive() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInteractive());
        }
        if (value.getUid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUid());
        }
        // Both flags are stored as integers, true as 1 and false as 0, which is the form the
        // queries decode with != 0.
        final int _tmp_1;
        _tmp_1 = value.isSend() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getHasRead() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getNotifyMsg() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNotifyMsg());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chatInfo WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUidAndZdhId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so rows that share only the uid or only the zdhId are kept.
        final String _query = "DELETE FROM chatInfo WHERE uid = ? AND zdhId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chatInfo WHERE msgId = ?";
        return _query;
      }
    };
  }

  // Adds or replaces one row inside its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped, endTransaction rolls the write back and the exception
  // reaches the caller.
  @Override
  public void insert(final ChatInfo chatInfo) {
    // Room check that throws if the calling thread is inside a suspending (coroutine) transaction;
    // the same guard comes before database access in every method of this class.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatInfo.insert(chatInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row that matches both uid and zdhId. A null argument is bound as SQL NULL, and
  // uid = NULL is never true in SQL, so a null uid or zdhId deletes nothing.
  @Override
  public void deleteByUidAndZdhId(final String uid, final String zdhId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens, and it is released in
    // finally, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUidAndZdhId.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (zdhId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zdhId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the count is discarded here,
      // so callers cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is returned only after the
      // transaction has committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteByUidAndZdhId.release(_stmt);
    }
  }

  // Removes every row whose msgId equals the argument, not just the first; a null msgId matches no
  // row, because msgId = NULL is never true.
  @Override
  public void deleteByMsgId(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMsgId.acquire();
    int _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMsgId.release(_stmt);
    }
  }

  // Returns every row for the uid/zdhId pair. With no ORDER BY, the list order is whatever SQLite
  // yields. No match gives an empty list, never null, and a null argument likewise gives an empty
  // list.
  @Override
  public List<ChatInfo> queryByUidAndZdhId(final String uid, final String zdhId) {
    final String _sql = "SELECT * FROM chatInfo where uid = ? AND zdhId = ?";
    // The pooled query is acquired with the placeholder count, here 2, and must be released in
    // finally to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor and null passes no cancellation signal, so rows are
    // read from the live cursor, which must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, for example when the stored table and ChatInfo disagree.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "zdhId");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msgCategory");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfMsgStatusTips = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatusTips");
      final int _cursorIndexOfIllegalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "illegalWords");
      final int _cursorIndexOfRetractMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "retractMsgId");
      final int _cursorIndexOfContentObj = CursorUtil.getColumnIndexOrThrow(_cursor, "contentObj");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfNotifyMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMsg");
      // Presizing to getCount avoids regrowth; an empty cursor gives a zero-capacity list and the
      // loop never runs.
      final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatInfo _item;
        // Each row is copied into a fresh ChatInfo through setters; a NULL text column comes back
        // from getString as null, not as an empty string.
        _item = new ChatInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final String _tmpZdhId;
        _tmpZdhId = _cursor.getString(_cursorIndexOfZdhId);
        _item.setZdhId(_tmpZdhId);
        final String _tmpFromId;
        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        _item.setFromId(_tmpFromId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpMsgCategory;
        _tmpMsgCategory = _cursor.getString(_cursorIndexOfMsgCategory);
        _item.setMsgCategory(_tmpMsgCategory);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final String _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getString(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpMsgStatusTips;
        _tmpMsgStatusTips = _cursor.getString(_cursorIndexOfMsgStatusTips);
        _item.setMsgStatusTips(_tmpMsgStatusTips);
        final String _tmpIllegalWords;
        _tmpIllegalWords = _cursor.getString(_cursorIndexOfIllegalWords);
        _item.setIllegalWords(_tmpIllegalWords);
        final String _tmpRetractMsgId;
        _tmpRetractMsgId = _cursor.getString(_cursorIndexOfRetractMsgId);
        _item.setRetractMsgId(_tmpRetractMsgId);
        final String _tmp;
        // contentObj comes back as the stored String and is rebuilt by
        // ChatMediaInfoConvert.fromStrToBean, the counterpart of beanToJson in bind().
        _tmp = _cursor.getString(_cursorIndexOfContentObj);
        _item.setContentObj(ChatMediaInfoConvert.fromStrToBean(_tmp));
        final String _tmpInteractive;
        _tmpInteractive = _cursor.getString(_cursorIndexOfInteractive);
        _item.setInteractive(_tmpInteractive);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final boolean _tmpIsSend;
        final int _tmp_1;
        // Any non-zero value decodes as true: 1 or 2 gives true and 0 gives false. A NULL value
        // reads as 0 and therefore as false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp_1 != 0;
        _item.setSend(_tmpIsSend);
        final boolean _tmpHasRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp_2 != 0;
        _item.setHasRead(_tmpHasRead);
        final String _tmpNotifyMsg;
        _tmpNotifyMsg = _cursor.getString(_cursorIndexOfNotifyMsg);
        _item.setNotifyMsg(_tmpNotifyMsg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages backwards through rows for the uid/zdhId pair: it returns those with time strictly below
  // the argument, highest time first, and at most limit of them. Calling again with the time of
  // the last row returned continues after that page. Other rows with exactly that time are
  // skipped, because the cut-off is exclusive.
  @Override
  public List<ChatInfo> queryByUidAndZdhIdBeforeTime(final String uid, final String zdhId,
      final String time, final int limit) {
    // time is bound as text, and the < test and the DESC order follow how SQLite compares the
    // stored column with a text argument; no date parsing happens here.
    final String _sql = "SELECT * FROM chatInfo where uid = ? AND zdhId = ? AND time < ? ORDER BY time DESC LIMIT ?";
    // Four placeholders, so the query is acquired with count 4, and the bindings fill them in the
    // order uid, zdhId, time, limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    // A null time makes time < NULL unknown for every row, so the result is an empty list.
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    _argIndex = 4;
    // limit is bound as an integer. A limit of 0 returns an empty list, and in SQLite a negative
    // LIMIT means no upper bound.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "zdhId");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msgCategory");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfMsgStatusTips = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatusTips");
      final int _cursorIndexOfIllegalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "illegalWords");
      final int _cursorIndexOfRetractMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "retractMsgId");
      final int _cursorIndexOfContentObj = CursorUtil.getColumnIndexOrThrow(_cursor, "contentObj");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfNotifyMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMsg");
      final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatInfo _item;
        // This row mapping repeats the one in queryByUidAndZdhId field for field, so a column
        // change must be made in all three queries and in bind().
        _item = new ChatInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final String _tmpZdhId;
        _tmpZdhId = _cursor.getString(_cursorIndexOfZdhId);
        _item.setZdhId(_tmpZdhId);
        final String _tmpFromId;
        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        _item.setFromId(_tmpFromId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpMsgCategory;
        _tmpMsgCategory = _cursor.getString(_cursorIndexOfMsgCategory);
        _item.setMsgCategory(_tmpMsgCategory);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final String _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getString(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final String _tmpMsgStatusTips;
        _tmpMsgStatusTips = _cursor.getString(_cursorIndexOfMsgStatusTips);
        _item.setMsgStatusTips(_tmpMsgStatusTips);
        final String _tmpIllegalWords;
        _tmpIllegalWords = _cursor.getString(_cursorIndexOfIllegalWords);
        _item.setIllegalWords(_tmpIllegalWords);
        final String _tmpRetractMsgId;
        _tmpRetractMsgId = _cursor.getString(_cursorIndexOfRetractMsgId);
        _item.setRetractMsgId(_tmpRetractMsgId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContentObj);
        _item.setContentObj(ChatMediaInfoConvert.fromStrToBean(_tmp));
        final String _tmpInteractive;
        _tmpInteractive = _cursor.getString(_cursorIndexOfInteractive);
        _item.setInteractive(_tmpInteractive);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final boolean _tmpIsSend;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp_1 != 0;
        _item.setSend(_tmpIsSend);
        final boolean _tmpHasRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp_2 != 0;
        _item.setHasRead(_tmpHasRead);
        final String _tmpNotifyMsg;
        _tmpNotifyMsg = _cursor.getString(_cursorIndexOfNotifyMsg);
        _item.setNotifyMsg(_tmpNotifyMsg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the given msgId, or null when none exists or msgId is null. With no ORDER
  // BY, if several rows share a msgId, this query does not fix which one is returned.
  @Override
  public ChatInfo queryByMsgId(final String msgId) {
    final String _sql = "SELECT * FROM chatInfo where msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfZdhId = CursorUtil.getColumnIndexOrThrow(_cursor, "zdhId");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msgCategory");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfMsgStatusTips = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatusTips");
      final int _cursorIndexOfIllegalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "illegalWords");
      final int _cursorIndexOfRetractMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "retractMsgId");
      final int _cursorIndexOfContentObj = CursorUtil.getColumnIndexOrThrow(_cursor, "contentObj");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfNotifyMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMsg");
      final ChatInfo _result;
      // moveToFirst is false for an empty cursor, which is what selects the null result; rows
      // after the first are never read.
      if (_cursor.moveToFirst()) {
        _result = new ChatInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpZdhId;
        _tmpZdhId = _cursor.getString(_cursorIndexOfZdhId);
        _result.setZdhId(_tmpZdhId);
        final String _tmpFromId;
        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        _result.setFromId(_tmpFromId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpMsgCategory;
        _tmpMsgCategory = _cursor.getString(_cursorIndexOfMsgCategory);
        _result.setMsgCategory(_tmpMsgCategory);
        final String _tmpMsgType;
        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
        _result.setMsgType(_tmpMsgType);
        final String _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getString(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final String _tmpMsgStatusTips;
        _tmpMsgStatusTips = _cursor.getString(_cursorIndexOfMsgStatusTips);
        _result.setMsgStatusTips(_tmpMsgStatusTips);
        final String _tmpIllegalWords;
        _tmpIllegalWords = _cursor.getString(_cursorIndexOfIllegalWords);
        _result.setIllegalWords(_tmpIllegalWords);
        final String _tmpRetractMsgId;
        _tmpRetractMsgId = _cursor.getString(_cursorIndexOfRetractMsgId);
        _result.setRetractMsgId(_tmpRetractMsgId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContentObj);
        // Decodes contentObj the same way as the list queries.
        _result.setContentObj(ChatMediaInfoConvert.fromStrToBean(_tmp));
        final String _tmpInteractive;
        _tmpInteractive = _cursor.getString(_cursorIndexOfInteractive);
        _result.setInteractive(_tmpInteractive);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final boolean _tmpIsSend;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp_1 != 0;
        _result.setSend(_tmpIsSend);
        final boolean _tmpHasRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp_2 != 0;
        _result.setHasRead(_tmpHasRead);
        final String _tmpNotifyMsg;
        _tmpNotifyMsg = _cursor.getString(_cursorIndexOfNotifyMsg);
        _result.setNotifyMsg(_tmpNotifyMsg);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released before the ChatInfo reaches the caller,
      // so the returned object holds no database resources.
      _cursor.close();
      _statement.release();
    }
  }
}
