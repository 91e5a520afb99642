/*
 * Shows the confirm button of a reason dialog. It picks a destructive or a primary button, and
 * both share the label and the enabled and loading state. On a tap, both pass the reason with
 * surrounding whitespace trimmed to onConfirm.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.DestructiveButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

@Composable
internal fun ReasonDialogConfirmButton(
    destructive: Boolean,
    confirmLabel: String,
    valid: Boolean,
    isSubmitting: Boolean,
    reasonText: String,
    onConfirm: (String) -> Unit
) {
    // The two branches differ only in the button style.
    if (destructive) {
        DestructiveButton(
            text = confirmLabel,
            onClick = { onConfirm(reasonText.trim()) },
            enabled = valid,
            loading = isSubmitting,
            fullWidth = false
        )
    } else {
        PrimaryButton(
            text = confirmLabel,
            onClick = { onConfirm(reasonText.trim()) },
            enabled = valid,
            loading = isSubmitting,
            fullWidth = false
        )
    }
}
