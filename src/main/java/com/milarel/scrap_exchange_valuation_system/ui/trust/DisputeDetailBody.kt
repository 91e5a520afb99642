/*
 * Chooses what fills the dispute detail screen: an error with retry, a loading indicator, or the
 * dispute content. Evidence submitted from the content goes to viewModel.verifyOtp with an
 * EvidenceUploader built from the dispute id, text and photos, plus an ActionLambda wrapping the
 * caller's onDone.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.launcher.ActionLambda
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.LoadingState
import app.viewmodel.EvidenceUploader
import app.viewmodel.LoadError
import app.viewmodel.TrustUiState
import app.viewmodel.TrustViewModel

@Composable
internal fun DisputeDetailBody(
    padding: PaddingValues,
    viewModel: TrustViewModel,
    disputeId: Int,
    dispute: Dispute?,
    uiState: State<TrustUiState>,
) {
    // The given padding sits on the full-size Box, so the centred error and loading states centre
    // within it.
    Box(Modifier.fillMaxSize().padding(padding)) {
        val state by uiState
        val loadState = state.loadState
        // The load error is checked before the null dispute, so a failed load shows the error
        // instead of the loading indicator.
        when {
            loadState is LoadError -> ErrorState(loadState.message, Modifier.align(Alignment.Center), onRetry = { viewModel.selectTab(disputeId) })
            // A null dispute with no load error is treated as still loading.
            dispute == null -> LoadingState(modifier = Modifier.align(Alignment.Center))
            else -> DisputeContent(dispute, state.authToken, state.isSubmitting) { text, photos, onDone ->
                viewModel.verifyOtp("Evidence added", EvidenceUploader(viewModel, disputeId, text, photos, null), ActionLambda(10, viewModel, onDone))
            }
        }
    }
}
