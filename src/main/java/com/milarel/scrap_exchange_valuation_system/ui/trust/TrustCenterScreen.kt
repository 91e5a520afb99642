/*
 * Shows the user's earnings and trust summary. TrustCenterScreen collects the DisputeViewModel's
 * uiState and asks it to load the summary once on entry. It then picks a loading, error or content
 * view from the state of the summary field. TrustCenterContent builds one scrolling list from a
 * single TrustSummary: an earnings card, spending and in-progress tiles, banners that appear only
 * for open disputes or an unacknowledged safety review, badge tiles with earned ones first, and
 * navigation rows. The screen keeps no state of its own, and the navigation callbacks pass through
 * unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.TrustSummary
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.LoadingState
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.pickup.rupees
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.AccountBalanceWallet
import androidx.compose.material.icons.rounded.Gavel
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.material.icons.rounded.ShoppingCart
import app.viewmodel.DisputeViewModel
import app.viewmodel.UiState.Idle
import app.viewmodel.ErrorState as ErrorMessageState
import app.viewmodel.LoadedState

/**
 * "Earnings & Trust" — how much the user has earned, and what has earned
 * them trust.
 */
@Composable
fun TrustCenterScreen(
    viewModel: DisputeViewModel,
    onNavigateBack: () -> Unit,
    onOpenTransactions: () -> Unit,
    onOpenPaymentMethods: () -> Unit,
    onOpenSafetyGuidelines: () -> Unit
) {
    // The by delegate unwraps the State, so each new value the view model publishes recomposes the
    // screen with the latest summary state.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the load runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadSummary()
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Earnings & trust",
                onBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Idle is matched by equality rather than with is, so it is compared as a single
            // value; the loading indicator stays until the load started above produces an error or
            // loaded state.
            when (val state = uiState.summary) {
                Idle -> LoadingState(modifier = Modifier.align(Alignment.Center))
                is ErrorMessageState -> ErrorState(
                    message = state.message,
                    onRetry = viewModel::loadSummary,
                    modifier = Modifier.align(Alignment.Center)
                )
                is LoadedState -> TrustCenterContent(
                    summary = state.value,
                    onOpenTransactions = onOpenTransactions,
                    onOpenSafetyGuidelines = onOpenSafetyGuidelines,
                    onOpenPaymentMethods = onOpenPaymentMethods
                )
            }
        }
    }
}

