/*
 * Emits one selectable chip per DisputeReason, in declaration order. The chip that matches the
 * shared reason state is shown selected, and tapping a chip writes its reason into that state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip

@OptIn(ExperimentalLayoutApi::class)
internal class ReasonChipsContent(
    private val reasonState: MutableState<DisputeReason?>,
    private val busy: Boolean
) {
    @Composable
    operator fun invoke(
        flowRowScope: FlowRowScope
    ) {
        val reasons = DisputeReason.entries
        var i = 0
        val size = reasons.size
        while (i < size) {
            val reason = reasons[i]
            // Each click lambda is remembered per reason and state, so chips keep stable callbacks
            // across recompositions. While the state is still null, no chip is selected.
            ChoiceChip(label = reason.label(), selected = reasonState.value == reason, onClick = remember(reason, reasonState) { { reasonState.value = reason } }, enabled = !busy)
            i = i.plus(1)
        }
    }
}
