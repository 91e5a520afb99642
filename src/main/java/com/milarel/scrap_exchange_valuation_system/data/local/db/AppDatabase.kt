package com.milarel.scrap_exchange_valuation_system.data.local.db

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Single on-disk SQLite cache for this whole process — see [AppCache] for
 * how it's reached and [ResponseCache]/[CachedResponseDao] for what's actually
 * stored in it.
 *
 * NOTE: bump [VERSION] whenever the schema changes.
 */
@Database(
    entities = [CachedResponse::class, PendingChatMessage::class],
    version = AppDatabase.VERSION,
    exportSchema = true,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cachedResponses(): CachedResponseDao
    abstract fun pendingChat(): PendingChatDao

    companion object {
        const val NAME = "scrapex_cache.db"
        const val VERSION = 2

        /** v1→v2: adds [PendingChatMessage.clientMessageId]. */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing rows get '' here. This default must match the one in the CREATE TABLE
                // and in schema validation, or an upgraded file fails validation.
                db.execSQL(
                    "ALTER TABLE pending_chat_message " +
                        "ADD COLUMN clientMessageId TEXT NOT NULL DEFAULT ''"
                )
            }
        }
        /**
         * build registers only the migrations listed here. Each new VERSION bump needs its step
         * added.
         */
        val MIGRATIONS = arrayOf(MIGRATION_1_2)

        fun build(context: Context): AppDatabase {
            val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME)
            builder.addMigrations(*MIGRATIONS)
            // Sets requireMigration and allowDestructiveMigrationOnDowngrade to true.
            builder.fallbackToDestructiveMigrationOnDowngrade()
            return builder.build()
        }

        /**
         * Opens the database. If the file on disk turns out to be unusable, it is
         * deleted and a fresh one is built. Two attempts max; after that this
         * returns null and the process runs without a cache.
         */
        fun open(context: Context): AppDatabase? {
            // If the first attempt fails, the file is deleted, so the second attempt starts from
            // an empty database. The return inside repeat exits open() directly.
            repeat(2) { attempt ->
                try {
                    val db = build(context)
                    (db.openHelper as SupportSQLiteOpenHelper).writableDatabase
                    return db
                } catch (e: Exception) {
                    Log.w("AppDatabase", "Cache unusable (attempt ${attempt + 1}), starting a new one", e)
                    // runCatching keeps a failed delete from escaping, so the second attempt still
                    // runs.
                    runCatching { context.applicationContext.deleteDatabase(NAME) }
                }
            }
            return null
        }
    }
}
