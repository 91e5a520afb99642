/*
 * A key function that returns null for every item, whatever its value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

object EmptyImageKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
