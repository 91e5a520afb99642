/*
 * Draws the analytics tab from the ProUiState held in uiState, reading it again on each
 * recomposition. A tap on the period selector maps its position to an entry of ANALYTICS_DAYS and
 * passes it to the view model through setAnalyticsDays. Retry passes the view model's current
 * period back the same way. Which view fills the area below depends only on the analytics field of
 * that state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.viewmodel.DealViewModel
import app.viewmodel.ContentState
import app.viewmodel.LoadedState
import app.viewmodel.ProUiState
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Analytics

/**
 * Body of Pro's analytics tab. A period selector sits on top. Below it is a skeleton while loading,
 * an error with retry, an empty notice for a period with no activity, or the full analytics.
 */
internal class BusinessAnalyticsContentLambda(
    @JvmField val viewModel: DealViewModel,
    @JvmField val uiState: State<ProUiState>,
) {

    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
        ) {
            // The labels are matched to ANALYTICS_DAYS by position. The highlighted segment comes
            // from indexOf, and a tap looks up ANALYTICS_DAYS by the tapped index, so both lists
            // need the same order and length.
            val segmentOptions = listOf("30 days", "90 days", "1 year")
            // indexOf gives -1 for a period not in ANALYTICS_DAYS, and such a period is shown with
            // the first segment highlighted rather than none.
            var index = ANALYTICS_DAYS.indexOf(uiState.value.analyticsDays)
            if (index < 0) index = 0
            SegmentedControl(
                options = segmentOptions,
                selectedIndex = index,
                onSelect = { selectDays(viewModel, it) },
                modifier = Modifier.padding(
                    horizontal = Spacing.screen,
                    vertical = Spacing.sm,
                ).contentMaxWidth(),
            )

            // The rest of the height holds the loading, error or data view for the chosen period.
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Binding the field to a local lets each branch use its smart-cast type. The error
                // state is written with its full package because the imported ErrorState name
                // refers to the composable.
                when (val analytics = uiState.value.analytics) {
                    ContentState.Loading -> Column(
                        modifier = Modifier.padding(Spacing.screen),
                    ) {
                        SectionSkeleton(lines = 8)
                    }

                    is app.viewmodel.ErrorState -> ErrorState(
                        message = analytics.message,
                        modifier = Modifier.align(Alignment.Center),
                        onRetry = { resetDays(viewModel) },
                    )

                    is LoadedState -> {
                        val result = analytics.value
                        // The tab counts as empty only when neither period has a deal and nothing
                        // is listed, and a missing funnel counts as zero listed. For example, 0
                        // current deals, 0 previous deals and a funnel with 3 listed gives false,
                        // so the full analytics are shown.
                        val quiet = result.current.deals == 0 && result.previous.deals == 0 && (
                            result.funnel
                                ?.listed
                                ?: 0
                            ) == 0
                        if (quiet) {
                            EmptyState(
                                icon = Icons.Rounded.Analytics,
                                title = "Nothing to analyse yet",
                                modifier = Modifier.align(Alignment.Center),
                                message = "Your figures appear here after your first completed" +
                                    " deal in this period.",
                            )
                        } else {
                            AnalyticsContent(result)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private fun resetDays(
            viewModel: DealViewModel,
        ) {
            // Retry hands the view model the period it already holds, read from its own state
            // rather than from uiState.
            viewModel.setAnalyticsDays(viewModel.state.value.analyticsDays)
        }

        private fun selectDays(
            viewModel: DealViewModel,
            it: Int,
        ) {
            // Positions 0, 1 and 2 of the selector map to the first three entries of
            // ANALYTICS_DAYS.
            viewModel.setAnalyticsDays(ANALYTICS_DAYS[it])
        }
    }
}
