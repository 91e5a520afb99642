package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.DisposableEffectResult
import app.viewmodel.PickupViewModel

/**
 * On dispose (screen leave) sends the leave-pickup event for [viewModel]'s current pickup id, if any,
 * and clears that id.
 */
class PickupScreenDisposable(
    private val viewModel: PickupViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        // No event is sent if there is no pickup id or no socket. The id is cleared either way.
        viewModel.pickupId?.let { id -> viewModel.socket?.emit("leave_pickup", id.toInt()) }
        viewModel.pickupId = null
    }
}
