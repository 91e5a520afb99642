/*
 * Cancel button for the propose-event date picker. It only sets the picking flag to false and
 * leaves any chosen date unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

@Composable
internal fun ProposeCancelButtonSlot(pickingDateState: MutableState<Boolean>) {
    val onCancel: () -> Unit = remember(pickingDateState) { {
        pickingDateState.value = false
    } }
    GhostButton("Cancel", onCancel)
}
