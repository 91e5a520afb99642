/*
 * Shows a user's trade history as a filterable list and opens any entry into a detail view, all
 * driven by state from a DisputeViewModel. TransactionsScreen collects that state, switches the
 * role filter by calling showRole from its tabs, and hands a tapped row back to the caller.
 * TransactionDetailScreen asks showTransaction for one id and then picks between the loaded
 * record, an error with retry, and a spinner. The screens only read state and call view model
 * methods, and navigation is left to the callbacks the caller supplies. TransactionDetail and
 * DisputeLink build the detail body, while paymentProofLabel turns proof codes into seller-facing
 * text.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Gavel
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeSummary
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.pickup.rupees
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.viewmodel.DisputeViewModel
import app.viewmodel.ErrorState
import app.viewmodel.LoadedState

// Sold and bought history, and the detail each one opens into.

@Composable
fun TransactionsScreen(
    viewModel: DisputeViewModel,
    onNavigateBack: () -> Unit,
    onOpenTransaction: (TradeTransaction) -> Unit,
    onNavigateToPickups: () -> Unit
) {
    // Collecting with lifecycle awareness means the screen recomposes from view model updates only
    // while it is at least started, and keeps the latest value when it resumes.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val list = state.transactions
    // Each pair maps the role value sent to showRole to its tab title, and a pair's position in
    // this list is the index TabRow highlights.
    val filters = listOf("all" to "All", "sold" to "Sold", "bought" to "Bought")
    // The highlighted tab is derived from the role held in state, not from the last tap. If
    // list.role matches no key, indexOfFirst gives -1 and coerceAtLeast turns it into 0, so "All"
    // is highlighted instead of TabRow getting an invalid index. For example, "sold" gives 1 and
    // an unrecognised role gives 0.
    val selected = filters.indexOfFirst { it.first == list.role }.coerceAtLeast(0)

    // Reload whatever role is currently selected when the screen opens.
    LaunchedEffect(Unit) { viewModel.showRole(viewModel.state.value.transactions.role) }
    Scaffold(
        topBar = { AppTopBar(title = "Transactions", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            TabRow(selectedTabIndex = selected) {
                // A tap only calls showRole with the key. The highlight moves once the view model
                // publishes the new role, because selected is recomputed from state.
                filters.forEachIndexed { index, (role, title) ->
                    Tab(
                        selected = index == selected,
                        onClick = { viewModel.showRole(role) },
                        text = { Text(title) }
                    )
                }
            }
            when {
                // Loading is checked first, so a reload shows the spinner even while earlier items
                // are still held in state.
                list.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                // This branch is reached only when not loading, so an empty list during a fetch
                // never shows the empty message.
                list.items.isEmpty() -> Column(
                    modifier = Modifier.fillMaxSize().padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "No transactions yet",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // An empty history offers a route to the pickups screen through the caller's
                    // callback.
                    TextButton(onClick = onNavigateToPickups) { Text("View pickups") }
                }
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md)
                ) {
                    // Rows are keyed by position, since items gets no key, and each row passes its
                    // whole TradeTransaction to onOpenTransaction.
                    items(list.items) { transaction ->
                        TransactionRow(transaction) { onOpenTransaction(transaction) }
                    }
                }
            }
        }
    }
}

/** One transaction: what was traded, who with, and when. */
@Composable
internal fun TransactionRow(transaction: TradeTransaction, onClick: () -> Unit) {
    // The whole card is the click target, so the row has no separate buttons.
    AppCard(onClick = onClick) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column the width left after the amount, and the one-line
            // ellipsis on both texts keeps long titles from pushing the amount off the row.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(
                    transaction.listingTitle,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall
                )
                // The summary joins the direction from isSale, the counterparty name, and
                // formatDay(completedAt). A null counterparty falls back to "Unknown", so a
                // purchase with no counterparty reads "Bought from Unknown · " followed by the day
                // text.
                Text(
                    (if (transaction.isSale) "Sold to" else "Bought from") + " " + (transaction.counterparty?.name ?: "Unknown") + " · " + formatDay(transaction.completedAt),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall
                )
                // hasOpenDispute is nullable, and comparing it to true treats null the same as
                // false, so no chip is shown.
                if (transaction.hasOpenDispute == true) {
                    StatusChip(label = "Dispute open", tone = ChipTone.Warning, icon = Icons.Outlined.Gavel)
                }
            }
            // Sales get "+ " and the success colour, while purchases get a minus sign and the
            // ordinary surface colour. rupees formats the amount itself in both cases.
            Text(
                (if (transaction.isSale) "+ " else "− ") + rupees(transaction.amount),
                color = if (transaction.isSale) MaterialTheme.extendedColors.success else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

/** Everything known about one transaction, and the actions that apply to it. */
@Composable
fun TransactionDetailScreen(
    viewModel: DisputeViewModel,
    transactionId: Int,
    onNavigateBack: () -> Unit,
    onOpenDispute: (TradeTransaction) -> Unit,
    onReportProblem: (TradeTransaction) -> Unit
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on transactionId, the fetch runs when the screen first appears and again only if the
    // id changes, not on every recomposition.
    LaunchedEffect(transactionId) { viewModel.showTransaction(transactionId) }

    Scaffold(
        topBar = { AppTopBar(title = "Transaction record", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The result is read once per recomposition and tested with safe casts. Any state that
            // is neither LoadedState nor ErrorState ends up in the spinner branch.
            val detail = state.transaction
            val transaction = (detail as? LoadedState<TradeTransaction>)?.data
            val error = (detail as? ErrorState)?.message
            // Loaded data is checked before the error, so a state carrying data always shows the
            // record.
            when {
                transaction != null -> TransactionDetail(transaction, onOpenDispute, onReportProblem)
                error != null -> Column(
                    modifier = Modifier.align(Alignment.Center).padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        error,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // Retry calls the same showTransaction that the initial effect uses, and the
                    // view model's state decides what is shown next.
                    TextButton(onClick = { viewModel.showTransaction(transactionId) }) { Text("Try again") }
                }
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Lays out the record as one scrolling LazyColumn: a header with title, summary line and amount,
 * then an optional photo count, then a single action slot that either links to a dispute or offers
 * to report a problem.
 */
@Composable
internal fun TransactionDetail(
    transaction: TradeTransaction,
    onOpenDispute: (TradeTransaction) -> Unit,
    onReportProblem: (TradeTransaction) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg)
    ) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(transaction.listingTitle, style = MaterialTheme.typography.titleLarge)
                Text(
                    (if (transaction.isSale) "Sold to" else "Bought from") + " " + (transaction.counterparty?.name ?: "Unknown") + " · " + formatDay(transaction.completedAt),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The header shows the amount without the +/− sign and colour used in the list
                // row.
                Text(rupees(transaction.amount), style = MaterialTheme.typography.titleMedium)
            }
        }
        // A missing pickup and a missing photo list both become an empty list, so the photo
        // section is skipped rather than showing "0 recorded at pickup".
        val verificationPhotos = transaction.pickup?.verificationPhotos ?: emptyList()
        if (verificationPhotos.isNotEmpty()) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                    Text("Verification photos", style = MaterialTheme.typography.titleSmall)
                    // Only the number of photos is shown here, not the images.
                    Text(
                        "${verificationPhotos.size} recorded at pickup",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
        item {
            // Only the first dispute in the list is shown. A null or empty disputes list shows the
            // report button instead, so a transaction that already has a dispute offers no report
            // action from this screen.
            val dispute = transaction.disputes?.firstOrNull()
            if (dispute != null) {
                // Both actions pass the transaction, not the dispute, so the caller finds the
                // dispute from the transaction itself.
                DisputeLink(dispute) { onOpenDispute(transaction) }
            } else {
                OutlinedButton(onClick = { onReportProblem(transaction) }, modifier = Modifier.fillMaxWidth()) {
                    Text("Report a problem")
                }
            }
        }
    }
}

/** The dispute on a transaction: why it was opened, when, and where it stands. */
@Composable
internal fun DisputeLink(dispute: DisputeSummary, onClick: () -> Unit) {
    // Surface with onClick makes the whole row a single click target that opens the dispute.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerLowest
    ) {
        Row(
            modifier = Modifier.padding(Spacing.md),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the reason text next to it carries the
            // meaning.
            Icon(
                Icons.Outlined.Gavel,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconMd),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The weighted column takes the remaining width, so the status chip keeps its natural
            // size at the row's end.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(
                    dispute.reason.label(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                // If PickupTime.parse returns null for createdAt, the date line is given an empty
                // string and shows no date.
                Text(
                    PickupTime.parse(dispute.createdAt)?.let { "Opened " + PickupTime.dayLabel(it) } ?: "",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            DisputeStatusChip(dispute.status)
        }
    }
}

/**
 * How the two sides' records were checked against each other — rendered as a label that
 * means something to a seller, never a raw status code.
 */
fun paymentProofLabel(proof: String?): String? = when (proof) {
    "MATCHED_REF" -> "Both sides recorded it; IDs match"
    "MATCHED_AMOUNT" -> "Both sides recorded the same amount"
    "SHORTFALL_ACCEPTED" -> "Seller accepted a lower amount"
    "SELLER_ONLY", "SELLER_CONFIRMED" -> "Confirmed by the seller"
    "CASH_CONFIRMED" -> "Cash, counted by the seller"
    else -> null
}
