package com.milarel.scrap_exchange_valuation_system.data.local.db

import android.content.Context
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Process-wide access to the response cache.
 *
 * [install] sets up a [ResponseCache] over a lazily opened [AppDatabase] once per
 * process; later calls are no-ops while [current] is set. Maintenance work
 * (pruning, per-user cleanup) runs on a background scope and never blocks the caller.
 */
object AppCache {
    @Volatile
    var current: ResponseCache? = null
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Creates the cache if none exists yet. The database itself is opened by the
     * cache on demand; pruning of old rows is started in the background.
     */
    fun install(context: Context, gson: Gson, userId: suspend () -> Int?) {
        // A later call returns here without replacing the existing cache, so a different gson or
        // userId supplier passed then is ignored.
        if (current != null) return
        val appContext = context.applicationContext
        // The lambda defers opening the database until the cache first needs it. Passing the
        // application context keeps an Activity from being held.
        val cache = ResponseCache({ AppDatabase.open(appContext) }, gson, userId)
        // Prune is launched before current is published, so reads can overlap it. SupervisorJob
        // keeps a failed prune from cancelling later maintenance jobs.
        scope.launch { cache.prune() }
        current = cache
    }

    /** Test-only seam: replaces the installed cache directly. */
    fun installForTest(current: ResponseCache?) {
        AppCache.current = current
    }

    /**
     * On sign-in, prune everything except [userId]'s own rows: see
     * [ResponseCache.keepOnly].
     */
    fun onSignedIn(userId: Int) {
        val cache = current ?: return
        // This returns before any rows are removed, because the cleanup runs in the background.
        scope.launch { cache.keepOnly(userId) }
    }

    /** On sign-out, clears [DataFreshness] and removes every cached row. */
    fun onSignedOut() {
        // This is cleared synchronously, even when no cache is installed.
        DataFreshness.clear()
        val cache = current ?: return
        scope.launch { cache.clearAll() }
    }

    /** Reads a cached value; a hit marks the key as showing saved data in [DataFreshness]. */
    suspend fun <T> peek(key: String, type: Type): Cached<T>? {
        val cache = current ?: return null
        val cached: Cached<T>? = cache.read(key, type)
        if (cached != null) {
            // Only a hit changes DataFreshness, and a miss leaves the key's state as it was.
            DataFreshness.showingSaved(key, cached.updatedAt)
            return cached
        }
        return null
    }

    suspend inline fun <reified T> peek(key: String): Cached<T>? =
        peek(key, object : TypeToken<T>() {}.type)

    /**
     * Records a successful online fetch's result. Also marks the key as fresh
     * regardless of whether a cache is installed to hold the write.
     */
    suspend fun save(key: String, value: Any?) {
        current?.write(key, value)
        DataFreshness.fresh(key)
    }
}
