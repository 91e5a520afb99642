package com.milarel.scrap_exchange_valuation_system.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException

/**
 * Declared once at top level so the process has a single DataStore for this file. A corrupt file
 * is replaced with empty preferences, which reads as SYSTEM instead of failing.
 */
private val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings_prefs",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)

/**
 * Persists the user's theme preference in a Preferences DataStore.
 *
 * An [IOException] while reading falls back to empty [Preferences] and
 * therefore to [ThemeMode.SYSTEM].
 */
class ThemePreferences(private val context: Context) {

    /**
     * Emits the stored [ThemeMode]. Defaults to [ThemeMode.SYSTEM] when nothing
     * has been stored yet, when the stored value is malformed, or when the
     * underlying read fails with an [IOException].
     */
    val themeMode: Flow<ThemeMode> = context.settingsStore.data
        .catch { throwable ->
            if (throwable is IOException) {
                // Fall back to empty preferences; the map below will default
                // to ThemeMode.SYSTEM. Any other exception is rethrown.
                emit(emptyPreferences())
            } else {
                throw throwable
            }
        }
        .map { prefs ->
            prefs[THEME_MODE]
                ?.let { stored -> ThemeMode.entries.firstOrNull { it.name == stored } }
                // Missing or malformed value -> follow the system theme.
                ?: ThemeMode.SYSTEM
        }

    /**
     * Synchronously resolves the stored [ThemeMode] by blocking on the first
     * value of [themeMode]. Timeouts and failures fall back to
     * [ThemeMode.SYSTEM].
     */
    fun initialThemeMode(): ThemeMode = try {
        // Blocks the calling thread for up to STARTUP_READ_TIMEOUT_MS.
        runBlocking {
            // Bound the blocking read; a timeout yields null and falls back
            // to SYSTEM.
            val read = withTimeoutOrNull(STARTUP_READ_TIMEOUT_MS) {
                // Takes only the current value, then stops collecting.
                themeMode.first()
            }
            read ?: ThemeMode.SYSTEM
        }
    } catch (_: Exception) {
        // Non-IO errors rethrown by the flow end up here.
        ThemeMode.SYSTEM
    }

    /** Persists [mode] as the stored preference. */
    suspend fun setThemeMode(mode: ThemeMode) {
        // Stores the enum name, so renaming a ThemeMode constant makes older stored values read
        // back as SYSTEM.
        context.settingsStore.edit { prefs ->
            prefs[THEME_MODE] = mode.name
        }
    }

    companion object {
        /**
         * The key string is the on-disk name; changing it orphans values already stored.
         */
        val THEME_MODE = stringPreferencesKey("theme_mode")

        // Upper bound on the blocking DataStore read in initialThemeMode().
        private const val STARTUP_READ_TIMEOUT_MS = 250L
    }
}
