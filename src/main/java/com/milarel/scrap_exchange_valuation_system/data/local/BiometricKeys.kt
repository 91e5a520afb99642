package com.milarel.scrap_exchange_valuation_system.data.local

import android.util.Base64
import java.security.Signature

/**
 * Device keystore operations for the biometric sign-in keys. The private half
 * of the ECDSA key pair lives in the platform keystore, never in app storage,
 * requires user authentication for signatures, and is invalidated when a new
 * fingerprint/face is enrolled on the device.
 */
interface BiometricKeys {
    /**
     * Outcomes of looking up the signing key; only Ready carries something to use.
     */
    sealed interface Signer {
        /** CryptoObject-ready signature; the caller binds it to a BiometricPrompt. */
        data class Ready(val signature: Signature) : Signer

        /** The key was permanently invalidated (new biometric enrolled); it has been deleted. */
        data object Invalidated : Signer

        /** No usable key exists on this device. */
        data object Missing : Signer
    }

    /**
     * Deletes any existing key, generates a fresh ECDSA P-256 pair and returns
     * the public key as base64(X.509 SubjectPublicKeyInfo).
     */
    fun create(): String

    fun delete()

    /**
     * Returns Invalidated or Missing instead of throwing when no usable key exists.
     */
    fun signer(): Signer

    companion object {
        /**
         * NO_WRAP keeps the encoding on one line with no line breaks.
         */
        fun base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

        /**
         * The exact message that is signed:
         * UTF-8("scrapex-biometric-login\n<keyId>\n<challenge>").
         */
        fun message(keyId: String, challenge: String): ByteArray =
            "scrapex-biometric-login\n$keyId\n$challenge".toByteArray(Charsets.UTF_8)
    }
}
