/*
 * Turns an index-and-step key function into an index-only key lookup by reading the step from
 * items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer

class StepKeyLambda(
    private val key: (Int, ApiOffer) -> Any,
    private val items: List<ApiOffer>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
