/*
 * Shows a Cancel text button in a top bar row, tinted with the theme's error colour, and only when
 * the loaded pickup allows the cancel action. A null pickup counts as not cancellable because of
 * the == true comparison. Pressing the button sets the shared showCancelDialog state to true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup

class PickupCancelDialogOpener(
    private val loadedPickup: Pickup?,
    private val showCancelDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(topBarScope: RowScope) {
        // Only offered while the pickup can still be cancelled.
        if (loadedPickup?.can("cancel") == true) {
            // The click lambda is remembered, so the button gets the same instance on each
            // recomposition. It only ever sets the flag to true, and nothing here sets it back to
            // false.
            val onClick = remember { { showCancelDialog.value = true } }
            TextButton(
                onClick = onClick,
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
            ) {
                Text("Cancel")
            }
        }
    }
}
