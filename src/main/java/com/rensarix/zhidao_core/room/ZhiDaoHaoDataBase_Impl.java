/*
 * Implements the Room database that owns ten tables. It creates and drops their schema, checks on
 * each open that every existing table matches the columns expected here, clears all rows on
 * request, and hands out DAO instances. Room calls createOpenHelper, which wraps an anonymous
 * delegate in a RoomOpenHelper; SQLite open events then reach createAllTables, onCreate, onOpen,
 * the migrate hooks and onValidateSchema, and several of these forward to the RoomDatabase
 * callbacks held in mCallbacks. The invalidation tracker watches the same ten table names, and
 * onOpen hands it the opened database. Each DAO getter builds its implementation lazily, exactly
 * once, passing this database to it.
 */
package com.rensarix.zhidao_core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rensarix.zhidao_core.dao.ChatInfoDao;
import com.rensarix.zhidao_core.dao.ChatInfoDaoImpl;
import com.rensarix.zhidao_core.dao.ToFreeMessageDao;
import com.rensarix.zhidao_core.dao.ToFreeMessageDaoImpl;
import com.rensarix.zhidao_core.dao.ZhiDaoHaoDao;
import com.rensarix.zhidao_core.dao.ZhiDaoHaoDaoImpl;
import com.rensarix.zhidao_core.dao.ZhiDaoMainStageDao;
import com.rensarix.zhidao_core.dao.ZhiDaoMainStageDaoImpl;
import com.rensarix.zhidao_core.dao.ZhiDaoMessageDao;
import com.rensarix.zhidao_core.dao.ZhiDaoMessageDaoImpl;
import com.rensarix.zhidao_core.dao.ZhiDaoNotificationDialogDao;
import com.rensarix.zhidao_core.dao.NotificationDialogDaoImpl;
import com.rensarix.zhidao_core.dao.WelcomeDao;
import com.rensarix.zhidao_core.dao.WelcomeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The same ten table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables. A table that is added, removed or renamed must be
 * changed in all five places, or opening, clearing or change tracking will disagree with the real
 * schema.
 */
