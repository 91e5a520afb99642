package com.milarel.scrap_exchange_valuation_system.ui.pro

/** Maps a lazy list index to the content type of the item at that index. */
internal class ContentTypeLambda<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    // The index must be a valid position in items.
    return contentType(items[index])
  }
}
