/*
 * Zero-argument callback that, when invoked, stores its dispute in the shared deciding state,
 * marking it for a decision.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute

internal class DecideDisputeAction(
    private val dispute: OpenDispute,
    private val decidingState: MutableState<OpenDispute?>,
) : () -> Unit {
    override fun invoke() { decidingState.value = dispute }
}
