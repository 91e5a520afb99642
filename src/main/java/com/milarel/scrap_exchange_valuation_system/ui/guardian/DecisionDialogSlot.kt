package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

// Confirm button of the decision dialog: destructive decisions get an outline button, the rest a primary one.
// Both hand the entered note to onConfirm.
private class DecisionDialogSlot(
    private val destructive: Boolean,
    private val confirmLabel: String,
    private val onConfirm: (String) -> Unit,
    private val noteState: MutableState<String>,
    private val ok: Boolean,
) {
    @Composable
    operator fun invoke() {
        // noteState is read inside the click lambda, so onConfirm gets the note as typed at the
        // moment of the tap.
        if (destructive) {
                OutlineButton(confirmLabel, { onConfirm(noteState.value); }, Modifier, ok, false, null, false, true);
            } else {
                PrimaryButton(confirmLabel, { onConfirm(noteState.value); }, Modifier, ok, false, null, false);
            }
    }
}
