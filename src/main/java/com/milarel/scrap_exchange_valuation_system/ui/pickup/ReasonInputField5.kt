/*
 * Shows a dialog's explanatory body text above a multi-line reason field. The reason text is held
 * by the caller and updated through onReasonChange.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun ReasonDialogContent(
    body: String,
    fieldLabel: String,
    reasonText: String,
    onReasonChange: (String) -> Unit,
    minLength: Int,
    isSubmitting: Boolean
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.md)
    ) {
        Text(
            body,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        // Any edit over 300 characters is dropped, not truncated. Here minLength only feeds the
        // hint text and is not enforced. The field is disabled while isSubmitting is true.
        AppTextField(
            value = reasonText,
            onValueChange = { if (it.length <= 300) onReasonChange(it) },
            label = fieldLabel,
            supportingText = "At least $minLength characters",
            singleLine = false,
            minLines = 2,
            enabled = !isSubmitting
        )
    }
}
