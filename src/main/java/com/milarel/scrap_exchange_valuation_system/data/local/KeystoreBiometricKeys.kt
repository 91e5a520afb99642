package com.milarel.scrap_exchange_valuation_system.data.local

import com.milarel.scrap_exchange_valuation_system.data.local.BiometricKeys.Signer
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/**
 * Android Keystore implementation of [BiometricKeys].
 *
 * Keys are non-extractable (the generator only ever exposes the public half),
 * require user authentication for use, and are invalidated by a new biometric
 * enrollment, so adding another fingerprint/face on the device can never
 * silently keep an old enrollment working.
 */
class KeystoreBiometricKeys : BiometricKeys {
    private fun keyStore(): KeyStore =
        KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

    override fun create(): String {
        // There is one fixed alias, so any older key is removed before a new pair is generated
        // under it.
        delete() // replace any prior enrollment's key

        val builder = KeyGenParameterSpec.Builder(
            ALIAS,
            KeyProperties.PURPOSE_SIGN,
        )
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            // Using the key requires user authentication.
            .setUserAuthenticationRequired(true)
            // A new fingerprint/face enrolled on the device invalidates the key.
            .setInvalidatedByBiometricEnrollment(true)
        // setUserAuthenticationParameters exists only from API 30; older devices get only
        // setUserAuthenticationRequired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Require a fresh strong-biometric or device-credential
            // authentication within 0 seconds — i.e. for every single use.
            builder.setUserAuthenticationParameters(
                0,
                KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL,
            )
        }

        val spec = builder.build()
        val generator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC,
            ANDROID_KEYSTORE,
        )
        generator.initialize(spec)
        val pair = generator.generateKeyPair()
        return BiometricKeys.base64(pair.public.encoded) // X.509 SubjectPublicKeyInfo
    }

    override fun delete() {
        try {
            keyStore().deleteEntry(ALIAS)
        } catch (_: Exception) {
            // No key to delete, or keystore unavailable.
        }
    }

    override fun signer(): Signer {
        val privateKey = try {
            // A missing alias or an entry that is not a private key both end up as Missing.
            keyStore().getKey(ALIAS, null) as? PrivateKey
        } catch (_: Exception) {
            null
        } ?: return Signer.Missing

        return try {
            val signature = Signature.getInstance("SHA256withECDSA")
            // initSign is where a permanently invalidated key throws.
            signature.initSign(privateKey)
            Signer.Ready(signature)
        } catch (_: KeyPermanentlyInvalidatedException) {
            // The device enrolled a new biometric: this enrollment is dead.
            delete()
            Signer.Invalidated
        } catch (_: Exception) {
            // This catch comes after the invalidation catch; swapping them would report an
            // invalidated key as Missing and leave it in the keystore.
            Signer.Missing
        }
    }

    private companion object {
        const val ANDROID_KEYSTORE = "AndroidKeyStore"
        const val ALIAS = "scrapex_biometric_sign_in"
    }
}
