/*
 * Holds only a transaction id, which defaults to zero when omitted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TransactionRef(
    val id: Int = 0
)