public final class ZhiDaoHaoDataBase_Impl extends ZhiDaoHaoDataBase {
    /**
     * Each of these seven fields caches one DAO and stays null until its getter first runs. They
     * are volatile so that a thread reading a non-null value outside the synchronized block sees a
     * fully constructed object.
     */
    private volatile ZhiDaoHaoDao haoDao;
    private volatile ToFreeMessageDao freeMessageDao;
    private volatile ZhiDaoNotificationDialogDao notificationDao;
    private volatile WelcomeDao welcomeDao;
    private volatile ZhiDaoMessageDao messageDao;
    private volatile ZhiDaoMainStageDao mainStageDao;
    private volatile ChatInfoDao chatDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 14 passed to the delegate is the schema version. RoomOpenHelper compares that
        // version, and the first hash string given at the end of this constructor call, with what
        // the database file records. It uses that comparison to decide whether to create tables,
        // run migrations, or only validate.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // xxid is the single TEXT primary key and the only NOT NULL column. Every other
                // column may hold null, which onValidateSchema mirrors with notNull false.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoNotificationSystem` (`xxid` TEXT NOT NULL, `uid` TEXT, `zdhId` TEXT, `jsZdhId` TEXT, `fbsj` TEXT, `jgid` TEXT, `bt` TEXT, `nr` TEXT, `lj` TEXT, `tc` TEXT, `exposeState` TEXT, PRIMARY KEY(`xxid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoNotificationMarket` (`xxid` TEXT NOT NULL, `uid` TEXT, `zdhId` TEXT, `jsZdhId` TEXT, `fbsj` TEXT, `jgid` TEXT, `bt` TEXT, `nr` TEXT, `lj` TEXT, `tplj` TEXT, `zsys` TEXT, `qbt` TEXT, `sxq` TEXT, `unsxq` TEXT, `qje` TEXT, `sytj` TEXT, `ffid` TEXT, `dpid` TEXT, `exposeState` TEXT, PRIMARY KEY(`xxid`))");
                // disable is the one INTEGER NOT NULL column in this table, so an insert that
                // leaves it null fails. The matching Column entry in onValidateSchema marks it
                // notNull.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoNotificationFunction` (`xxid` TEXT NOT NULL, `uid` TEXT, `zdhId` TEXT, `jsZdhId` TEXT, `fbsj` TEXT, `bt` TEXT, `nr` TEXT, `lj` TEXT, `tplj` TEXT, `zsys` TEXT, `jgid` TEXT, `jhms` TEXT, `jhid` TEXT, `jhcs` TEXT, `jhz` TEXT, `jhlj` TEXT, `disable` INTEGER NOT NULL, `fjan` TEXT, `qbt` TEXT, `sxq` TEXT, `unsxq` TEXT, `qje` TEXT, `sytj` TEXT, `exposeState` TEXT, PRIMARY KEY(`xxid`))");
                // The key here is the TEXT column id rather than xxid. jssj is an INTEGER that may
                // not be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoNotificationDialog` (`id` TEXT NOT NULL, `jsZdhId` TEXT, `jssj` INTEGER NOT NULL, `jgid` TEXT, `xxid` TEXT, `yxj` TEXT, `tcmbId` TEXT, `bt` TEXT, `nr` TEXT, `jhms` TEXT, `lj` TEXT, `fjan` TEXT, `mblj` TEXT, `zswz` TEXT, `bjt` TEXT, PRIMARY KEY(`id`))");
                // id is declared AUTOINCREMENT. Under SQLite rules, an inserted row without an id
                // gets one larger than any id the table has ever used, so ids are not reused after
                // deletes. tpid and uid are also required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoWelcome` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tpid` TEXT NOT NULL, `uid` TEXT NOT NULL, `jgid` TEXT, `xxid` TEXT, `tpUrl` TEXT, `yxj` TEXT, `fbrq` TEXT, `xjrq` TEXT, `localPath` TEXT, `zssc` TEXT, `tzlj` TEXT)");
                // All four columns are NOT NULL. xxid is an INTEGER primary key without
                // AUTOINCREMENT, so the caller's value is stored as given, and a row that repeats
                // an existing xxid collides with it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `toFreeMessage` (`xxid` INTEGER NOT NULL, `jsZdhId` TEXT NOT NULL, `xxnr` TEXT NOT NULL, `tzlbs` TEXT NOT NULL, PRIMARY KEY(`xxid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoMessage` (`xxid` TEXT NOT NULL, `uid` TEXT, `jsZdhId` TEXT, `type` TEXT, `bt` TEXT, `nr` TEXT, `lj` TEXT, `tplj` TEXT, `xxsj` TEXT, `zdsx` TEXT, `zdfzmc` TEXT, `zdfztx` TEXT, `hasRead` INTEGER NOT NULL, `extra` TEXT, `zsys` TEXT, `jhms` TEXT, `jhid` TEXT, `jhcs` TEXT, `jhz` TEXT, `jhlj` TEXT, `disable` INTEGER NOT NULL, `fjan` TEXT, `qbt` TEXT, `sxq` TEXT, `unsxq` TEXT, `qje` TEXT, `sytj` TEXT, `ffid` TEXT, `dpid` TEXT, PRIMARY KEY(`xxid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoMainStageBean` (`tpid` TEXT NOT NULL, `tpUrl` TEXT, `uid` TEXT, `xjrq` TEXT, `yxj` TEXT, `bjtwz` TEXT, `initTime` TEXT, PRIMARY KEY(`tpid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chatInfo` (`id` INTEGER NOT NULL, `msgId` TEXT, `zdhId` TEXT, `fromId` TEXT, `time` TEXT, `title` TEXT, `content` TEXT, `msgCategory` TEXT, `msgType` TEXT, `msgStatus` TEXT, `msgStatusTips` TEXT, `illegalWords` TEXT, `retractMsgId` TEXT, `contentObj` TEXT, `interactive` TEXT, `uid` TEXT, `isSend` INTEGER NOT NULL, `hasRead` INTEGER NOT NULL, `notifyMsg` TEXT, PRIMARY KEY(`id`))");
                // The primary key spans two columns, so rows are unique by the pair. For example,
                // (A, u1) and (A, u2) can both exist, but a second (A, u1) conflicts with the
                // first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoHao` (`zdhId` TEXT NOT NULL, `uid` TEXT NOT NULL, `jsZdhId` TEXT, `mc` TEXT, `txUrl` TEXT, `zdhsx` TEXT, `lydm` TEXT, `lzjId` TEXT, `xxbt` TEXT, `xxsj` TEXT, `xxid` TEXT, `jgid` TEXT, `zd` TEXT, `unReadCount` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`zdhId`, `uid`))");
                // The master table lives outside the ten application tables and is not dropped by
                // dropAllTables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row holding the identity hash.
                // This string must equal the first hash passed to RoomOpenHelper below, or an
                // existing database will not be recognised as matching this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf7d728ac38bb668d1a73152bebb1674')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `zhiDaoNotificationSystem`");
                _db.execSQL("DROP TABLE IF EXISTS `zhiDaoNotificationMarket`");
                _db.execSQL("DROP TABLE IF EXISTS `zhiDaoNotificationFunction`");
                _db.execSQL("DROP TABLE IF EXISTS `zhiDaoNotificationDialog`");
                _db.execSQL("DROP TABLE IF EXISTS `zhiDaoWelcome`");
                _db.execSQL("DROP TABLE IF EXISTS `toFreeMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `zhiDaoMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `zhiDaoMainStageBean`");
                _db.execSQL("DROP TABLE IF EXISTS `chatInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `zhiDaoHao`");
                // mCallbacks is tested for null before use. The size is read once and the list is
                // walked by index, calling each callback in registration order.
                if (ZhiDaoHaoDataBase_Impl.this.mCallbacks != null) {
                    int size = ZhiDaoHaoDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ZhiDaoHaoDataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (ZhiDaoHaoDataBase_Impl.this.mCallbacks != null) {
                    int size = ZhiDaoHaoDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ZhiDaoHaoDataBase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialised and before the callbacks
                // run, so that code triggered from either sees an open database on this object.
                ZhiDaoHaoDataBase_Impl.this.mDatabase = _db;
                // The tracker is prepared on the freshly opened database before user callbacks
                // run, so that queries a callback issues are tracked from the start.
                ZhiDaoHaoDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (ZhiDaoHaoDataBase_Impl.this.mCallbacks != null) {
                    int size = ZhiDaoHaoDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ZhiDaoHaoDataBase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS synchronisation triggers before any migration step runs, so a
                // migration that changes tables does not trip over stale triggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes a name, a declared type, a notNull flag and a primary key
                // position, where 0 means the column is not part of the key. The map's initial
                // capacity equals the table's column count, here 11.
                final HashMap<String, TableInfo.Column> _columnsZhiDaoNotificationSystem = new HashMap<>(11);
                // xxid is notNull with key position 1, matching PRIMARY KEY(`xxid`) in the CREATE
                // statement. Every other column in this table has position 0.
                _columnsZhiDaoNotificationSystem.put("xxid", new TableInfo.Column("xxid", "TEXT", true, 1, null, 1));
                _columnsZhiDaoNotificationSystem.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationSystem.put("zdhId", new TableInfo.Column("zdhId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationSystem.put("jsZdhId", new TableInfo.Column("jsZdhId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationSystem.put("fbsj", new TableInfo.Column("fbsj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationSystem.put("jgid", new TableInfo.Column("jgid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationSystem.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationSystem.put("nr", new TableInfo.Column("nr", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationSystem.put("lj", new TableInfo.Column("lj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationSystem.put("tc", new TableInfo.Column("tc", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationSystem.put("exposeState", new TableInfo.Column("exposeState", "TEXT", false, 0, null, 1));
                // Both sets are empty because no foreign keys or indices are declared in the
                // CREATE statement, so the expected description has none.
                final HashSet<TableInfo.ForeignKey> _foreignKeysZhiDaoNotificationSystem = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesZhiDaoNotificationSystem = new HashSet<>(0);
                final TableInfo _infoZhiDaoNotificationSystem = new TableInfo("zhiDaoNotificationSystem", _columnsZhiDaoNotificationSystem, _foreignKeysZhiDaoNotificationSystem, _indicesZhiDaoNotificationSystem);
                // Reads the current definition of the table from the open database. A table that
                // does not exist reads back without columns and cannot equal the expected
                // description.
                final TableInfo _existingZhiDaoNotificationSystem = TableInfo.read(_db, "zhiDaoNotificationSystem");
                // On a mismatch, the message joins the table name, the Expected description and
                // the Found description. A maintainer can diff the two to see which column, type,
                // nullability or key position differs.
                if (!_infoZhiDaoNotificationSystem.equals(_existingZhiDaoNotificationSystem)) {
                    return new RoomOpenHelper.ValidationResult(false, "zhiDaoNotificationSystem(com.rensarix.zhidao_core.bean.ZhiDaoNotificationSystemBean).\n Expected:\n" + _infoZhiDaoNotificationSystem + "\n Found:\n" + _existingZhiDaoNotificationSystem);
                }
                // The Market table is checked the same way with 19 columns. Its column list
                // differs from the System table by the extra tplj through dpid fields and the
                // absence of tc.
                final HashMap<String, TableInfo.Column> _columnsZhiDaoNotificationMarket = new HashMap<>(19);
                _columnsZhiDaoNotificationMarket.put("xxid", new TableInfo.Column("xxid", "TEXT", true, 1, null, 1));
                _columnsZhiDaoNotificationMarket.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("zdhId", new TableInfo.Column("zdhId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("jsZdhId", new TableInfo.Column("jsZdhId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("fbsj", new TableInfo.Column("fbsj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("jgid", new TableInfo.Column("jgid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("nr", new TableInfo.Column("nr", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("lj", new TableInfo.Column("lj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("tplj", new TableInfo.Column("tplj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("zsys", new TableInfo.Column("zsys", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("qbt", new TableInfo.Column("qbt", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("sxq", new TableInfo.Column("sxq", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("unsxq", new TableInfo.Column("unsxq", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("qje", new TableInfo.Column("qje", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("sytj", new TableInfo.Column("sytj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("ffid", new TableInfo.Column("ffid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("dpid", new TableInfo.Column("dpid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationMarket.put("exposeState", new TableInfo.Column("exposeState", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZhiDaoNotificationMarket = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesZhiDaoNotificationMarket = new HashSet<>(0);
                final TableInfo _infoZhiDaoNotificationMarket = new TableInfo("zhiDaoNotificationMarket", _columnsZhiDaoNotificationMarket, _foreignKeysZhiDaoNotificationMarket, _indicesZhiDaoNotificationMarket);
                final TableInfo _existingZhiDaoNotificationMarket = TableInfo.read(_db, "zhiDaoNotificationMarket");
                if (!_infoZhiDaoNotificationMarket.equals(_existingZhiDaoNotificationMarket)) {
                    return new RoomOpenHelper.ValidationResult(false, "zhiDaoNotificationMarket(com.rensarix.zhidao_core.bean.ZhiDaoNotificationMarketBean).\n Expected:\n" + _infoZhiDaoNotificationMarket + "\n Found:\n" + _existingZhiDaoNotificationMarket);
                }
                // At 24 columns this is the second-largest table. The map must list exactly the
                // columns in its CREATE statement above.
                final HashMap<String, TableInfo.Column> _columnsZhiDaoNotificationFunction = new HashMap<>(24);
                _columnsZhiDaoNotificationFunction.put("xxid", new TableInfo.Column("xxid", "TEXT", true, 1, null, 1));
                _columnsZhiDaoNotificationFunction.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("zdhId", new TableInfo.Column("zdhId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("jsZdhId", new TableInfo.Column("jsZdhId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("fbsj", new TableInfo.Column("fbsj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("nr", new TableInfo.Column("nr", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("lj", new TableInfo.Column("lj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("tplj", new TableInfo.Column("tplj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("zsys", new TableInfo.Column("zsys", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("jgid", new TableInfo.Column("jgid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("jhms", new TableInfo.Column("jhms", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("jhid", new TableInfo.Column("jhid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("jhcs", new TableInfo.Column("jhcs", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("jhz", new TableInfo.Column("jhz", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("jhlj", new TableInfo.Column("jhlj", "TEXT", false, 0, null, 1));
                // disable is INTEGER with notNull true, mirroring its NOT NULL declaration.
                // Flipping only this flag, or dropping NOT NULL from the CREATE statement, is
                // enough to make validation fail.
                _columnsZhiDaoNotificationFunction.put("disable", new TableInfo.Column("disable", "INTEGER", true, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("fjan", new TableInfo.Column("fjan", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("qbt", new TableInfo.Column("qbt", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("sxq", new TableInfo.Column("sxq", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("unsxq", new TableInfo.Column("unsxq", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("qje", new TableInfo.Column("qje", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("sytj", new TableInfo.Column("sytj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationFunction.put("exposeState", new TableInfo.Column("exposeState", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZhiDaoNotificationFunction = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesZhiDaoNotificationFunction = new HashSet<>(0);
                final TableInfo _infoZhiDaoNotificationFunction = new TableInfo("zhiDaoNotificationFunction", _columnsZhiDaoNotificationFunction, _foreignKeysZhiDaoNotificationFunction, _indicesZhiDaoNotificationFunction);
                final TableInfo _existingZhiDaoNotificationFunction = TableInfo.read(_db, "zhiDaoNotificationFunction");
                if (!_infoZhiDaoNotificationFunction.equals(_existingZhiDaoNotificationFunction)) {
                    return new RoomOpenHelper.ValidationResult(false, "zhiDaoNotificationFunction(com.rensarix.zhidao_core.bean.ZhiDaoNotificationFunctionBean).\n Expected:\n" + _infoZhiDaoNotificationFunction + "\n Found:\n" + _existingZhiDaoNotificationFunction);
                }
                // This is the dialog table, with 15 columns keyed on the TEXT column id rather
                // than xxid.
                final HashMap<String, TableInfo.Column> _columnsZhiDaoNotificationDialog = new HashMap<>(15);
                _columnsZhiDaoNotificationDialog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsZhiDaoNotificationDialog.put("jsZdhId", new TableInfo.Column("jsZdhId", "TEXT", false, 0, null, 1));
                // jssj is the only INTEGER column in this table and is notNull.
                _columnsZhiDaoNotificationDialog.put("jssj", new TableInfo.Column("jssj", "INTEGER", true, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("jgid", new TableInfo.Column("jgid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("xxid", new TableInfo.Column("xxid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("yxj", new TableInfo.Column("yxj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("tcmbId", new TableInfo.Column("tcmbId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("nr", new TableInfo.Column("nr", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("jhms", new TableInfo.Column("jhms", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("lj", new TableInfo.Column("lj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("fjan", new TableInfo.Column("fjan", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("mblj", new TableInfo.Column("mblj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("zswz", new TableInfo.Column("zswz", "TEXT", false, 0, null, 1));
                _columnsZhiDaoNotificationDialog.put("bjt", new TableInfo.Column("bjt", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZhiDaoNotificationDialog = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesZhiDaoNotificationDialog = new HashSet<>(0);
                final TableInfo _infoZhiDaoNotificationDialog = new TableInfo("zhiDaoNotificationDialog", _columnsZhiDaoNotificationDialog, _foreignKeysZhiDaoNotificationDialog, _indicesZhiDaoNotificationDialog);
                final TableInfo _existingZhiDaoNotificationDialog = TableInfo.read(_db, "zhiDaoNotificationDialog");
                if (!_infoZhiDaoNotificationDialog.equals(_existingZhiDaoNotificationDialog)) {
                    return new RoomOpenHelper.ValidationResult(false, "zhiDaoNotificationDialog(com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean).\n Expected:\n" + _infoZhiDaoNotificationDialog + "\n Found:\n" + _existingZhiDaoNotificationDialog);
                }
                // This is the welcome table, with 12 columns and an INTEGER key.
                final HashMap<String, TableInfo.Column> _columnsZhiDaoWelcome = new HashMap<>(12);
                // The AUTOINCREMENT keyword from the CREATE statement does not appear here; only
                // the INTEGER type, notNull and key position 1 are compared.
                _columnsZhiDaoWelcome.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // tpid and uid are both notNull, mirroring the NOT NULL declarations in the CREATE
                // statement.
                _columnsZhiDaoWelcome.put("tpid", new TableInfo.Column("tpid", "TEXT", true, 0, null, 1));
                _columnsZhiDaoWelcome.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                _columnsZhiDaoWelcome.put("jgid", new TableInfo.Column("jgid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoWelcome.put("xxid", new TableInfo.Column("xxid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoWelcome.put("tpUrl", new TableInfo.Column("tpUrl", "TEXT", false, 0, null, 1));
                _columnsZhiDaoWelcome.put("yxj", new TableInfo.Column("yxj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoWelcome.put("fbrq", new TableInfo.Column("fbrq", "TEXT", false, 0, null, 1));
                _columnsZhiDaoWelcome.put("xjrq", new TableInfo.Column("xjrq", "TEXT", false, 0, null, 1));
                _columnsZhiDaoWelcome.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
                _columnsZhiDaoWelcome.put("zssc", new TableInfo.Column("zssc", "TEXT", false, 0, null, 1));
                _columnsZhiDaoWelcome.put("tzlj", new TableInfo.Column("tzlj", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZhiDaoWelcome = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesZhiDaoWelcome = new HashSet<>(0);
                final TableInfo _infoZhiDaoWelcome = new TableInfo("zhiDaoWelcome", _columnsZhiDaoWelcome, _foreignKeysZhiDaoWelcome, _indicesZhiDaoWelcome);
                final TableInfo _existingZhiDaoWelcome = TableInfo.read(_db, "zhiDaoWelcome");
                if (!_infoZhiDaoWelcome.equals(_existingZhiDaoWelcome)) {
                    return new RoomOpenHelper.ValidationResult(false, "zhiDaoWelcome(com.rensarix.zhidao_core.bean.ZhiDaoWelcomeBean).\n Expected:\n" + _infoZhiDaoWelcome + "\n Found:\n" + _existingZhiDaoWelcome);
                }
                // This table has the smallest map: four columns, all notNull.
                final HashMap<String, TableInfo.Column> _columnsToFreeMessage = new HashMap<>(4);
                // xxid is an INTEGER key here, unlike the TEXT xxid keys of the notification and
                // message tables.
                _columnsToFreeMessage.put("xxid", new TableInfo.Column("xxid", "INTEGER", true, 1, null, 1));
                _columnsToFreeMessage.put("jsZdhId", new TableInfo.Column("jsZdhId", "TEXT", true, 0, null, 1));
                _columnsToFreeMessage.put("xxnr", new TableInfo.Column("xxnr", "TEXT", true, 0, null, 1));
                _columnsToFreeMessage.put("tzlbs", new TableInfo.Column("tzlbs", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysToFreeMessage = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesToFreeMessage = new HashSet<>(0);
                final TableInfo _infoToFreeMessage = new TableInfo("toFreeMessage", _columnsToFreeMessage, _foreignKeysToFreeMessage, _indicesToFreeMessage);
                final TableInfo _existingToFreeMessage = TableInfo.read(_db, "toFreeMessage");
                if (!_infoToFreeMessage.equals(_existingToFreeMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "toFreeMessage(com.rensarix.zhidao_core.bean.ToFreeMessage).\n Expected:\n" + _infoToFreeMessage + "\n Found:\n" + _existingToFreeMessage);
                }
                // With 29 columns this is the largest table. Its key xxid is TEXT at position 1.
                final HashMap<String, TableInfo.Column> _columnsZhiDaoMessage = new HashMap<>(29);
                _columnsZhiDaoMessage.put("xxid", new TableInfo.Column("xxid", "TEXT", true, 1, null, 1));
                _columnsZhiDaoMessage.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("jsZdhId", new TableInfo.Column("jsZdhId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("bt", new TableInfo.Column("bt", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("nr", new TableInfo.Column("nr", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("lj", new TableInfo.Column("lj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("tplj", new TableInfo.Column("tplj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("xxsj", new TableInfo.Column("xxsj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("zdsx", new TableInfo.Column("zdsx", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("zdfzmc", new TableInfo.Column("zdfzmc", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("zdfztx", new TableInfo.Column("zdfztx", "TEXT", false, 0, null, 1));
                // hasRead and disable are the two INTEGER notNull columns in this table.
                // Everything else is nullable TEXT.
                _columnsZhiDaoMessage.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0, null, 1));
                _columnsZhiDaoMessage.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("zsys", new TableInfo.Column("zsys", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("jhms", new TableInfo.Column("jhms", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("jhid", new TableInfo.Column("jhid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("jhcs", new TableInfo.Column("jhcs", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("jhz", new TableInfo.Column("jhz", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("jhlj", new TableInfo.Column("jhlj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("disable", new TableInfo.Column("disable", "INTEGER", true, 0, null, 1));
                _columnsZhiDaoMessage.put("fjan", new TableInfo.Column("fjan", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("qbt", new TableInfo.Column("qbt", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("sxq", new TableInfo.Column("sxq", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("unsxq", new TableInfo.Column("unsxq", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("qje", new TableInfo.Column("qje", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("sytj", new TableInfo.Column("sytj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("ffid", new TableInfo.Column("ffid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMessage.put("dpid", new TableInfo.Column("dpid", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZhiDaoMessage = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesZhiDaoMessage = new HashSet<>(0);
                final TableInfo _infoZhiDaoMessage = new TableInfo("zhiDaoMessage", _columnsZhiDaoMessage, _foreignKeysZhiDaoMessage, _indicesZhiDaoMessage);
                final TableInfo _existingZhiDaoMessage = TableInfo.read(_db, "zhiDaoMessage");
                if (!_infoZhiDaoMessage.equals(_existingZhiDaoMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "zhiDaoMessage(com.rensarix.zhidao_core.bean.ZhiDaoMessageBean).\n Expected:\n" + _infoZhiDaoMessage + "\n Found:\n" + _existingZhiDaoMessage);
                }
                // This table is keyed on tpid, and its remaining six columns are nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsZhiDaoMainStageBean = new HashMap<>(7);
                _columnsZhiDaoMainStageBean.put("tpid", new TableInfo.Column("tpid", "TEXT", true, 1, null, 1));
                _columnsZhiDaoMainStageBean.put("tpUrl", new TableInfo.Column("tpUrl", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMainStageBean.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMainStageBean.put("xjrq", new TableInfo.Column("xjrq", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMainStageBean.put("yxj", new TableInfo.Column("yxj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMainStageBean.put("bjtwz", new TableInfo.Column("bjtwz", "TEXT", false, 0, null, 1));
                _columnsZhiDaoMainStageBean.put("initTime", new TableInfo.Column("initTime", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZhiDaoMainStageBean = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesZhiDaoMainStageBean = new HashSet<>(0);
                final TableInfo _infoZhiDaoMainStageBean = new TableInfo("zhiDaoMainStageBean", _columnsZhiDaoMainStageBean, _foreignKeysZhiDaoMainStageBean, _indicesZhiDaoMainStageBean);
                final TableInfo _existingZhiDaoMainStageBean = TableInfo.read(_db, "zhiDaoMainStageBean");
                if (!_infoZhiDaoMainStageBean.equals(_existingZhiDaoMainStageBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "zhiDaoMainStageBean(com.rensarix.zhidao_core.bean.ZhiDaoMainStageBean).\n Expected:\n" + _infoZhiDaoMainStageBean + "\n Found:\n" + _existingZhiDaoMainStageBean);
                }
                // chatInfo has 19 columns and an INTEGER key id.
                final HashMap<String, TableInfo.Column> _columnsChatInfo = new HashMap<>(19);
                _columnsChatInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsChatInfo.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("zdhId", new TableInfo.Column("zdhId", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("fromId", new TableInfo.Column("fromId", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("msgCategory", new TableInfo.Column("msgCategory", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("msgStatus", new TableInfo.Column("msgStatus", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("msgStatusTips", new TableInfo.Column("msgStatusTips", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("illegalWords", new TableInfo.Column("illegalWords", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("retractMsgId", new TableInfo.Column("retractMsgId", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("contentObj", new TableInfo.Column("contentObj", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("interactive", new TableInfo.Column("interactive", "TEXT", false, 0, null, 1));
                _columnsChatInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                // isSend and hasRead are INTEGER and notNull. Every other column except the key is
                // nullable TEXT.
                _columnsChatInfo.put("isSend", new TableInfo.Column("isSend", "INTEGER", true, 0, null, 1));
                _columnsChatInfo.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0, null, 1));
                _columnsChatInfo.put("notifyMsg", new TableInfo.Column("notifyMsg", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatInfo = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesChatInfo = new HashSet<>(0);
                final TableInfo _infoChatInfo = new TableInfo("chatInfo", _columnsChatInfo, _foreignKeysChatInfo, _indicesChatInfo);
                final TableInfo _existingChatInfo = TableInfo.read(_db, "chatInfo");
                if (!_infoChatInfo.equals(_existingChatInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "chatInfo(com.rensarix.zhidao_core.bean.ChatInfo).\n Expected:\n" + _infoChatInfo + "\n Found:\n" + _existingChatInfo);
                }
                // zhiDaoHao is the last table checked, with 15 columns, and it is the only one
                // with a two-column key.
                final HashMap<String, TableInfo.Column> _columnsZhiDaoHao = new HashMap<>(15);
                // Key position 1 goes to zdhId and position 2 to uid, matching the order in
                // PRIMARY KEY(`zdhId`, `uid`). Swapping the positions would fail validation even
                // though the same two columns form the key.
                _columnsZhiDaoHao.put("zdhId", new TableInfo.Column("zdhId", "TEXT", true, 1, null, 1));
                _columnsZhiDaoHao.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, 1));
                _columnsZhiDaoHao.put("jsZdhId", new TableInfo.Column("jsZdhId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("mc", new TableInfo.Column("mc", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("txUrl", new TableInfo.Column("txUrl", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("zdhsx", new TableInfo.Column("zdhsx", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("lydm", new TableInfo.Column("lydm", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("lzjId", new TableInfo.Column("lzjId", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("xxbt", new TableInfo.Column("xxbt", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("xxsj", new TableInfo.Column("xxsj", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("xxid", new TableInfo.Column("xxid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("jgid", new TableInfo.Column("jgid", "TEXT", false, 0, null, 1));
                _columnsZhiDaoHao.put("zd", new TableInfo.Column("zd", "TEXT", false, 0, null, 1));
                // unReadCount is the only INTEGER column here and is notNull.
                _columnsZhiDaoHao.put("unReadCount", new TableInfo.Column("unReadCount", "INTEGER", true, 0, null, 1));
                _columnsZhiDaoHao.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZhiDaoHao = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesZhiDaoHao = new HashSet<>(0);
                final TableInfo _infoZhiDaoHao = new TableInfo("zhiDaoHao", _columnsZhiDaoHao, _foreignKeysZhiDaoHao, _indicesZhiDaoHao);
                final TableInfo _existingZhiDaoHao = TableInfo.read(_db, "zhiDaoHao");
                if (!_infoZhiDaoHao.equals(_existingZhiDaoHao)) {
                    return new RoomOpenHelper.ValidationResult(false, "zhiDaoHao(com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo).\n Expected:\n" + _infoZhiDaoHao + "\n Found:\n" + _existingZhiDaoHao);
                }
                // This is reached only after all ten tables have compared equal, so it reports
                // success with no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cf7d728ac38bb668d1a73152bebb1674", "2ac216b4244956b17591c7b9bb85ab67");
        // Builds the SQLite configuration from Room's context and database name, with _openHelper
        // as the callback, so that SQLite create, upgrade and open events reach the delegate
        // above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        // The factory comes from the configuration Room was built with, so the concrete helper
        // type is decided by that configuration, not by this class.
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared, so both maps are empty.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The tracker watches these ten names; writes made through Room to any of them mark that
        // table as changed for observers. The list must name the same tables as createAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "zhiDaoNotificationSystem", "zhiDaoNotificationMarket", "zhiDaoNotificationFunction", "zhiDaoNotificationDialog", "zhiDaoWelcome", "toFreeMessage", "zhiDaoMessage", "zhiDaoMainStageBean", "chatInfo", "zhiDaoHao");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Fails when called on the main thread, because the deletes and the VACUUM below can take
        // a long time.
        assertNotMainThread();
        // Getting the writable database may first open it, which runs the open helper's create or
        // validation path before any rows are deleted.
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // All ten DELETEs share one transaction, so either every table is emptied or, if one
            // statement throws, none of the deletes is kept.
            beginTransaction();
            // No foreign keys are declared between these tables, so the delete order does not
            // matter.
            _db.execSQL("DELETE FROM `zhiDaoNotificationSystem`");
            _db.execSQL("DELETE FROM `zhiDaoNotificationMarket`");
            _db.execSQL("DELETE FROM `zhiDaoNotificationFunction`");
            _db.execSQL("DELETE FROM `zhiDaoNotificationDialog`");
            _db.execSQL("DELETE FROM `zhiDaoWelcome`");
            _db.execSQL("DELETE FROM `toFreeMessage`");
            _db.execSQL("DELETE FROM `zhiDaoMessage`");
            _db.execSQL("DELETE FROM `zhiDaoMainStageBean`");
            _db.execSQL("DELETE FROM `chatInfo`");
            _db.execSQL("DELETE FROM `zhiDaoHao`");
            // Only reached if every DELETE succeeded. Without this call, endTransaction rolls the
            // deletes back.
            setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a DELETE throws, so the transaction opened above never
            // stays open.
            endTransaction();
            // The cursor is closed at once because only the checkpoint's side effect is wanted. A
            // FULL checkpoint copies the write-ahead log back into the main database file before
            // VACUUM runs.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction
            // open, it is still active after endTransaction, so VACUUM is skipped rather than
            // failing.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
    public ZhiDaoHaoDao getHaoDao() {
        if (this.haoDao != null) {
            return this.haoDao;
        }
        synchronized (this) {
            if (this.haoDao == null) {
                // The implementation receives this database, so every DAO runs its queries against
                // the same open helper and invalidation tracker.
                this.haoDao = new ZhiDaoHaoDaoImpl(this);
            }
            return this.haoDao;
        }
    }

    @Override // com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
    public ToFreeMessageDao getFreeMessageDao() {
        if (this.freeMessageDao != null) {
            return this.freeMessageDao;
        }
        synchronized (this) {
            if (this.freeMessageDao == null) {
                this.freeMessageDao = new ToFreeMessageDaoImpl(this);
            }
            return this.freeMessageDao;
        }
    }

    @Override // com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
    public ZhiDaoNotificationDialogDao getNotificationDao() {
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new NotificationDialogDaoImpl(this);
            }
            return this.notificationDao;
        }
    }

    @Override // com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
    public WelcomeDao getWelcomeDao() {
        if (this.welcomeDao != null) {
            return this.welcomeDao;
        }
        synchronized (this) {
            if (this.welcomeDao == null) {
                this.welcomeDao = new WelcomeDaoImpl(this);
            }
            return this.welcomeDao;
        }
    }

    @Override // com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
    public ZhiDaoMessageDao getMessageDao() {
        if (this.messageDao != null) {
            return this.messageDao;
        }
        synchronized (this) {
            if (this.messageDao == null) {
                this.messageDao = new ZhiDaoMessageDaoImpl(this);
            }
            return this.messageDao;
        }
    }

    @Override // com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
    public ZhiDaoMainStageDao getMainStageDao() {
        if (this.mainStageDao != null) {
            return this.mainStageDao;
        }
        synchronized (this) {
            if (this.mainStageDao == null) {
                this.mainStageDao = new ZhiDaoMainStageDaoImpl(this);
            }
            return this.mainStageDao;
        }
    }

    @Override // com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
    public ChatInfoDao getChatDao() {
        if (this.chatDao != null) {
            return this.chatDao;
        }
        synchronized (this) {
            if (this.chatDao == null) {
                this.chatDao = new ChatInfoDaoImpl(this);
            }
            return this.chatDao;
        }
    }
}
