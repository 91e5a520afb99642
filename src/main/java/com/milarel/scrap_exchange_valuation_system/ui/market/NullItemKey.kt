/*
 * Returns null for any item, whatever the item holds.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
