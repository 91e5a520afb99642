/*
 * Shows the list of past scans: HistoryScreen starts a history load on the view model, collects
 * its liveGuessUiState flow, and picks a loading skeleton, an empty message or a scrolling list of
 * cards. Each ScanRecord becomes a ScanHistoryItem card with its material, scan date and estimated
 * price. Tapping a card passes that record back through onReuseScan. The view model owns the scan
 * list and the loading flag, and this code only reads them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.ScanRecord
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Replay
import kotlinx.coroutines.launch
import app.viewmodel.HistoryViewModel
import app.viewmodel.loadHistory

@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel,
    onNavigateBack: () -> Unit,
    onReuseScan: (ScanRecord) -> Unit
) {
    // LaunchedEffect(Unit) runs once each time the screen enters composition, so coming back to
    // the screen starts a new load. The load runs in viewModelScope rather than the effect's own
    // scope, so leaving the screen does not cancel it. Uncaught failures go to
    // CrashReporter.coroutineHandler.
    LaunchedEffect(Unit) { viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) { viewModel.loadHistory() } }
    val historyState by viewModel.liveGuessUiState.collectAsState()
    val scans = historyState.scans

    // The subtitle is singular only for exactly one scan: 1 gives "1 scan" and 3 gives "3 scans".
    // With an empty list it is null, so the bar shows no subtitle.
    Scaffold(
        topBar = {
            AppTopBar(
                title = "Scan history",
                onBack = onNavigateBack,
                subtitle = if (scans.isNotEmpty()) "${scans.size} scan${if (scans.size == 1) "" else "s"}" else null
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // Branch order matters. The skeleton appears only while loading with nothing yet to
            // show. A reload over an existing list keeps the list on screen instead of swapping it
            // for placeholders. An empty list with loading finished falls through to the empty
            // state.
            when {
                // Draws 4 placeholder rows.
                historyState.isLoading && scans.isEmpty() -> SkeletonList(Modifier.padding(Spacing.screen), 4)
                scans.isEmpty() -> EmptyState(
                    icon = Icons.Rounded.History,
                    title = "No scans yet",
                    message = "Scan a piece of scrap and its valuation will show up here, ready to reuse.",
                    modifier = Modifier.align(Alignment.Center)
                )
                else -> LazyColumn(
                    contentPadding = PaddingValues(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md)
                ) {
                    // Items are keyed by scan.id, so ids must be unique within the list, since
                    // LazyColumn rejects duplicate keys. Stable keys keep each item's composition
                    // and entrance animation attached to the same record when the list changes.
                    // The entrance delay grows from the item's index via staggerDelay.
                    itemsIndexed(scans, key = { _, scan -> scan.id }) { index, scan ->
                        AnimatedEntrance(delayMillis = staggerDelay(index)) {
                            ScanHistoryItem(
                                scan = scan,
                                onReuse = { onReuseScan(scan) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one history row as a clickable card: an icon tile, the material and date in the middle,
 * and the price with a reuse hint on the right.
 */
@Composable
fun ScanHistoryItem(
    scan: ScanRecord,
    onReuse: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Date part of the ISO timestamp
    val scannedOn = remember(scan.createdAt) {
        // substringBefore returns the whole string when there is no 'T', so a timestamp without a
        // time part is shown as it is. A blank createdAt shows "Unknown date". remember keyed on
        // createdAt recomputes only when that value changes.
        scan.createdAt.substringBefore('T').ifBlank { "Unknown date" }
    }

    // The whole card is the click target for reuse. The "Reuse" row further down is only a visual
    // label with no handler of its own.
    AppCard(
        modifier = modifier,
        onClick = onReuse
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                modifier = Modifier.size(Sizes.avatarMd),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.primaryContainer
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // A null contentDescription marks the icon as decorative, so screen readers
                    // skip it.
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }

            // weight(1f) gives this column the width left over after the icon and price column. A
            // long material name is therefore cut to one line with an ellipsis instead of pushing
            // the price off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs)
            ) {
                // with(FormatUtils) brings the capitalizedFirstOrDefault extension into scope for
                // primaryMaterial.
                Text(
                    text = with(FormatUtils) { scan.primaryMaterial.capitalizedFirstOrDefault("Unknown material") },
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Text(
                    text = "Scanned on $scannedOn",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(Spacing.xs)
            ) {
                // A null estimatedPrice is formatted as 0.0, so a missing estimate looks the same
                // as a price of zero.
                Text(
                    text = FormatUtils.formatPrice(scan.estimatedPrice ?: 0.0),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This icon is also decorative and is sized to match the small label next to
                    // it.
                    Icon(
                        imageVector = Icons.Rounded.Replay,
                        contentDescription = null,
                        modifier = Modifier.size(Sizes.iconSm),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Text(
                        text = "Reuse",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}
