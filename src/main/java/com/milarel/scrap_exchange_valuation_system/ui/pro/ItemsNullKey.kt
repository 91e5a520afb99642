/*
 * Maps every item, whatever it is, to a null key.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

object ItemsNullKey : (Any?) -> Any? {
  override fun invoke(it: Any?): Nothing? = null
}
