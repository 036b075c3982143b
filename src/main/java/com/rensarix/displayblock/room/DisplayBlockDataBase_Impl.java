/*
 * Room database class for the display block entities: it builds the SQLite open helper for schema
 * version 5, exposes two DAOs and can wipe all data. createOpenHelper wraps a RoomOpenHelper
 * delegate whose methods create, drop, validate and open the three entity tables plus
 * room_master_table, then passes that callback to the configured helper factory. On open, the
 * delegate stores the database and starts the invalidation tracker, which watches the same three
 * tables that clearAllTables empties. The DAO getters build each implementation once, on first
 * request, and share this instance's monitor as their lock.
 */
package com.rensarix.displayblock.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rensarix.displayblock.dao.DisplayBlockDao;
import com.rensarix.displayblock.dao.DisplayBlockDaoImpl;
import com.rensarix.displayblock.dao.DisplayBlockDemoDao;
import com.rensarix.displayblock.dao.DisplayBlockDemoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each DAO implementation receives this instance, so every DAO runs its queries through the helper
 * and invalidation tracker set up here.
 */
public final class DisplayBlockDataBase_Impl extends DisplayBlockDataBase {
  /**
   * Volatile, so a thread that reads a non-null value on the unlocked fast path in the getter also
   * sees a fully constructed DAO.
   */
  private volatile DisplayBlockDao _displayBlockDao;

