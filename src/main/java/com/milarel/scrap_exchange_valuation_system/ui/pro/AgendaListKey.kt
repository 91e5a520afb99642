/*
 * Maps a list index to the key the given function returns for the pickup at that index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

private class AgendaListKey(
    private val key: (PlannedPickup) -> Any,
    private val items: List<PlannedPickup>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
