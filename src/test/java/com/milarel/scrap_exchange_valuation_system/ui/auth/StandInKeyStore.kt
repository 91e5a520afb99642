/*
 * Lets code that asks JCA for the "AndroidKeyStore" key store and its EC key pair generator run
 * under Robolectric. Generator records the alias from its KeyGenParameterSpec, has another
 * installed provider make a P-256 pair, and files the pair in KEYS. Store answers lookups for that
 * alias from the same map and returns only the private key, so a caller needs the generated
 * KeyPair for the public half. Call install() before the app asks for either service and
 * uninstall() afterwards.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * A stand-in for the phone's "AndroidKeyStore" (Robolectric has none): EC key pairs made by the JDK and kept
 * in memory under their alias. Install it for one test and remove it after: JCA providers are JVM-wide.
 */
class StandInKeyStore : Provider("AndroidKeyStore", "1.0", "stand-in for the Android key store") {
    init {
        // Provider resolves these class names by reflection when a service is requested, so Store
        // and Generator must stay public nested classes with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.EC", Generator::class.java.name)
    }

    class Generator : KeyPairGeneratorSpi() {
        /**
         * Set only by the spec-taking initialize. generateKeyPair files its pair under the alias
         * recorded last.
         */
        private var alias = ""
        /**
         * The key size is ignored, because every pair is P-256.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A spec of any other type makes this cast throw ClassCastException.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /** A P-256 pair from the first other provider that can make one. */
        override fun generateKeyPair(): KeyPair = Security.getProviders("KeyPairGenerator.EC")
            .filter { it.name != "AndroidKeyStore" }
            .firstNotNullOf { p ->
                runCatching { KeyPairGenerator.getInstance("EC", p).apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair() }
                    .getOrNull()
            }.also { KEYS[alias] = it }
    }

    /**
     * Reads come from KEYS, and deleting is the only write that works: both setters throw, and
     * store and load keep nothing. Entries can therefore appear only through Generator.
     */
    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = KEYS[alias]?.private
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { KEYS.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(KEYS.keys)
        override fun engineContainsAlias(alias: String) = KEYS.containsKey(alias)
        override fun engineSize() = KEYS.size
        override fun engineIsKeyEntry(alias: String) = KEYS.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    companion object {
        /**
         * Shared by every Generator and Store instance, and it outlives a test until uninstall
         * clears it.
         */
        private val KEYS = ConcurrentHashMap<String, KeyPair>()

        /**
         * Removes any earlier copy first because Security.addProvider refuses a name that is
         * already installed. The new provider is appended after those already present.
         */
        fun install() { uninstall(); Security.addProvider(StandInKeyStore()) }

        /**
         * Clearing KEYS keeps one test's pairs out of the next test's store.
         */
        fun uninstall() { Security.removeProvider("AndroidKeyStore"); KEYS.clear() }
    }
}
