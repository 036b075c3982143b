/*
 * Keeps display block records in an on-device Room database and hands out one shared instance of
 * it. The app must call initialize with a Context before getInstance, or getInstance logs an error
 * and returns null. Opening an older file runs the migrations in version order, so a version 1
 * database passes through all four steps to reach version 5.
 */
package com.rensarix.displayblock.room

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.rensarix.displayblock.bean.DisplayBlockBean
import com.rensarix.displayblock.bean.DisplayBlockDemoBean
import com.rensarix.displayblock.bean.DisplayBlockOldBean
import com.rensarix.displayblock.dao.DisplayBlockDao
import com.rensarix.displayblock.dao.DisplayBlockDemoDao

/**
 * Raising the version needs a matching Migration added in initialize, because no destructive
 * fallback is set and Room fails to open a file it cannot migrate.
 */
@Database(
    entities = [DisplayBlockBean::class, DisplayBlockOldBean::class, DisplayBlockDemoBean::class],
    version = 5, // 版本号递增
    exportSchema = true //导出
)
abstract class DisplayBlockDataBase : RoomDatabase() {


    abstract fun getDisplayBlockDao(): DisplayBlockDao
    abstract fun getDisplayBlockDemoDao(): DisplayBlockDemoDao

    companion object {
        /**
         * Stays null until initialize runs, and every caller of getInstance shares it.
         */
        private var instance: DisplayBlockDataBase? = null
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get NULL in the new yxj column.
                database.execSQL("ALTER TABLE `displayBlock` ADD COLUMN 'yxj' integer")
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `displayBlock` ADD COLUMN 'zswz' TEXT")
            }
        }
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets this step run without error when the table already exists,
                // and rows are keyed by the pair zskId and jsZdhId.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'displayBlockV2' ('zskId' TEXT NOT NULL," +
                        " 'jsZdhId' TEXT NOT NULL, 'yxj' integer, 'zttlj' TEXT, 'bjtlj' TEXT, 'mbdm' TEXT, 'bt' TEXT, 'nr' TEXT, 'jz' TEXT, 'fbsj' TEXT," +
                        " 'xjrq' TEXT, 'jhfs' TEXT, 'lj' TEXT, 'mblj' TEXT, 'tcmbId' TEXT, 'zswz' TEXT, PRIMARY KEY('zskId', 'jsZdhId'))")
            }
        }
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both tables gain the same two nullable TEXT columns.
                database.execSQL("ALTER TABLE `displayBlockV2` ADD COLUMN 'jgid' TEXT")
                database.execSQL("ALTER TABLE `displayBlockV2` ADD COLUMN 'xxid' TEXT")
                database.execSQL("ALTER TABLE `displayBlock` ADD COLUMN 'jgid' TEXT")
                database.execSQL("ALTER TABLE `displayBlock` ADD COLUMN 'xxid' TEXT")
            }
        }

        /**
         * Returns null rather than throwing when called before initialize.
         */
        fun getInstance(): DisplayBlockDataBase? {
            if (instance == null) {
                Log.e("DisplayBlockDataBase", "展示块数据库未初始化！！！")
            }
            return instance
        }

        fun initialize(context: Context) {
            // Each call builds a new database object and replaces the held one. Using
            // applicationContext keeps it from holding an Activity, and queries are allowed on the
            // main thread.
            instance =
                Room.databaseBuilder(
                    context.applicationContext,
                    DisplayBlockDataBase::class.java,
                    "DisplayBlock.db"
                ).allowMainThreadQueries()
                    .addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5)
                    .build()
        }
    }
}
