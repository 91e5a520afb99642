/*
 * Confirm button of the goal dialog, reading the text state it shares with the field. It receives
 * the already parsed value, the validation error, the saving flag and the current goal from its
 * caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

/** Confirm button of the goal dialog; a blank entry removes the goal. */
internal class GoalDialogSaveContent(
    private val onSave: (Double?) -> Unit,
    private val textState: MutableState<String>,
    private val value: Double?,
    private val error: String?,
    private val saving: Boolean,
    private val current: Double?,
) {
    @Composable
    operator fun invoke() {
        // A blank entry with no current goal disables the button, since there is nothing to
        // remove. While saving, it is disabled and shows loading. On click it sends null for blank
        // text, otherwise the parsed value.
        PrimaryButton(
            text = if (textState.value.isBlank()) "Remove goal" else "Save goal",
            onClick = {
                onSave(if (textState.value.isBlank()) null else value)
            },
            enabled = error == null && !saving && (!textState.value.isBlank() || current != null),
            loading = saving,
            fullWidth = false,
        )
    }
}
