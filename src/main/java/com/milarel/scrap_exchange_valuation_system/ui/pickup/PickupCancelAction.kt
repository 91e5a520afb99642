package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.Context
import androidx.compose.runtime.MutableState
import app.viewmodel.PickupViewModel
import app.viewmodel.cancelPickup
import com.milarel.scrap_exchange_valuation_system.data.model.CancelReason

/**
 * Cancels the pickup with the given reason/code, attaching the rider's last known location.
 * The cancel dialog is closed through the callback handed to the view model.
 */
@Suppress("LongMethod")
internal class PickupCancelAction(
    private val viewModel: PickupViewModel,
    private val reason: String,
    private val code: CancelReason,
    private val screenContext: Context,
    private val showCancelDialog: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The location is awaited before the cancel call so that the request carries it.
        val location = lastKnownFix(screenContext)
        // The dialog closes only when the view model calls this callback.
        viewModel.cancelPickup(reason, code, location) { showCancelDialog.value = false }
    }
}
