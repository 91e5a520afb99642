/*
 * Chooses the trailing actions of the analytics tab's bar from uiState on each recomposition. The
 * export flag is checked first, so a running export shows only a spinner whatever the analytics
 * state. Otherwise the export button appears only when analytics are loaded.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.DealViewModel
import app.viewmodel.LoadedState
import app.viewmodel.ProUiState
import app.viewmodel.exportAnalytics
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Bar for Pro's analytics tab spins when exports are running, and swaps in
 * an export action when data is loaded. During loading and on error it's blank.
 */
internal class BusinessAnalyticsTopBarLambda(
    @JvmField val viewModel: DealViewModel,
    @JvmField val uiState: State<ProUiState>,
) {

    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        if (uiState.value.isExporting) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(Spacing.md)
                    .size(20.dp),
                strokeWidth = 2.dp,
            )
            // Returning here keeps the export button hidden while an export runs, so no second
            // export can be started from this bar.
            return
        }
        if (uiState.value.analytics is LoadedState) {
            IconButton(
                onClick = viewModel::exportAnalytics,
            ) {
                Icon(Icons.Filled.Share, contentDescription = "Export analytics")
            }
        }
    }
}
