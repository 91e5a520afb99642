/*
 * Holds an optional list of Int ids, which is null by default rather than empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MarkReadRequest(
    val ids: List<Int>? = null
)
