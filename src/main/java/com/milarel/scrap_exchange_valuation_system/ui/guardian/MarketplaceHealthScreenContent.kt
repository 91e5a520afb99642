/*
 * Lays out the marketplace health screen: a segmented day-range selector sits above a box whose
 * content follows the health state in uiState. Picking a range and retrying both call
 * viewModel.loadHealth with a day count. The screen redraws when uiState changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import app.viewmodel.ContentState
import app.viewmodel.IdleLoadState
import app.viewmodel.LoadedState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

import app.viewmodel.GuardianUiState
import app.viewmodel.GuardianViewModel
import app.viewmodel.ErrorState as LoadError

// Scaffold content of MarketplaceHealthScreen: day range selector above the health report for that range.
internal class MarketplaceHealthScreenContent(
    private val viewModel: GuardianViewModel,
    private val uiState: androidx.compose.runtime.State<GuardianUiState>,
) {
    /**
     * The scaffold's padding goes on the outer Column, so both the selector and the content sit
     * inside the scaffold's insets.
     */
    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
        Column(Modifier.fillMaxSize().padding(padding)) {
            // indexOf returns -1 when healthDays is not one of DAY_OPTIONS, and coerceAtLeast(0)
            // then marks the first segment as selected even though a different range may be
            // loaded. onSelect maps the tapped index back to its day count before loading.
            SegmentedControl(
                options = com.milarel.scrap_exchange_valuation_system.ui.guardian.DAY_OPTIONS.map { "$it days" },
                selectedIndex = com.milarel.scrap_exchange_valuation_system.ui.guardian.DAY_OPTIONS.indexOf(
                    uiState.value.healthDays,
                ).coerceAtLeast(0),
                onSelect = { idx ->
                    viewModel.loadHealth(
                        com.milarel.scrap_exchange_valuation_system.ui.guardian.DAY_OPTIONS[idx],
                    )
                },
                modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.sm),
            )
            // weight(1f) gives this box all the height left below the selector, so the centered
            // error and the report fill the rest of the screen.
            Box(Modifier.weight(1f)) {
                // Binding h lets the smart casts reach h.message and h.value in the branches. Any
                // state not matched here leaves the box empty.
                when (val h = uiState.value.health) {
                    // Idle and loading look the same, so until the first load resolves the user
                    // sees three placeholder sections of four lines each.
                    ContentState.Loading, IdleLoadState -> {
                        Column(
                            Modifier.padding(Spacing.screen),
                            verticalArrangement = Arrangement.spacedBy(Spacing.md),
                        ) {
                            repeat(3) {
                                SectionSkeleton(lines = 4)
                            }
                        }
                    }

                    is LoadError -> {
                        // Retry reads healthDays from viewModel.state when it is tapped, not from
                        // the captured uiState, and reloads that range.
                        ErrorState(
                            message = h.message,
                            modifier = Modifier.align(Alignment.Center),
                            onRetry = { viewModel.loadHealth(viewModel.state.value.healthDays) },
                        )
                    }

                    is LoadedState -> {
                        // Only a loaded state reaches HealthContent, and it receives the unwrapped
                        // report in h.value.
                        HealthContent(
                            h.value,
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
