package com.milarel.scrap_exchange_valuation_system.data.local

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject

// Preferences DataStore for auth data; a corrupt file is replaced with empty preferences.
private val Context.dataStore by preferencesDataStore(
    name = "auth_prefs",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)

/**
 * The app's session store, kept in DataStore.
 *
 * The access, refresh and API tokens and the trusted-device key are sealed through [box]
 * before they are written. A stored value that cannot be opened reads as null and is
 * removed.
 *
 * [deviceId] is stored in plaintext: it is minted once and never rotated.
 *
 * @param box injectable for tests.
 */
class SessionManager @JvmOverloads constructor(
    private val context: Context,
    private val box: SecretBox =
        if (KeystoreBox.isTestRuntime()) TestOnlyBox else KeystoreBox(),
) {

    /**
     * The store, read defensively: a file that cannot be read is treated as signed out
     * rather than crashing the app that is trying to render its login screen.
     */
    private val prefs: Flow<Preferences> = context.dataStore.data.catch { error ->
        if (error is IOException) {
            Log.w("SessionManager", "Session store unreadable, treating as signed out", error)
            // An empty store makes every secret read as null with no stored value, so heal never
            // runs and nothing is deleted over a read error.
            emit(emptyPreferences())
        } else {
            throw error
        }
    }

    /**
     * Open a stored value. Returns null when it is absent or cannot be opened; a value
     * that cannot be opened is also removed, so it is not re-read on every emission of
     * the store.
     */
    private fun secret(key: Preferences.Key<String>): Flow<String?> =
        prefs.map { store ->
            val stored = store[key] ?: return@map null
            val opened = try {
                box.open(stored)
            } catch (_: Throwable) {
                null
            }
            // This can fire on every emission until the removal lands. Repeat calls are harmless
            // because heal checks the value again.
            opened.also { if (it == null) heal(key) }
        }

    private fun heal(key: Preferences.Key<String>) {
        // Healing runs in its own scope, not the collector's, so it outlives the flow
        // that triggered it.
        healScope.launch {
            var removed = false
            try {
                context.dataStore.edit {
                    // The value is opened again inside the edit because a new session may have
                    // been saved since the failed read. Only a value that still cannot be opened
                    // is removed, so a fresh login is not wiped.
                    val stored = it[key] ?: return@edit
                    val opened = try {
                        box.open(stored)
                    } catch (_: Throwable) {
                        null
                    }
                    if (opened == null) {
                        // A session token that cannot be opened clears the whole session.
                        val group = if (key in SESSION_KEYS) SESSION_KEYS else listOf(key)
                        group.forEach(it::remove)
                        // Set inside the edit but checked only after it commits, so sign-out is
                        // reported only once the removal has been written.
                        removed = true
                    }
                }
                // Only a cleared session signs the user out and is reported.
                if (removed && key in SESSION_KEYS) {
                    AppCache.onSignedOut()
                    SessionEvents.sessionUnreadable()
                }
            } catch (error: Exception) {
                Log.w("SessionManager", "Couldn't remove an unreadable session value", error)
            }
        }
    }

    val accessToken: Flow<String?> = secret(ACCESS_TOKEN)

    val refreshToken: Flow<String?> = secret(REFRESH_TOKEN)

    val apiKey: Flow<String?> = secret(API_KEY)

    val trustedDeviceToken: Flow<String?> = secret(TRUSTED_DEVICE)

    /**
     * Logout: removes the session tokens, legacy tokens included; the trusted-device key
     * and the install id are kept.
     */
    suspend fun clearSession() {
        // Called before the write, so the cache is cleared even when the edit fails.
        AppCache.onSignedOut()
        try {
            context.dataStore.edit {
                SESSION_KEYS.forEach(it::remove)
                LEGACY_KEYS.forEach(it::remove)
            }
        } catch (error: IOException) {
            Log.e("SessionManager", "Couldn't clear the session", error)
        }
    }

    /** The user id read from the stored access token, or null. */
    suspend fun currentUserId(): Int? = accessToken.first()?.let(::userIdOf)

    /**
     * The install id, created and stored on first use, in plaintext. If it cannot be
     * stored, the new id is still returned for the current call.
     */
    suspend fun deviceId(): String = prefs.first()[DEVICE_ID] ?: UUID.randomUUID().toString().let { id ->
        try {
            context.dataStore.edit { if (it[DEVICE_ID] == null) it[DEVICE_ID] = id }[DEVICE_ID] ?: id
        } catch (error: IOException) {
            Log.w("SessionManager", "Couldn't store the install id", error)
            id
        }
    }

    /**
     * Seals every value first and writes them in one edit, removing the legacy keys.
     * Returns `false` if a value cannot be sealed or the write fails.
     */
    suspend fun saveTokens(access: String, refresh: String, apiKey: String? = null): Boolean {
        val sealedAccess = sealOrNull(access) ?: return false
        val sealedRefresh = sealOrNull(refresh) ?: return false
        // The return inside let leaves saveTokens. A null apiKey leaves any stored API key in
        // place rather than removing it.
        val sealedApiKey = apiKey?.let { sealOrNull(it) ?: return false }
        try {
            context.dataStore.edit {
                // Removed in the same edit, so old plaintext keys and new sealed ones never
                // coexist after a save.
                LEGACY_KEYS.forEach(it::remove)
                it[ACCESS_TOKEN] = sealedAccess
                it[REFRESH_TOKEN] = sealedRefresh
                if (sealedApiKey != null) it[API_KEY] = sealedApiKey
            }
        } catch (error: IOException) {
            Log.e("SessionManager", "Couldn't save the session", error)
            return false
        }
        // The user id is read out of the token itself.
        userIdOf(access)?.let { AppCache.onSignedIn(it) }
        return true
    }

    /**
     * Persist the server's trusted-device key. A key that cannot be sealed is not
     * stored; a failed write throws.
     */
    suspend fun saveTrustedDeviceToken(token: String) {
        val sealed = sealOrNull(token) ?: return
        context.dataStore.edit { it[TRUSTED_DEVICE] = sealed }
    }

    /** Seal, or `null` on failure, logging the error. */
    private fun sealOrNull(value: String): String? = try {
        box.seal(value)
    } catch (error: Exception) {
        Log.e("SessionManager", "Couldn't encrypt a session value", error)
        null
    }

    companion object {
        // The _v2 keys hold ciphertext.
        private val ACCESS_TOKEN = stringPreferencesKey("access_token_v2")
        private val REFRESH_TOKEN = stringPreferencesKey("refresh_token_v2")
        private val API_KEY = stringPreferencesKey("api_key_v2")

        // Stored in plaintext.
        private val DEVICE_ID = stringPreferencesKey("device_id")

        /**
         * This key is outside SESSION_KEYS, so logout keeps it and failing to open it does not
         * sign the user out.
         */
        private val TRUSTED_DEVICE = stringPreferencesKey("trusted_device_v1")

        // Older token keys, removed when a session is saved or cleared.
        private val LEGACY_KEYS = listOf(
            stringPreferencesKey("access_token"),
            stringPreferencesKey("refresh_token"),
        )

        /** Cleared as a group. */
        private val SESSION_KEYS = listOf(ACCESS_TOKEN, REFRESH_TOKEN, API_KEY)

        /**
         * SupervisorJob keeps one failed heal from cancelling the others on this shared scope.
         */
        private val healScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * Who a token belongs to, read from the token itself.
         *
         * The JWT payload is base64url-encoded (`-` and `_`), which `Base64.URL_SAFE`
         * accepts directly. An unreadable token yields null rather than throwing.
         */
        fun userIdOf(token: String?): Int? = try {
            // The payload is the second dot-separated segment, so "a.b.c" gives "b". A token with
            // no dot gives null.
            val payload = token?.split('.')?.getOrNull(1) ?: return null
            val decoded = Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            // A missing, zero or negative id gives null. For example, a payload of {"id":42} gives
            // 42.
            JSONObject(String(decoded)).optInt("id", -1).takeIf { it > 0 }
        } catch (_: Throwable) {
            // Throwable, not Exception, so nothing escapes while reading the id.
            null
        }
    }
}
