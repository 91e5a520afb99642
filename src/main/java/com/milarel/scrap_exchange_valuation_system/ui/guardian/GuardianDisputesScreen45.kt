/*
 * Renders the dialog body: one radio row for each entry in OUTCOMES and a multi-line note field.
 * The form holds no state of its own. It shows the outcome and note passed in and reports changes
 * through the callbacks, so the caller owns the values that ResolveDisputeButton checks before
 * enabling.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.foundation.selection.selectableGroup

@Composable
internal fun ResolveDisputeForm(
    outcome: String?,
    onOutcomeChange: (String) -> Unit,
    note: String,
    onNoteChange: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        // selectableGroup lets accessibility services treat the rows below as a single set of
        // choices.
        Column(Modifier.selectableGroup()) {
            // Each entry is destructured into the key sent back as the outcome and the label shown
            // to the guardian.
            OUTCOMES.forEach { (key, label) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = outcome == key,
                            role = Role.RadioButton,
                            onClick = { onOutcomeChange(key) },
                        )
                        .padding(vertical = Spacing.xs),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null, so the whole row, through selectable, is the only touch
                    // target and the button does not act as a second one.
                    RadioButton(selected = outcome == key, onClick = null)
                    Text(
                        text = label,
                        modifier = Modifier.padding(start = Spacing.sm),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        // Input is cut to its first 1000 characters before it reaches the caller, so a
        // 1200-character paste keeps only 1000. maxLines limits the visible height to three lines,
        // not the length of the text.
        AppTextField(
            value = note,
            onValueChange = { onNoteChange(it.take(1000)) },
            label = "Explanation for both parties",
            singleLine = false,
            maxLines = 3,
        )
    }
}
