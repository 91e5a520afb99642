/*
 * Turns a per-tutorial key function into an index lookup by applying key to items[index]. An index
 * outside the list throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial

class ItemsDefaultKeyFromList(
    private val key: (Tutorial) -> Any,
    private val items: List<Tutorial>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
