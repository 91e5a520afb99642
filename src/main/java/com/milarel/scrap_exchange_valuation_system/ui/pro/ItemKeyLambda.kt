package com.milarel.scrap_exchange_valuation_system.ui.pro

/** Maps a lazy list index to the key of the item at that index. */
internal class ItemKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    // The key must be unique within the list and stable for that item.
    return key(items[index])
  }
}
