package com.milarel.scrap_exchange_valuation_system.ui.pro

/** Content type used for every lazy list item: none. */
internal object NoContentType : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? {
    // Null gives every item the same default content type.
    return null
  }
}
