/*
 * A function that ignores its argument and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal val CounterOfferNullKey: (Any?) -> Any? = { null }
