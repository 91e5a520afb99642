/*
 * Pairs a kind string with an integer id; defaults let it be built without arguments.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CaseLink(
    val kind: String = "",
    val id: Int = 0
)
