/*
 * Shows the pickup agenda, with a segmented day-range picker above a content area that switches on
 * the agenda's load state: a skeleton while loading, an error with retry, an empty message, or the
 * agenda list. The selected tab is derived from uiState.agendaDays. Picking a tab or retrying both
 * go back through viewModel.setAgendaDays, so the view model owns the range and this screen only
 * reflects what it publishes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.PickupAgenda
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.DealViewModel
import app.viewmodel.ContentState
import app.viewmodel.LoadedState
import app.viewmodel.ProUiState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarMonth

internal class PickupPlannerContent(
    private val viewModel: DealViewModel,
    private val uiState: State<ProUiState>,
    private val onOpenPickup: (Int) -> Unit
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(Modifier.fillMaxSize().padding(padding)) {
            val tabs = listOf("Today", "7 days", "14 days")
            // indexOf gives -1 when the stored day count is not in AGENDA_DAYS, so the control
            // falls back to the first tab rather than none. The labels must keep the same order
            // and count as AGENDA_DAYS, since a tab index is used directly as an index into it.
            val selected = AGENDA_DAYS.indexOf(uiState.value.agendaDays).coerceAtLeast(0)
            SegmentedControl(
                tabs,
                selected,
                { index -> viewModel.setAgendaDays(AGENDA_DAYS[index]) },
                Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm).contentMaxWidth()
            )
            // weight(1f) gives this box the height left below the tab control.
            Box(Modifier.weight(1f).fillMaxSize()) {
                when (val agenda = uiState.value.agenda) {
                    ContentState.Loading -> {
                        Column(Modifier.padding(Spacing.screen)) {
                            SectionSkeleton(lines = 6)
                        }
                    }
                    is app.viewmodel.ErrorState -> {
                        // The branch type is qualified because the imported ErrorState composable
                        // shares its simple name; retry re-sends the current day count through
                        // setAgendaDays.
                        ErrorState(
                            agenda.message,
                            Modifier.align(Alignment.Center),
                            { viewModel.setAgendaDays(viewModel.uiState.value.agendaDays) }
                        )
                    }
                    is LoadedState -> {
                        val pickupAgenda: PickupAgenda = agenda.value
                        // Emptiness is judged by the summary's open count, not by list contents,
                        // so an agenda whose open count is zero shows the empty state whatever
                        // else it holds.
                        if (pickupAgenda.summary.open == 0) {
                            EmptyState(
                                Icons.Rounded.CalendarMonth,
                                "No pickups planned",
                                Modifier.align(Alignment.Center),
                                "When a buyer and seller shake hands on a deal, the pickup shows up here."
                            )
                        } else {
                            AgendaList(pickupAgenda, onOpenPickup)
                        }
                    }
                }
            }
        }
    }
}
