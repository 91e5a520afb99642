/*
 * Function object that returns null for any item it is given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

object LiveActivityFeedItemsDefault1 : (Any) -> Void? {
    override fun invoke(item: Any): Void? = null
}
