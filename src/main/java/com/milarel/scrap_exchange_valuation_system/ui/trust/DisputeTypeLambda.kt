package com.milarel.scrap_exchange_valuation_system.ui.trust

class DisputeTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {

    /**
     * Indexing still throws for an out-of-range index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any? {
        // The content type is always null.
        items[index]
        return null
    }
}
