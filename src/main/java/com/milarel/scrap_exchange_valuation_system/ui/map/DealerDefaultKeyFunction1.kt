package com.milarel.scrap_exchange_valuation_system.ui.map

// Default content type for a lazy-list item: none
private class DealerDefaultKeyFunction1 : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
