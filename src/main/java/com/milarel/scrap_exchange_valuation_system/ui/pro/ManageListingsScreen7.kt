/*
 * Cancel button for the reprice panel that closes it by clearing the shared repricing flag,
 * without sending any change to the view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

internal class ManageListingsScreen7(
    private val repricing: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        GhostButton(
            text = "Cancel",
            onClick = { repricing.value = false },
        )
    }
}
