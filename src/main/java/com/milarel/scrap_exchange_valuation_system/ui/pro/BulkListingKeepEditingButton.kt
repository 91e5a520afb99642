package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

/** Ghost "Keep editing" inside the leave-confirm dialog dismisses it, returning
 *  to the rows. */
private class BulkListingKeepEditingButton(
    private val leaving: MutableState<Boolean>,
) {
@Composable
private operator fun invoke() {
    // Only clears the flag; nothing is navigated or discarded, so the rows stay as edited.
    val onKeep = remember { { leaving.value = false } }
    GhostButton("Keep editing", onClick = onKeep)
}
}
