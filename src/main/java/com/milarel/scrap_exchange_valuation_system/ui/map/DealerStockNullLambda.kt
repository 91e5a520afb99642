/*
 * A single shared function that ignores its item and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

private object DealerStockNullLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
