/*
 * Provides the Cancel button of a date picker. Pressing it only sets pickingDate to false and
 * leaves any previously stored date unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

internal class ProposeEventScreen5(
    private val pickingDate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
GhostButton(
    "Cancel",
    onClick = { onDismissPicker(pickingDate) },
)
    }

    private fun onDismissPicker(pickingDate: MutableState<Boolean>) {
        pickingDate.value = false
    }
}
