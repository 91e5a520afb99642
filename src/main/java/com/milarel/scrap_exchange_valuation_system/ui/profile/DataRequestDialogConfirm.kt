/*
 * Confirm button for the data-request dialog that passes the trimmed reason, or null when it is
 * blank, to onConfirm, and is disabled while sending.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun DataRequestDialogConfirm(
    onConfirm: (String?) -> Unit,
    sending: Boolean,
    reason: MutableState<String>,
    account: Boolean,
) {
    // The lambda reads reason.value only when clicked, so the latest typed text is sent; for
    // example "  " becomes null.
    val onClick =
        remember(onConfirm) {
            { onConfirm(reason.value.trim().ifEmpty { null }) }
        }
    TextButton(
        onClick = onClick,
        enabled = !sending,
    ) {
        DataRequestDialogButtonLabel(account)
    }
}
