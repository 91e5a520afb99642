/*
 * No-argument click action that sends its fixed reply string to onInputChange.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal class OfferInputChangeAction(private val onInputChange: (String) -> Unit, private val reply: String) : () -> Unit {
  override fun invoke(): Unit = onInputChange(reply)
}
