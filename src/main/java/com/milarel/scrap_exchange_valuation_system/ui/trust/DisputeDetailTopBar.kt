/*
 * Shows an error-coloured delete button in the dispute detail top bar. Tapping it sets the shared
 * showWithdrawDialog state to true, which opens the withdraw dialog.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute

@Composable
internal fun DisputeDetailTopBar(
    dispute: Dispute?,
    showWithdrawDialog: MutableState<Boolean>,
) {
    // Comparing to true hides the button both when the dispute is null and when canWithdraw is
    // false.
    if (dispute?.canWithdraw == true) {
        TextButton(
            onClick = { showWithdrawDialog.value = true },
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
        ) {
            Icon(Icons.Default.Delete, null)
        }
    }
}
