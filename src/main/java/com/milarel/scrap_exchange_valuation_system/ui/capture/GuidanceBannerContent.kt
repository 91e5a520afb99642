/*
 * Picks at most one banner for the capture screen: quality guidance, when present, takes the place
 * of any error message. Both banners call the view model's clearError.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import app.viewmodel.HistoryViewModel

private class GuidanceBannerContent(
    private val guidance: QualityGuidance?,
    private val viewModel: HistoryViewModel,
    private val uiState: State<CommunityUiState>,
) {
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // The early return ensures that an error banner appears only when guidance is null.
        guidance?.let {
            val failedCoil = stringResource(R.string.capture_retake)
            // Message and tip are joined by one space, and the retake action calls clearError.
            InlineBanner(message = listOf(it.message, it.tip).joinToString(" "), title = it.title, tone = BannerTone.Warning, actionLabel = failedCoil, onAction = { viewModel.clearError() })
            return@invoke
        }
        // Because uiState.value is read during composition, a new error message recomposes this
        // content.
        uiState.value.errorMessage?.let {
            InlineBanner(message = it, tone = BannerTone.Error, onDismiss = { viewModel.clearError() })
        }
    }
}
