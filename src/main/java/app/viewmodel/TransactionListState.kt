/*
 * Transaction list state that starts loading with role "all", no items, no error and no next-page
 * cursor.
 */
package app.viewmodel

data class TransactionListState(
    val role: String  = "all",
    val items: List<com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction> = emptyList(),
    val nextCursor: Int? = null,
    val isLoading: Boolean = true,
    val error: String? = null,
)
