package com.milarel.scrap_exchange_valuation_system.data.local.db

import java.util.UUID
import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

/** A fresh random id for a new chat message. */
fun newClientMessageId(): String = UUID.randomUUID().toString()

/**
 * The per-user on-disk cache of JSON API responses.
 *
 * Everything is keyed on the logged-in user; values are stored as the raw `gson.toJson` of what
 * was written, and read back with the caller's generic type.
 *
 * Everything here is best-effort and must never throw: a corrupt cache is an empty cache, and the
 * network stays the source of truth.
 */
class ResponseCache(
    private val database: () -> AppDatabase?,
    private val gson: Gson,
    private val userId: suspend () -> Int?,
    private val clock: () -> Long = System::currentTimeMillis,
    private val io: CoroutineDispatcher = Dispatchers.IO,
) {
    /** The database this cache stores into, resolved from [database] once, on first use. */
    private val db: AppDatabase? by lazy { database() }

    suspend fun <T> read(key: String, type: Type): Cached<T>? = guarded("read $key") {
        // With no logged-in user, every read is a miss.
        val me = userId() ?: return@guarded null
        val row = db?.cachedResponses()?.get(me, key) ?: return@guarded null
        // A row past MAX_AGE_MS reads as a miss even before a prune has deleted it. The cutoff is
        // the same one pruneNow uses.
        if (row.updatedAt < clock() - MAX_AGE_MS) return@guarded null
        // If the JSON decodes to null, it is a miss, the same as a missing row.
        val value = gson.fromJson<T>(row.json, type) ?: return@guarded null
        Cached(value, row.updatedAt)
    }

    /**
     * Stores [value] as JSON under [key] for the current user; a null value is ignored. Runs on
     * [io] through [guarded], so a failure here never reaches the caller.
     */
    suspend fun write(key: String, value: Any?) {
        value ?: return
        guarded("write $key") {
            val me = userId() ?: return@guarded
            val dao = db?.cachedResponses() ?: return@guarded
            val json = gson.toJson(value)
            // Skipping an oversized row (rather than truncating) leaves any previous, smaller
            // entry for the key intact.
            if (json.length > MAX_ROW_CHARS) return@guarded
            // Upserting before the prefix trims means the new row counts toward its prefix limit.
            dao.upsert(CachedResponse(me, key, json, clock()))
            // Bound the number of rows this user keeps under every listed prefix the key matches.
            PREFIX_LIMITS.forEach { (prefix, limit) ->
                if (key.startsWith(prefix)) dao.trimPrefix(me, prefix, limit)
            }
            // The counter is reset before pruning, so a prune that throws is retried only after
            // another PRUNE_EVERY writes, not on every write.
            if (++writesSincePrune >= PRUNE_EVERY) {
                writesSincePrune = 0
                pruneNow()
            }
        }
    }

    /** Forget one key for the current user. */
    suspend fun remove(key: String) {
        guarded("remove $key") {
            val me = userId() ?: return@guarded
            db?.cachedResponses()?.delete(me, key)
        }
    }

    // --- offline chat send queue ------------------------------------------------------------

    suspend fun queueChat(offerId: Int, text: String, clientMessageId: String = newClientMessageId()): PendingChatMessage? =
        guarded("queueChat") {
            val me = userId() ?: return@guarded null
            val dao = db?.pendingChat() ?: return@guarded null
            val pending = PendingChatMessage(
                userId = me, offerId = offerId, text = text,
                createdAt = clock(), clientMessageId = clientMessageId,
            )
            // Returning the generated row id in localId lets the caller pass it to
            // removePendingChat later.
            pending.copy(localId = dao.insert(pending))
        }

    /**
     * No user, no database or a failed query all yield an empty list.
     */
    suspend fun pendingChat(offerId: Int): List<PendingChatMessage> = guarded("pendingChat") {
        val me = userId() ?: return@guarded null
        db?.pendingChat()?.forOffer(me, offerId)
    } ?: emptyList()

    suspend fun allPendingChat(): List<PendingChatMessage> = guarded("allPendingChat") {
        val me = userId() ?: return@guarded null
        db?.pendingChat()?.all(me)
    } ?: emptyList()

    suspend fun removePendingChat(localId: Long) {
        guarded("removePendingChat") {
            db?.pendingChat()?.delete(localId)
        }
    }

    /** Deletes every cached response and every queued chat message, for all users. */
    suspend fun clearAll() {
        guarded("clearAll") {
            // Both deletes share one guarded block, so if the first throws, the second is skipped
            // and the failure is only logged.
            db?.cachedResponses()?.deleteAll()
            db?.pendingChat()?.deleteAll()
        }
    }

    /** Deletes cached responses and queued chat messages that are not owned by [user]. */
    suspend fun keepOnly(user: Int) {
        guarded("keepOnly") {
            db?.cachedResponses()?.deleteNotOwnedBy(user)
            db?.pendingChat()?.deleteNotOwnedBy(user)
        }
    }

    /** Runs the age prune and the row-ceiling trim now. */
    suspend fun prune() {
        guarded("prune") {
            pruneNow()
        }
    }

    /** Writes since the last [pruneNow]; [write] prunes once every [PRUNE_EVERY] writes. */
    private var writesSincePrune = 0

    private suspend fun pruneNow() {
        val dao = db?.cachedResponses() ?: return
        val cutoff = clock() - MAX_AGE_MS
        dao.deleteOlderThan(cutoff)
        dao.trimAll(MAX_ROWS)
    }

    /**
     * Runs [block] on [io]. A disk error or corruption must degrade to a cache miss (null) and
     * let the network answer; only cancellation propagates.
     */
    private suspend fun <R> guarded(what: String, block: suspend () -> R): R? = withContext(io) {
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation must be rethrown, or catching Throwable below would swallow it and the
            // coroutine would keep running as if the call had merely failed.
            throw e
        } catch (t: Throwable) {
            Log.w(TAG, "$what failed", t)
            null
        }
    }

    companion object {
        private const val TAG = "ResponseCache"
        /**
         * 30 days is 2,592,000,000 ms.
         */
        val MAX_AGE_MS = TimeUnit.DAYS.toMillis(30L)
        const val MAX_ROWS = 400
        /** No single row's JSON may exceed this many characters. */
        const val MAX_ROW_CHARS = 1_000_000

        /** Run a maintenance pass (age prune + row-ceiling trim) every N writes. */
        private const val PRUNE_EVERY = 50

        /** Per-user row limit for keys starting with each prefix. */
        val PREFIX_LIMITS = mapOf(
            "market:search:" to 10,
            "listing:" to 50,
            "offer:" to 50,
            "chat:" to 50,
            "pickup:" to 50,
            "listing-offers:" to 30,
            "saved-search:" to 10,
        )
    }
}
