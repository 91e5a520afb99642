/*
 * Implements the cached-response DAO on Room, with each SQL string prepared once in the
 * constructor. Every suspend method wraps its work in a Callable passed to CoroutinesRoom.execute.
 * Writes acquire a shared statement, bind arguments by position and run inside a transaction that
 * is marked successful only if the statement returns; the statement is then released. Reads bind a
 * pooled RoomSQLiteQuery, map at most the first cursor row, and close the cursor and release the
 * query whatever happens. A row is identified by its userId and key pair.
 */
package com.milarel.scrap_exchange_valuation_system.data.local.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CachedResponseDao_Impl(
    __db: RoomDatabase,
) : CachedResponseDao {
    private val __db: RoomDatabase

    private val __upsertionAdapterOfCachedResponse: EntityUpsertionAdapter<CachedResponse>

    /**
     * Each SharedSQLiteStatement compiles its SQL once and lends that statement to one caller at a
     * time. Every acquire below is paired with a release in a finally block, so the statement can
     * be reused.
     */
    private val __preparedStmtOfDelete: SharedSQLiteStatement

    private val __preparedStmtOfDeleteNotOwnedBy: SharedSQLiteStatement

    private val __preparedStmtOfDeleteOlderThan: SharedSQLiteStatement

    private val __preparedStmtOfTrimPrefix: SharedSQLiteStatement

    private val __preparedStmtOfTrimAll: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
    init {
        this.__db = __db
        // Upsert tries the INSERT first. If that insert fails on the (userId, key) primary key,
        // the adapter falls back to the UPDATE. A second write for the same pair therefore
        // replaces json and updatedAt instead of adding a row.
        this.__upsertionAdapterOfCachedResponse =
            EntityUpsertionAdapter<CachedResponse>(object : EntityInsertionAdapter<CachedResponse>(__db) {
                public override fun createQuery(): String =
                    "INSERT INTO `cached_response` (`userId`,`key`,`json`,`updatedAt`) VALUES (?,?,?,?)"

                public override fun bind(statement: SupportSQLiteStatement, entity: CachedResponse) {
                    // Bind positions follow the INSERT column order: userId, key, json, updatedAt.
                    // The userId is widened to Long because bindLong is the only integer binder.
                    statement.bindLong(1, entity.userId.toLong())
                    statement.bindString(2, entity.key)
                    statement.bindString(3, entity.json)
                    statement.bindLong(4, entity.updatedAt)
                }
            }, object : EntityDeletionOrUpdateAdapter<CachedResponse>(__db) {
                public override fun createQuery(): String =
                    "UPDATE `cached_response` SET `userId` = ?,`key` = ?,`json` = ?,`updatedAt` = ? WHERE `userId` = ? AND `key` = ?"

                public override fun bind(statement: SupportSQLiteStatement, entity: CachedResponse) {
                    statement.bindLong(1, entity.userId.toLong())
                    statement.bindString(2, entity.key)
                    statement.bindString(3, entity.json)
                    statement.bindLong(4, entity.updatedAt)
                    // Positions 5 and 6 fill the WHERE clause with the same userId and key. The
                    // update therefore hits exactly the row whose insert clashed, and its key
                    // columns are rewritten to the values they already hold.
                    statement.bindLong(5, entity.userId.toLong())
                    statement.bindString(6, entity.key)
                }
            })
        this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM cached_response WHERE userId = ? AND `key` = ?"
        }
        this.__preparedStmtOfDeleteNotOwnedBy = object : SharedSQLiteStatement(__db) {
            // Keeps only the given user's rows. If no other owner has rows, nothing is deleted and
            // the result is 0.
            public override fun createQuery(): String = "DELETE FROM cached_response WHERE userId != ?"
        }
        this.__preparedStmtOfDeleteOlderThan = object : SharedSQLiteStatement(__db) {
            // The comparison is strictly less-than, so a row whose updatedAt equals the cutoff
            // survives.
            public override fun createQuery(): String = "DELETE FROM cached_response WHERE updatedAt < ?"
        }
        this.__preparedStmtOfTrimPrefix = object : SharedSQLiteStatement(__db) {
            // For one user, keeps the `keep` most recently updated keys that start with the prefix
            // and deletes the other matching rows. Example: with keep 2 and matching rows at times
            // 10, 30 and 20, the rows at 30 and 20 stay and the row at 10 is deleted. Rows of
            // other users and keys without the prefix are untouched. When two rows share the same
            // updatedAt at the cut, the query does not fix which one survives.
            public override fun createQuery(): String =
                "\n        DELETE FROM cached_response WHERE userId = ? AND `key` LIKE ? || '%' AND `key` NOT IN (\n            SELECT `key` FROM cached_response WHERE userId = ? AND `key` LIKE ? || '%'\n            ORDER BY updatedAt DESC LIMIT ?\n        )\n        "
        }
        this.__preparedStmtOfTrimAll = object : SharedSQLiteStatement(__db) {
            // Makes the same newest-first cut over the whole table, regardless of owner or key. It
            // goes through SQLite's implicit rowid because the primary key spans two columns.
            // Example: keep 3 over 5 rows deletes the 2 oldest.
            public override fun createQuery(): String =
                "\n        DELETE FROM cached_response WHERE rowid NOT IN (\n            SELECT rowid FROM cached_response ORDER BY updatedAt DESC LIMIT ?\n        )\n        "
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            // There is no WHERE clause, so rows of every user are removed.
            public override fun createQuery(): String = "DELETE FROM cached_response"
        }
    }

    /**
     * If the adapter throws, endTransaction runs without setTransactionSuccessful, and the write
     * is rolled back.
     */
    public override suspend fun upsert(row: CachedResponse): Unit = CoroutinesRoom.execute(__db, true,
            object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __upsertionAdapterOfCachedResponse.upsert(row)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    /**
     * LIMIT 1 together with moveToFirst yields null when no row has this userId and key. The
     * composite primary key allows at most one match in any case.
     */
    public override suspend fun get(userId: Int, key: String): CachedResponse? {
        val _sql: String = "SELECT * FROM cached_response WHERE userId = ? AND `key` = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        _statement.bindLong(1, userId.toLong())
        _statement.bindString(2, key)
        // The signal lets Room abort the running query if the calling coroutine is cancelled.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<CachedResponse?> {
            public override fun call(): CachedResponse? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    // A missing column throws.
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
                    val _columnIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
                    val _columnIndexOfJson: Int = getColumnIndexOrThrow(_cursor, "json")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
                    val _result: CachedResponse?
                    if (_cursor.moveToFirst()) {
                        _result = CachedResponse(userId = _cursor.getInt(_columnIndexOfUserId),
                            key = _cursor.getString(_columnIndexOfKey), json = _cursor.getString(_columnIndexOfJson),
                            updatedAt = _cursor.getLong(_columnIndexOfUpdatedAt))
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Both steps sit in finally, so the cursor is closed and the query returns to
                    // its pool even if mapping throws.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun delete(userId: Int, key: String): Unit = CoroutinesRoom.execute(__db, true,
            object : Callable<Unit> {
        public override fun call() {
            // Unlike the other delete methods, this one drops the affected-row count and returns
            // Unit. Deleting a key that is absent is not an error.
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 2
            _stmt.bindString(_argIndex, key)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDelete.release(_stmt)
            }
        }
    })

    public override suspend fun deleteNotOwnedBy(userId: Int): Int {
        return CoroutinesRoom.execute(__db, true, object : Callable<Int> {
            public override fun call(): Int {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteNotOwnedBy.acquire()
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, userId.toLong())
                try {
                    __db.beginTransaction()
                    try {
                        // The row count is captured before the transaction ends. The finally block
                        // still closes the transaction after the return.
                        val _result: Int = _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfDeleteNotOwnedBy.release(_stmt)
                }
            }
        })
    }

    /**
     * Counts rows of all users. COUNT(*) always yields one row, so the 0 branch covers only an
     * empty cursor.
     */
    public override suspend fun count(): Int {
        val _sql: String = "SELECT COUNT(*) FROM cached_response"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
            public override fun call(): Int {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Int
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int
                        _tmp = _cursor.getInt(0)
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun deleteOlderThan(before: Long): Int {
        return CoroutinesRoom.execute(__db, true, object : Callable<Int> {
            public override fun call(): Int {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOlderThan.acquire()
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, before)
                try {
                    __db.beginTransaction()
                    try {
                        val _result: Int = _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfDeleteOlderThan.release(_stmt)
                }
            }
        })
    }

    public override suspend fun trimPrefix(
        userId: Int,
        prefix: String,
        keep: Int,
    ): Int {
        return CoroutinesRoom.execute(__db, true, object : Callable<Int> {
            public override fun call(): Int {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfTrimPrefix.acquire()
                var _argIndex: Int = 1
                // The userId and prefix are each bound twice because the outer DELETE and the
                // inner SELECT have separate placeholders. Positions 1 and 3 must carry the same
                // value, and so must 2 and 4; otherwise the survivors would be picked from a
                // different set of rows than the one being deleted from.
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 2
                _stmt.bindString(_argIndex, prefix)
                _argIndex = 3
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 4
                _stmt.bindString(_argIndex, prefix)
                _argIndex = 5
                // keep fills the LIMIT of the subquery. SQLite treats a negative LIMIT as no
                // limit, so a negative keep deletes nothing. A keep of 0 empties the subquery, and
                // every matching row is deleted.
                _stmt.bindLong(_argIndex, keep.toLong())
                try {
                    __db.beginTransaction()
                    try {
                        val _result: Int = _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfTrimPrefix.release(_stmt)
                }
            }
        })
    }

    public override suspend fun trimAll(keep: Int): Int {
        return CoroutinesRoom.execute(__db, true, object : Callable<Int> {
            public override fun call(): Int {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfTrimAll.acquire()
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, keep.toLong())
                try {
                    __db.beginTransaction()
                    try {
                        val _result: Int = _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfTrimAll.release(_stmt)
                }
            }
        })
    }

    public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteAll.release(_stmt)
            }
        }
    })

    /**
     * The list is empty because the entity has only Int, String and Long columns, so no type
     * converters are needed.
     */
    public companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
