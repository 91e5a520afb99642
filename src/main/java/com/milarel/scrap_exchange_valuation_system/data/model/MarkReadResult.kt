/*
 * Holds one Int count, marked, which defaults to zero when it is not supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MarkReadResult(
    val marked: Int = 0
)
