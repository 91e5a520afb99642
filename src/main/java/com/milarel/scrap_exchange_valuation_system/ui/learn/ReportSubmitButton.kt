/*
 * Sends a report built from the shared reason and note states; the button stays disabled while no
 * reason is chosen or a submission is running, and shows a loading state meanwhile.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

@Composable
internal fun ReportSubmitButton(
    reason: MutableState<String?>,
    onSubmit: (reason: String, note: String) -> Unit,
    note: MutableState<String>,
    submitting: Boolean,
) {
    PrimaryButton(
        text = "Send report",
        onClick = {
            reason.value?.let { onSubmit(it, note.value) }
        },
        enabled = reason.value != null && !submitting,
        loading = submitting,
    )
}
