package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.DisposableEffectResult
import app.viewmodel.PickupViewModel

class LeavePickupDisposable(
    private val viewModel: PickupViewModel
) : DisposableEffectResult {
    /**
     * Reports leave_pickup for the tracked id, if any, then clears the id, so a repeated dispose
     * reports nothing.
     */
    override fun dispose() {
            val id = viewModel.pickupId
            if (id != null) {
              // With no socket no event is sent, yet the id is still cleared.
              viewModel.socket?.emit("leave_pickup", id.toInt())
            }
            viewModel.pickupId = null
          }
    }
