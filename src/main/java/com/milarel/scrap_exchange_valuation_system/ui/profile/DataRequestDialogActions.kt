/*
 * Renders the data request dialog's confirm button, which stays disabled while sending and sends
 * the reason as typed but trimmed, or null when it is blank.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun DataRequestDialogActions(
    onConfirm: (String?) -> Unit,
    sending: Boolean,
    reason: MutableState<String>,
    account: Boolean,
) {
    // The remembered lambda reads reason.value only when clicked, so "  old tyres  " is sent as
    // "old tyres" and "   " as null.
    TextButton(
        onClick = remember(onConfirm) { { onConfirm(reason.value.trim().ifEmpty { null }) } },
        enabled = !sending,
    ) { DataRequestDialogTextButtonContent(account) }
}
