/*
 * Renders one ChoiceChip per entry in REFERENCE_OBJECTS, showing each entry's name and icon, and
 * stores the tapped entry in selectedReference.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip

class ReferenceChipsSlot(
    private val selectedReference: MutableState<ReferenceObject>,
) {
    @Composable
    operator fun invoke(flowRow: FlowRowScope) {
        REFERENCE_OBJECTS.forEach { reference ->
            ChoiceChip(
                label = reference.name,
                isSelected = selectedReference.value == reference,
                onClick = { selectReference(reference) },
                icon = reference.icon,
            )
        }
    }

    /**
     * The state is non-null, so a reference is always selected. Tapping the chip that is already
     * selected assigns the same value again and never clears the choice.
     */
    private fun selectReference(reference: ReferenceObject) {
        selectedReference.value = reference
    }
}
