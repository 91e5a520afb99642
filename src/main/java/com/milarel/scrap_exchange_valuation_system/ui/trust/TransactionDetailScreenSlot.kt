/*
 * Renders the body of the transaction detail screen from the transaction part of the trust UI state,
 * showing a loading indicator, an error with retry, or the loaded transaction. The state arrives
 * as a Compose State, so reading it inside invoke makes this content recompose whenever the state
 * changes. The view model is called only from the retry path, which reloads the same transaction
 * id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.LoadingState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import app.viewmodel.DisputeViewModel
import app.viewmodel.ErrorState as ErrorLoadState
import app.viewmodel.LoadedState
import app.viewmodel.TrustUiState
import app.viewmodel.UiState
import androidx.compose.foundation.layout.PaddingValues

internal class TransactionDetailScreenSlot(
    private val viewModel: DisputeViewModel,
    private val transactionId: Int,
    private val onOpenDispute: (TradeTransaction) -> Unit,
    private val onReportProblem: (TradeTransaction) -> Unit,
    private val uiStateDelegate: State<TrustUiState>
) : @Composable (PaddingValues) -> Unit {
    @Composable override fun invoke(padding: PaddingValues) {
        val uiState by uiStateDelegate
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // UiState.Idle is matched by equality and the other two cases by type. The idle case
            // shows LoadingState centred, and only the error case offers a retry, which calls
            // showTransaction with this slot's transactionId.
            when (val state = uiState.transaction) {
                UiState.Idle -> LoadingState(modifier = Modifier.align(Alignment.Center))
                is ErrorLoadState -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.showTransaction(transactionId) }
                )
                is LoadedState -> TransactionDetail(state.data, onOpenDispute, onReportProblem)
            }
        }
    }
}
