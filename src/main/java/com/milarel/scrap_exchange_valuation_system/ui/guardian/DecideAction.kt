/*
 * Click handler that marks its dispute as the one being decided by writing it into the shared
 * mutable state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute

internal class DecideAction(private val dispute: OpenDispute, private val decidingState: androidx.compose.runtime.MutableState<OpenDispute?>) : () -> Unit {
    override fun invoke() {
        decidingState.value = dispute
    }
}
