/*
 * Supplies the confirm button of a reason dialog as a composable function object. Invoking it
 * draws a destructive or a primary button, chosen by the destructive flag, and passes the trimmed
 * text from the MutableState to onConfirm.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.DestructiveButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

/**
 * Both valid and isSubmitting are fixed when the object is built, so the button's enabled and
 * loading states follow a new instance, not later changes.
 */
class ReasonDialogConfirmLambda(
    private val destructive: Boolean,
    private val confirmLabel: String,
    private val onConfirm: (String) -> Unit,
    private val valid: Boolean,
    private val isSubmitting: Boolean,
    private val text: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (destructive) {
            // The text is read and trimmed at click time, so spaces typed around the reason never
            // reach onConfirm, and "  late  " arrives as "late".
            DestructiveButton(text = confirmLabel, onClick = {
                onConfirm(
                    text.value.trim()
                )
            }, enabled = valid, loading = isSubmitting, fullWidth = false)
        } else {
            PrimaryButton(text = confirmLabel, onClick = {
                onConfirm(
                    text.value.trim()
                )
            }, enabled = valid, loading = isSubmitting, fullWidth = false)
        }
    }
}
