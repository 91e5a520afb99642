/*
 * Renders a Cancel ghost button whose click sets the shared OpenDispute state to null.
 * ResolveButtonLambda does the same reset after it submits, and any composable reading this state
 * recomposes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

class CancelButtonLambda(private val decidingState: MutableState<OpenDispute?>) {
    @Composable
    operator fun invoke() {
        GhostButton(
            text = "Cancel",
            onClick = { cancelDecision(decidingState) },
        )
    }

    private fun cancelDecision(decidingState: MutableState<OpenDispute?>) {
        decidingState.value = null
    }
}
