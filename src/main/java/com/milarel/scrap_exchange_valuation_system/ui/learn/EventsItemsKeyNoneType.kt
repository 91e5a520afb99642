/*
 * Returns null for any item it is given, so no key is produced.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

object EventsItemsKeyNoneType : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? {
        return null
    }
}
