/*
 * Turns a per-item contentType function into an index-based one by looking up items[index] first.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

private class ResultItemContentType(
  private val contentType: Function1<String, Any?>,
  private val items: List<String>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
