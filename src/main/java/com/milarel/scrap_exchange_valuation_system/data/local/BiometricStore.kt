package com.milarel.scrap_exchange_valuation_system.data.local

import android.content.Context
import android.content.SharedPreferences

/**
 * Persists the biometric sign-in enrollment. Only the key id and display info
 * are stored — never the private key, which stays in the keystore.
 */
class BiometricStore(context: Context) {
    private val prefs = context.applicationContext
        .getSharedPreferences("biometric_sign_in", Context.MODE_PRIVATE)

    fun get(): BiometricEnrollment? {
        // The key id alone decides whether an enrollment exists; a stored name or email without it
        // is ignored.
        val keyId = prefs.getString(KEY_ID, null) ?: return null
        return BiometricEnrollment(
            keyId = keyId,
            name = prefs.getString(NAME, null),
            email = prefs.getString(EMAIL, null),
        )
    }

    fun save(enrollment: BiometricEnrollment) {
        prefs.edit()
            .putString(KEY_ID, enrollment.keyId)
            .putString(NAME, enrollment.name)
            .putString(EMAIL, enrollment.email)
            .apply()
    }

    fun clear() {
        // Removes every value in this preferences file, not just the three known keys.
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_ID = "key_id"
        const val NAME = "name"
        const val EMAIL = "email"
    }
}
