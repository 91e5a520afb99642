/*
 * Content-type function that returns null for every argument it receives.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal object ChatItemTypeDefault : Function1<Any?, Any?> {
  override fun invoke(it: Any?): Any? = null
}
