/*
 * Provides a Room database for user data in two independent forms: a file named User.db and an
 * in-memory copy. Each is built once on first request and then shared. Both getters use
 * double-checked locking on the class monitor and attach the same open callback, but only the file
 * database registers the migration chain. The 22 Migration objects each cover one version step
 * from 20 to 42 and delegate to a migrateToN method that runs raw SQL. A file at version 20 is
 * therefore upgraded by running all of them in ascending order. The DAO accessors are abstract and
 * get their bodies from code that Room generates.
 */
package com.quaravel.libs.common.api.user.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quaravel.libs.common.api.user.bean.dao.AgreementInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.BranchStoreInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.EmployeeDao;
import com.quaravel.libs.common.api.user.bean.dao.ErrorCodeDao;
import com.quaravel.libs.common.api.user.bean.dao.LaunchAgreementDao;
import com.quaravel.libs.common.api.user.bean.dao.LoginWayInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.NewDpxxInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.OverviewStoreInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.PayCodeStateDao;
import com.quaravel.libs.common.api.user.bean.dao.PosterDemoDao;
import com.quaravel.libs.common.api.user.bean.dao.ResPromotionInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.UserDao;
import com.quaravel.libs.common.api.user.bean.dao.UserDataDao;
import com.quaravel.libs.common.api.user.bean.dao.XiaoErMsgInfoDao;
import com.quaravel.libs.common.api.user.bean.dao.ZhiDaoDialogMouldDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Room generates the concrete subclass, so the abstract DAO methods below need no bodies here.
 */
public abstract class UserRoomDatabase extends RoomDatabase {
    /**
     * Volatile so that a thread reading a non-null value outside the lock also sees the fully
     * built database; the unlocked first check in getInMemoryDatabase relies on this.
     */
    private static volatile UserRoomDatabase inMemoryInstance;
    /**
     * Plays the same role for the file-backed database. It is a different object from
     * inMemoryInstance, so rows written through one are not seen through the other.
     */
    private static volatile UserRoomDatabase databaseInstance;
    /**
     * Public pool of four threads shared by any caller. Tasks beyond four wait in the pool's
     * unbounded queue instead of starting new threads.
     */
    public static final ExecutorService executorService= Executors.newFixedThreadPool(4);

    /**
     * Returns the shared in-memory database and builds it on the first call; the context passed on
     * later calls is not used.
     */
    static UserRoomDatabase getInMemoryDatabase(Context context) {
        if (inMemoryInstance == null) {
            synchronized (UserRoomDatabase.class) {
                // Rechecked under the lock because two threads can both see null at the outer
                // check. Without this, the second thread would build another database and
                // overwrite the field.
                if (inMemoryInstance == null) {
                    // Uses the application context so the singleton does not keep an Activity
                    // alive. No migrations are registered, because an in-memory database starts
                    // empty in each process and has no older schema to upgrade.
                    // allowMainThreadQueries lifts Room's check, which otherwise throws when a
                    // query runs on the main thread.
                    inMemoryInstance = Room.inMemoryDatabaseBuilder(context.getApplicationContext(),
                            UserRoomDatabase.class)
                            .allowMainThreadQueries()//允许在主线程中查询
                            .addCallback(callback)
                            .build();
                }
            }
        }
        return inMemoryInstance;
    }

    /**
     * Returns the shared User.db database, built once with the same locking pattern as
     * getInMemoryDatabase; the context passed on later calls is ignored.
     */
    static UserRoomDatabase getDatabase(Context context) {
        if (databaseInstance == null) {
            synchronized (UserRoomDatabase.class) {
                if (databaseInstance == null) {
                    // Room chains migrations by their start and end versions, so the steps must
                    // run without gaps up to the version declared for this database. For example,
                    // a file at 35 runs 35To36 through 41To42, which is seven steps. No step
                    // starts below 20, so this list cannot upgrade an older file.
                    databaseInstance = Room.databaseBuilder(context.getApplicationContext(),
                            UserRoomDatabase.class, "User.db")
                            .allowMainThreadQueries()
                            .addMigrations(migration20To21,migration21To22,migration22To23,
                                    migration23To24,migration24To25,migration25To26,migration26To27,
                                    migration27To28,migration28To29,migration29To30,migration30To31,
                                    migration31To32,migration32To33,migration33To34,
                                    migration34To35, migration35To36,migration36To37,
                                    migration37To38,migration38To39,migration39To40,
                                    migration40To41,migration41To42)
                            .addCallback(callback)
                            .build();
                }
            }
        }
        return databaseInstance;
    }

