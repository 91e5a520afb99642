/*
 * Renders the guardian home screen from the view model's overview state. An error shows a centered
 * error view whose retry calls the view model's loadOverview, any state that is neither error nor
 * loaded shows placeholder skeletons, and a loaded overview feeds its health and queue into a lazy
 * list. Every navigation tap is reported upward through the onOpen callback with a
 * GuardianDestination.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.GuardianQueue
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.MonitorHeart
import app.viewmodel.ErrorState
import app.viewmodel.GuardianViewModel
import app.viewmodel.GuardianUiState
import com.milarel.scrap_exchange_valuation_system.data.model.GuardianOverview
import app.viewmodel.LoadedState

@Composable
internal fun BoxScope.GuardianHomeScreenContent(
    viewModel: GuardianViewModel,
    onOpen: (GuardianDestination) -> Unit,
    uiStateDelegate: State<GuardianUiState>,
) {
    // Delegating through the State means this composable reads it and recomposes whenever the view
    // model publishes a new GuardianUiState.
    val state by uiStateDelegate
    // Branch order matters: ErrorState is tested first, so an error never falls into the skeleton
    // branch even though it is also not a LoadedState.
    when (val s = state.overview) {
        is ErrorState -> com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState(
            s.message,
            Modifier.align(Alignment.Center),
            viewModel::loadOverview
        )
        // The type argument is erased at runtime, so this check matches any LoadedState; every
        // other non-error state, such as loading, lands here.
        !is LoadedState<GuardianOverview> ->
            Column(
                modifier = Modifier.padding(Spacing.screen),
                verticalArrangement = Arrangement.spacedBy(Spacing.md)
            ) {
                // Three sections of three lines each stand in for the cards until data arrives.
                repeat(3) {
                    SectionSkeleton(lines = 3)
                }
            }
        else -> {
            // Reaching this branch smart-casts s to LoadedState, which is what makes data
            // accessible without a cast.
            val overview = s.data
            val health = overview.health
            val queue = overview.queue
            LazyColumn(
                modifier = Modifier.fillMaxWidth().contentMaxWidth(),
                contentPadding = PaddingValues(Spacing.screen),
                verticalArrangement = Arrangement.spacedBy(Spacing.lg)
            ) {
                // The LazyColumn's own receiver is passed as the LazyListScope, so all items are
                // added to this list.
                healthContent(this, health, queue, onOpen)
            }
        }
    }
}

// Alerts first, then the KPI, queue and tools cards.
private fun healthContent(
    scope: LazyListScope,
    health: MarketplaceHealth,
    queue: GuardianQueue,
    onOpen: (GuardianDestination) -> Unit,
): Unit = with(scope) {
    // One banner per alert, keyed by its code; alert codes must be unique, because a lazy list
    // rejects duplicate item keys. An empty list adds no banners.
    items(health.alerts, key = { "alert-${it.code}" }) { alert -> AlertBanner(alert) }
    item(key = "kpis") {
        // MarketplaceHealthItem returns a content function, which is invoked immediately with this
        // item's scope as its receiver.
        MarketplaceHealthItem(onOpen, health)(this)
    }

    item(key = "queue") {
        GuardianQueueSection(queue, onOpen)(this)
    }

    item(key = "tools") {
        // Zero padding lets the rows and dividers span the card edge to edge.
        AppCard(contentPadding = PaddingValues(0.dp)) {
            // Each onClick lambda is remembered with onOpen as its key, so the row gets the same
            // instance across recompositions until the callback changes.
            SettingsRow(
                icon = Icons.Outlined.Campaign,
                title = "Announcements",
                subtitle = "Share updates with users",
                onClick = remember(onOpen) { { onOpen(GuardianDestination.ANNOUNCEMENTS) } },
            )
            // Hairline dividers separate the three rows but are not drawn after the last one.
            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
            SettingsRow(
                icon = Icons.Outlined.MonitorHeart,
                title = "Marketplace health",
                subtitle = "Growth, trust and support trends",
                onClick = remember(onOpen) { { onOpen(GuardianDestination.HEALTH) } },
            )
            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
            SettingsRow(
                icon = Icons.Outlined.History,
                title = "Moderation log",
                subtitle = "Every decision, for the record",
                onClick = remember(onOpen) { { onOpen(GuardianDestination.LOG) } },
            )
        }
    }
}
