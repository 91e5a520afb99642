/*
 * Builds the confirm-button slot for the cancel-pickup dialog: a destructive button that sends the
 * typed text and the reason held in the shared codeState to onConfirm.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.CancelReason
import com.milarel.scrap_exchange_valuation_system.ui.components.DestructiveButton

internal fun CancelPickupDialogConfirm(
    onConfirm: (String, CancelReason) -> Unit,
    text: String,
    valid: Boolean,
    isSubmitting: Boolean,
    codeState: MutableState<CancelReason?>,
): @Composable () -> Unit = {
    val onClick = remember(onConfirm, text) {
        ({
            val reason = codeState.value
            // The reason is read when the button is tapped, not when it is composed, so the latest
            // choice is used. If no reason is chosen, the tap does nothing, even when valid has
            // enabled the button.
            if (reason != null) onConfirm(text, reason)
        })
    }

    DestructiveButton(
        text = "Cancel pickup",
        onClick = onClick,
        enabled = valid,
        loading = isSubmitting,
        fullWidth = false,
    )
}
