/*
 * Compose screens for scrap-lot auctions: a tabbed list of lots, a detail page with bidding, and a
 * bottom sheet that starts an auction for an offer. Both screens collect the view model's state
 * with lifecycle awareness and pass loaded data to stateless composables, which report taps back
 * through callbacks. rememberNow supplies a clock that ticks once a second and drives the
 * countdown text. lotLine, parsePrice and plain convert between numbers and the text in titles and
 * price fields. Typed prices are reparsed on every recomposition, and the action buttons stay
 * disabled until the parsed values pass their checks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.KeyValueRow
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Gavel
import java.time.Duration
import java.time.Instant
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.round
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.viewmodel.AuctionViewModel
import app.viewmodel.LoadedState
import app.viewmodel.loadAuctions

/** Minimum lot weight for an auction, in kg. */
const val AUCTION_MIN_KG = 50.0

/** The current time, re-read once a second. */
@Composable
internal fun rememberNow(): Instant {
    // Held in remember rather than rememberSaveable, so after recreation the clock starts again
    // from the real time; the loop below is cancelled when this composable leaves the composition.
    val now = remember { mutableStateOf(Instant.now()) }
    LaunchedEffect(Unit) {
        // Each write to now.value recomposes every reader, so countdowns on the list and detail
        // screens move forward once per tick.
        while (true) {
            delay(1_000)
            now.value = Instant.now()
        }
    }
    return now.value
}

/**
 * Shows the two largest units that apply: 26 hours gives "1d 2h", 90 minutes gives "1h 30m" and
 * 125 seconds gives "2m 05s", while zero or negative time gives "Ended". The modulo on each lower
 * unit drops the part that the higher unit already shows.
 */
fun countdown(left: Duration): String =
    when {
        left.isZero || left.isNegative -> "Ended"
        left.toDays() > 0 -> "${left.toDays()}d ${left.toHours() % 24}h"
        left.toHours() > 0 -> "${left.toHours()}h ${left.toMinutes() % 60}m"
        else -> "${left.toMinutes() % 60}m ${"%02d".format(left.seconds % 60)}s"
    }

/**
 * The title with the lot weight appended, unless the title already
 * names that weight in kg.
 */
fun lotLine(title: String, weightKg: Double): String {
    // The number is the text before the first space of the formatted quantity, so the title is
    // matched against the same wording the app displays.
    val q = FormatUtils.formatQuantity(weightKg, "kg")
    val num = q.substringBefore(' ')
    // The quoted number must not follow a digit or a dot, and may be followed by one whitespace
    // and then kg in any case. If the formatted number were 500, "Copper 500kg" would match but
    // "Copper 1500 kg" would not, because a 1 comes before it.
    val hasKg = title.contains(Regex("(^|[^\\d.])" + Pattern.quote(num) + "\\s?kg", RegexOption.IGNORE_CASE))
    return if (hasKg) title else "$title · $q"
}

/**
 * Hour counts paired with chip labels for StartAuctionSheet; the hour value is what onStart
 * receives.
 */
internal val DURATIONS = listOf(1 to "1 hour", 6 to "6 hours", 24 to "1 day", 72 to "3 days", 168 to "7 days")

/** Parses a typed price, ignoring thousands separators; null unless positive. */
private fun parsePrice(text: String): Double? =
    text.trim().replace(",", "").toDoubleOrNull()?.takeIf { it > 0.0 }

