/*
 * Groups network contacts with labels and two counts, total and max.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DealerNetwork(
    val items: List<NetworkContact> = emptyList(),
    val labels: List<String> = emptyList(),
    val total: Int = 0,
    val max: Int = 0
)
