/*
 * Carries an optional label and note, both null unless given.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class NetworkAddRequest(val label: String? = null, val note: String? = null)
