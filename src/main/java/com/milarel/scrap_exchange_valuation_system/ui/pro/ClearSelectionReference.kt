package com.milarel.scrap_exchange_valuation_system.ui.pro

import kotlinx.coroutines.flow.update
import app.viewmodel.ValuationViewModel

internal class ClearSelectionReference(val receiver: ValuationViewModel) : Function0<Unit> {
    override fun invoke() {
        clearSelection()
    }

    private fun clearSelection() {
        receiver._state.update { current ->
            current.copy(manage = current.manage.copy(selectedIds = emptySet<Int>()))
        }
    }
}
