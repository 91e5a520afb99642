/*
 * Shows the Save button for a price alert edit and passes the parsed target and the unchanged
 * direction string to the caller's onSave.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

// Only a positive target is passed on; anything else is saved as null.
@Composable
internal fun EditAlertSaveButton(
    onSave: (Double?, String) -> Unit,
    targetState: MutableState<String>,
    directionState: MutableState<String>,
) {
    // For example "12.5" yields 12.5, while "0", "-3" or "abc" all yield null.
    val onClick = remember(onSave, targetState, directionState) {
        { onSave(targetState.value.toDoubleOrNull()?.takeIf { it > 0 }, directionState.value) }
    }
    PrimaryButton(text = "Save", onClick = onClick, fullWidth = false)
}
