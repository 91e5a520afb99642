package com.milarel.scrap_exchange_valuation_system.ui.offer

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer

// Builds the lazy list key of a row from its index and offer.
class ItemsIndexedKeyLambda(
    private val key: (Int, ApiOffer) -> Any,
    private val items: List<ApiOffer>
) : Function1<Int, Any> {
    /**
     * An index outside items throws before key is ever called.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
