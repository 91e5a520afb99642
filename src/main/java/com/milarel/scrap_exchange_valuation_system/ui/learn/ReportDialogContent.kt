/*
 * Renders the body of a report dialog: a radio list of reasons, an optional free-text note and a
 * line explaining moderation. The caller owns both MutableState holders and passes the same ones
 * to ReportSubmitButton, so the choices made here decide whether that button is enabled and what
 * it sends.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun ReportDialogContent(
    note: MutableState<String>,
    reason: MutableState<String?>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Column(modifier = Modifier.selectableGroup()) {
            // Each entry splits into a stored value and a display label; only the value is written
            // into reason, so the shown text can differ from what is submitted.
            REPORT_REASONS.forEach { (value, label) ->
                val selected = reason.value == value
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = selected,
                            role = Role.RadioButton,
                            onClick = {
                                reason.value = value
                            },
                        )
                        .padding(vertical = Spacing.xs),
                ) {
                    // The row's selectable modifier is the only click handler, which makes the
                    // whole row the tap target without handling a tap twice.
                    RadioButton(selected = selected, onClick = null)
                    Text(
                        label,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(start = Spacing.sm),
                    )
                }
            }
        }
        // Pasting 620 characters stores only the first 500, and the field shows note.value, so the
        // extra text never appears.
        AppTextField(
            value = note.value,
            onValueChange = {
                // Notes are capped at 500 characters.
                note.value = it.take(500)
            },
            label = "Details (optional)",
            singleLine = false,
            minLines = 2,
        )
        Text(
            "Moderators review every report. Posts with several reports are hidden until checked.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
