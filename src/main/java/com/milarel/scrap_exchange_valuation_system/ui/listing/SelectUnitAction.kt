/*
 * Click action for one unit option that stores the unit in the shared selection state read by
 * UnitChipContent and in the view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.runtime.MutableState
import app.viewmodel.ListingViewModel2

internal class SelectUnitAction(
    private val unit: String,
    private val viewModel: ListingViewModel2,
    private val selectedUnit: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        selectedUnit.value = unit
        viewModel.setUnit(unit)
    }
}
