/*
 * Pairs a dealer id with a saved flag, and defaults to 0 and false when values are omitted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class NetworkSaved(val dealerId: Int = 0, val saved: Boolean = false)
