/*
 * Reversible pass-through: open(seal(x)) returns x unchanged for any string x.
 */
package com.milarel.scrap_exchange_valuation_system.data.local

/**
 * Test-only [SecretBox] that does no encryption: it only tags the plain text with a
 * `test:` prefix and strips it again.
 */
object TestOnlyBox : SecretBox {
    override fun seal(plain: String): String = "test:" + plain

    override fun open(sealed: String): String? = sealed.removePrefix("test:")
}
