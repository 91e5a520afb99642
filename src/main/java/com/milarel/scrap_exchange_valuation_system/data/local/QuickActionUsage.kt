/*
 * Keeps a per-name usage count for quick actions as integer preferences in the activity_prefs
 * DataStore. record adds one to a single counter, and counts re-emits the whole name-to-count map
 * after every change. Both use the same PREFIX, so a name recorded as "scan" comes back as "scan".
 */
package com.milarel.scrap_exchange_valuation_system.data.local

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

// Preferences DataStore holding the quick action counters; a corrupt file is replaced with empty preferences.
private val Context.activityStore by preferencesDataStore(
    name = "activity_prefs",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)

/**
 * On-device tally of how often each quick action is used.
 * A read error degrades to "no usage yet".
 */
class QuickActionUsage(private val context: Context) : QuickActionUsageStore {

    private companion object {
        // Key prefix for the per-action counters.
        const val PREFIX = "quick_action_"

        // Upper bound for a single action's stored count.
        const val MAX_COUNT = 500
    }

    // Only an IOException is swapped for empty preferences; any other error still ends the flow.
    // Keys without the prefix are dropped, and a prefixed non-Int value reads as 0.
    override val counts: Flow<Map<String, Int>> = context.activityStore.data
        .catch { cause -> if (cause is IOException) emit(emptyPreferences()) else throw cause }
        .map { prefs ->
            prefs.asMap()
                .filterKeys { it.name.startsWith(PREFIX) }
                .map { (key, value) -> key.name.removePrefix(PREFIX) to ((value as? Int) ?: 0) }
                .toMap()
        }

    override suspend fun record(name: String) {
        val key = intPreferencesKey(PREFIX + name)
        // DataStore runs edits one at a time, so two concurrent records both count. For example,
        // 499 becomes 500, and 500 stays 500.
        context.activityStore.edit { prefs ->
            // Increment and clamp together so the stored count can never exceed MAX_COUNT.
            prefs[key] = ((prefs[key] ?: 0) + 1).coerceAtMost(MAX_COUNT)
        }
    }
}
