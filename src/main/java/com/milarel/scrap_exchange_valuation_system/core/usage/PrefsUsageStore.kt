package com.milarel.scrap_exchange_valuation_system.core.usage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

/**
 * [UsageStore] backed by SharedPreferences with the queue serialised as JSON via
 * Gson. Corrupt input decodes to an empty queue rather than crashing.
 */
class PrefsUsageStore(context: Context) : UsageStore {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("usage_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val listType = object : TypeToken<List<QueuedUsageEvent>>() {}.type

    override var enabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, true)
        set(value) = prefs.edit { putBoolean(KEY_ENABLED, value) }

    override fun getInstallId(): String {
        // Lazy mint: generated on first read, then stable. A malformed stored id
        // self-heals by minting a fresh one.
        val existing = prefs.getString(KEY_ID, null)
        // 36 is the length of a hyphenated UUID string (8-4-4-4-12); anything else is replaced.
        if (existing != null && existing.length == 36) return existing
        val fresh = UUID.randomUUID().toString()
        prefs.edit { putString(KEY_ID, fresh) }
        return fresh
    }

    override fun loadQueue(): List<QueuedUsageEvent> {
        return runCatching {
            val json = prefs.getString(KEY_QUEUE, null) ?: return@runCatching emptyList()
            // A JSON "null" decodes to null, which becomes an empty list; events with a blank name
            // are dropped.
            gson.fromJson<List<QueuedUsageEvent>>(json, listType).orEmpty()
                .filter { it.name.isNotBlank() }
        }.getOrElse { emptyList() }
    }

    override fun saveQueue(events: List<QueuedUsageEvent>) {
        prefs.edit {
            // An empty queue removes the key, so the next load takes the missing-key path.
            if (events.isEmpty()) remove(KEY_QUEUE) else putString(KEY_QUEUE, gson.toJson(events))
        }
    }

    private companion object {
        const val KEY_QUEUE = "queue"
        const val KEY_ENABLED = "share_usage"
        const val KEY_ID = "install_id"
    }
}
