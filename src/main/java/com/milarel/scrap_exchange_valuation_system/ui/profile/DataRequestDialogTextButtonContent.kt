/*
 * Supplies the confirm button's label in the error color, with account deletion wording when
 * account is true and data deletion wording otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DataRequestDialogTextButtonContent(account: Boolean) {
    Text(
        if (account) "Ask to delete my account" else "Ask to delete my data",
        color = MaterialTheme.colorScheme.error
    )
}
