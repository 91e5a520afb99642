/*
 * Pairs a batch of trades with an optional integer cursor; both default to empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TransactionPage(
    val items: List<TradeTransaction> = emptyList(),
    val nextCursor: Int? = null,
)
