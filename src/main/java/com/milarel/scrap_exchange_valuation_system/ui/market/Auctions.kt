package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.KeyValueRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import format.formatMoney
import format.formatPricePer
import format.formatQuantity
import java.time.Instant
import kotlin.math.round
import viewmodel.AuctionDetailViewModel
import viewmodel.LoadState

/**
 * Auction screens: the list of lots and the live detail of a single lot.
 */

/** One card per auction: title and status, lot summary, current price and countdown. */
@Composable
fun AuctionList(auctions: List<Auction>, onOpen: (Int) -> Unit) {
    // One instant is shared by every card, so all countdowns are measured from the same moment.
    val now = rememberNow()
    LazyColumn {
        // Keying by id keeps each card's state with its auction when the list changes order.
        items(auctions, key = { it.id }) { a ->
            AppCard(onClick = { onOpen(a.id) }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(a.title, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                    AuctionStatus(a)
                }
                Text(
                    "${formatQuantity(a.weightKg, "kg")} · ${a.bidCount} bid" + (if (a.bidCount == 1) "" else "s"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        formatPricePer(a.currentPricePerKg ?: a.startPricePerKg, "kg"),
                        Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Ended auctions show no countdown.
                    if (a.isLive) {
                        Text(
                            "Ends in " + countdown(a.timeLeft(now)),
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun AuctionDetailScreen(
    auctionId: Int,
    onOpenOffer: (Int) -> Unit,
    viewModel: AuctionDetailViewModel = viewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Keyed on auctionId, so a new id disposes the old effect (leaving its room) before loading
    // the new one.
    DisposableEffect(auctionId) {
        viewModel.load(auctionId)
        // Leave the auction's live room when the screen goes away.
        onDispose {
            // Reads the id held by the view model, not the captured parameter, and then clears it
            // so a later dispose emits no second leave.
            viewModel.auctionId?.let { id -> viewModel.realtime?.emit("leave_auction", id) }
            viewModel.auctionId = null
        }
    }
    Scaffold { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val detail = state.detail) {
                LoadState.Loading -> Column(Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(rows = 8)
                }
                is LoadState.Error -> ErrorState(
                    detail.message,
                    Modifier.align(Alignment.Center),
                    { viewModel.load(auctionId) },
                )
                is LoadState.Success -> AuctionDetail(
                    detail.data,
                    rememberNow(),
                    state.bidding,
                    viewModel::bid,
                    viewModel::cancel,
                    onOpenOffer,
                )
            }
        }
    }
}

@Composable
fun AuctionDetail(
    auction: Auction,
    now: Instant,
    bidding: Boolean,
    onBid: (Double) -> Unit,
    onCancel: () -> Unit,
    onOpenOffer: (Int) -> Unit,
) {
    val ended = !auction.isLive
    Column(Modifier.fillMaxSize().padding(Spacing.screen)) {
        AppCard {
            Text(
                if (auction.bidCount == 0) "Starting price" else "Current bid",
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                formatPricePer(auction.currentPricePerKg ?: auction.startPricePerKg, "kg"),
                style = MaterialTheme.typography.headlineSmall,
            )
            KeyValueRow("Lot", formatQuantity(auction.weightKg, "kg"))
            // With no bids currentPricePerKg is null, so the lot is valued at the start price.
            val pricePerKg = auction.currentPricePerKg ?: auction.startPricePerKg
            // Lot value is weight times price per kg, rounded to a whole amount: 12.5 kg at 3.3
            // per kg gives 41.25, shown as 41. kotlin.math.round sends halves to the even
            // neighbour, so 10 kg at 0.25 (2.5) gives 2.
            KeyValueRow("Lot value now", formatMoney(round(auction.weightKg * pricePerKg)))
            KeyValueRow("Bids", auction.bidCount.toString())
            if (!ended) {
                KeyValueRow("Ends in", countdown(auction.timeLeft(now)))
            }
            if (auction.hasReserve) {
                // When the reserve price itself is present it is shown; otherwise only whether it
                // has been reached.
                KeyValueRow(
                    "Reserve",
                    auction.reservePricePerKg?.let { formatPricePer(it, "kg") + " (only you see this)" }
                        ?: if (auction.reserveMet) "Met" else "Not met yet",
                )
            }
        }
    }
}
