/*
 * Auction screen state: live, own and detail content start Idle, with bidding and starting flags,
 * the started auction, a message and connection status.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.Auction

data class AuctionUiState(
    val live: ContentState<List<Auction>> = IdleState,
    val mine: ContentState<List<Auction>> = IdleState,
    val detail: ContentState<Auction> = IdleState,
    val isBidding: Boolean = false,
    val isStarting: Boolean = false,
    val started: Auction? = null,
    val message: String? = null,
    val connected: Boolean = false,
)
