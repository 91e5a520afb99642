/*
 * A function that ignores its argument and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

object VerificationReviewItemNull : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
