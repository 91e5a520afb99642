/*
 * Renders the confirming button of the leave dialog: clicking it clears the shared leaving flag,
 * which closes the dialog, and then calls onNavigateBack.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

/** "Leave" inside the leave-confirm dialog. Resets leaving and navigates back via onNavigateBack. */
private class BulkListingLeaveButton(
    private val onNavigateBack: () -> Unit,
    private val leaving: MutableState<Boolean>,
) {
@Composable
private operator fun invoke() {
    // Keyed on onNavigateBack, so a new callback produces a new click lambda.
    val onLeave = remember(onNavigateBack) {
        {
            leaving.value = false
            onNavigateBack()
        }
    }
    PrimaryButton("Leave", onLeave, fullWidth = false)
}
}
