package com.milarel.scrap_exchange_valuation_system.ui.listing

// Looks up the key of the unit chip at a lazy list index.
class UnitChipKey(
    private val key: (String) -> Any,
    private val items: List<String>,
) : Function1<Int, Any?> {
    /**
     * Throws if index is outside items; key receives the unit string.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
