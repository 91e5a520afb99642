/*
 * Renders the explanation and a multi-line note field bound to a shared text state, trimming input
 * and hinting at the minimum length when needed. Validity comes from the caller through the ok
 * flag; this class only reads it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// Body of the decide dialog: the explanation text followed by the resolution-note field.
internal class DecisionDialogNoteField(
    private val explanation: String,
    private val noteRequired: Boolean,
    private val ok: Boolean,
    private val minNote: Int,
    private val noteState: MutableState<String>,
    private val noteLabel: String,
) {
    /**
     * Recomposes whenever noteState changes, since its value is read here.
     */
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Text(
                explanation,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The hint appears only for a required, non-blank note that the caller marks not ok;
            // with minNote 10 and note "abc" it shows, while a blank note shows none.
            AppTextField(
                value = noteState.value,
                // The note is capped at 500 characters.
                onValueChange = { noteState.value = it.take(500) },
                label = noteLabel,
                supportingText = if (noteRequired && !ok && noteState.value.isNotBlank()) {
                    "At least $minNote characters"
                } else null,
                singleLine = false,
                minLines = 2,
            )
        }
    }
}