  private volatile DisplayBlockDemoDao _displayBlockDemoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version is 5, and the first hash passed after it is the same string that
    // createAllTables writes into room_master_table. RoomOpenHelper compares the stored value with
    // this one on later opens to decide whether the on-disk schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the pair (zskId, jsZdhId), so two rows may share a zskId as long as
        // jsZdhId differs. Both key columns are NOT NULL, every other column is nullable, and yxj
        // is the only INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `displayBlockV2` (`zskId` TEXT NOT NULL, `jsZdhId` TEXT NOT NULL, `yxj` INTEGER, `zttlj` TEXT, `bjtlj` TEXT, `mbdm` TEXT, `bt` TEXT, `nr` TEXT, `jz` TEXT, `fbsj` TEXT, `xjrq` TEXT, `jhfs` TEXT, `lj` TEXT, `mblj` TEXT, `tcmbId` TEXT, `jgid` TEXT, `xxid` TEXT, `zswz` TEXT, PRIMARY KEY(`zskId`, `jsZdhId`))");
        // Has the same columns as displayBlockV2 except that uid takes the place of jsZdhId in the
        // composite key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `displayBlock` (`zskId` TEXT NOT NULL, `uid` TEXT NOT NULL, `yxj` INTEGER, `zttlj` TEXT, `bjtlj` TEXT, `mbdm` TEXT, `bt` TEXT, `nr` TEXT, `jz` TEXT, `fbsj` TEXT, `xjrq` TEXT, `jhfs` TEXT, `lj` TEXT, `mblj` TEXT, `tcmbId` TEXT, `jgid` TEXT, `xxid` TEXT, `zswz` TEXT, PRIMARY KEY(`zskId`, `uid`))");
        // Keyed by tcmbId alone, so inserting a second row with an existing tcmbId collides with
        // the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `displayBlockDemo` (`tcmbId` TEXT NOT NULL, `lx` TEXT, `mblj` TEXT, `zswz` TEXT, PRIMARY KEY(`tcmbId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table to a single row, so a
        // repeated run overwrites the stored hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c378e93aa4c30c80e62748ea36ff2813')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table in place. Registered
        // callbacks are then told that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `displayBlockV2`");
        _db.execSQL("DROP TABLE IF EXISTS `displayBlock`");
        _db.execSQL("DROP TABLE IF EXISTS `displayBlockDemo`");
        // mCallbacks stays null when no callbacks were registered. The loop caches the size and
        // walks by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables are created, so callbacks can already insert into them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before callbacks run, so
        // both see the open database through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps change the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected description of displayBlockV2. The map capacity of 18 equals its
        // column count. In each Column, the third argument is NOT NULL, the fourth is the position
        // in the primary key (1 for zskId, 2 for jsZdhId, 0 for non-key columns), and the fifth is
        // the default value, null here.
        final HashMap<String, TableInfo.Column> _columnsDisplayBlockV2 = new HashMap<String, TableInfo.Column>(18);
        _columnsDisplayBlockV2.put("zskId", new TableInfo.Column("zskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("jsZdhId", new TableInfo.Column("jsZdhId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("yxj", new TableInfo.Column("yxj", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("zttlj", new TableInfo.Column("zttlj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("bjtlj", new TableInfo.Column("bjtlj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("mbdm", new TableInfo.Column("mbdm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("nr", new TableInfo.Column("nr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("jz", new TableInfo.Column("jz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("fbsj", new TableInfo.Column("fbsj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("xjrq", new TableInfo.Column("xjrq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("jhfs", new TableInfo.Column("jhfs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("lj", new TableInfo.Column("lj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("mblj", new TableInfo.Column("mblj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("tcmbId", new TableInfo.Column("tcmbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("jgid", new TableInfo.Column("jgid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("xxid", new TableInfo.Column("xxid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockV2.put("zswz", new TableInfo.Column("zswz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayBlockV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayBlockV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayBlockV2 = new TableInfo("displayBlockV2", _columnsDisplayBlockV2, _foreignKeysDisplayBlockV2, _indicesDisplayBlockV2);
        // Reads the actual table layout from the opened database. equals then compares columns,
        // foreign keys and indices, both of which are expected to be empty.
        final TableInfo _existingDisplayBlockV2 = TableInfo.read(_db, "displayBlockV2");
        // Validation stops at the first table that differs. The message names the entity class and
        // prints the expected and found layouts so the mismatch can be read off directly.
        if (! _infoDisplayBlockV2.equals(_existingDisplayBlockV2)) {
          return new RoomOpenHelper.ValidationResult(false, "displayBlockV2(com.rensarix.displayblock.bean.DisplayBlockBean).\n"
                  + " Expected:\n" + _infoDisplayBlockV2 + "\n"
                  + " Found:\n" + _existingDisplayBlockV2);
        }
        // Same check for displayBlock, where uid stands in as the second key column.
        final HashMap<String, TableInfo.Column> _columnsDisplayBlock = new HashMap<String, TableInfo.Column>(18);
        _columnsDisplayBlock.put("zskId", new TableInfo.Column("zskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("yxj", new TableInfo.Column("yxj", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("zttlj", new TableInfo.Column("zttlj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("bjtlj", new TableInfo.Column("bjtlj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("mbdm", new TableInfo.Column("mbdm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("nr", new TableInfo.Column("nr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("jz", new TableInfo.Column("jz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("fbsj", new TableInfo.Column("fbsj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("xjrq", new TableInfo.Column("xjrq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("jhfs", new TableInfo.Column("jhfs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("lj", new TableInfo.Column("lj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("mblj", new TableInfo.Column("mblj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("tcmbId", new TableInfo.Column("tcmbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("jgid", new TableInfo.Column("jgid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("xxid", new TableInfo.Column("xxid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlock.put("zswz", new TableInfo.Column("zswz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayBlock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayBlock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayBlock = new TableInfo("displayBlock", _columnsDisplayBlock, _foreignKeysDisplayBlock, _indicesDisplayBlock);
        final TableInfo _existingDisplayBlock = TableInfo.read(_db, "displayBlock");
        if (! _infoDisplayBlock.equals(_existingDisplayBlock)) {
          return new RoomOpenHelper.ValidationResult(false, "displayBlock(com.rensarix.displayblock.bean.DisplayBlockOldBean).\n"
                  + " Expected:\n" + _infoDisplayBlock + "\n"
                  + " Found:\n" + _existingDisplayBlock);
        }
        // The demo table has four columns with tcmbId as its only key column.
        final HashMap<String, TableInfo.Column> _columnsDisplayBlockDemo = new HashMap<String, TableInfo.Column>(4);
        _columnsDisplayBlockDemo.put("tcmbId", new TableInfo.Column("tcmbId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockDemo.put("lx", new TableInfo.Column("lx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockDemo.put("mblj", new TableInfo.Column("mblj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayBlockDemo.put("zswz", new TableInfo.Column("zswz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayBlockDemo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayBlockDemo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayBlockDemo = new TableInfo("displayBlockDemo", _columnsDisplayBlockDemo, _foreignKeysDisplayBlockDemo, _indicesDisplayBlockDemo);
        final TableInfo _existingDisplayBlockDemo = TableInfo.read(_db, "displayBlockDemo");
        if (! _infoDisplayBlockDemo.equals(_existingDisplayBlockDemo)) {
          return new RoomOpenHelper.ValidationResult(false, "displayBlockDemo(com.rensarix.displayblock.bean.DisplayBlockDemoBean).\n"
                  + " Expected:\n" + _infoDisplayBlockDemo + "\n"
                  + " Found:\n" + _existingDisplayBlockDemo);
        }
        // Reached only when all three tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c378e93aa4c30c80e62748ea36ff2813", "d9506d6f1c84305fff6735c0cb6d5cbf");
    // The helper opens the database under the name from the Room configuration. With
    // SQLiteOpenHelper-based factories, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete SQLite implementation comes from the factory held in the configuration, not
    // from this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty because none of the three tables are FTS tables or
    // views. Writes to any of the three named tables notify the tracker's observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "displayBlockV2","displayBlock","displayBlockDemo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, on failure,
      // none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `displayBlockV2`");
      _db.execSQL("DELETE FROM `displayBlock`");
      _db.execSQL("DELETE FROM `displayBlockDemo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint sees the committed deletes, and the cursor is
      // closed at once. VACUUM cannot run inside a transaction. If the caller already holds an
      // outer transaction, endTransaction leaves it open, inTransaction stays true and VACUUM is
      // skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DisplayBlockDao getDisplayBlockDao() {
    // Double-checked locking: the unlocked read serves every call after the first. The recheck
    // inside synchronized(this) ensures that two threads racing on the first call still create
    // only one DaoImpl.
    if (_displayBlockDao != null) {
      return _displayBlockDao;
    } else {
      synchronized(this) {
        if(_displayBlockDao == null) {
          _displayBlockDao = new DisplayBlockDaoImpl(this);
        }
        return _displayBlockDao;
      }
    }
  }

  @Override
  public DisplayBlockDemoDao getDisplayBlockDemoDao() {
    // Same pattern as getDisplayBlockDao and the same lock, so a thread building one DAO briefly
    // blocks a first request for the other.
    if (_displayBlockDemoDao != null) {
      return _displayBlockDemoDao;
    } else {
      synchronized(this) {
        if(_displayBlockDemoDao == null) {
          _displayBlockDemoDao = new DisplayBlockDemoDaoImpl(this);
        }
        return _displayBlockDemoDao;
      }
    }
  }
}
