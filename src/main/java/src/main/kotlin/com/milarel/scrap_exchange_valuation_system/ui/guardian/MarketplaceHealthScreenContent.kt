/*
 * Lays out the marketplace health screen: a segmented day-range selector sits above a box whose
 * content follows the health state in uiState. Picking a range and retrying both call
 * viewModel.setPage with a day count. The screen redraws when uiState changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.GuardianUiState
import app.viewmodel.AnnouncementsViewModel3
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

// Scaffold content of MarketplaceHealthScreen: day range selector above the health report for that range.
private class MarketplaceHealthScreenContent(private val viewModel: AnnouncementsViewModel3, private val uiState: State<GuardianUiState>) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            SegmentedControl(
                options = DAY_OPTIONS.map { days -> "$days days" },
                selectedIndex = DAY_OPTIONS.indexOf(uiState.value.healthDays).coerceAtLeast(0),
                onSelected = { viewModel.setPage(DAY_OPTIONS[it]) },
                modifier = Modifier.padding(Spacing.screen, Spacing.sm)
            )
            // weight(1f) gives the box all the height left under the selector, so the centred
            // error content lands in the middle of that space.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                when (val health = uiState.value.health) {
                    IdleState -> Column(
                        modifier = Modifier.padding(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md)
                    ) {
                        // While the state is idle, three four-line skeleton sections stand in for
                        // the report.
                        repeat(3) { SectionSkeleton(lines = 4) }
                    }
                    is ErrorMessage -> ErrorState(
                        message = health.message,
                        modifier = Modifier.align(Alignment.Center),
                        onRetry = { viewModel.setPage(viewModel.uiState.value.healthDays) }
                    )
                    is LoadedState -> HealthContent(health.value)
                }
            }
        }
    }
}
