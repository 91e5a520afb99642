package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

/** The decision dialog's confirm button: outlined for destructive actions, primary otherwise. */
@Composable
private fun DecisionDialogContent(
    destructive: Boolean,
    confirmLabel: String,
    onConfirm: (String) -> Unit,
    note: MutableState<String>,
    ok: Boolean,
) {
    // Both buttons hand the current note to the confirm callback.
    val onClick = { onConfirm(note.value) }
    // Destructive actions get the outlined button in its destructive style. Both buttons stay
    // disabled while ok is false.
    if (destructive) {
        OutlineButton(
            text = confirmLabel,
            onClick = onClick,
            enabled = ok,
            fullWidth = false,
            destructive = true,
        )
    } else {
        PrimaryButton(
            text = confirmLabel,
            onClick = onClick,
            enabled = ok,
            fullWidth = false,
        )
    }
}
