/*
 * Renders the body of the transaction detail screen from the detail part of the trust UI state,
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
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeSummary
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.LoadingState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import app.viewmodel.DisputeViewModel
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState
import app.viewmodel.TrustUiState
import androidx.compose.foundation.layout.PaddingValues

internal class TransactionDetailScreenSlot(
    private val viewModel: DisputeViewModel,
    private val transactionId: Int,
    private val onOpenDispute: (DisputeSummary) -> Unit,
    private val onReportProblem: (TradeTransaction) -> Unit,
    private val uiStateDelegate: State<TrustUiState>
) : @Composable (PaddingValues) -> Unit {
    @Composable override fun invoke(padding: PaddingValues) {
        val uiState by uiStateDelegate
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // IdleState is matched by equality and the other two cases by type. The idle case
            // shows LoadingState centred, and only the error case offers a retry, which calls
            // loadDetail with this slot's transactionId.
            when (val state = uiState.detail) {
                IdleState -> LoadingState(modifier = Modifier.align(Alignment.Center))
                is ErrorMessage -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.loadDetail(transactionId) }
                )
                is LoadedState -> TransactionDetail(state.item, onOpenDispute, onReportProblem)
            }
        }
    }
}
