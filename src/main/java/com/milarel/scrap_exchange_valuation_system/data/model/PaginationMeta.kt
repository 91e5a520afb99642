/*
 * Describes one page of paged results; fields default to zero or false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PaginationMeta(
    val page:       Int = 0,
    val limit:      Int = 0,
    val total:      Int = 0,
    val totalPages: Int = 0,
    val hasNext:    Boolean = false,
    val hasPrev:    Boolean = false
)
