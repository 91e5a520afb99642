/*
 * Page defaults to 1 and limit to 20; with the default total of 0 there are zero pages, and there
 * is no next or previous page.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FavoritesPagination(
    val page: Int = 1,
    val limit: Int = 20,
    val total: Int = 0,
    val totalPages: Int = 0,
    val hasNext: Boolean = false,
    val hasPrev: Boolean = false,
)
