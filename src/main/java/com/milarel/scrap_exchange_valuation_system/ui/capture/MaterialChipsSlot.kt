/*
 * Renders one ChoiceChip per entry in MATERIALS. At most one material is kept selected in the
 * shared manualMaterial state, where null means none is chosen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import formatting.capitalizeFirstOrDefault

class MaterialChipsSlot(
    private val manualMaterial: MutableState<String?>,
) {
    @Composable
    operator fun invoke(flowRow: FlowRowScope) {
        MATERIALS.forEach { material ->
            val isSelected = manualMaterial.value == material
            ChoiceChip(
                label = material.capitalizeFirstOrDefault("-"),
                isSelected = isSelected,
                // Tapping the already selected material clears the choice
                onClick = { manualMaterial.value = if (isSelected) null else material },
            )
        }
    }
}
