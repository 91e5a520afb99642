package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import kotlinx.coroutines.flow.update
import app.viewmodel.ValuationViewModel

internal class ToggleListingSelection(private val viewModel: ValuationViewModel, private val listing: ApiListing) : Function0<Unit> {
    override fun invoke() {
        val id = listing.id
        viewModel._state.update { current ->
            val selected = current.manage.selectedIds
            current.copy(manage = current.manage.copy(selectedIds = if (selected.contains(id)) selected - id else selected + id))
        }
    }
}
