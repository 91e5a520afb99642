/*
 * Backs the Room database with the open helper that creates, validates and upgrades its two
 * tables, plus the invalidation tracker, a data wipe and the two DAOs. Room calls
 * createOpenHelper, and the RoomOpenHelper delegate built there runs on create, open and
 * migration. onOpen stores the live connection and starts invalidation tracking before any DAO
 * query runs. Each DAO is created once on first use and shares this database instance. The
 * columns, keys, defaults, indices and version 2 stated here must match what MIGRATION_1_2
 * produces, or opening an upgraded file fails validation.
 */
package com.milarel.scrap_exchange_valuation_system.data.local.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import java.util.HashMap
import java.util.HashSet

@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length")
class AppDatabase_Impl : AppDatabase() {
    /**
     * The default lazy is synchronized, so concurrent first calls to cachedResponses() still share
     * one DAO instance.
     */
    private val _cachedResponseDao: Lazy<CachedResponseDao> = lazy {
        CachedResponseDao_Impl(this)
    }

    private val _pendingChatDao: Lazy<PendingChatDao> = lazy {
        PendingChatDao_Impl(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 2 matches AppDatabase.VERSION. RoomOpenHelper compares it with the file's
        // version to decide between creating tables, running MIGRATION_1_2, or the fallback
        // configured in AppDatabase.build.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // The composite primary key (userId, key) allows at most one row per user and key
                // pair.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cached_response` (`userId` INTEGER NOT NULL, `key` TEXT NOT NULL, `json` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `key`))")
                // This index lets queries that filter or order by updatedAt avoid a full table
                // scan.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_cached_response_updatedAt` ON `cached_response` (`updatedAt`)")
                // AUTOINCREMENT stops localId values from being reused after deletions. The
                // clientMessageId clause is the same as in MIGRATION_1_2, so new and upgraded
                // files end up with the same schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pending_chat_message` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `offerId` INTEGER NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `clientMessageId` TEXT NOT NULL DEFAULT '')")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_pending_chat_message_userId_offerId` ON `pending_chat_message` (`userId`, `offerId`)")
                // The identity hash written here is the same string passed to RoomOpenHelper
                // below, which checks it on open to detect a schema that changed without a version
                // bump.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72545f019fee33ed08223006aa6f8b92')")
            }

            // Drops both tables so that a destructive fallback can rebuild them through
            // createAllTables.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `cached_response`")
                db.execSQL("DROP TABLE IF EXISTS `pending_chat_message`")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                    }
                }
            }

            // The connection is stored and the tracker is initialized before user callbacks run,
            // so any query a callback makes already has change tracking.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Runs after create or migrate and compares the expected layout of each table with
            // TableInfo.read from disk. The first mismatch returns failure with both layouts in
            // the message. AppDatabase.open catches the resulting exception, deletes the file and
            // retries.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsCachedResponse: MutableMap<String, TableInfo.Column> = HashMap(4)
                // The fourth argument is the column's position in the primary key: userId is 1 and
                // key is 2, while non-key columns use 0.
                _columnsCachedResponse.put("userId", TableInfo.Column("userId", "INTEGER", true, 1,
                    null, 1))
                _columnsCachedResponse.put("key", TableInfo.Column("key", "TEXT", true, 2, null, 1))
                _columnsCachedResponse.put("json", TableInfo.Column("json", "TEXT", true, 0, null, 1))
                _columnsCachedResponse.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
                    null, 1))
                val _foreignKeysCachedResponse: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesCachedResponse: MutableSet<TableInfo.Index> = HashSet(1)
                _indicesCachedResponse.add(TableInfo.Index("index_cached_response_updatedAt", false, listOf("updatedAt"),
                    listOf("ASC")))
                val _infoCachedResponse: TableInfo = TableInfo("cached_response",
                    _columnsCachedResponse, _foreignKeysCachedResponse, _indicesCachedResponse)
                val _existingCachedResponse: TableInfo = TableInfo.read(db, "cached_response")
                if (!_infoCachedResponse.equals(_existingCachedResponse)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "cached_response(com.milarel.scrap_exchange_valuation_system.data.local.db.CachedResponse).\n Expected:\n" +
                            _infoCachedResponse + "\n Found:\n" + _existingCachedResponse)
                }
                val _columnsPendingChatMessage: MutableMap<String, TableInfo.Column> = HashMap(6)
                _columnsPendingChatMessage.put("localId", TableInfo.Column("localId", "INTEGER", true, 1,
                    null, 1))
                _columnsPendingChatMessage.put("userId", TableInfo.Column("userId", "INTEGER", true, 0,
                    null, 1))
                _columnsPendingChatMessage.put("offerId", TableInfo.Column("offerId", "INTEGER", true, 0,
                    null, 1))
                _columnsPendingChatMessage.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
                _columnsPendingChatMessage.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
                    null, 1))
                // The default is stored as SQL text and must equal the DEFAULT clause in both
                // CREATE TABLE and MIGRATION_1_2, or upgraded databases fail validation here.
                _columnsPendingChatMessage.put("clientMessageId", TableInfo.Column("clientMessageId", "TEXT",
                    true, 0, "''", 1))
                val _foreignKeysPendingChatMessage: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesPendingChatMessage: MutableSet<TableInfo.Index> = HashSet(1)
                _indicesPendingChatMessage.add(TableInfo.Index("index_pending_chat_message_userId_offerId", false,
                    listOf("userId", "offerId"), listOf("ASC", "ASC")))
                val _infoPendingChatMessage: TableInfo = TableInfo("pending_chat_message",
                    _columnsPendingChatMessage, _foreignKeysPendingChatMessage,
                    _indicesPendingChatMessage)
                val _existingPendingChatMessage: TableInfo = TableInfo.read(db,
                    "pending_chat_message")
                if (!_infoPendingChatMessage.equals(_existingPendingChatMessage)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "pending_chat_message(com.milarel.scrap_exchange_valuation_system.data.local.db.PendingChatMessage).\n Expected:\n" +
                            _infoPendingChatMessage + "\n Found:\n" + _existingPendingChatMessage)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "72545f019fee33ed08223006aa6f8b92", "2d4349e7db9b603f74eaf2eabf523474")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        // The factory comes from the builder configuration, so the helper it returns is what
        // RoomDatabase uses for every connection.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // Both tables are registered, so observers are notified when either one is written.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cached_response",
                "pending_chat_message")
    }

    /**
     * Calling this on the main thread makes assertNotMainThread throw. Both deletes share one
     * transaction, so either both tables are emptied or neither is.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `cached_response`")
            _db.execSQL("DELETE FROM `pending_chat_message`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The full WAL checkpoint moves logged changes into the main file before VACUUM
            // rebuilds it to shrink it on disk.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each DAO to the type converters it needs, so Room can check that they were supplied
     * when the database was built.
     */
    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(CachedResponseDao::class.java,
                CachedResponseDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PendingChatDao::class.java,
                PendingChatDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set because no auto-migrations are declared; upgrades rely only on the
     * MIGRATIONS array added in AppDatabase.build.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns an empty list for the same reason, so MIGRATION_1_2 is the only upgrade path from
     * version 1.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>
            {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Returns the shared lazily created DAO; the first call builds it.
     */
    public override fun cachedResponses(): CachedResponseDao = _cachedResponseDao.value

    public override fun pendingChat(): PendingChatDao = _pendingChatDao.value
}
