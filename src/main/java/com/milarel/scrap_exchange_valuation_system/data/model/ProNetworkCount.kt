/*
 * Wraps a single contacts count, which defaults to zero when not supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ProNetworkCount(val contacts: Int = 0)
