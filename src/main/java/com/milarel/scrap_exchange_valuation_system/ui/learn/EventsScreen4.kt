/*
 * Shows the community events feed inside the given padding: a two-option scope switcher on top,
 * and below it a body chosen by the feed's load state. Scope and feed are read from uiState on
 * each composition, while scope changes and retries go to CommunityViewModel through searchEvents
 * and retryFeed. Event taps, the location prompt and the propose action leave through the
 * constructor callbacks. Ready data is cast to EventList and laid out as an optional location
 * prompt, the user's own events between two headers, then the main list or an empty placeholder.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.EventList
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.CommunityViewModel
import app.viewmodel.ErrorLoadState
import app.viewmodel.IdleLoadState
import app.viewmodel.ReadyLoadState

internal class EventsScreen4(
    private val viewModel: CommunityViewModel,
    private val uiState: State<CommunityEventsState>,
    private val onSetLocation: () -> Unit,
    private val onOpenEvent: (CommunityEvent) -> Unit,
    private val onPropose: () -> Unit,
) {
    @Composable
    operator fun invoke(
        inner: PaddingValues,
    ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(inner),
            ) {
                // scope switcher
                SegmentedControl(
                    listOf("Near me", "Pakistan"),
                    selectedIndex = if (uiState.value.scope == "local") 0 else 1,
                    onSelect = {
                        selectScope(viewModel, it)
                    },
                    modifier = Modifier.padding(
                        horizontal = Spacing.screen,
                        vertical = Spacing.sm,
                    ),
                )
                // weight(1f) gives the body the height left below the switcher. The Box supplies
                // the align scope used to centre the error state.
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                when (val feed = uiState.value.feed) {
                    // While the feed is idle, three skeleton sections stand in for the list.
                    IdleLoadState -> Column(
                        modifier = Modifier.padding(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                    ) {
                        repeat(3) {
                            SectionSkeleton()
                        }
                    }

                    is ErrorLoadState -> ErrorState(
                        message = feed.message,
                        onRetry = { onRefresh(viewModel) },
                        modifier = Modifier.align(Alignment.Center),
                    )

                    is ReadyLoadState -> {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .contentMaxWidth(),
                            contentPadding = PaddingValues(start = Spacing.screen, top = Spacing.sm, end = Spacing.screen),
                            verticalArrangement = Arrangement.spacedBy(Spacing.md),
                        ) {
                            // local scope answered with national results: ask for a location
                            if (uiState.value.scope == "local" && (feed.data as EventList).scope.kind == "national") {
                                item(key = "no-location") { noLocationContent(onSetLocation) }
                            }
                            // The cast throws if the ready data is not an EventList. The same cast
                            // is done for the location check above.
                            val e = feed.data as EventList
                            if (e.mine.isNotEmpty()) {
                                item(key = "mine-header") { mineHeader() }

                                // Own events are keyed with a "mine-" prefix so that an event also
                                // present in e.items does not produce a duplicate LazyColumn key,
                                // which would throw at runtime.
                                items(
                                    e.mine,
                                    key = { "mine-${it.id}" },
                                ) { ev ->
                                    EventCard(ev, onClick = { onOpenEvent(ev) })
                                }

                                // This header is only added when mine is non-empty. With no own
                                // events, the main list starts without it.
                                item(key = "up-header") { upHeader() }
                            }
                            // The empty placeholder depends only on e.items, so it can appear
                            // below a non-empty "mine" section.
                            if (e.items.isEmpty()) {
                                item(key = "empty") { emptyContent(onPropose) }
                            } else {

                                items(
                                    e.items,
                                    key = { it.id },
                                ) { ev ->
                                    EventCard(
                                        ev,
                                        onClick = { onOpenEvent(ev) },
                                    )
                                }

                            }
                        }

                    }
                }
                }
            }

    }

    /**
     * This maps index 0 to "local" and any other index to "national", which is the reverse of the
     * selectedIndex mapping above.
     */
    private fun selectScope(
        viewModel: CommunityViewModel,
        i: Int,
    ) {
        viewModel.searchEvents(if (i == 0) "local" else "national")
    }
    /**
     * Used as the error state's retry action, so it asks the view model to reload rather than
     * switching scope.
     */
    fun onRefresh(
        viewModel: CommunityViewModel
    ) {
        viewModel.retryFeed()
    }
}
