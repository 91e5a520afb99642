package com.milarel.scrap_exchange_valuation_system.ui.trust

// Maps an item index to the key of the item at that index.
@Suppress("UNCHECKED_CAST")
class DisputeKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    /**
     * The item at index is passed to key with its index. An out-of-range index throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
