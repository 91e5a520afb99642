/*
 * Encrypts and decrypts short strings with an AES-256 key that stays inside the Android Keystore
 * under alias. Both seal and open get that key through key(), so whichever runs first creates it.
 * seal encrypts with a fresh IV and joins a version tag, the Base64 IV and the Base64 ciphertext
 * with colons. open splits that text apart and decrypts it, turning any failure into null.
 */
package com.milarel.scrap_exchange_valuation_system.data.local

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Seal/open box backed by the Android Keystore: an AES/GCM key kept under [alias] in
 * AndroidKeyStore encrypts the value.
 *
 * The stored format is `v1:<iv>:<ciphertext>`.
 */
class KeystoreBox(
    private val alias: String = "scrapex_session_v1",
) : SecretBox {

    override fun seal(plain: String): String {
        // On failure the alias is deleted and the key regenerated once; a second failure propagates.
        return try {
            // The first attempt uses whatever key already exists under alias, or a newly generated
            // one.
            sealWith(key(), plain)
        } catch (_: Exception) {
            // After this delete, key() makes a brand-new key, so every value sealed with the old
            // key can no longer be opened.
            deleteKey()
            sealWith(key(), plain)
        }
    }

    override fun open(sealed: String): String? {
        try {
        val parts = sealed.split(":")
        // Base64 output never contains a colon, so a well-formed blob splits into exactly three
        // parts. Any other shape throws and ends as null.
        require(parts.size == 3 && parts[0] == "v1")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // If the key was deleted, key() quietly makes a new one. The GCM tag check in doFinal then
        // fails, and open returns null.
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(128, Base64.decode(parts[1], Base64.NO_WRAP)))
        return String(cipher.doFinal(Base64.decode(parts[2], Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (_: Exception) {
            // Any unreadable or malformed blob is reported as null.
            return null
        }
    }

    /** Returns the key stored under [alias], generating a new one if none exists. */
    private fun key(): SecretKey {
        // A Keystore must be loaded before use; AndroidKeyStore takes no input stream, hence null.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }
        // The provider saves the generated key under alias, so later key() calls find it and do
        // not generate again.
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        generator.init(
            KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build(),
        )
        return generator.generateKey()
    }

    private fun sealWith(key: SecretKey, plain: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the cipher picks a random one on each call. It is read back from
        // cipher.iv on the next line so open can reuse it.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val ciphertext = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        return "v1:${Base64.encodeToString(cipher.iv, Base64.NO_WRAP)}:${Base64.encodeToString(ciphertext, Base64.NO_WRAP)}"
    }

    /** Best-effort removal of [alias] so the next [key] call generates a fresh key. Never throws. */
    private fun deleteKey() {
        try {
            KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
                deleteEntry(alias)
            }
        } catch (_: Exception) {
            // Ignored; the retry in seal surfaces any real error.
        }
    }

    companion object {
        /** True when running under Robolectric. */
        fun isTestRuntime(): Boolean = Build.FINGERPRINT == "robolectric"
    }
}
