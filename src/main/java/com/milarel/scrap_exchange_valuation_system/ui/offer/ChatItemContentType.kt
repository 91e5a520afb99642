/*
 * Turns a per-item content-type lambda into a lookup by list index; an index outside items throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal class ChatItemContentType<T>(
  private val contentType: (T) -> Any?,
  private val items: List<T>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
