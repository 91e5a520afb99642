/*
 * Shows the destructive confirm label for the data-request dialog, with account-deletion or
 * data-deletion wording in the theme's error colour.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DataRequestDialogButtonLabel(account: Boolean) {
    Text(
        if (account) "Ask to delete my account" else "Ask to delete my data",
        color = MaterialTheme.colorScheme.error,
    )
}
