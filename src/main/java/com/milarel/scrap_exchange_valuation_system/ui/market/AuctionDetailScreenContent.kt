/*
 * Picks what the auction detail screen shows from the detail field of the observed UI state. Idle
 * shows an eight-line skeleton. An error shows a message with a retry that reloads the same
 * auction id. Loaded shows the full detail with the current time, the bidding flag and bid and
 * cancel callbacks. The callbacks are remembered per view model, so recomposition reuses the same
 * objects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.AuctionViewModel
import app.viewmodel.AuctionUiState
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import app.viewmodel.LoadedState
import java.time.Instant

internal class AuctionDetailScreenContent(
    private val viewModel: AuctionViewModel,
    private val auctionId: Int,
    private val onOpenOffer: (Int) -> Unit,
    private val stateDelegate: State<AuctionUiState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Reading stateDelegate.value during composition subscribes this block to state
            // changes, so a new detail or isBidding value recomposes it.
            when (val detail = stateDelegate.value.detail) {
                IdleState -> {
                    Column(
                        modifier = Modifier.padding(Spacing.screen),
                    ) {
                        SectionSkeleton(lines = 8)
                    }
                }
                is ErrorMessage -> {
                    // The retry lambda is keyed on both viewModel and auctionId, so it is rebuilt
                    // only when either one changes.
                    ErrorState(
                        detail.message,
                        Modifier.align(Alignment.Center),
                        remember(viewModel, auctionId) {
                            { viewModel.switchAuction(auctionId) }
                        },
                    )
                }
                is LoadedState<Auction> -> {
                    val auction = detail.data
                    val now: Instant = rememberNow()
                    // isBidding comes from the same state object as the detail, not from the
                    // loaded auction.
                    val isBidding: Boolean = stateDelegate.value.isBidding
                    val onBid: (Double) -> Unit = remember(viewModel) { BidReference(viewModel) }
                    val cancelBid: () -> Unit = remember(viewModel) { CancelReference(viewModel) }
                    // onOpenOffer is passed through unchanged from the constructor.
                    AuctionDetail(
                        auction,
                        now,
                        isBidding,
                        onBid,
                        cancelBid,
                        onOpenOffer,
                    )
                }
            }
        }
    }
}
