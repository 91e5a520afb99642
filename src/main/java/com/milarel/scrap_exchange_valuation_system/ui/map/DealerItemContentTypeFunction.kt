package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile

// Maps a list index to the content type of the dealer at that index
private class DealerItemContentTypeFunction(
    private val contentType: (DealerMapProfile) -> Any?,
    private val items: List<DealerMapProfile>
) : (Int) -> Any? {
    /**
     * Same bounds rule as the key lookup. items must be the list whose size the lazy list uses.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])

}
