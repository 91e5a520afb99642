/*
 * Draws one selectable chip for the unit at a lazy list index, using the raw unit string as its
 * label. The chip is selected when that string equals the shared selectedUnit value. Clicks go to
 * UnitChipOnClick.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import app.viewmodel.ListingEditorViewModel

class UnitChipItem(
    private val items: List<String>,
    private val selectedUnit: MutableState<String>,
    private val viewModel: ListingEditorViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        deletedFlags: Int,
    ) {
        // An index outside items throws.
        val unit = items[index]
        ChoiceChip(
            label = unit,
            selected = selectedUnit.value == unit,
            onClick = UnitChipOnClick(unit, viewModel, selectedUnit),
        )
    }
}
