package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.Context
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import kotlinx.coroutines.CoroutineScope

// Looks up the last known location fix and hands it to the action.
class ConfirmPickupFix(
    private val action: suspend (StepLocation?) -> Unit,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The action runs once per call, after the lookup, and receives its result, which may be null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val loc = lastKnownFix(context)
        action(loc)
    }
}
