/*
 * Renders the goal form's save button as an object used like a composable lambda, reading the
 * shared text state to pick its label and passing the given value, or null when the text is blank,
 * to onSave.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

private class GoalSaveButtonContent(
    private val onSave: (Double?) -> Unit,
    private val text: MutableState<String>,
    private val value: Double?,
    private val error: String?,
    private val saving: Boolean,
    private val current: Double?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        fun submit() {
            // Empty input means "remove the goal" rather than "invalid".
            onSave(if (text.value.isBlank()) null else value)
        }
        // Blank text with no current goal keeps the button disabled, because there is nothing to
        // save or remove.
        PrimaryButton(
            text = if (text.value.isBlank()) "Remove goal" else "Save goal",
            onClick = ::submit,
            enabled = error == null && !saving && (text.value.isNotBlank() || current != null),
            loading = saving,
            fullWidth = false,
        )
    }
}
