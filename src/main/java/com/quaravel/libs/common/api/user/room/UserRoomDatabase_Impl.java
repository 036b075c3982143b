/*
 * Builds, checks and clears the SQLite schema behind UserRoomDatabase, and hands out one lazily
 * built DAO per accessor, all bound to this instance. createOpenHelper wraps an anonymous delegate
 * in a RoomOpenHelper and passes it to the configured SupportSQLiteOpenHelper factory. For a new
 * file the framework then calls createAllTables and onCreate. It calls dropAllTables on the
 * destructive path, onPreMigrate and onValidateSchema around migrations, and onOpen on every open.
 * onOpen stores the connection in mDatabase and starts the tracker built by
 * createInvalidationTracker. The nineteen table names and column layouts must stay the same in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
package com.quaravel.libs.common.api.user.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quaravel.libs.common.api.user.bean.dao.AgreementInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.AgreementInfoDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.BranchStoreInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.BranchStoreInfoDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.EmployeeDao;
import com.quaravel.libs.common.api.user.bean.dao.EmployeeDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.ErrorCodeDao;
import com.quaravel.libs.common.api.user.bean.dao.ErrorCodeDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.LaunchAgreementDao;
import com.quaravel.libs.common.api.user.bean.dao.LaunchAgreementDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.LoginWayInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.LoginWayInfoDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.NewDpxxInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.NewDpxxInfoDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.OverviewStoreInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.OverviewStoreInfoDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.PayCodeStateDao;
import com.quaravel.libs.common.api.user.bean.dao.PayCodeStateDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.PosterDemoDao;
import com.quaravel.libs.common.api.user.bean.dao.PosterDemoDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.ResPromotionInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.ResPromotionInfoDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.UserDao;
import com.quaravel.libs.common.api.user.bean.dao.UserDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.UserDataDao;
import com.quaravel.libs.common.api.user.bean.dao.UserDataDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.XiaoErMsgInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.XiaoErMsgInfoDao_Impl;
import com.quaravel.libs.common.api.user.bean.dao.ZhiDaoDialogMouldDao;
import com.quaravel.libs.common.api.user.bean.dao.ZhiDaoDialogMouldDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class with fifteen volatile DAO slots that start null. Each accessor fills its
 * slot at most once while holding the instance lock and returns that same object on every later
 * call. Each DAO is constructed with this database instance, so all of them share its open helper
 * and invalidation tracker. Schema work happens only inside the open helper built by
 * createOpenHelper. Row deletion happens only in clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserRoomDatabase_Impl extends UserRoomDatabase {
  // Stays null until userDao() first runs. It is volatile so a thread reading it outside the lock
  // sees either null or a fully constructed UserDao_Impl, and never a half-built one.
  private volatile UserDao _userDao;

  // This slot and each slot below follow the _userDao rule: written once inside synchronized(this)
  // by its own accessor, then read without locking.
  private volatile PayCodeStateDao _payCodeStateDao;

  private volatile EmployeeDao _employeeDao;

  private volatile NewDpxxInfoDao _newDpxxInfoDao;

  private volatile UserDataDao _userDataDao;

  private volatile XiaoErMsgInfoDao _xiaoErMsgInfoDao;

  private volatile PosterDemoDao _posterDemoDao;

  private volatile LoginWayInfoDao _loginWayInfoDao;

  private volatile ZhiDaoDialogMouldDao _zhiDaoDialogMouldDao;

  private volatile OverviewStoreInfoDao _overviewStoreInfoDao;

  private volatile BranchStoreInfoDao _branchStoreInfoDao;

  private volatile ResPromotionInfoDao _resPromotionInfoDao;

  private volatile AgreementInfoDao _agreementInfoDao;

  private volatile LaunchAgreementDao _launchAgreementDao;

  private volatile ErrorCodeDao _errorCodeDao;

  // Builds the SQLite helper this database runs on. The callback is a RoomOpenHelper around the
  // delegate below. From the file's state and stored version, RoomOpenHelper picks which delegate
  // hooks to call. After opening, it reads room_master_table and compares the stored hash with the
  // first string passed to its constructor, and with the second one for older files. A mismatch
  // with no version change rejects the open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 42 given to Delegate is the schema version that RoomOpenHelper compares with the version
    // stored in the file. A file with a lower version goes through the registered migrations, or
    // through dropAllTables then createAllTables when destructive fallback applies, before
    // onValidateSchema checks the result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(42) {
      // Creates all nineteen entity tables plus the bookkeeping table. It runs on a file with no
      // schema yet, and again right after dropAllTables on the destructive path. Every statement
      // uses IF NOT EXISTS, so tables that already exist keep their rows. The same clause also
      // leaves an out-of-date layout in place, and only onValidateSchema can catch that.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The text userId is the only NOT NULL column and the primary key. A plain INSERT of a
        // userId already present fails with a constraint error. The other thirteen columns are
        // nullable TEXT, matching the fourteen entries built for `user` in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `mobile` TEXT, `mark` TEXT, `yhlx` TEXT, `authorization` TEXT, `pjid` TEXT, `yhzt` TEXT, `sqys` TEXT, `smbs` TEXT, `sjlx` TEXT, `mmtc` TEXT, `mmbz` TEXT, `codeTk` TEXT, `errorCount` TEXT, PRIMARY KEY(`userId`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert gives null.
        // Assigned values are never reused. Example: after ids 1, 2 and 3 are inserted and
        // clearAllTables empties the table, the next insert gets 4, because sqlite_sequence still
        // holds 3. The remaining twenty columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paycodestate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `store` TEXT, `storeBranch` TEXT, `storeChain` TEXT, `shyy` TEXT, `status` TEXT, `operateValue` TEXT, `businessLicense` TEXT, `storeId` TEXT, `sjid` TEXT, `sfbs` TEXT, `clerk` TEXT, `bqc` TEXT, `zzdm` TEXT, `ztid` TEXT, `xtyxcs` TEXT, `sjlx` TEXT, `mark` TEXT, `yhjs` TEXT, `dpid` TEXT, `syrzlid` TEXT)");
        // Keyed by userId alone, so it holds at most one row per userId. No foreign key ties it to
        // the `user` table, and the validation block expects none. A row here can exist without a
        // matching `user` row, and the reverse is also possible.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `employee` (`userId` TEXT NOT NULL, `ywryid` TEXT, `sqid` TEXT, `sjhm` TEXT, `ygqm` TEXT, `ygh` TEXT, `jgmc` TEXT, `tzjg` TEXT, `jgh` TEXT, `errCode` TEXT, `errCount` TEXT, `errMsg` TEXT, `bjhy` TEXT, `csmc` TEXT, `csdm` TEXT, `protocol` TEXT, `dzxybt` TEXT, `dzxybbh` TEXT, `dzxylj` TEXT, `gnqdm` TEXT, `sjjgqlj` TEXT, `jsjgdm` TEXT, `dzxyqskz` TEXT, `zzdm` TEXT, `bjkzcs` TEXT, `ywjgdm` TEXT, `axqbs` TEXT, `uploadUrl` TEXT, `sfzjyqx` TEXT, `ydqyrk` TEXT, `twbjbs` TEXT, `wbywryid` TEXT, `xyList` TEXT, PRIMARY KEY(`userId`))");
        // Keyed by the text uid, with thirty-one nullable TEXT columns after it. Every name and
        // type here must reappear in the newDpxxInfo block of onValidateSchema, or validation
        // after a migration reports a mismatch for this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newDpxxInfo` (`uid` TEXT NOT NULL, `mdmc` TEXT, `dh` TEXT, `jylb` TEXT, `dpdz` TEXT, `dzms` TEXT, `txUrl` TEXT, `hbsx` TEXT, `dpjj` TEXT, `ddbs` TEXT, `jylbbm` TEXT, `sjid` TEXT, `ztid` TEXT, `dpid` TEXT, `zdhid` TEXT, `mm` TEXT, `sheng` TEXT, `shi` TEXT, `dhgkbs` TEXT, `zxdh` TEXT, `mtzUrl` TEXT, `axqbs` TEXT, `fxhykbs` TEXT, `tzjgid` TEXT, `jhsj` TEXT, `jd` TEXT, `wd` TEXT, `qx` TEXT, `sjlx` TEXT, `xxwcd` TEXT, `hbsl` TEXT, `syrflid` TEXT, PRIMARY KEY(`uid`))");
        // axqSignCount and axqSignTime are INTEGER NOT NULL with no DEFAULT, so every insert must
        // supply both. A null in either fails with a NOT NULL constraint error. The other three
        // columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dataInfo` (`userId` TEXT NOT NULL, `axqSignCount` INTEGER NOT NULL, `axqSignTime` INTEGER NOT NULL, `zzdm` TEXT, `ewmjh` TEXT, `extraMap` TEXT, PRIMARY KEY(`userId`))");
        // Keyed by sjh, with inviteTime as INTEGER NOT NULL. This name starts with a lower-case l
        // while the message table on the next line starts with an upper-case L. SQLite matches
        // table names without regard to case, and each name is spelled one way throughout this
        // class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lanzhiStreetContactInfo` (`sjh` TEXT NOT NULL, `dpmc` TEXT, `txUrl` TEXT, `zt` TEXT, `inviteTime` INTEGER NOT NULL, `contactName` TEXT, `lzjId` TEXT, PRIMARY KEY(`sjh`))");
        // An AUTOINCREMENT id plus three INTEGER NOT NULL columns: fszt, msgType and hasRead.
        // userId and every other column are nullable TEXT, so nothing in the schema ties a message
        // row to a user row or a contact row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanzhiStreetMessageInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `lzjId` TEXT, `zdhid` TEXT, `jdh` TEXT, `jsdx` TEXT, `xxlx` TEXT, `bt` TEXT, `nr` TEXT, `tplb` TEXT, `wjid` TEXT, `fbsj` TEXT, `wjxxList` TEXT, `fszt` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `hasRead` INTEGER NOT NULL, `xxsx` TEXT, `xm` TEXT, `notifyMsg` TEXT, `msgId` TEXT, `xezdhId` TEXT)");
        // The primary key is autoId, an AUTOINCREMENT integer. The TEXT column id is an ordinary
        // nullable column, so the schema does not stop two rows from carrying the same id value.
        // isDemoMode is INTEGER NOT NULL, so every insert must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `posterDemo` (`userId` TEXT, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `tpid` TEXT, `tpurl` TEXT, `bt` TEXT, `ms` TEXT, `dzl` TEXT, `gkl` TEXT, `bgsj` TEXT, `cjsj` TEXT, `fbsj` TEXT, `ewmurl` TEXT, `zt` TEXT, `ztms` TEXT, `tpqx` TEXT, `lybs` TEXT, `wglj` TEXT, `isDemoMode` INTEGER NOT NULL, `tpLocalPath` TEXT)");
        // Small table keyed by the text tcmbId, with two nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoDialogMould` (`tcmbId` TEXT NOT NULL, `lx` TEXT, `mblj` TEXT, PRIMARY KEY(`tcmbId`))");
        // One column is named `from`, an SQL keyword. The backticks around every identifier are
        // what let it serve as a column name. Any hand-written SQL that touches this column must
        // quote it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `overviewStoreInfo` (`uid` TEXT NOT NULL, `dptx` TEXT, `dpmc` TEXT, `dpid` TEXT, `sjid` TEXT, `ztid` TEXT, `zdhid` TEXT, `from` TEXT, PRIMARY KEY(`uid`))");
        // xxid is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so it is an alias of the
        // rowid. All four columns are NOT NULL, so an insert must give non-null jsZdhId, xxnr and
        // tzlbs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lzPushToFreeMessage` (`xxid` INTEGER NOT NULL, `jsZdhId` TEXT NOT NULL, `xxnr` TEXT NOT NULL, `tzlbs` TEXT NOT NULL, PRIMARY KEY(`xxid`))");
        // Keyed by userId, with four nullable TEXT columns and no link to the `user` table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loginWayInfo` (`userId` TEXT NOT NULL, `dldx` TEXT, `unionid` TEXT, `openid` TEXT, `aliuserid` TEXT, PRIMARY KEY(`userId`))");
        // Composite primary key (userId, tgwId). The same tgwId may appear under several userIds,
        // but each pair may appear only once. All three columns are NOT NULL, including zynr,
        // which is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promotionInfo` (`userId` TEXT NOT NULL, `tgwId` TEXT NOT NULL, `zynr` TEXT NOT NULL, PRIMARY KEY(`userId`, `tgwId`))");
        // AUTOINCREMENT integer id with nullable name and pinyin columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `pinyin` TEXT)");
        // Composite key (tcid, uid) in that order, and both are NOT NULL. The validation block
        // gives tcid key position 1 and uid position 2 to mirror this clause.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agreementInfo` (`tcid` TEXT NOT NULL, `uid` TEXT NOT NULL, `tcbt` TEXT, `tcnr` TEXT, `tclx` TEXT, `tclj` TEXT, `tcansz` TEXT, `extra` TEXT, PRIMARY KEY(`tcid`, `uid`))");
        // Keyed by the text xyid, with six nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `launchAgreement` (`xyid` TEXT NOT NULL, `xymc` TEXT, `xybbm` TEXT, `gnrkid` TEXT, `syspbba` TEXT, `syspbbi` TEXT, `xyUrl` TEXT, PRIMARY KEY(`xyid`))");
        // Two-column table keyed by the text errorcodebm, with one nullable description column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `errorCode` (`errorcodebm` TEXT NOT NULL, `errordesc` TEXT, PRIMARY KEY(`errorcodebm`))");
        // Here id is TEXT and the primary key, unlike the INTEGER ids elsewhere in this schema.
        // SQLite never generates it, so every insert must supply a non-null, unique id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `xiaoErMsgInfo` (`id` TEXT NOT NULL, `time` TEXT, `wtlx` TEXT, `wtlxid` TEXT, `wtlxms` TEXT, `wt` TEXT, `wtbt` TEXT, `wtid` TEXT, `wtgy` TEXT, `wtmsfwb` TEXT, `wtmswa` TEXT, `wtmslj` TEXT, `wtList` TEXT, `wtTypeList` TEXT, `dztype` TEXT, PRIMARY KEY(`id`))");
        // Keyed by the text id, with four nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `branchStore` (`id` TEXT NOT NULL, `dpmtz` TEXT, `ztmc` TEXT, `jyz` TEXT, `rqz` TEXT, PRIMARY KEY(`id`))");
        // Bookkeeping table that belongs to no entity. dropAllTables, clearAllTables and the
        // invalidation tracker all leave it out, so the hash it stores survives a destructive
        // migration and a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42 and overwrites any older hash. On later
        // opens RoomOpenHelper reads this row and compares it with the hash strings passed to its
        // constructor. This literal must equal the first of those strings, or a fresh file would
        // fail that check on its next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdcf9e7382dc02e393c70430f2d5a894')");
      }

      // Called by RoomOpenHelper when no migration path exists and destructive fallback applies.
      // RoomOpenHelper then calls createAllTables, so every table dropped here must also be
      // created there. All rows in the nineteen tables are lost. IF EXISTS lets this run on files
      // where some of the tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `paycodestate`");
        _db.execSQL("DROP TABLE IF EXISTS `employee`");
        _db.execSQL("DROP TABLE IF EXISTS `newDpxxInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `dataInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `lanzhiStreetContactInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `LanzhiStreetMessageInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `posterDemo`");
        _db.execSQL("DROP TABLE IF EXISTS `zhiDaoDialogMould`");
        _db.execSQL("DROP TABLE IF EXISTS `overviewStoreInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `lzPushToFreeMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `loginWayInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `promotionInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `city`");
        _db.execSQL("DROP TABLE IF EXISTS `agreementInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `launchAgreement`");
        _db.execSQL("DROP TABLE IF EXISTS `errorCode`");
        _db.execSQL("DROP TABLE IF EXISTS `xiaoErMsgInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `branchStore`");
        // Builder callbacks learn of the destructive step only after every drop has run.
        // mCallbacks is null when no callbacks were added, hence the guard before the loop.
        if (mCallbacks != null) {
          // Callbacks are invoked in list order, with the size read once before the first call.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs for a brand-new file after createAllTables. It only forwards the event to builder
      // callbacks, so a callback that seeds rows can rely on every table already existing.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has finished creation or migration and its hash
      // check. The connection goes into mDatabase first and the invalidation tracker is set up on
      // that same connection next. Callbacks are notified last, so a callback sees a database
      // whose tracker is already initialised.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. DBUtil.dropFtsSyncTriggers removes triggers whose names carry
      // Room's FTS sync prefix, so table changes made by migrations are not blocked by them. This
      // schema declares no FTS tables, as the empty shadow-table map in createInvalidationTracker
      // shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the live file one table at a time, in the same order as createAllTables. Each
      // expected TableInfo built from literals is compared with TableInfo.read, and the method
      // returns on the first mismatch with both descriptions. Only when all nineteen match does it
      // report valid. RoomOpenHelper turns an invalid result into an exception carrying this
      // message, so a migration that leaves a wrong type, nullability or key stops the open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the column count, 14 here, and is only a sizing hint. Each Column
        // takes the name, declared type, not-null flag, primary-key position (1-based, 0 for
        // non-key), default value (null when none is declared) and origin.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
        // notNull true and key position 1 mirror `userId` TEXT NOT NULL together with PRIMARY
        // KEY(`userId`) in createAllTables.
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mark", new TableInfo.Column("mark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("yhlx", new TableInfo.Column("yhlx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("authorization", new TableInfo.Column("authorization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("pjid", new TableInfo.Column("pjid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("yhzt", new TableInfo.Column("yhzt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sqys", new TableInfo.Column("sqys", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("smbs", new TableInfo.Column("smbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sjlx", new TableInfo.Column("sjlx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mmtc", new TableInfo.Column("mmtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mmbz", new TableInfo.Column("mmbz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("codeTk", new TableInfo.Column("codeTk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("errorCount", new TableInfo.Column("errorCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the expected table has no foreign keys and no indices, and the
        // file is expected to show none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read asks the live file for the columns, foreign keys and indices of `user`.
        // If a migration never created the table, the result has no columns and cannot equal the
        // expected info.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // Example: if a migration built `user` without `errorCount`, read reports 13 columns
        // against the 14 expected and equals is false. The result then carries the table and
        // entity class name, followed by the Expected and Found descriptions. The eighteen tables
        // after this one are not checked.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // 21 columns. id shows notNull true and key position 1, because an INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL column reads back that way. TableInfo does not record
        // AUTOINCREMENT itself.
        final HashMap<String, TableInfo.Column> _columnsPaycodestate = new HashMap<String, TableInfo.Column>(21);
        _columnsPaycodestate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("store", new TableInfo.Column("store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("storeBranch", new TableInfo.Column("storeBranch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("storeChain", new TableInfo.Column("storeChain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("shyy", new TableInfo.Column("shyy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("operateValue", new TableInfo.Column("operateValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("businessLicense", new TableInfo.Column("businessLicense", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("storeId", new TableInfo.Column("storeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("sjid", new TableInfo.Column("sjid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("sfbs", new TableInfo.Column("sfbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("clerk", new TableInfo.Column("clerk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("bqc", new TableInfo.Column("bqc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("zzdm", new TableInfo.Column("zzdm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("ztid", new TableInfo.Column("ztid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("xtyxcs", new TableInfo.Column("xtyxcs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("sjlx", new TableInfo.Column("sjlx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("mark", new TableInfo.Column("mark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("yhjs", new TableInfo.Column("yhjs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("dpid", new TableInfo.Column("dpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaycodestate.put("syrzlid", new TableInfo.Column("syrzlid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaycodestate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaycodestate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaycodestate = new TableInfo("paycodestate", _columnsPaycodestate, _foreignKeysPaycodestate, _indicesPaycodestate);
        final TableInfo _existingPaycodestate = TableInfo.read(_db, "paycodestate");
        if (!_infoPaycodestate.equals(_existingPaycodestate)) {
          return new RoomOpenHelper.ValidationResult(false, "paycodestate(com.quaravel.lib_bean.bean.PayCodeStateInfo).\n"
                  + " Expected:\n" + _infoPaycodestate + "\n"
                  + " Found:\n" + _existingPaycodestate);
        }
        // 33 entries, one for each column in the employee CREATE statement. A column added to only
        // one of the two places shows up as a mismatch at the next validation of a migrated file.
        final HashMap<String, TableInfo.Column> _columnsEmployee = new HashMap<String, TableInfo.Column>(33);
        _columnsEmployee.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("ywryid", new TableInfo.Column("ywryid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("sqid", new TableInfo.Column("sqid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("sjhm", new TableInfo.Column("sjhm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("ygqm", new TableInfo.Column("ygqm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("ygh", new TableInfo.Column("ygh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("jgmc", new TableInfo.Column("jgmc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("tzjg", new TableInfo.Column("tzjg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("jgh", new TableInfo.Column("jgh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("errCode", new TableInfo.Column("errCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("errCount", new TableInfo.Column("errCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("errMsg", new TableInfo.Column("errMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("bjhy", new TableInfo.Column("bjhy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("csmc", new TableInfo.Column("csmc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("csdm", new TableInfo.Column("csdm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("dzxybt", new TableInfo.Column("dzxybt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("dzxybbh", new TableInfo.Column("dzxybbh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("dzxylj", new TableInfo.Column("dzxylj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("gnqdm", new TableInfo.Column("gnqdm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("sjjgqlj", new TableInfo.Column("sjjgqlj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("jsjgdm", new TableInfo.Column("jsjgdm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("dzxyqskz", new TableInfo.Column("dzxyqskz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("zzdm", new TableInfo.Column("zzdm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("bjkzcs", new TableInfo.Column("bjkzcs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("ywjgdm", new TableInfo.Column("ywjgdm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("axqbs", new TableInfo.Column("axqbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("uploadUrl", new TableInfo.Column("uploadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("sfzjyqx", new TableInfo.Column("sfzjyqx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("ydqyrk", new TableInfo.Column("ydqyrk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("twbjbs", new TableInfo.Column("twbjbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("wbywryid", new TableInfo.Column("wbywryid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("xyList", new TableInfo.Column("xyList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployee = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployee = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployee = new TableInfo("employee", _columnsEmployee, _foreignKeysEmployee, _indicesEmployee);
        final TableInfo _existingEmployee = TableInfo.read(_db, "employee");
        if (!_infoEmployee.equals(_existingEmployee)) {
          return new RoomOpenHelper.ValidationResult(false, "employee(com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo).\n"
                  + " Expected:\n" + _infoEmployee + "\n"
                  + " Found:\n" + _existingEmployee);
        }
        // 32 entries for newDpxxInfo, with uid as the only key column at position 1 and every
        // other column nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsNewDpxxInfo = new HashMap<String, TableInfo.Column>(32);
        _columnsNewDpxxInfo.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("mdmc", new TableInfo.Column("mdmc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("dh", new TableInfo.Column("dh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("jylb", new TableInfo.Column("jylb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("dpdz", new TableInfo.Column("dpdz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("dzms", new TableInfo.Column("dzms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("txUrl", new TableInfo.Column("txUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("hbsx", new TableInfo.Column("hbsx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("dpjj", new TableInfo.Column("dpjj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("ddbs", new TableInfo.Column("ddbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("jylbbm", new TableInfo.Column("jylbbm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("sjid", new TableInfo.Column("sjid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("ztid", new TableInfo.Column("ztid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("dpid", new TableInfo.Column("dpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("zdhid", new TableInfo.Column("zdhid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("mm", new TableInfo.Column("mm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("sheng", new TableInfo.Column("sheng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("shi", new TableInfo.Column("shi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("dhgkbs", new TableInfo.Column("dhgkbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("zxdh", new TableInfo.Column("zxdh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("mtzUrl", new TableInfo.Column("mtzUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("axqbs", new TableInfo.Column("axqbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("fxhykbs", new TableInfo.Column("fxhykbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("tzjgid", new TableInfo.Column("tzjgid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("jhsj", new TableInfo.Column("jhsj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("jd", new TableInfo.Column("jd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("wd", new TableInfo.Column("wd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("qx", new TableInfo.Column("qx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("sjlx", new TableInfo.Column("sjlx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("xxwcd", new TableInfo.Column("xxwcd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("hbsl", new TableInfo.Column("hbsl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewDpxxInfo.put("syrflid", new TableInfo.Column("syrflid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewDpxxInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewDpxxInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewDpxxInfo = new TableInfo("newDpxxInfo", _columnsNewDpxxInfo, _foreignKeysNewDpxxInfo, _indicesNewDpxxInfo);
        final TableInfo _existingNewDpxxInfo = TableInfo.read(_db, "newDpxxInfo");
        if (!_infoNewDpxxInfo.equals(_existingNewDpxxInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "newDpxxInfo(com.quaravel.lib_bean.bean.mine.NewDpxxInfo).\n"
                  + " Expected:\n" + _infoNewDpxxInfo + "\n"
                  + " Found:\n" + _existingNewDpxxInfo);
        }
        // The two INTEGER columns are flagged notNull true but keep key position 0, unlike userId
        // with position 1. Giving them a non-zero position would describe a three-column key that
        // the CREATE statement never makes.
        final HashMap<String, TableInfo.Column> _columnsDataInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsDataInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("axqSignCount", new TableInfo.Column("axqSignCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("axqSignTime", new TableInfo.Column("axqSignTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("zzdm", new TableInfo.Column("zzdm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("ewmjh", new TableInfo.Column("ewmjh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("extraMap", new TableInfo.Column("extraMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataInfo = new TableInfo("dataInfo", _columnsDataInfo, _foreignKeysDataInfo, _indicesDataInfo);
        final TableInfo _existingDataInfo = TableInfo.read(_db, "dataInfo");
        if (!_infoDataInfo.equals(_existingDataInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "dataInfo(com.quaravel.lib_bean.bean.mine.UserDataInfo).\n"
                  + " Expected:\n" + _infoDataInfo + "\n"
                  + " Found:\n" + _existingDataInfo);
        }
        // inviteTime is the only non-key column here flagged notNull true, matching its INTEGER
        // NOT NULL declaration. sjh is the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsLanzhiStreetContactInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsLanzhiStreetContactInfo.put("sjh", new TableInfo.Column("sjh", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetContactInfo.put("dpmc", new TableInfo.Column("dpmc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetContactInfo.put("txUrl", new TableInfo.Column("txUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetContactInfo.put("zt", new TableInfo.Column("zt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetContactInfo.put("inviteTime", new TableInfo.Column("inviteTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetContactInfo.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetContactInfo.put("lzjId", new TableInfo.Column("lzjId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanzhiStreetContactInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanzhiStreetContactInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanzhiStreetContactInfo = new TableInfo("lanzhiStreetContactInfo", _columnsLanzhiStreetContactInfo, _foreignKeysLanzhiStreetContactInfo, _indicesLanzhiStreetContactInfo);
        final TableInfo _existingLanzhiStreetContactInfo = TableInfo.read(_db, "lanzhiStreetContactInfo");
        if (!_infoLanzhiStreetContactInfo.equals(_existingLanzhiStreetContactInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "lanzhiStreetContactInfo(com.quaravel.lib_bean.bean.mine.LanzhiStreetContactInfo).\n"
                  + " Expected:\n" + _infoLanzhiStreetContactInfo + "\n"
                  + " Found:\n" + _existingLanzhiStreetContactInfo);
        }
        // The table name passed to TableInfo and to read keeps its capital L, the same spelling
        // used in createAllTables, dropAllTables, the tracker list and clearAllTables.
        final HashMap<String, TableInfo.Column> _columnsLanzhiStreetMessageInfo = new HashMap<String, TableInfo.Column>(21);
        _columnsLanzhiStreetMessageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("lzjId", new TableInfo.Column("lzjId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("zdhid", new TableInfo.Column("zdhid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("jdh", new TableInfo.Column("jdh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("jsdx", new TableInfo.Column("jsdx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("xxlx", new TableInfo.Column("xxlx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("nr", new TableInfo.Column("nr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("tplb", new TableInfo.Column("tplb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("wjid", new TableInfo.Column("wjid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("fbsj", new TableInfo.Column("fbsj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("wjxxList", new TableInfo.Column("wjxxList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("fszt", new TableInfo.Column("fszt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("xxsx", new TableInfo.Column("xxsx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("xm", new TableInfo.Column("xm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("notifyMsg", new TableInfo.Column("notifyMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanzhiStreetMessageInfo.put("xezdhId", new TableInfo.Column("xezdhId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanzhiStreetMessageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanzhiStreetMessageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanzhiStreetMessageInfo = new TableInfo("LanzhiStreetMessageInfo", _columnsLanzhiStreetMessageInfo, _foreignKeysLanzhiStreetMessageInfo, _indicesLanzhiStreetMessageInfo);
        final TableInfo _existingLanzhiStreetMessageInfo = TableInfo.read(_db, "LanzhiStreetMessageInfo");
        if (!_infoLanzhiStreetMessageInfo.equals(_existingLanzhiStreetMessageInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "LanzhiStreetMessageInfo(com.quaravel.lib_bean.bean.lanzhi.LanzhiStreetMessageInfo).\n"
                  + " Expected:\n" + _infoLanzhiStreetMessageInfo + "\n"
                  + " Found:\n" + _existingLanzhiStreetMessageInfo);
        }
        // autoId is the second column declared but carries key position 1. Columns are matched by
        // name and HashMap order is irrelevant, so only the position values must match the file.
        final HashMap<String, TableInfo.Column> _columnsPosterDemo = new HashMap<String, TableInfo.Column>(20);
        _columnsPosterDemo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("tpid", new TableInfo.Column("tpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("tpurl", new TableInfo.Column("tpurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("ms", new TableInfo.Column("ms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("dzl", new TableInfo.Column("dzl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("gkl", new TableInfo.Column("gkl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("bgsj", new TableInfo.Column("bgsj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("cjsj", new TableInfo.Column("cjsj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("fbsj", new TableInfo.Column("fbsj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("ewmurl", new TableInfo.Column("ewmurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("zt", new TableInfo.Column("zt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("ztms", new TableInfo.Column("ztms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("tpqx", new TableInfo.Column("tpqx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("lybs", new TableInfo.Column("lybs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("wglj", new TableInfo.Column("wglj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("isDemoMode", new TableInfo.Column("isDemoMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosterDemo.put("tpLocalPath", new TableInfo.Column("tpLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosterDemo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosterDemo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosterDemo = new TableInfo("posterDemo", _columnsPosterDemo, _foreignKeysPosterDemo, _indicesPosterDemo);
        final TableInfo _existingPosterDemo = TableInfo.read(_db, "posterDemo");
        if (!_infoPosterDemo.equals(_existingPosterDemo)) {
          return new RoomOpenHelper.ValidationResult(false, "posterDemo(com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo.PosterItem).\n"
                  + " Expected:\n" + _infoPosterDemo + "\n"
                  + " Found:\n" + _existingPosterDemo);
        }
        // Three entries, with tcmbId as key position 1 and two nullable columns.
        final HashMap<String, TableInfo.Column> _columnsZhiDaoDialogMould = new HashMap<String, TableInfo.Column>(3);
        _columnsZhiDaoDialogMould.put("tcmbId", new TableInfo.Column("tcmbId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZhiDaoDialogMould.put("lx", new TableInfo.Column("lx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZhiDaoDialogMould.put("mblj", new TableInfo.Column("mblj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZhiDaoDialogMould = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZhiDaoDialogMould = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZhiDaoDialogMould = new TableInfo("zhiDaoDialogMould", _columnsZhiDaoDialogMould, _foreignKeysZhiDaoDialogMould, _indicesZhiDaoDialogMould);
        final TableInfo _existingZhiDaoDialogMould = TableInfo.read(_db, "zhiDaoDialogMould");
        if (!_infoZhiDaoDialogMould.equals(_existingZhiDaoDialogMould)) {
          return new RoomOpenHelper.ValidationResult(false, "zhiDaoDialogMould(com.quaravel.lib_bean.bean.lanzhi.ZhiDaoDialogMouldBean).\n"
                  + " Expected:\n" + _infoZhiDaoDialogMould + "\n"
                  + " Found:\n" + _existingZhiDaoDialogMould);
        }
        // Here `from` is a plain map key. The quoting it needs applies only in SQL text such as
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOverviewStoreInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsOverviewStoreInfo.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewStoreInfo.put("dptx", new TableInfo.Column("dptx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewStoreInfo.put("dpmc", new TableInfo.Column("dpmc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewStoreInfo.put("dpid", new TableInfo.Column("dpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewStoreInfo.put("sjid", new TableInfo.Column("sjid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewStoreInfo.put("ztid", new TableInfo.Column("ztid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewStoreInfo.put("zdhid", new TableInfo.Column("zdhid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewStoreInfo.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverviewStoreInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOverviewStoreInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOverviewStoreInfo = new TableInfo("overviewStoreInfo", _columnsOverviewStoreInfo, _foreignKeysOverviewStoreInfo, _indicesOverviewStoreInfo);
        final TableInfo _existingOverviewStoreInfo = TableInfo.read(_db, "overviewStoreInfo");
        if (!_infoOverviewStoreInfo.equals(_existingOverviewStoreInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "overviewStoreInfo(com.quaravel.lib_bean.bean.main.OverviewStoreBean).\n"
                  + " Expected:\n" + _infoOverviewStoreInfo + "\n"
                  + " Found:\n" + _existingOverviewStoreInfo);
        }
        // All four columns are flagged notNull true, matching NOT NULL on each in createAllTables.
        // xxid is at key position 1.
        final HashMap<String, TableInfo.Column> _columnsLzPushToFreeMessage = new HashMap<String, TableInfo.Column>(4);
        _columnsLzPushToFreeMessage.put("xxid", new TableInfo.Column("xxid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLzPushToFreeMessage.put("jsZdhId", new TableInfo.Column("jsZdhId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLzPushToFreeMessage.put("xxnr", new TableInfo.Column("xxnr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLzPushToFreeMessage.put("tzlbs", new TableInfo.Column("tzlbs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLzPushToFreeMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLzPushToFreeMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLzPushToFreeMessage = new TableInfo("lzPushToFreeMessage", _columnsLzPushToFreeMessage, _foreignKeysLzPushToFreeMessage, _indicesLzPushToFreeMessage);
        final TableInfo _existingLzPushToFreeMessage = TableInfo.read(_db, "lzPushToFreeMessage");
        if (!_infoLzPushToFreeMessage.equals(_existingLzPushToFreeMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "lzPushToFreeMessage(com.quaravel.lib_bean.bean.lanzhi.LzPushToFreeMessage).\n"
                  + " Expected:\n" + _infoLzPushToFreeMessage + "\n"
                  + " Found:\n" + _existingLzPushToFreeMessage);
        }
        // Five entries: userId as key position 1, and four nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsLoginWayInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsLoginWayInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginWayInfo.put("dldx", new TableInfo.Column("dldx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginWayInfo.put("unionid", new TableInfo.Column("unionid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginWayInfo.put("openid", new TableInfo.Column("openid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginWayInfo.put("aliuserid", new TableInfo.Column("aliuserid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginWayInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginWayInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginWayInfo = new TableInfo("loginWayInfo", _columnsLoginWayInfo, _foreignKeysLoginWayInfo, _indicesLoginWayInfo);
        final TableInfo _existingLoginWayInfo = TableInfo.read(_db, "loginWayInfo");
        if (!_infoLoginWayInfo.equals(_existingLoginWayInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "loginWayInfo(com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo).\n"
                  + " Expected:\n" + _infoLoginWayInfo + "\n"
                  + " Found:\n" + _existingLoginWayInfo);
        }
        // Positions 1 and 2 mirror the column order inside PRIMARY KEY(`userId`, `tgwId`). zynr is
        // notNull true but position 0, because it is required yet not part of the key.
        final HashMap<String, TableInfo.Column> _columnsPromotionInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsPromotionInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionInfo.put("tgwId", new TableInfo.Column("tgwId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionInfo.put("zynr", new TableInfo.Column("zynr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotionInfo = new TableInfo("promotionInfo", _columnsPromotionInfo, _foreignKeysPromotionInfo, _indicesPromotionInfo);
        final TableInfo _existingPromotionInfo = TableInfo.read(_db, "promotionInfo");
        if (!_infoPromotionInfo.equals(_existingPromotionInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "promotionInfo(com.quaravel.lib_bean.bean.ResPromotionInfo).\n"
                  + " Expected:\n" + _infoPromotionInfo + "\n"
                  + " Found:\n" + _existingPromotionInfo);
        }
        // id is INTEGER with notNull true and key position 1. name and pinyin are nullable.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(3);
        _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "city");
        if (!_infoCity.equals(_existingCity)) {
          return new RoomOpenHelper.ValidationResult(false, "city(com.quaravel.lib_bean.bean.CityInfo).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        // tcid at position 1 and uid at position 2, both notNull true, mirror the composite key
        // (tcid, uid). The remaining six columns are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAgreementInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsAgreementInfo.put("tcid", new TableInfo.Column("tcid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgreementInfo.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgreementInfo.put("tcbt", new TableInfo.Column("tcbt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgreementInfo.put("tcnr", new TableInfo.Column("tcnr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgreementInfo.put("tclx", new TableInfo.Column("tclx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgreementInfo.put("tclj", new TableInfo.Column("tclj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgreementInfo.put("tcansz", new TableInfo.Column("tcansz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgreementInfo.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgreementInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgreementInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgreementInfo = new TableInfo("agreementInfo", _columnsAgreementInfo, _foreignKeysAgreementInfo, _indicesAgreementInfo);
        final TableInfo _existingAgreementInfo = TableInfo.read(_db, "agreementInfo");
        if (!_infoAgreementInfo.equals(_existingAgreementInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "agreementInfo(com.quaravel.lib_bean.bean.main.AgreementInfo).\n"
                  + " Expected:\n" + _infoAgreementInfo + "\n"
                  + " Found:\n" + _existingAgreementInfo);
        }
        // Seven entries, with xyid as the only key column.
        final HashMap<String, TableInfo.Column> _columnsLaunchAgreement = new HashMap<String, TableInfo.Column>(7);
        _columnsLaunchAgreement.put("xyid", new TableInfo.Column("xyid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchAgreement.put("xymc", new TableInfo.Column("xymc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchAgreement.put("xybbm", new TableInfo.Column("xybbm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchAgreement.put("gnrkid", new TableInfo.Column("gnrkid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchAgreement.put("syspbba", new TableInfo.Column("syspbba", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchAgreement.put("syspbbi", new TableInfo.Column("syspbbi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaunchAgreement.put("xyUrl", new TableInfo.Column("xyUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLaunchAgreement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLaunchAgreement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLaunchAgreement = new TableInfo("launchAgreement", _columnsLaunchAgreement, _foreignKeysLaunchAgreement, _indicesLaunchAgreement);
        final TableInfo _existingLaunchAgreement = TableInfo.read(_db, "launchAgreement");
        if (!_infoLaunchAgreement.equals(_existingLaunchAgreement)) {
          return new RoomOpenHelper.ValidationResult(false, "launchAgreement(com.quaravel.lib_bean.bean.main.LaunchAgreementBean).\n"
                  + " Expected:\n" + _infoLaunchAgreement + "\n"
                  + " Found:\n" + _existingLaunchAgreement);
        }
        // Capacity 2 for errorcodebm as key and errordesc as its nullable value.
        final HashMap<String, TableInfo.Column> _columnsErrorCode = new HashMap<String, TableInfo.Column>(2);
        _columnsErrorCode.put("errorcodebm", new TableInfo.Column("errorcodebm", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrorCode.put("errordesc", new TableInfo.Column("errordesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysErrorCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesErrorCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoErrorCode = new TableInfo("errorCode", _columnsErrorCode, _foreignKeysErrorCode, _indicesErrorCode);
        final TableInfo _existingErrorCode = TableInfo.read(_db, "errorCode");
        if (!_infoErrorCode.equals(_existingErrorCode)) {
          return new RoomOpenHelper.ValidationResult(false, "errorCode(com.quaravel.lib_bean.bean.ErrorCodeBean).\n"
                  + " Expected:\n" + _infoErrorCode + "\n"
                  + " Found:\n" + _existingErrorCode);
        }
        // id is TEXT with key position 1, so this table is checked against a text key, unlike the
        // integer keys of paycodestate, LanzhiStreetMessageInfo and city.
        final HashMap<String, TableInfo.Column> _columnsXiaoErMsgInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsXiaoErMsgInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtlx", new TableInfo.Column("wtlx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtlxid", new TableInfo.Column("wtlxid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtlxms", new TableInfo.Column("wtlxms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wt", new TableInfo.Column("wt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtbt", new TableInfo.Column("wtbt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtid", new TableInfo.Column("wtid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtgy", new TableInfo.Column("wtgy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtmsfwb", new TableInfo.Column("wtmsfwb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtmswa", new TableInfo.Column("wtmswa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtmslj", new TableInfo.Column("wtmslj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtList", new TableInfo.Column("wtList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("wtTypeList", new TableInfo.Column("wtTypeList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXiaoErMsgInfo.put("dztype", new TableInfo.Column("dztype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXiaoErMsgInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXiaoErMsgInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXiaoErMsgInfo = new TableInfo("xiaoErMsgInfo", _columnsXiaoErMsgInfo, _foreignKeysXiaoErMsgInfo, _indicesXiaoErMsgInfo);
        final TableInfo _existingXiaoErMsgInfo = TableInfo.read(_db, "xiaoErMsgInfo");
        if (!_infoXiaoErMsgInfo.equals(_existingXiaoErMsgInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "xiaoErMsgInfo(com.quaravel.lib_bean.bean.mine.XiaoErMsgInfo).\n"
                  + " Expected:\n" + _infoXiaoErMsgInfo + "\n"
                  + " Found:\n" + _existingXiaoErMsgInfo);
        }
        // The last table checked. A mismatch here is reported only after all eighteen tables
        // before it have matched.
        final HashMap<String, TableInfo.Column> _columnsBranchStore = new HashMap<String, TableInfo.Column>(5);
        _columnsBranchStore.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchStore.put("dpmtz", new TableInfo.Column("dpmtz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchStore.put("ztmc", new TableInfo.Column("ztmc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchStore.put("jyz", new TableInfo.Column("jyz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchStore.put("rqz", new TableInfo.Column("rqz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBranchStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBranchStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBranchStore = new TableInfo("branchStore", _columnsBranchStore, _foreignKeysBranchStore, _indicesBranchStore);
        final TableInfo _existingBranchStore = TableInfo.read(_db, "branchStore");
        if (!_infoBranchStore.equals(_existingBranchStore)) {
          return new RoomOpenHelper.ValidationResult(false, "branchStore(com.quaravel.lib_bean.bean.BranchStoreRecordInfo).\n"
                  + " Expected:\n" + _infoBranchStore + "\n"
                  + " Found:\n" + _existingBranchStore);
        }
        // Reached only when every table matched. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty hook. Nothing runs after migrations finish, so any state needed afterwards must come
      // from the migrations themselves or from onOpen.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "fdcf9e7382dc02e393c70430f2d5a894", "a6cdf7ecd9e33664ca57e7291270bf05");
    // configuration.name selects the database file; with the framework helper, a null name gives
    // an in-memory database. The callback built above is what attaches this schema, and its
    // version and hash checks, to whatever file the helper opens.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration. By default it wraps the Android
    // framework's SQLiteOpenHelper, but any SupportSQLiteOpenHelper.Factory given to the builder
    // is used as is.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the nineteen tables whose writes observers and observable queries can follow, the same
  // names as createAllTables and clearAllTables. Adding an observer for a name outside this list
  // fails with an exception. Both maps are empty because the schema has no FTS content tables and
  // no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","paycodestate","employee","newDpxxInfo","dataInfo","lanzhiStreetContactInfo","LanzhiStreetMessageInfo","posterDemo","zhiDaoDialogMould","overviewStoreInfo","lzPushToFreeMessage","loginWayInfo","promotionInfo","city","agreementInfo","launchAgreement","errorCode","xiaoErMsgInfo","branchStore");
  }

  // Deletes every row of the nineteen entity tables in one transaction but keeps the tables, the
  // schema version and room_master_table. The next open therefore needs no migration and passes
  // the hash check unchanged. assertNotMainThread throws on the main thread unless the builder
  // allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // getWritableDatabase may open the file first, which runs the RoomOpenHelper hooks above
    // before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all nineteen deletes. If any DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      // DELETE without WHERE empties each table. For the AUTOINCREMENT tables it leaves
      // sqlite_sequence untouched, so new ids continue above the previous maximum. No foreign keys
      // exist between the tables, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `paycodestate`");
      _db.execSQL("DELETE FROM `employee`");
      _db.execSQL("DELETE FROM `newDpxxInfo`");
      _db.execSQL("DELETE FROM `dataInfo`");
      _db.execSQL("DELETE FROM `lanzhiStreetContactInfo`");
      _db.execSQL("DELETE FROM `LanzhiStreetMessageInfo`");
      _db.execSQL("DELETE FROM `posterDemo`");
      _db.execSQL("DELETE FROM `zhiDaoDialogMould`");
      _db.execSQL("DELETE FROM `overviewStoreInfo`");
      _db.execSQL("DELETE FROM `lzPushToFreeMessage`");
      _db.execSQL("DELETE FROM `loginWayInfo`");
      _db.execSQL("DELETE FROM `promotionInfo`");
      _db.execSQL("DELETE FROM `city`");
      _db.execSQL("DELETE FROM `agreementInfo`");
      _db.execSQL("DELETE FROM `launchAgreement`");
      _db.execSQL("DELETE FROM `errorCode`");
      _db.execSQL("DELETE FROM `xiaoErMsgInfo`");
      _db.execSQL("DELETE FROM `branchStore`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, and commits or rolls back depending on whether
      // setTransactionSuccessful was reached.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables runs within an outer
      // transaction, endTransaction closes only the inner level, inTransaction stays true, and
      // compaction is skipped while the deleted rows stay deleted once the outer transaction
      // commits.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on the fast path. On a
  // miss, the second check inside synchronized(this) stops two threads that both saw null from
  // building two instances. The DAO receives this database and is kept for the database's
  // lifetime.
  @Override
  UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // A thread that waited for the lock finds the instance stored by the thread ahead of it
        // and returns that instead of constructing another.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same pattern as userDao(), with its own field. Every accessor locks on this, so first-time
  // creation of different DAOs on different threads is serialised, while cached calls take no
  // lock.
  @Override
  PayCodeStateDao payCodeStateDao() {
    if (_payCodeStateDao != null) {
      return _payCodeStateDao;
    } else {
      synchronized(this) {
        if(_payCodeStateDao == null) {
          _payCodeStateDao = new PayCodeStateDao_Impl(this);
        }
        return _payCodeStateDao;
      }
    }
  }

  // Returns one EmployeeDao_Impl per database instance. Concurrent first calls from several
  // threads still yield the same object.
  @Override
  EmployeeDao employeeDao() {
    if (_employeeDao != null) {
      return _employeeDao;
    } else {
      synchronized(this) {
        if(_employeeDao == null) {
          _employeeDao = new EmployeeDao_Impl(this);
        }
        return _employeeDao;
      }
    }
  }

  // Same locking as the other accessors; once _newDpxxInfoDao is set, calls return it without
  // synchronisation.
  @Override
  NewDpxxInfoDao newDpxxInfoDao() {
    if (_newDpxxInfoDao != null) {
      return _newDpxxInfoDao;
    } else {
      synchronized(this) {
        if(_newDpxxInfoDao == null) {
          _newDpxxInfoDao = new NewDpxxInfoDao_Impl(this);
        }
        return _newDpxxInfoDao;
      }
    }
  }

  // Builds UserDataDao_Impl on first use only, passing this database to its constructor.
  @Override
  UserDataDao userDataDao() {
    if (_userDataDao != null) {
      return _userDataDao;
    } else {
      synchronized(this) {
        if(_userDataDao == null) {
          _userDataDao = new UserDataDao_Impl(this);
        }
        return _userDataDao;
      }
    }
  }

  // After the first call, every later call returns the cached XiaoErMsgInfoDao_Impl through the
  // volatile read alone.
  @Override
  XiaoErMsgInfoDao xiaoErMsgInfoDao() {
    if (_xiaoErMsgInfoDao != null) {
      return _xiaoErMsgInfoDao;
    } else {
      synchronized(this) {
        if(_xiaoErMsgInfoDao == null) {
          _xiaoErMsgInfoDao = new XiaoErMsgInfoDao_Impl(this);
        }
        return _xiaoErMsgInfoDao;
      }
    }
  }

  // The PosterDemoDao slot is filled lazily under the shared instance lock, like every other
  // accessor.
  @Override
  PosterDemoDao posterDemoDao() {
    if (_posterDemoDao != null) {
      return _posterDemoDao;
    } else {
      synchronized(this) {
        if(_posterDemoDao == null) {
          _posterDemoDao = new PosterDemoDao_Impl(this);
        }
        return _posterDemoDao;
      }
    }
  }

  // LoginWayInfoDao_Impl is built once per database instance, on the first call from any thread.
  @Override
  LoginWayInfoDao loginWayInfoDao() {
    if (_loginWayInfoDao != null) {
      return _loginWayInfoDao;
    } else {
      synchronized(this) {
        if(_loginWayInfoDao == null) {
          _loginWayInfoDao = new LoginWayInfoDao_Impl(this);
        }
        return _loginWayInfoDao;
      }
    }
  }

  // Lazily creates ZhiDaoDialogMouldDao_Impl; the inner null check keeps it to a single instance
  // under contention.
  @Override
  ZhiDaoDialogMouldDao zhiDaoDialogMouldDao() {
    if (_zhiDaoDialogMouldDao != null) {
      return _zhiDaoDialogMouldDao;
    } else {
      synchronized(this) {
        if(_zhiDaoDialogMouldDao == null) {
          _zhiDaoDialogMouldDao = new ZhiDaoDialogMouldDao_Impl(this);
        }
        return _zhiDaoDialogMouldDao;
      }
    }
  }

  // Returns the cached OverviewStoreInfoDao once set, otherwise builds it while holding the lock
  // on this.
  @Override
  OverviewStoreInfoDao overviewStoreInfoDao() {
    if (_overviewStoreInfoDao != null) {
      return _overviewStoreInfoDao;
    } else {
      synchronized(this) {
        if(_overviewStoreInfoDao == null) {
          _overviewStoreInfoDao = new OverviewStoreInfoDao_Impl(this);
        }
        return _overviewStoreInfoDao;
      }
    }
  }

  // BranchStoreInfoDao_Impl is constructed on first use only, with this database as its argument.
  @Override
  BranchStoreInfoDao branchStoreInfoDao() {
    if (_branchStoreInfoDao != null) {
      return _branchStoreInfoDao;
    } else {
      synchronized(this) {
        if(_branchStoreInfoDao == null) {
          _branchStoreInfoDao = new BranchStoreInfoDao_Impl(this);
        }
        return _branchStoreInfoDao;
      }
    }
  }

  // The ResPromotionInfoDao slot follows the same write-once rule, guarded by the volatile field
  // and the instance lock.
  @Override
  ResPromotionInfoDao resPromotionInfoDao() {
    if (_resPromotionInfoDao != null) {
      return _resPromotionInfoDao;
    } else {
      synchronized(this) {
        if(_resPromotionInfoDao == null) {
          _resPromotionInfoDao = new ResPromotionInfoDao_Impl(this);
        }
        return _resPromotionInfoDao;
      }
    }
  }

  // Builds AgreementInfoDao_Impl once; later calls return the same object without locking.
  @Override
  AgreementInfoDao agreementInfoDao() {
    if (_agreementInfoDao != null) {
      return _agreementInfoDao;
    } else {
      synchronized(this) {
        if(_agreementInfoDao == null) {
          _agreementInfoDao = new AgreementInfoDao_Impl(this);
        }
        return _agreementInfoDao;
      }
    }
  }

  // Lazily constructed LaunchAgreementDao_Impl, shared by every caller of this database instance.
  @Override
  LaunchAgreementDao launchAgreementDao() {
    if (_launchAgreementDao != null) {
      return _launchAgreementDao;
    } else {
      synchronized(this) {
        if(_launchAgreementDao == null) {
          _launchAgreementDao = new LaunchAgreementDao_Impl(this);
        }
        return _launchAgreementDao;
      }
    }
  }

  // The last accessor, same pattern: one ErrorCodeDao_Impl per database instance, created on the
  // first call while holding the lock on this.
  @Override
  ErrorCodeDao errorCodeDao() {
    if (_errorCodeDao != null) {
      return _errorCodeDao;
    } else {
      synchronized(this) {
        if(_errorCodeDao == null) {
          _errorCodeDao = new ErrorCodeDao_Impl(this);
        }
        return _errorCodeDao;
      }
    }
  }
}
