/*
 * Turns a per-item key function into an index lookup over a list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

internal class CasesItemKey(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
  override operator fun invoke(index: Int): Any? { return key(items[index]) }
}
