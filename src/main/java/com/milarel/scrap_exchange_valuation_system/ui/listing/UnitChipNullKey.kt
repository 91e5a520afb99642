/*
 * Key function that returns null for every unit string given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

object UnitChipNullKey : Function1<String, Nothing?> {
    override fun invoke(item: String): Nothing? = null
}
