/*
 * Builds and holds one Room database over seven entity tables. A caller must run init once,
 * usually at app start, before getInstance returns anything other than null. The migrations
 * upgrade a stored file step by step to version 14. For example, a version 8 file goes 8→9, 9→10
 * and so on up to 13→14, with each step running the ALTER or CREATE statements in its migrate
 * method.
 */
package com.rensarix.zhidao_core.room

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.rensarix.zhidao_core.bean.*
import com.rensarix.zhidao_core.dao.ChatInfoDao
import com.rensarix.zhidao_core.dao.ToFreeMessageDao
import com.rensarix.zhidao_core.dao.ZhiDaoHaoDao
import com.rensarix.zhidao_core.dao.ZhiDaoMainStageDao
import com.rensarix.zhidao_core.dao.ZhiDaoMessageDao
import com.rensarix.zhidao_core.dao.ZhiDaoNotificationDialogDao
import com.rensarix.zhidao_core.dao.WelcomeDao

/**
 * 知道号数据库
 */
@Database(
    entities = [ZhiDaoHaoInfo::class, ZhiDaoMessageBean::class, ZhiDaoMainStageBean::class,ChatInfo::class,ZhiDaoNotificationDialogBean::class,ZhiDaoWelcomeBean::class,ToFreeMessage::class],
    version = 14,
    autoMigrations = [],
    exportSchema = false
)
/**
 * Room generates the concrete subclass and implements each abstract DAO property. With
 * exportSchema false, no schema JSON is written at build time. Because autoMigrations is empty,
 * every upgrade must come from the manual migrations added in init.
 */
abstract class ZhiDaoHaoDataBase : RoomDatabase() {
    /**
     * 知道号表
     */
    abstract val haoDao: ZhiDaoHaoDao

    /**
     * 欢迎弹框
     */
    abstract val welcomeDao: WelcomeDao

    /**
     * Chat 列表
     */
    abstract val chatDao: ChatInfoDao

    /**
     * 消息表
     */
    abstract val messageDao: ZhiDaoMessageDao

    /**
     * 通知消息弹框
     */
    abstract val notificationDao: ZhiDaoNotificationDialogDao

    /**
     * 免费消息补推
     */
    abstract val freeMessageDao: ToFreeMessageDao

    /**
     * 主页面背景表
     */
    abstract val mainStageDao: ZhiDaoMainStageDao

    /**
     * The companion owns the single shared instance and the Migration objects. It is the only
     * place that creates or hands out the database.
     */
    companion object {
        /**
         * 初始化
         */
        fun init(context: Context) {
            // The application context keeps the database from holding a shorter-lived context.
            // allowMainThreadQueries turns off Room's check that would otherwise throw when a
            // query runs on the main thread. From any stored version, Room chains the registered
            // migrations toward 14, and only versions 2 and 7 and above have a starting step here.
            val instance = Room.databaseBuilder(
                context.applicationContext,
                ZhiDaoHaoDataBase::class.java, "ZhiDao.db"
            )
                .allowMainThreadQueries()
                .addMigrations(
                    migration2To8,
                    migration7To9,
                    migration8To9,
                    migration9To10,
                    migration10To11,
                    migration11To12,
                    migration12To13,
                    migration13To14,
                )
                .build()
            // The property is qualified with Companion because the local val shadows it. Calling
            // init again replaces the stored instance with a newly built one.
            Companion.instance = instance
        }

        /**
         * 处理升级方法2-->8。一次性升级
         */
        private val migration2To8 = object : Migration(2, 8) {
            // Three new tables are created here, and nullable columns are added to four existing
            // tables. IF NOT EXISTS keeps a CREATE from failing when the table is already there.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 处理升级方法2-->8。
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `toFreeMessage` (`xxid` INTEGER PRIMARY KEY NOT NULL, 'jsZdhId' TEXT NOT NULL, 'xxnr' TEXT NOT NULL, 'tzlbs' TEXT NOT NULL)"
                )

                // jssj is the only NOT NULL column in this table, besides the id key. Room checks
                // each table against its entity after migrating, so every type and nullability
                // here must match the entity.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `zhiDaoNotificationDialog` (`id` TEXT PRIMARY KEY NOT NULL, 'jsZdhId' TEXT, 'jssj' INTEGER NOT NULL, 'yxj' TEXT, 'tcmbId' TEXT, 'bt' TEXT, 'nr' TEXT, 'jhms' TEXT, 'lj' TEXT, 'fjan' TEXT, 'mblj' TEXT, 'zswz' TEXT)"
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `zhiDaoWelcome` (`id` INTEGER PRIMARY KEY NOT NULL, 'tpid' TEXT NOT NULL, 'uid' TEXT NOT NULL, 'tpUrl' TEXT, 'yxj' TEXT, 'fbrq' TEXT, 'xjrq' TEXT, 'localPath' TEXT)"
                )

