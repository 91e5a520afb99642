package com.milarel.scrap_exchange_valuation_system.ui.offer

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer

// Every history row uses the default (null) content type.
class ItemsIndexedTypeLambda(private val items: List<ApiOffer>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read makes an out-of-range index throw, as the key lambda does.
        items[index]
        return null
    }
}
