/*
 * Room database of MemoEntity rows, kept as one process-wide instance by getDatabase. Its version
 * is one above DB_VERSION, so an older-store file at DB_VERSION under DB_NAME is upgraded once by
 * MIGRATION_OLD_STORE. A missing file is created at the new version.
 */
package com.fenbevik.memo.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenbevik.memo.COLUMN_COLOR
import com.fenbevik.memo.COLUMN_DATETIME
import com.fenbevik.memo.COLUMN_ID
import com.fenbevik.memo.COLUMN_ORDER
import com.fenbevik.memo.COLUMN_TEXT
import com.fenbevik.memo.DB_NAME
import com.fenbevik.memo.DB_TABLE_NAME
import com.fenbevik.memo.DB_VERSION

/**
 * Room database of the memos; it opens the file of the older SQLite store (DBHelper) one version up.
 */
@Database(entities = [MemoEntity::class], version = DB_VERSION + 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun memoDao(): MemoDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        //  carry the memos of the older store into the table of MemoEntity
        private val MIGRATION_OLD_STORE = object : Migration(DB_VERSION, DB_VERSION + 1) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The old table is renamed first so the new table can be created even where
                // DB_TABLE_NAME is the same name; the copy then reads from the renamed table.
                db.execSQL("ALTER TABLE $DB_TABLE_NAME RENAME TO old_$DB_TABLE_NAME")
                db.execSQL("CREATE TABLE memos (`text` TEXT, `datetime` INTEGER, `colorIndex` INTEGER, `order` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
                // Ids are copied as they are, so memos keep their ids. `order` is back-quoted
                // because ORDER is an SQL keyword.
                db.execSQL("INSERT INTO memos (id, text, datetime, colorIndex, `order`) SELECT $COLUMN_ID, $COLUMN_TEXT, $COLUMN_DATETIME, $COLUMN_COLOR, $COLUMN_ORDER FROM old_$DB_TABLE_NAME")
                db.execSQL("DROP TABLE old_$DB_TABLE_NAME")
            }
        }

        /**
         * Double-checked: the volatile read skips the lock once the database is built, and the
         * second check inside the lock keeps two first callers from building two databases. The
         * application context keeps the singleton from holding an activity.
         */
        fun getDatabase(context: Context): AppDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                .addMigrations(MIGRATION_OLD_STORE)
                .build()
                .also { INSTANCE = it }
        }
    }
}