                // ADD COLUMN with no default leaves NULL in every existing row. This is why each
                // added column is nullable TEXT.
                database.execSQL("ALTER TABLE `zhiDaoHao` ADD COLUMN 'jsZdhId' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoNotificationSystem` ADD COLUMN 'jsZdhId' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoNotificationSystem` ADD COLUMN 'exposeState' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoNotificationMarket` ADD COLUMN 'jsZdhId' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoNotificationMarket` ADD COLUMN 'exposeState' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoNotificationFunction` ADD COLUMN 'jsZdhId' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoNotificationFunction` ADD COLUMN 'tplj' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoNotificationFunction` ADD COLUMN 'exposeState' TEXT")
            }
        }

        /**
         * 处理升级方法7-->9。一次性升级
         */
        private val migration7To9 = object : Migration(7, 9) {
            // This step skips the 2→8 statements and only adds two columns. It therefore relies on
            // zhiDaoWelcome already existing in a version 7 file.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 处理升级方法7-->9。
                database.execSQL("ALTER TABLE `zhiDaoWelcome` ADD COLUMN 'zssc' TEXT")
                // These two columns are the same ones that the 8→9 step adds. A file reaches
                // version 9 with the same welcome columns whether it starts at 7 or 8.
                database.execSQL("ALTER TABLE `zhiDaoWelcome` ADD COLUMN 'tzlj' TEXT")
            }
        }

        /**
         * 处理升级方法8-->9。一次性升级
         */
        private val migration8To9 = object : Migration(8, 9) {
            // This step is taken for a version 8 file, including one just produced by the 2→8
            // step.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 处理升级方法8-->9。
                database.execSQL("ALTER TABLE `zhiDaoWelcome` ADD COLUMN 'zssc' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoWelcome` ADD COLUMN 'tzlj' TEXT")
            }
        }

        /**
         * 处理升级方法处理升级方法9-->10。一次性升级
         */
        private val migration9To10 = object : Migration(9, 10) {
            // jgid is added to six tables, and xxid is added to three of them. All the added
            // columns are nullable, so existing rows keep NULL in them.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 处理升级方法处理升级方法9-->10。一次性升级
                database.execSQL("ALTER TABLE `zhiDaoNotificationDialog` ADD COLUMN 'jgid' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoNotificationDialog` ADD COLUMN 'xxid' TEXT")

                database.execSQL("ALTER TABLE `zhiDaoNotificationFunction` ADD COLUMN 'jgid' TEXT")

                database.execSQL("ALTER TABLE `zhiDaoNotificationMarket` ADD COLUMN 'jgid' TEXT")

                database.execSQL("ALTER TABLE `zhiDaoNotificationSystem` ADD COLUMN 'jgid' TEXT")

                database.execSQL("ALTER TABLE `zhiDaoWelcome` ADD COLUMN 'jgid' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoWelcome` ADD COLUMN 'xxid' TEXT")

                database.execSQL("ALTER TABLE `zhiDaoHao` ADD COLUMN 'jgid' TEXT")
                database.execSQL("ALTER TABLE `zhiDaoHao` ADD COLUMN 'xxid' TEXT")
            }
        }

        /**
         * 处理升级方法处理升级方法10-->11。一次性升级
         */
        private val migration10To11 = object : Migration(10, 11) {
            // Messages are keyed by the text xxid. hasRead and disable are the only non-key NOT
            // NULL columns, so entity fields for them must be non-null.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 知道号聊天的消息
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `zhiDaoMessage` (`xxid` TEXT PRIMARY KEY NOT NULL, 'uid' TEXT, 'jsZdhId' TEXT, 'type' TEXT, 'bt' TEXT, 'nr' " +
                            "TEXT, 'lj' TEXT, 'tplj' TEXT, 'xxsj' TEXT, 'zdsx' TEXT, 'zdfzmc' TEXT,'zdfztx' TEXT, 'hasRead' INTEGER NOT NULL, 'extra' TEXT, 'zsys' TEXT, " +
                            "'jhms' TEXT, 'jhid' TEXT, 'jhcs' TEXT, 'jhz' TEXT, 'jhlj' TEXT, 'disable' INTEGER NOT NULL, 'fjan' TEXT, 'qbt' TEXT, 'sxq' TEXT, 'unsxq' TEXT, 'qje' TEXT, 'sytj' TEXT, 'ffid' TEXT, 'dpid' TEXT)"
                )
            }
        }

        /**
         * 处理升级方法处理升级方法11-->12。一次性升级
         */
        private val migration11To12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A single nullable column is added. Existing dialogs get NULL for it.
                database.execSQL("ALTER TABLE `zhiDaoNotificationDialog` ADD COLUMN 'bjt' TEXT")
            }
        }

        /**
         * 处理升级方法处理升级方法12-->13。一次性升级
         *         M:主页面背景表
         */
        private val migration12To13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new background table is keyed by the text tpid, and every other column is
                // nullable.
                database.execSQL("CREATE TABLE IF NOT EXISTS `zhiDaoMainStageBean` (`tpid` TEXT PRIMARY KEY NOT NULL, 'tpUrl' TEXT, 'xjrq' TEXT, 'yxj' TEXT, 'bjtwz' TEXT, 'uid' TEXT, 'initTime' TEXT)")
            }
        }

        /**
         * 处理升级方法处理升级方法13-->14。一次性升级
         *         Chat:Chat列表
         */
        private val migration13To14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The Chat list table has an integer id key. isSend and hasRead are NOT NULL
                // integers, while every other column is nullable text.
                database.execSQL("CREATE TABLE IF NOT EXISTS `chatInfo` (`id` INTEGER PRIMARY KEY NOT NULL, 'msgId' TEXT, 'zdhId' TEXT, 'fromId' TEXT, 'time' TEXT, " +
                        "'title' TEXT, 'content' TEXT, 'msgCategory' TEXT, 'msgType' TEXT, 'msgStatus' TEXT, 'msgStatusTips' TEXT, " +
                        "'illegalWords' TEXT, 'retractMsgId' TEXT, 'contentObj' TEXT, 'interactive' TEXT, 'uid' TEXT, 'isSend' INTEGER NOT NULL, 'hasRead' INTEGER NOT NULL, 'notifyMsg' TEXT)")
            }
        }

        /**获取对象**/
        private var instance: ZhiDaoHaoDataBase? = null

        /**
         * Each call before init logs an error and returns null. Callers must therefore handle a
         * null result.
         */
        fun getInstance(): ZhiDaoHaoDataBase? {
            if (instance == null) {
                Log.e("ZhiDaoHaoDataBase", "知道号数据库未初始化！！！")
            }
            return instance
        }
    }
}
