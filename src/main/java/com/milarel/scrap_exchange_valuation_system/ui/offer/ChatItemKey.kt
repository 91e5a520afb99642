/*
 * Turns a per-item key lambda into a lookup by list index over items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal class ChatItemKey<T>(
  private val key: (T) -> Any?,
  private val items: List<T>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = key(items[index])
}
