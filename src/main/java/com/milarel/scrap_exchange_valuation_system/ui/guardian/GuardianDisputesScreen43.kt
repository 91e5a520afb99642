/*
 * Closes the dispute dialog without submitting anything, so the chosen outcome and note are
 * dropped.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

@Composable
internal fun CancelDisputeButton(onDone: () -> Unit) {
    GhostButton(
        text = "Cancel",
        onClick = onDone,
    )
}
