/*
 * Records the address a code went to and its lifetime, defaulting to 15 minutes.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EmailCodeSent(val sentTo: String = "", val expiresInMinutes: Int = 15)
