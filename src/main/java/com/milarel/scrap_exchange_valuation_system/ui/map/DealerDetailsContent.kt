/*
 * Shows the details panel for the dealer selected in the map state, and shows nothing when no
 * dealer is selected. It reads the selection and the loading flag from the MapViewModel state. It
 * builds remembered callbacks that clear the selection, prepare a review and open the review
 * dialog, or load comments, and passes them to DealerDetailsPanel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import app.viewmodel.MapViewModel
import app.viewmodel.ReviewViewModel

@Composable
internal fun AnimatedVisibilityScope.DealerDetailsContent(
    uiState: State<MapViewModel.UiState>,
    viewModel: MapViewModel,
    actions: ReviewViewModel?,
    showReviewDialog: MutableState<Boolean>,
    decimalFormat: DecimalFormat,
    currentUserId: Int
) {
    // The early return means no panel is emitted and no callbacks are built while nothing is
    // selected.
    val selected = uiState.value.selectedDealer ?: return
    val isDealerDetailsLoading = uiState.value.isDealerDetailsLoading
    // -1 clears the current dealer selection
    val onCloseDealer = remember(viewModel) { { viewModel.selectDealer(-1) } }
    val onReview = remember(actions, selected, showReviewDialog) {
        {
            // When the ReviewViewModel is null, the review is not prepared, but the dialog flag is
            // still set to true.
            actions?.prepareReview(selected.id)
            showReviewDialog.value = true
        }
    }
    val onLoadComments = remember<() -> Unit>(viewModel, selected) {
        {
            val dealerId = selected.id
            // Launched in the view model's scope, so loading does not depend on this composable
            // staying composed; failures go to the crash reporter's handler.
            viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                viewModel.loadDealerComments(dealerId)
            }
        }
    }
    DealerDetailsPanel(
        dealer = selected,
        isDealerDetailsLoading = isDealerDetailsLoading,
        onCloseDealer = onCloseDealer,
        onReview = onReview,
        onLoadComments = onLoadComments,
        decimalFormat = decimalFormat,
        currentUserId = currentUserId
    )
}