    /**
     * Shared by both builders. onOpen runs each time either database is opened, but it only calls
     * the base method and adds no work.
     */
    private static RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    };

    /**
     * Each abstract accessor below is package-private, so code outside this package cannot call it
     * directly.
     */
    abstract UserDao userDao();

    abstract PayCodeStateDao payCodeStateDao();

    abstract EmployeeDao employeeDao();

    abstract NewDpxxInfoDao newDpxxInfoDao();

    abstract UserDataDao userDataDao();

    abstract XiaoErMsgInfoDao xiaoErMsgInfoDao();

    abstract PosterDemoDao posterDemoDao();

    abstract LoginWayInfoDao loginWayInfoDao();

    abstract ZhiDaoDialogMouldDao zhiDaoDialogMouldDao();

    abstract OverviewStoreInfoDao overviewStoreInfoDao();

    abstract BranchStoreInfoDao branchStoreInfoDao();

    abstract ResPromotionInfoDao resPromotionInfoDao();

    abstract AgreementInfoDao agreementInfoDao();

    abstract LaunchAgreementDao launchAgreementDao();

    abstract ErrorCodeDao errorCodeDao();
    /**
     * 版本更新==================================================================================
     */

    private static final Migration migration20To21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Every Migration object in this section only forwards to its migrateToN helper. Room
            // runs each step once during open, inside a transaction, and records the new version
            // only if the step completes.
            migrateTo21(database);
        }
    };
    private static final Migration migration21To22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo22(database);
        }
    };

    private static final Migration migration22To23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo23(database);
        }
    };
    private static final Migration migration23To24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo24(database);
        }
    };

    private static final Migration migration24To25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo25(database);
        }
    };

    private static final Migration migration25To26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo26(database);
        }
    };

    private static final Migration migration26To27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo27(database);
        }
    };

    private static final Migration migration27To28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo28(database);
        }
    };

    private static final Migration migration28To29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo29(database);
        }
    };

    private static final Migration migration29To30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo30(database);
        }
    };

    private static final Migration migration30To31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo31(database);
        }
    };

    private static final Migration migration31To32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo32(database);
        }
    };

    private static final Migration migration32To33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo33(database);
        }
    };

    private static final Migration migration33To34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo34(database);
        }
    };

    private static final Migration migration34To35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo35(database);
        }
    };

    private static final Migration migration35To36 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo36(database);
        }
    };
    private static final Migration migration36To37 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo37(database);
        }
    };
    private static final Migration migration37To38 = new Migration(37, 38) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo38(database);
        }
    };

    private static final Migration migration38To39 = new Migration(38, 39) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo39(database);
        }
    };

    private static final Migration migration39To40 = new Migration(39, 40) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo40(database);
        }
    };

    private static final Migration migration40To41 = new Migration(40, 41) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo41(database);
        }
    };

    private static final Migration migration41To42 = new Migration(41, 42) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateTo42(database);
        }
    };

    /**
     * Creates launchImageInfo. IF NOT EXISTS makes the statement do nothing when the table is
     * already present. Step 27 later adds fbrq to this table, so it depends on this step having
     * run.
     */
    private static void migrateTo21(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `launchImageInfo` (`tpid` TEXT PRIMARY KEY NOT NULL," +
                "'tpUrl' TEXT,'yxj' TEXT,'xjrq' TEXT," +
                "'localPath' TEXT" +
                ")");
    }

    /**
     * ADD COLUMN leaves existing rows with NULL in the new column. It throws if newDpxxInfo does
     * not exist or already has jylbbm.
     */
    private static void migrateTo22(SupportSQLiteDatabase database) {//jylbbm
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'jylbbm' TEXT");
    }

    /**
     * Adds jsZdhId to four tables and creates three tables in one step. If any statement throws,
     * the whole step fails and the file stays at version 22.
     */
    private static void migrateTo23(SupportSQLiteDatabase database) {//jsZdhId
        database.execSQL("ALTER TABLE `zhiDaoNotificationFunction` ADD COLUMN 'jsZdhId' TEXT");
        database.execSQL("ALTER TABLE `zhiDaoNotificationMarket` ADD COLUMN 'jsZdhId' TEXT");
        database.execSQL("ALTER TABLE `zhiDaoNotificationSystem` ADD COLUMN 'jsZdhId' TEXT");
        database.execSQL("ALTER TABLE `zhiDaoHao` ADD COLUMN 'jsZdhId' TEXT");

        // A new table starts empty, so its NOT NULL columns need no default value for existing
        // rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS `lzPushToFreeMessage` (`xxid` INTEGER PRIMARY KEY NOT NULL," +
                " 'jsZdhId' TEXT NOT NULL, 'xxnr' TEXT NOT NULL, 'tzlbs' TEXT NOT NULL)");

        //city表
        database.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER PRIMARY KEY NOT NULL," +
                " 'name' TEXT, 'pinyin' TEXT)");

        //branchStore表
        database.execSQL("CREATE TABLE IF NOT EXISTS `branchStore` (`id` TEXT PRIMARY KEY NOT NULL," +
                " 'dpmtz' TEXT, 'ztmc' TEXT, 'jyz' TEXT, 'rqz' TEXT)");

        //newDpxxInfo表增加字段
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'dhgkbs' TEXT");
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'zxdh' TEXT");
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'mtzUrl' TEXT");

    }

    private static void migrateTo24(SupportSQLiteDatabase database) {//promotionInfo
        // Composite primary key: each row is unique per pair of userId and tgwId, so the same
        // tgwId can be stored once for each of several users.
        database.execSQL("CREATE TABLE IF NOT EXISTS `promotionInfo` ('userId' TEXT NOT NULL," +
                " 'tgwId' TEXT NOT NULL,'zynr' TEXT NOT NULL, PRIMARY KEY(`userId`, `tgwId`)" +
                ")");
    }

    /**
     * Touches three tables. The paycodeapplyform columns added here and in step 28 are repeated in
     * the table that step 33 rebuilds.
     */
    private static void migrateTo25(SupportSQLiteDatabase database) {//kjlsktsqbs、axqbs、axqyzm
        database.execSQL("ALTER TABLE `paycodeapplyform` ADD COLUMN 'kjlsktsqbs' TEXT");
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'axqbs' TEXT");
        database.execSQL("ALTER TABLE `employee` ADD COLUMN 'axqbs' TEXT");
        database.execSQL("ALTER TABLE `paycodeapplyform` ADD COLUMN 'axqyzm' TEXT");
    }

    private static void migrateTo26(SupportSQLiteDatabase database) {//fxhykbs
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'fxhykbs' TEXT");
    }

    /**
     * Adds fbrq to the launchImageInfo table that step 21 creates, and adds jhsj to newDpxxInfo.
     */
    private static void migrateTo27(SupportSQLiteDatabase database) {//fbrq
        database.execSQL("ALTER TABLE `launchImageInfo` ADD COLUMN 'fbrq' TEXT");
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'jhsj' TEXT");
    }

    private static void migrateTo28(SupportSQLiteDatabase database) {//zyyw
        database.execSQL("ALTER TABLE `paycodeapplyform` ADD COLUMN 'zyyw' TEXT");
        database.execSQL("ALTER TABLE `paycodeapplyform` ADD COLUMN 'zczb' TEXT");
        database.execSQL("ALTER TABLE `paycodeapplyform` ADD COLUMN 'zcdz' TEXT");
    }

    private static void migrateTo29(SupportSQLiteDatabase database) {//jd
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'jd' TEXT");
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'wd' TEXT");
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'qx' TEXT");
    }

    private static void migrateTo30(SupportSQLiteDatabase database) {//sfzjyqx
        database.execSQL("ALTER TABLE `employee` ADD COLUMN 'sfzjyqx' TEXT");
    }

    private static void migrateTo31(SupportSQLiteDatabase database) {//tzjgid
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'tzjgid' TEXT");
    }

    private static void migrateTo32(SupportSQLiteDatabase database) {//ydqyrk
        database.execSQL("ALTER TABLE `employee` ADD COLUMN 'ydqyrk' TEXT");
    }

    /**
     * Rebuilds paycodeapplyform by dropping and recreating it, so every existing row in it is
     * lost.
     */
    private static void migrateTo33(SupportSQLiteDatabase database) {//重建paycodeapplyform表、twbjbs
        // The drop must come first. While the old table still exists, the CREATE IF NOT EXISTS
        // below would do nothing and the old column set would stay.
        database.execSQL("DROP TABLE 'paycodeapplyform'");
        // Repeats kjlsktsqbs, axqyzm, zyyw, zczb and zcdz from steps 25 and 28 so those columns
        // survive the rebuild. The NOT NULL columns cause no trouble because the recreated table
        // is empty.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'paycodeapplyform' ('userId' TEXT PRIMARY KEY NOT NULL, " +
                "'fzrxm' TEXT, 'merchantName' TEXT, 'khh' TEXT, 'khzhm' TEXT, 'corporation' TEXT, 'corpIdNumber' TEXT" +
                ", 'zjhm' TEXT, 'idNumber' TEXT, 'address' TEXT, 'contact_number' TEXT, 'partAddress' TEXT" +
                ", 'serviceAgent' TEXT, 'serviceAgentName' TEXT, 'sjjgqlj' TEXT, 'firstCategoryName' TEXT" +
                ", 'secondCategoryName' TEXT, 'thirdCategoryName' TEXT, 'businessCode' TEXT" +
                ", 'businessCodeText' TEXT, 'businessType' TEXT, 'businessTypeText' TEXT, 'type' TEXT" +
                ", 'accountType' TEXT, 'name' TEXT, 'jd' TEXT, 'wd' TEXT, 'protocol' TEXT, 'dzxybbh' TEXT" +
                ", 'city' TEXT, 'cityid' TEXT, 'bankCard' TEXT, 'khlhh' TEXT, 'businessFileName' TEXT" +
                ", 'merchantType' TEXT NOT NULL, 'deviceid' TEXT, 'storeNum' TEXT, 'province' TEXT, 'destrict' TEXT" +
                ", 'street' TEXT, 'streetNumber' TEXT, 'sqsyzt' TEXT, 'khzj' TEXT, 'khzjlx' TEXT, 'khzjh' TEXT" +
                ", 'frzjlx' TEXT, 'jyzjlx' TEXT, 'yyzzqsrq' TEXT, 'yyzzjzrq' TEXT, 'businessFile' TEXT" +
                ", 'businessFileId' TEXT, 'businessFileLocal' TEXT, 'skipBusinessFile' INTEGER NOT NULL" +
                ", 'mainFile' TEXT, 'mainFileId' TEXT, 'dpnjz' TEXT, 'sytz' TEXT, 'mainFileLocal' TEXT" +
                ", 'corpFileA' TEXT, 'corpFileAId' TEXT, 'corpFileB' TEXT, 'corpFileBId' TEXT, 'scsfzz' TEXT" +
                ", 'zjksrq' TEXT, 'zjjsrq' TEXT, 'corpFileLocalA' TEXT, 'corpFileLocalB' TEXT, 'bankcardA' TEXT" +
                ", 'certificationFile' TEXT, 'unCorpFileA' TEXT, 'unCorpFileB' TEXT, 'authorizationFile' TEXT" +
                ", 'joinFileLocal' TEXT, 'jointFile' TEXT, 'jointFileId' TEXT, 'joinFile' TEXT, 'bankCardFull' TEXT" +
                ", 'corporationFull' TEXT, 'ztId' TEXT, 'jsjgdm' TEXT, 'signNameFile' TEXT, 'sdxyz' TEXT, 'gnqdm' TEXT" +
                ", 'otherFile1' TEXT, 'otherFile1Id' TEXT, 'otherFile2' TEXT, 'otherFile2Id' TEXT, 'otherFile3' TEXT" +
                ", 'otherFile3Id' TEXT, 'otherFile4' TEXT, 'otherFile4Id' TEXT, 'skrlx' TEXT, 'khzjqsrq' TEXT, 'khzjjzrq' TEXT" +
                ", 'sqrsfza' TEXT, 'sqrsfzb' TEXT, 'sqjsszp' TEXT, 'sqshy' TEXT, 'qylx' TEXT, 'tyxydm' TEXT" +
                ", 'qysbh' TEXT, 'bcyyzzwj' TEXT, 'moreMaterialsPicLocal' TEXT" +
                ", 'isSign' INTEGER NOT NULL, 'isAgree' INTEGER NOT NULL, 'ywjgdm' TEXT, 'yxzhrz' TEXT, 'xlsbj' TEXT" +
                ", 'kjlsktsqbs' TEXT, 'axqyzm' TEXT, 'zyyw' TEXT, 'zczb' TEXT, 'zcdz' TEXT)");
        // Runs in the same step as the rebuild, so a failure here also rolls the rebuild back.
        database.execSQL("ALTER TABLE `employee` ADD COLUMN 'twbjbs' TEXT");
    }

    /**
     * Adds a column to the table rebuilt in step 33. Step 37 drops that table later, and this
     * column goes with it.
     */
    private static void migrateTo34(SupportSQLiteDatabase database) {//streetNumberV2
        database.execSQL("ALTER TABLE `paycodeapplyform` ADD COLUMN 'streetNumberV2' TEXT");
    }

    /**
     * No DROP TABLE here uses IF EXISTS, so this step needs all six zhiDao tables to be present.
     * If any one is missing, the step throws and the upgrade stops.
     */
    private static void migrateTo35(SupportSQLiteDatabase database) {//删除zhiDao相关表，新建agreementInfo、launchAgreement表

        database.execSQL("DROP TABLE 'zhiDaoHao'");
        database.execSQL("DROP TABLE 'zhiDaoNotificationSystem'");
        database.execSQL("DROP TABLE 'zhiDaoNotificationFunction'");
        database.execSQL("DROP TABLE 'zhiDaoNotificationMarket'");
        database.execSQL("DROP TABLE 'zhiDaoBlock'");
        database.execSQL("DROP TABLE 'zhiDaoNotificationBlockDemo'");

        // Keyed by the pair of tcid and uid, so the same tcid can appear once for each uid.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'agreementInfo' " +
                "('tcid' TEXT NOT NULL, 'uid' TEXT NOT NULL, 'tcbt' TEXT," +
                " 'tcnr' TEXT, 'tclx' TEXT, 'tclj' TEXT, 'tcansz' TEXT" +
                ", 'extra' TEXT, PRIMARY KEY(`tcid`, `uid`))");

        database.execSQL("CREATE TABLE IF NOT EXISTS 'launchAgreement' " +
                "('xyid' TEXT PRIMARY KEY NOT NULL, 'xymc' TEXT, 'xybbm' TEXT," +
                " 'gnrkid' TEXT, 'syspbba' TEXT, 'syspbbi' TEXT, 'xyUrl' TEXT" +
                ")");
    }

    /**
     * The three paycodeapplyform columns added here disappear again when step 37 drops that table.
     * errorCode is a new table keyed by errorcodebm.
     */
    private static void migrateTo36(SupportSQLiteDatabase database) {//contractNo、axqTpid、lawyerBankPhotoId、errorCode
        database.execSQL("ALTER TABLE `paycodeapplyform` ADD COLUMN 'contractNo' TEXT");
        database.execSQL("ALTER TABLE `paycodeapplyform` ADD COLUMN 'axqTpid' TEXT");
        database.execSQL("ALTER TABLE `paycodeapplyform` ADD COLUMN 'lawyerBankPhotoId' TEXT");

        database.execSQL("CREATE TABLE IF NOT EXISTS 'errorCode' " +
                "('errorcodebm' TEXT PRIMARY KEY NOT NULL, 'errordesc' TEXT" +
                ")");
    }

    private static void migrateTo37(SupportSQLiteDatabase database) {//xyList、删除paycodeapplyform表、sjlx
        database.execSQL("ALTER TABLE `employee` ADD COLUMN 'xyList' TEXT");
        // No later step recreates paycodeapplyform, so a file upgraded to 42 has no such table,
        // while employee and newDpxxInfo keep gaining columns.
        database.execSQL("DROP TABLE `paycodeapplyform`");
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'sjlx' TEXT");
    }

    /**
     * Adds three nullable TEXT columns to newDpxxInfo; existing rows read NULL for each until
     * written.
     */
    private static void migrateTo38(SupportSQLiteDatabase database) {//xxwcd、hbsl、syrflid
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'xxwcd' TEXT");
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'hbsl' TEXT");
        database.execSQL("ALTER TABLE `newDpxxInfo` ADD COLUMN 'syrflid' TEXT");
    }

    private static void migrateTo39(SupportSQLiteDatabase database) {//uploadUrl
        database.execSQL("ALTER TABLE `employee` ADD COLUMN 'uploadUrl' TEXT");
    }

    private static void migrateTo40(SupportSQLiteDatabase database) {//xiaoErMsgInfo
        // Only id is required; every other column of the new table accepts NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'xiaoErMsgInfo' " +
                "('id' TEXT PRIMARY KEY NOT NULL, 'time' TEXT, 'wtlx' TEXT," +
                "'wtlxid' TEXT, 'wtlxms' TEXT," +
                " 'wt' TEXT, 'wtbt' TEXT, 'wtid' TEXT, 'wtgy' TEXT, 'wtmsfwb' TEXT," +
                " 'wtmswa' TEXT, 'wtmslj' TEXT, 'wtList' TEXT, 'wtTypeList' TEXT" +
                ", 'dztype' TEXT" +
                ")");
    }

    /**
     * Steps 39, 41 and 42 each add one column to employee. They run in that order on upgrade, and
     * each throws if its column already exists.
     */
    private static void migrateTo41(SupportSQLiteDatabase database) {//ywryid
        database.execSQL("ALTER TABLE `employee` ADD COLUMN 'ywryid' TEXT");
    }

    /**
     * This is the last step registered in getDatabase. A further schema version needs its own
     * helper, its own Migration object and an entry in addMigrations.
     */
    private static void migrateTo42(SupportSQLiteDatabase database) {//wbywryid
        database.execSQL("ALTER TABLE `employee` ADD COLUMN 'wbywryid' TEXT");
    }
}
