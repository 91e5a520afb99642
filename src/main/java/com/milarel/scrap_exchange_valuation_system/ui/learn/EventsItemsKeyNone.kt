/*
 * Key function that returns null for every item, whatever is passed in.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

object EventsItemsKeyNone : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? {
        return null
    }
}
