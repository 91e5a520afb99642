package com.milarel.scrap_exchange_valuation_system.data.local.db

import androidx.room.g_2
import androidx.room.p_2
import androidx.room.w_2
import androidx.room.x_2
import androidx.room.y_2
import b7.a_2
import b7.b_2
import b7.d_2
import c7.h_2
import app.core.n1_2
import x6.e_2
import java.util.HashMap
import java.util.HashSet

@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is created on first use and then reused for this database instance.
     */
    private val _cachedResponseDao: Lazy<CachedResponseDao> = lazy {
        CachedResponseDao_Impl(this)
    }

    private val _pendingChatDao: Lazy<PendingChatDao> = lazy {
        PendingChatDao_Impl(this)
    }

    protected override fun createOpenHelper(config: g_2): d_2 {
        val _openCallback: y_2 = y_2(config, object : w_2(2) {
            public override fun createAllTables(db: a_2) {
                // The composite key keeps one row per key per user, so several users can cache the
                // same key side by side.
                db.n("CREATE TABLE IF NOT EXISTS `cached_response` (`userId` INTEGER NOT NULL, `key` TEXT NOT NULL, `json` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `key`))")
                // updatedAt is indexed so that queries on age do not scan the whole table.
                db.n("CREATE INDEX IF NOT EXISTS `index_cached_response_updatedAt` ON `cached_response` (`updatedAt`)")
                // DEFAULT '' matches MIGRATION_1_2. That way a freshly created file and an
                // upgraded one pass the same validation.
                db.n("CREATE TABLE IF NOT EXISTS `pending_chat_message` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `offerId` INTEGER NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `clientMessageId` TEXT NOT NULL DEFAULT '')")
                db.n("CREATE INDEX IF NOT EXISTS `index_pending_chat_message_userId_offerId` ON `pending_chat_message` (`userId`, `offerId`)")
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This identity hash is the first string passed to the open callback below, and
                // the two must change together with the schema.
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72545f019fee33ed08223006aa6f8b92')")
            }

            public override fun dropAllTables(db: a_2) {
                db.n("DROP TABLE IF EXISTS `cached_response`")
                db.n("DROP TABLE IF EXISTS `pending_chat_message`")
                val _callbacks: List<j7.a_2>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: j7.a_2 in _callbacks) {
                    }
                }
            }

            public override fun onCreate(db: a_2) {
                val _callbacks: List<j7.a_2>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: j7.a_2 in _callbacks) {
                    }
                }
            }

            public override fun onOpen(db: a_2) {
                // mDatabase is set before any callback runs, so callbacks see an open database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<j7.a_2>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: j7.a_2 in _callbacks) {
                        _callback.a(db)
                    }
                }
            }

            public override fun onPreMigrate(db: a_2) {
                n1_2.a(db)
            }

            public override fun onPostMigrate(db: a_2) {
            }

            public override fun onValidateSchema(db: a_2): x_2 {
                val _columnsCachedResponse: MutableMap<String, x6.a_2> = HashMap(4)
                // The fourth argument is the primary-key position: userId is 1, key is 2, and json
                // and updatedAt are 0, matching PRIMARY KEY(userId, key).
                _columnsCachedResponse.put("userId", x6.a_2("userId", "INTEGER", true, 1,
                    null, 1))
                _columnsCachedResponse.put("key", x6.a_2("key", "TEXT", true, 2, null, 1))
                _columnsCachedResponse.put("json", x6.a_2("json", "TEXT", true, 0, null, 1))
                _columnsCachedResponse.put("updatedAt", x6.a_2("updatedAt", "INTEGER", true, 0,
                    null, 1))
                val _foreignKeysCachedResponse: MutableSet<x6.d_2> = HashSet(0)
                val _indicesCachedResponse: MutableSet<x6.d_2> = HashSet(1)
                _indicesCachedResponse.add(x6.d_2(false, listOf("updatedAt"), listOf("ASC"),
                    "index_cached_response_updatedAt"))
                val _infoCachedResponse: e_2 = e_2("cached_response",
                    _columnsCachedResponse, _foreignKeysCachedResponse, _indicesCachedResponse)
                val _existingCachedResponse: e_2 = e_2.a(db, "cached_response")
                // Any difference in columns, defaults or indices fails validation. The message
                // holds both the expected and the found descriptions.
                if (!_infoCachedResponse.equals(_existingCachedResponse)) {
                    return x_2(false,
                        "cached_response(com.milarel.scrap_exchange_valuation_system.data.local.db.CachedResponse).\n Expected:\n" +
                            _infoCachedResponse + "\n Found:\n" + _existingCachedResponse)
                }
                val _columnsPendingChatMessage: MutableMap<String, x6.a_2> = HashMap(6)
                _columnsPendingChatMessage.put("localId", x6.a_2("localId", "INTEGER", true, 1,
                    null, 1))
                _columnsPendingChatMessage.put("userId", x6.a_2("userId", "INTEGER", true, 0,
                    null, 1))
                _columnsPendingChatMessage.put("offerId", x6.a_2("offerId", "INTEGER", true, 0,
                    null, 1))
                _columnsPendingChatMessage.put("text", x6.a_2("text", "TEXT", true, 0, null, 1))
                _columnsPendingChatMessage.put("createdAt", x6.a_2("createdAt", "INTEGER", true, 0,
                    null, 1))
                // The "''" default must match the CREATE TABLE text and MIGRATION_1_2 exactly, or
                // this table reports a mismatch.
                _columnsPendingChatMessage.put("clientMessageId", x6.a_2("clientMessageId", "TEXT",
                    true, 0, "''", 1))
                val _foreignKeysPendingChatMessage: MutableSet<x6.d_2> = HashSet(0)
                val _indicesPendingChatMessage: MutableSet<x6.d_2> = HashSet(1)
                _indicesPendingChatMessage.add(x6.d_2(false, listOf("userId", "offerId"),
                    listOf("ASC", "ASC"), "index_pending_chat_message_userId_offerId"))
                val _infoPendingChatMessage: e_2 = e_2("pending_chat_message",
                    _columnsPendingChatMessage, _foreignKeysPendingChatMessage,
                    _indicesPendingChatMessage)
                val _existingPendingChatMessage: e_2 = e_2.a(db,
                    "pending_chat_message")
                if (!_infoPendingChatMessage.equals(_existingPendingChatMessage)) {
                    return x_2(false,
                        "pending_chat_message(com.milarel.scrap_exchange_valuation_system.data.local.db.PendingChatMessage).\n Expected:\n" +
                            _infoPendingChatMessage + "\n Found:\n" + _existingPendingChatMessage)
                }
                // Both tables matched their expected descriptions.
                return x_2(true, null)
            }
        }, "72545f019fee33ed08223006aa6f8b92", "2d4349e7db9b603f74eaf2eabf523474")
        val _sqliteConfig: b_2 = b_2(config.a, config.b, _openCallback, false, false)
        return config.c.g(_sqliteConfig)
    }

    protected override fun createInvalidationTracker(): p_2 {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        return p_2(this, _shadowTablesMap, _viewTables, "cached_response",
                "pending_chat_message")
    }

    public override fun clearAllTables() {
        // This rejects calls made on the main thread.
        super.assertNotMainThread()
        val _db: a_2 = (super.openHelper as h_2).b()
        try {
            // Both deletes commit together or not at all.
            super.beginTransaction()
            _db.n("DELETE FROM `cached_response`")
            _db.n("DELETE FROM `pending_chat_message`")
            super.setTransactionSuccessful()
        } finally {
            // Because this is in finally, the transaction is ended even if a delete throws. The
            // checkpoint below then runs whether or not the deletes committed.
            super.endTransaction()
            // The cursor is closed immediately, since only the checkpoint's side effect is needed.
            _db.Y("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.E()) {
                _db.n("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(CachedResponseDao::class.java,
                CachedResponseDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PendingChatDao::class.java,
                PendingChatDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        val _autoMigrationSpecsSet: MutableSet<Class<Any>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * There are no auto-migrations, so schema upgrades rely only on AppDatabase.MIGRATIONS.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<w6.a_2>
            {
        val _autoMigrations: MutableList<w6.a_2> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Every call returns the same lazily created DAO instance.
     */
    public override fun cachedResponses(): CachedResponseDao = _cachedResponseDao.value

    public override fun pendingChat(): PendingChatDao = _pendingChatDao.value
}
