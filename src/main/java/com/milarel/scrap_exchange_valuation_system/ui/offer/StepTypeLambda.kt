/*
 * Reports a null content type for every index; reading items first still throws on an out-of-range
 * index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer

class StepTypeLambda(
    private val items: List<ApiOffer>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}