/** A price as field text: no decimals for whole numbers, else two. */
private fun plain(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString()
    else String.format(Locale.ROOT, "%.2f", value)

/** Auction lots; tapping one opens it. */
@Composable
fun AuctionList(
    items: List<Auction>,
    now: Instant,
    onOpen: (Int) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(
            start = Spacing.screen, end = Spacing.screen, bottom = Spacing.screen,
        ),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // Rows are keyed by auction id, so each row keeps its own state when the list reloads or
        // reorders.
        items(items, key = { a -> a.id }) { auction ->
            AppCard(onClick = { onOpen(auction.id) }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        lotLine(auction.title, auction.weightKg),
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.weight(1f),
                    )
                    AuctionStatus(auction)
                }
                // Recomputed whenever now changes, so every visible row re-renders each second.
                Text(
                    countdown(auction.timeLeft(now)),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Composable
internal fun AuctionStatus(auction: Auction) {
    // Branch order matters. Finished statuses are checked before the leading and ownership flags,
    // so a sold lot the user led reads "You won", and leading is checked before ownership.
    when {
        auction.status == "SOLD" ->
            StatusChip(if (auction.imLeading) "You won" else "Sold", tone = ChipTone.Success)
        auction.status == "NO_SALE" -> StatusChip("No sale", tone = ChipTone.Neutral)
        auction.status == "CANCELLED" -> StatusChip("Cancelled", tone = ChipTone.Neutral)
        auction.imLeading -> StatusChip("You're leading", tone = ChipTone.Success)
        auction.isMine -> StatusChip("Your lot", tone = ChipTone.Brand)
        else -> StatusChip("Live", tone = ChipTone.Warning)
    }
}

@Composable
fun AuctionDetail(
    auction: Auction,
    now: Instant,
    submitting: Boolean,
    onBid: (Double) -> Unit,
    onCancel: () -> Unit,
    onOpenOffer: (Int) -> Unit,
) {
    // The bid field starts at the lowest acceptable bid and resets when
    // the bid count or status changes.
    val min = auction.minimumBid ?: auction.startPricePerKg
    // Keyed on bid count and status. When another bid lands, the remembered text is dropped and
    // the field refills with the new minimum, which discards anything typed. It is not saveable,
    // so a configuration change also resets it.
    val bidText = remember(auction.bidCount, auction.status) {
        mutableStateOf(plain(min))
    }
    // Blank or unparsable text gives null, which disables the bid button but is not shown as an
    // error.
    val bidValue = parsePrice(bidText.value)
    val belowMinimum = bidValue != null && bidValue < min
    // True when the lot is not live or has zero time left. Once it holds, the Ends in row and the
    // bid form are hidden.
    val ended = !auction.isLive || auction.timeLeft(now).isZero
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(Spacing.screen).contentMaxWidth(),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                auction.title,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f),
            )
            AuctionStatus(auction)
        }
        AppCard(spacing = Spacing.sm) {
            KeyValueRow("Lot", FormatUtils.formatQuantity(auction.weightKg, "kg"))
            KeyValueRow("Starting price", FormatUtils.formatPricePerUnit(auction.startPricePerKg, "kg"))
            KeyValueRow("Bids", auction.bidCount.toString())
            if (!ended) {
                KeyValueRow("Ends in", countdown(auction.timeLeft(now)))
            }
        }
        when {
            // Branches are tried in order. The winner and the seller of a sold lot with a deal get
            // a link to it, then any ended lot gets a closing note, and only lots still running
            // reach the seller, leader or bidding branches.
            auction.status == "SOLD" && auction.imLeading && auction.winningOfferId != null -> {
                Text(
                    "You won this lot. Confirm the handshake to book the pickup.",
                    style = MaterialTheme.typography.bodyMedium,
                )
                PrimaryButton("Open the deal", onClick = { onOpenOffer(auction.winningOfferId) })
            }
            auction.status == "SOLD" && auction.isMine && auction.winningOfferId != null ->
                PrimaryButton("Open the deal", onClick = { onOpenOffer(auction.winningOfferId) })
            ended ->
                Text(
                    when (auction.status) {
                        "NO_SALE" -> "This auction ended without a sale."
                        "CANCELLED" -> "The seller cancelled this auction."
                        else -> "Bidding has closed. The result appears in a minute."
                    },
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            // Cancelling is offered only while the lot has no bids.
            auction.isMine -> {
                Text(
                    if (auction.bidCount == 0) "No bids yet. You can cancel until the first bid."
                    else "Bids can't be withdrawn. The top bid wins if it reaches your reserve.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                if (auction.bidCount == 0) {
                    GhostButton("Cancel auction", onClick = onCancel)
                }
            }
            auction.imLeading ->
                Text(
                    "You have the highest bid. We'll tell you if someone outbids you.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            else -> {
                // The supporting text shows the lot total, weight times bid rounded to a whole
                // number, only once the bid meets the minimum: 500 kg at 105 gives 52500.
                // Otherwise it states the minimum.
                AppTextField(
                    value = bidText.value,
                    onValueChange = { bidText.value = it },
                    label = "Your bid per kg",
                    prefix = "Rs ",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    isError = belowMinimum,
                    supportingText = if (bidValue != null && bidValue >= min) {
                        "Lot total ${FormatUtils.formatPrice(round(auction.weightKg * bidValue))}"
                    } else {
                        "At least ${FormatUtils.formatPricePerUnit(min, "kg")}"
                    },
                )
                // Quick picks: the minimum, and the minimum plus one or five increments.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                ) {
                    // With a minimum of 100 and an increment of 5, the chips read 100, 105 and
                    // 125. Selection compares doubles exactly, so typing "105.00" still highlights
                    // the 105 chip because it parses to 105.0.
                    listOf(0, 1, 5).forEach { n ->
                        val price = auction.minIncrementPerKg * n + min
                        ChoiceChip(
                            FormatUtils.formatPrice(price),
                            selected = bidValue == price,
                            onClick = { bidText.value = plain(price) },
                        )
                    }
                }
                // Enabled only for a parsed bid at or above the minimum. onClick checks for null
                // again because bidValue is a captured nullable value.
                PrimaryButton(
                    "Place bid",
                    onClick = { if (bidValue != null) onBid(bidValue) },
                    enabled = bidValue != null && bidValue >= min,
                    loading = submitting,
                    icon = Icons.Rounded.Gavel,
                )
                Text(
                    "A bid is a promise to buy the whole lot at that price. A bid in the last 2 minutes adds 2 minutes.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // The bid history is shown under every branch, with the user's own bids emphasized.
        if (auction.bids.isNotEmpty()) {
            Text("Bids", style = MaterialTheme.typography.titleSmall)
            auction.bids.forEach { bid ->
                KeyValueRow(
                    bid.bidder,
                    FormatUtils.formatPricePerUnit(bid.pricePerKg, "kg"),
                    emphasize = bid.mine,
                )
            }
        }
    }
}

@Composable
fun AuctionDetailScreen(
    viewModel: AuctionViewModel,
    auctionId: Int,
    onNavigateBack: () -> Unit,
    onOpenOffer: (Int) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val snackbar = remember { SnackbarHostState() }
    // Runs again when auctionId changes, so opening another lot on this screen switches the view
    // model's current auction.
    LaunchedEffect(auctionId) {
        viewModel.switchAuction(auctionId)
    }
    // Refreshes every 10 s, or every 60 s while liveUpdates is set.
    LaunchedEffect(auctionId, state.connected) {
        // The effect is also keyed on state.connected. When it flips, the loop restarts and its
        // wait begins again: 60 s while connected and 10 s otherwise. Each pass waits before it
        // loads, so the first load from here comes one interval after entry.
        while (true) {
            delay(if (state.connected) 60_000L else 10_000L)
            viewModel.loadAuction()
        }
    }
    // Keyed on auctionId, so the dispose step runs when the screen leaves composition and also
    // before a switch to another lot.
    DisposableEffect(auctionId) {
        onDispose { AuctionDisposeEffect(viewModel).dispose() }
    }
    // showSnackbar suspends until the snackbar is dismissed. Clearing the message afterwards stops
    // the same message from showing again, and a later message restarts this effect.
    LaunchedEffect(state.message) {
        val message = state.message ?: return@LaunchedEffect
        snackbar.showSnackbar(message)
        viewModel.mutableState.update { it.copy(message = null) }
    }
    Scaffold(
        topBar = {
            AppTopBar(title = "Auction", onBack = onNavigateBack)
        },
        snackbarHost = { SnackbarHost(snackbar) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val auction = (state.detail as? LoadedState<Auction>)?.data
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Until the detail state is loaded, the body stays an empty box with no spinner or
            // error text.
            if (auction != null) {
                // submitting drives the bid button's loading state. Bids and cancels go through
                // objects built from the view model on each tap.
                AuctionDetail(
                    auction = auction,
                    now = rememberNow(),
                    submitting = state.isBidding,
                    onBid = { BidReference(viewModel)(it) },
                    onCancel = { CancelReference(viewModel)() },
                    onOpenOffer = onOpenOffer,
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuctionsScreen(
    viewModel: AuctionViewModel,
    onNavigateBack: () -> Unit,
    onOpen: (Int) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Saveable, so the chosen tab survives configuration changes; 0 is Available and 1 is My bids.
    val tab = rememberSaveable { mutableIntStateOf(0) }
    // Runs on entry and on each tab switch, loading list 0 or 1 to match the tab.
    LaunchedEffect(tab.intValue) {
        if (tab.intValue == 0) viewModel.loadAuctions(0) else viewModel.loadAuctions(1)
    }
    Scaffold(
        topBar = {
            AppTopBar(
                title = "Auctions",
                subtitle = "Big lots go to the highest bid",
                onBack = onNavigateBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            PrimaryTabRow(selectedTabIndex = tab.intValue) {
                Tab(selected = tab.intValue == 0, onClick = { tab.intValue = 0 },
                    text = { Text("Available") })
                Tab(selected = tab.intValue == 1, onClick = { tab.intValue = 1 },
                    text = { Text("My bids") })
            }
            // Shows the live or mine list according to the tab; a list that has not loaded yet
            // becomes an empty list.
            AuctionList(
                ((if (tab.intValue == 0) state.live else state.mine) as? LoadedState<List<Auction>>)?.data.orEmpty(),
                rememberNow(),
                onOpen = onOpen,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StartAuctionSheet(
    offerId: Int,
    title: String,
    defaultWeightKg: Double,
    isSeller: Boolean,
    onStart: (offerId: Int, startPricePerKg: Double, reservePerKg: Double?, hours: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Field text and duration are saveable, so typed prices survive rotation. The default of 24
    // hours preselects the 1 day chip.
    val startText = rememberSaveable { mutableStateOf("") }
    val reserveText = rememberSaveable { mutableStateOf("") }
    val duration = rememberSaveable { mutableIntStateOf(24) }
    val startPrice = parsePrice(startText.value)
    val reserve = parsePrice(reserveText.value)
    // Checked only when both prices parse, so a blank reserve is allowed and is passed to onStart
    // as null.
    val reserveBelowStart = reserve != null && startPrice != null && reserve < startPrice

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
            modifier = Modifier.fillMaxWidth().padding(Spacing.screen),
        ) {
            Text("Auction this lot", style = MaterialTheme.typography.titleLarge)
            Text(lotLine(title, defaultWeightKg), style = MaterialTheme.typography.bodyMedium)
            AppTextField(
                value = startText.value,
                onValueChange = { startText.value = it },
                label = "Starting price per kg",
                prefix = "Rs ",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            AppTextField(
                value = reserveText.value,
                onValueChange = { reserveText.value = it },
                label = "Reserve per kg",
                prefix = "Rs ",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = reserveBelowStart,
                supportingText = if (reserveBelowStart) "Must be at least the starting price"
                else "The lowest price you will sell at. Never shown to buyers.",
            )
            Text("Run for", style = MaterialTheme.typography.titleSmall)
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                modifier = Modifier.horizontalScroll(rememberScrollState()),
            ) {
                DURATIONS.forEach { (hours, label) ->
                    ChoiceChip(
                        label,
                        selected = duration.intValue == hours,
                        onClick = { duration.intValue = hours },
                    )
                }
            }
            // Needs isSeller, a positive parsed start price and a reserve that is not below it.
            // The duration is read at the moment of the tap.
            PrimaryButton(
                "Start auction",
                onClick = {
                    if (startPrice != null) onStart(offerId, startPrice, reserve, duration.intValue)
                },
                enabled = isSeller && startPrice != null && !reserveBelowStart,
            )
        }
    }
}
