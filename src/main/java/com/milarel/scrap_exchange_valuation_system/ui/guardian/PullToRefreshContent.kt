/*
 * Renders the guardian overview body inside a pull-to-refresh box, choosing among a loading
 * skeleton, an error with retry, or a scrolling list, based on the current UI state. The class
 * keeps the view model, a navigation callback and a State of GuardianUiState. Because invoke reads
 * that State during composition, a new state recomposes the content. In the loaded case, health
 * and queue data feed alert banners, KPI cards and queue cards, and a fixed card of tool links
 * follows; all of them navigate through onOpen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

import app.ui.compose2.d7_2
import app.ui.compose2.k7_2
import app.core.sd_2

import app.viewmodel.AnnouncementsViewModel3
import app.viewmodel.ErrorMessage
import viewmodel.GuardianUiState
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

/**
 * One-screen guardian overview: marketplace health alerts and KPIs, the moderation queue
 * and shortcuts to the guardian tools.
 */
class PullToRefreshContent(
    private val viewModel: AnnouncementsViewModel3,
    private val onOpen: (GuardianDestination) -> Unit,
    private val uiStateDelegate: State<GuardianUiState>,
) {
    /**
     * The BoxScope arrives as an ordinary parameter rather than as a receiver, so any box
     * alignment has to be reached through pullToRefreshBox.run.
     */
    @Composable
    operator fun invoke(pullToRefreshBox: BoxScope) {
        // Unwraps twice: the State yields a GuardianUiState, and that state's value is what the
        // when branches on.
        val uiState = uiStateDelegate.value.value
        val spacing = Spacing

        when (uiState) {
            IdleState -> {
                Column(
                    modifier = Modifier.padding(spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(spacing.md)
                ) {
                    // While idle, three placeholder sections of three rows each fill the screen,
                    // spaced by spacing.md.
                    repeat(3) { SectionSkeleton(rows = 3) }
                }
            }
            is ErrorMessage -> {
                // Retry asks the view model to refresh its current tab, and the message is centred
                // in the surrounding box through BoxScope.align.
                ErrorState(
                    message = uiState.message,
                    onRetry = { viewModel.refreshCurrentTab() },
                    modifier = pullToRefreshBox.run { Modifier.align(Alignment.Center) }
                )
            }
            is LoadedState -> {
                val overview = uiState.value
                val health = overview.health
                val queue = overview.queue

                // Each item has a key, and lazy-list keys must be unique. Alert codes are prefixed
                // with "alert-" so they cannot clash with the fixed keys "kpis", "queue" and
                // "tools". Two alerts with the same code would still break that uniqueness.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().contentMaxWidth(),
                    contentPadding = PaddingValues(spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(spacing.lg)
                ) {
                    // Health alerts lead the list.
                    items(
                        items = health.alerts,
                        key = { "alert-${it.code}" },
                        contentType = { null }
                    ) { alert ->
                        AlertBanner(alert)
                    }

                    // The KPI cards form one list item, so they scroll as a single block and
                    // receive the health data plus onOpen for drill-down.
                    item(key = "kpis") {
                        kpiCards(onOpen, health)
                    }

                    // The moderation queue is likewise one keyed item, placed after the KPIs.
                    item(key = "queue") {
                        queueCards(queue, onOpen)
                    }

                    item(key = "tools") {
                        // Zero padding and zero elevation let the settings rows run edge to edge
                        // inside a flat card.
                        AppCard(padding = PaddingValues(0.dp), elevation = 0.dp) {
                            // Every row maps a click to one GuardianDestination through onOpen, in
                            // the order announcements, health, log.
                            SettingsRow(
                                icon = sd_2.a(),
                                label = "Announcements",
                                subtitle = "Share updates with users",
                                onClick = { onOpen(GuardianDestination.ANNOUNCEMENTS) }
                            )
                            // Hairline dividers separate the rows, so there is one fewer divider
                            // than there are rows.
                            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                            SettingsRow(
                                icon = k7_2.a(),
                                label = "Marketplace health",
                                subtitle = "Growth, trust and support trends",
                                onClick = { onOpen(GuardianDestination.HEALTH) }
                            )
                            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                            SettingsRow(
                                icon = d7_2.a(),
                                label = "Moderation log",
                                subtitle = "Every decision, for the record",
                                onClick = { onOpen(GuardianDestination.LOG) }
                            )
                        }
                    }
                }
            }
        }
    }
}
