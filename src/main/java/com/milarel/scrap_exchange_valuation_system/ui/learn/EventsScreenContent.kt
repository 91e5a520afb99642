/*
 * Shows the events tab: a two-segment control that switches between local and national scope, and
 * below it a box whose content follows the events load state. While loading it shows three
 * skeleton placeholders. A failure shows an error whose retry calls refresh. Loaded data fills a
 * lazy column built by buildEventsList, which reads the same uiState again for its notice.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.EventsUiState
import app.viewmodel.FailedEvents
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedEvents
import app.viewmodel.LoadingEvents

/** ── Events tab (Near me / Pakistan) ─────────────────────────────────────── */
@Composable
internal fun EventsScreenContent(viewModel: LearnViewModel, uiState: State<EventsUiState>, padding: PaddingValues, onSetLocation: () -> Unit, onOpenEvent: (CommunityEvent) -> Unit, onPropose: () -> Unit) {
    val state = uiState.value
    Column(Modifier.fillMaxSize().padding(padding)) {
        // Index 0 maps only to "local", so any other scope string highlights the "Pakistan"
        // segment.
        val kind = (if (state.scope == "local") 0 else 1)
        // Index 0 sets "local" and any other index sets "national", which is the value the notice
        // check in buildEventsList compares against.
        SegmentedControl(listOf("Near me", "Pakistan"), selectedIndex = kind, onSelect = { index -> viewModel.setScope(if (index == 0) "local" else "national") }, modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm))
        // weight(1f) gives the box all the height left in the column after the segmented control.
        Box(Modifier.weight(1.0f).fillMaxWidth()) {
            // async is bound in the when so the FailedEvents and LoadedEvents branches can read
            // its smart-cast message and events. The loaded list uses a fixed 88.dp bottom content
            // padding.
            when (val async = state.events) {
                LoadingEvents -> {
                    Column(Modifier.padding(Spacing.screen), verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                        for (i in 0 until 3) {
                            SectionSkeleton()
                        }
                    }
                }
                is FailedEvents -> ErrorState(message = async.message, modifier = Modifier.align(Alignment.Center), onRetry = { viewModel.refresh() })
                is LoadedEvents -> LazyColumn(modifier = Modifier.fillMaxSize().contentMaxWidth(), contentPadding = PaddingValues(start = Spacing.screen, top = Spacing.sm, end = Spacing.screen, bottom = 88.dp), verticalArrangement = Arrangement.spacedBy(Spacing.md), content = {
                    buildEventsList(async, uiState, onSetLocation, onOpenEvent, onPropose)
                })
            }
        }
    }
}
