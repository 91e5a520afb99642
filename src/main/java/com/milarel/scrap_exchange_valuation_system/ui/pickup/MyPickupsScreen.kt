/*
 * Shows the user's pickups in Upcoming and Past tabs, driven entirely by the state flow of
 * PickupViewModel. Each tab maps to a scope string: choosing a tab calls setScope, and the view
 * model's listScope decides which tab is highlighted. The list part of the state is either
 * loading, an error with a retry, or loaded data. Loaded data goes to PickupList, which groups
 * upcoming pickups under day headers and draws each one with PickupRow. The current scope is
 * refreshed every time the screen enters composition.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.Repeat
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.SavedDataNote
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.showsSavedData
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.viewmodel.PickupViewModel
import app.viewmodel.PickupListLoading as PickupsLoading
import app.viewmodel.ErrorState as PickupsError
import app.viewmodel.LoadedState as PickupsLoaded

/**
 * All pickups split into Upcoming and Past tabs. Buyers and sellers see one
 * list; the row says which side of the deal they're on.
 */
@Composable
fun MyPickupsScreen(
    viewModel: PickupViewModel,
    onNavigateBack: () -> Unit,
    onOpenPickup: (pickupId: String) -> Unit,
    onNavigateToOffers: () -> Unit,
    onOpenRecurring: (() -> Unit)? = null,
) {
    // collectAsState subscribes to the view model's state, so any change to the scope or the list
    // recomposes the whole screen.
    val uiState by viewModel.state.collectAsState()
    // The first value of each pair must match the scope strings the view model stores in
    // listScope; the second value is only the tab label.
    val tabs = listOf("upcoming" to "Upcoming", "past" to "Past")
    // indexOfFirst returns -1 when listScope matches no tab, and coerceAtLeast(0) turns that into
    // the Upcoming tab. For example, an unmatched scope gives -1, then 0.
    val selectedTab = tabs.indexOfFirst { it.first == uiState.listScope }.coerceAtLeast(0)
    // This is true only for the exact string "upcoming". It chooses the empty-state title and
    // whether the list is grouped by day.
    val isUpcoming = uiState.listScope == "upcoming"

    // Reload the current scope on each visit.
    LaunchedEffect(Unit) { viewModel.refresh() }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "My pickups",
                onBack = onNavigateBack,
                actions = {
                    if (onOpenRecurring != null) {
                        // The recurring action appears only when the caller passes a callback, so
                        // screens that pass null get no icon.
                        IconButton(onClick = onOpenRecurring) {
                            Icon(
                                Icons.Outlined.Repeat,
                                contentDescription = stringResource(R.string.pickup_recurring_title),
                            )
                        }
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Passing an empty divider lambda removes the TabRow's default divider line.
            TabRow(
                selectedTabIndex = selectedTab,
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.primary,
                divider = {},
            ) {
                // Each pair is destructured into its scope and label. Tapping the tab that is
                // already selected does nothing, so setScope runs only when the scope actually
                // changes.
                tabs.forEachIndexed { index, (scope, label) ->
                    Tab(
                        selected = index == selectedTab,
                        onClick = { if (index != selectedTab) viewModel.setScope(scope) },
                        text = { Text(label, style = MaterialTheme.typography.labelLarge) },
                        selectedContentColor = MaterialTheme.colorScheme.primary,
                        unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // weight(1f) gives this Box all the height left under the tabs, so the error and empty
            // states can be centred within it.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                when (val list = uiState.list) {
                    // Loading is compared by equality rather than with is, so it is a single
                    // object. Each other state is matched by its type.
                    PickupsLoading -> SkeletonList(modifier = Modifier.padding(Spacing.screen))

                    is PickupsError -> ErrorState(
                        message = list.message,
                        modifier = Modifier.align(Alignment.Center),
                        onRetry = { viewModel.refresh() },
                    )

                    is PickupsLoaded -> if (list.data.isEmpty()) {
                        // The title depends on the scope. The action always leads to the offers
                        // screen, because pickups begin from accepted offers.
                        EmptyState(
                            icon = Icons.Outlined.CalendarToday,
                            title = if (isUpcoming) "No pickups scheduled" else "No past pickups yet",
                            modifier = Modifier.align(Alignment.Center),
                            actionLabel = "View my offers",
                            onAction = onNavigateToOffers,
                            message = "A pickup starts when the buyer confirms the handshake on an accepted offer.",
                        )
                    } else {
                        // The saved-data note only shows when the list comes from saved data.
                        val savedKey = CacheKeys.pickups(uiState.listScope)
                            .takeIf { showsSavedData(it) }
                        // savedKey is null unless showsSavedData reports saved data for this
                        // scope's cache key, so the note appears only in that case.
                        PickupList(
                            pickups = list.data,
                            groupByDay = isUpcoming,
                            onOpenPickup = onOpenPickup,
                            savedKey = savedKey,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds header and pickup groups, then lays them out in one LazyColumn, with the optional
 * saved-data note as the first item.
 */
@Composable
private fun PickupList(
    pickups: List<Pickup>,
    groupByDay: Boolean,
    onOpenPickup: (String) -> Unit,
    savedKey: String? = null,
) {
    // Upcoming groups by collection day; pickups without a start time get
    // their own bucket.
    val groups = if (groupByDay) {
        // groupBy keeps keys in the order they first appear, so headers follow the order of the
        // incoming list. Pickups whose start is null or fails to parse all land in "Needs a time".
        // For example, two pickups whose starts give the same dayLabel share one header.
        pickups.groupBy { PickupTime.parse(it.scheduledStart)?.let(PickupTime::dayLabel) ?: "Needs a time" }
            .map { (header, items) -> header to items }
    } else {
        // A single group with a null header means the Past tab renders pickups with no headers at
        // all.
        listOf<Pair<String?, List<Pickup>>>(null to pickups)
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        if (savedKey != null) {
            // The fixed key keeps the note as a stable first item across recompositions.
            item(key = "saved-note") { SavedDataNote(savedKey) }
        }
        groups.forEach { (header, items) ->
            if (header != null) {
                // The "header_" prefix keeps header keys apart from pickup ids. Header keys cannot
                // repeat, because groupBy yields each header once.
                item(key = "header_$header") {
                    Text(
                        text = header,
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(top = Spacing.sm),
                    )
                }
            }
            // Compose uses the pickup id as the item key, so rows keep their identity when the
            // list changes. LazyColumn requires these ids to be unique across all groups.
            items(items, key = { it.id }) { pickup ->
                AnimatedEntrance {
                    // The id is converted to a string because the navigation callback takes a
                    // String.
                    PickupRow(pickup = pickup, onClick = { onOpenPickup(pickup.id.toString()) })
                }
            }
        }
    }
}

@Composable
private fun PickupRow(pickup: Pickup, onClick: () -> Unit) {
    // isBuyer picks the wording, so a single row layout works for both sides of the deal.
    val relationLabel = if (pickup.isBuyer) "Collecting from" else "Collected by"
    // Unscheduled pickups get a warning tint.
    val unscheduled = pickup.scheduledStart == null
    AppCard(onClick = onClick, spacing = Spacing.xs) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the leftover width and ellipsize while the status
            // chip keeps its natural size. The title falls back to "Scrap pickup" when there is no
            // listing.
            Text(
                text = pickup.listing?.title ?: "Scrap pickup",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            PickupStatusChip(status = pickup.status)
        }
        // The deal value is weight times price. For example, 12.5 and 20 give rupees(250). A
        // missing counterparty shows as "Unknown".
        Text(
            text = "$relationLabel ${pickup.counterparty?.name ?: "Unknown"} · " +
                "${kg(pickup.agreedWeight)} · ${rupees(pickup.agreedWeight * pickup.agreedPrice)}",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // window returns null when it cannot build a time range, and the row then shows a fallback
        // line. The warning colour depends only on scheduledStart being null.
        val scheduleLine = PickupTime.window(pickup.scheduledStart, pickup.scheduledEnd)
            ?: "No time agreed yet"
        Text(
            text = scheduleLine,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.SemiBold,
            color = if (unscheduled) MaterialTheme.extendedColors.warning else MaterialTheme.colorScheme.onSurface,
        )
    }
}
