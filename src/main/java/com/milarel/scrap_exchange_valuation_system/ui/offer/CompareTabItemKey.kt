package com.milarel.scrap_exchange_valuation_system.ui.offer

/** Maps a list index to the key of the item at that index. */
internal fun <T> CompareTabItemKey(
    items: List<T>,
    key: (index: Int, item: T) -> Any
): (index: Int) -> Any = { i -> key(i, items[i]) }
