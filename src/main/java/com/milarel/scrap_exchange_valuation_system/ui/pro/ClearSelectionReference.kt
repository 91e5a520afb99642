package com.milarel.scrap_exchange_valuation_system.ui.pro

import kotlinx.coroutines.flow.update
import app.viewmodel.AnalysisViewModel

internal class ClearSelectionReference(val receiver: AnalysisViewModel) : Function0<Unit> {
    override fun invoke() {
        clearSelection()
    }

    private fun clearSelection() {
        receiver.state.update { current ->
            current.copy(manage = current.manage.copy(selected = emptySet()))
        }
    }
}
