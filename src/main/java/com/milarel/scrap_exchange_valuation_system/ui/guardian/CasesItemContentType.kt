/*
 * Adapts a per-item content-type function into an index-based one over a fixed list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

internal class CasesItemContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
  override operator fun invoke(index: Int): Any? { return contentType(items[index]) }
}
