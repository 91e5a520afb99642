/*
 * Draws one selectable chip for the material at a lazy list index, labelled through
 * ListingConstants.MATERIAL_LABELS. The chip is marked selected when its key equals the shared
 * selectedMaterial value. Clicks go to MaterialChipOnClick with that key, the view model and the
 * same state holder.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import app.viewmodel.ListingEditorViewModel

class MaterialChipItem(
    private val items: List<String>,
    private val selectedMaterial: MutableState<String>,
    private val viewModel: ListingEditorViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        deletedFlags: Int,
    ) {
        // The index must lie within items; an index out of range throws.
        val key = items[index]
        // Falls back to the raw material key when no label is defined.
        val label = ListingConstants.MATERIAL_LABELS[key] ?: key
        ChoiceChip(
            label = label,
            selected = selectedMaterial.value == key,
            onClick = MaterialChipOnClick(key, viewModel, selectedMaterial),
        )
    }
}