@Composable
private fun TrustCenterContent(
    summary: TrustSummary,
    onOpenTransactions: () -> Unit,
    onOpenSafetyGuidelines: () -> Unit,
    onOpenPaymentMethods: () -> Unit
) {
    // Spacing.lg is placed between items, and Spacing.screen pads the whole list, including above
    // the first item and below the last.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg)
    ) {
        // Hero: lifetime earnings as a seller.
        item {
            AnimatedEntrance {
                AppCard(spacing = Spacing.xs) {
                    Text(
                        "Total earned",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Text(
                        rupees(summary.earnings.total),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    // The if expression is the last operand of the concatenation, so it selects
                    // only the noun; with deals at 1 the line ends "1 sale", and with 0 or 3 it
                    // ends "0 sales" or "3 sales".
                    Text(
                        "${rupees(summary.earnings.thisMonth)} this month · " +
                            "${summary.earnings.deals} " + if (summary.earnings.deals == 1) "sale" else "sales",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

        // Side-by-side: what you've spent vs what's in flight.
        item {
            AnimatedEntrance(delayMillis = 40) {
                // Both tiles use weight(1f), so they split the row width equally after the
                // Spacing.md gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.md)
                ) {
                    // The plural s is appended for every count except 1, so 0 reads "0 purchases".
                    StatTile(
                        label = "Spent buying",
                        value = rupees(summary.spending.total),
                        modifier = Modifier.weight(1f),
                        supporting = "${summary.spending.deals} purchase" +
                            if (summary.spending.deals == 1) "" else "s",
                        icon = Icons.Rounded.ShoppingCart
                    )
                    // The outgoing and incoming amounts are summed before formatting; for example,
                    // outgoing 200 and incoming 50 show rupees(250). The open pickup count is
                    // pluralized the same way as purchases.
                    StatTile(
                        label = "In progress",
                        value = rupees(summary.inProgress.outgoing + summary.inProgress.incoming),
                        modifier = Modifier.weight(1f),
                        supporting = "${summary.inProgress.pickups} open pickup" +
                            if (summary.inProgress.pickups == 1) "" else "s",
                        icon = Icons.Rounded.Schedule
                    )
                }
            }
        }

        // Open disputes nudge.
        if (summary.openDisputes > 0) {
            // This item is added only when the count is above zero, so a count of zero or below
            // adds no banner at all.
            item {
                // The View action goes to the same transactions callback as the Transaction
                // history row below.
                InlineBanner(
                    message = if (summary.openDisputes == 1) {
                        "1 open dispute needs your attention."
                    } else {
                        "${summary.openDisputes} open disputes need your attention."
                    },
                    tone = BannerTone.Warning,
                    icon = Icons.Rounded.Gavel,
                    actionLabel = "View",
                    onAction = onOpenTransactions
                )
            }
        }

        // Safety acknowledgement nudge — feeds the safety badge.
        if (!summary.safety.acknowledged) {
            // This banner is emitted only while acknowledged is false, so it disappears once a
            // reloaded summary reports the guidelines as acknowledged.
            item {
                InlineBanner(
                    message = "Review the safety guidelines to earn the Safety certified badge.",
                    tone = BannerTone.Info,
                    icon = Icons.Rounded.Shield,
                    actionLabel = "Review",
                    onAction = onOpenSafetyGuidelines
                )
            }
        }

        item {
            // The count is taken over the unsorted list; an empty badge list reads "0 of 0
            // earned".
            val earned = summary.badges.count { it.earned }
            SectionHeader(
                title = "Trust badges",
                subtitle = "$earned of ${summary.badges.size} earned · shown on your public profile"
            )
        }

        // The count, key and content lambdas each sort the badges again. sortedByDescending is
        // stable and sorts true above false, so all three produce the same order: earned badges
        // first, each group in its original order. Because of this, a given index names the same
        // badge in every lambda. Keys come from code, and LazyColumn rejects duplicate keys, so
        // each badge code must be unique within the list.
        items(
            count = summary.badges.sortedByDescending { it.earned }.size,
            key = { index -> summary.badges.sortedByDescending { it.earned }[index].code }
        ) { index ->
            val badge = summary.badges.sortedByDescending { it.earned }[index]
            // Each badge fills the list width, one tile per row, in the sorted order.
            BadgeTile(
                badge = badge,
                modifier = Modifier.fillMaxWidth()
            )
        }

        item {
            // Zero content padding and zero spacing leave the spacing to the rows and dividers
            // inside the card.
            AppCard(contentPadding = PaddingValues(0.dp), spacing = 0.dp) {
                SettingsRow(
                    title = "Transaction history",
                    subtitle = "Records, photos and disputes",
                    icon = Icons.AutoMirrored.Rounded.ReceiptLong,
                    onClick = onOpenTransactions
                )
                // The dividers sit only between rows, so two separate three rows.
                HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                SettingsRow(
                    title = "Payment methods",
                    subtitle = "How buyers pay you",
                    icon = Icons.Rounded.AccountBalanceWallet,
                    onClick = onOpenPaymentMethods
                )
                HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                // This row and the safety banner share the onOpenSafetyGuidelines callback, so
                // both open the same destination.
                SettingsRow(
                    title = "Safety guidelines",
                    subtitle = "Trading safely in person",
                    icon = Icons.Rounded.Shield,
                    onClick = onOpenSafetyGuidelines
                )
            }
        }
    }

}
