package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile

// Maps a list index to the key of the dealer at that index
private class DealerItemKeyFunction(
    private val key: (DealerMapProfile) -> Any,
    private val items: List<DealerMapProfile>
) : (Int) -> Any {
    /**
     * index must be within items. An out-of-range index throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])

}
