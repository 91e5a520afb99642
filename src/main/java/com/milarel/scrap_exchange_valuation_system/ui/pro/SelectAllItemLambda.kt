package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import kotlinx.coroutines.flow.update
import app.viewmodel.ValuationViewModel
import app.viewmodel.ManageState

internal class SelectAllItemLambda(private val editable: List<ApiListing>, private val manage: ManageState, private val viewModel: ValuationViewModel) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val name = counted(editable.size, "listing")
            Text(name, Modifier.weight(1.0f), style = MaterialTheme.typography.labelLarge)
            // Everything selected: offer to clear, otherwise offer to select all.
            if (manage.selectedIds.size == editable.size) {
                GhostButton("Clear", ClearSelectionReference(viewModel))
            } else {
                GhostButton("Select all", { selectAll(viewModel, editable) })
            }
        }
    }

    private fun selectAll(viewModel: ValuationViewModel, listings: List<ApiListing>) {
        val arrayList = ArrayList<Int>(listings.size)
        val iterator = listings.iterator()
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().id)
        }
        viewModel._state.update { current ->
            current.copy(manage = current.manage.copy(selectedIds = arrayList.toSet()))
        }
    }
}
