/*
 * Renders the decision form: a single-choice radio list of outcomes followed by a multi-line note
 * field. Both write to MutableStates owned by the caller. Tapping an outcome row stores its value
 * in outcomeState, and a row's radio is checked by comparing its value with the stored one. The
 * note is cut to 1000 characters as it is typed. ResolveButtonLambda reads the same kind of
 * outcome and note states to decide whether resolving is allowed.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.foundation.selection.selectableGroup

class NoteFieldLambda(
    private val noteState: MutableState<String>,
    private val outcomeState: MutableState<String?>,
) {
    /**
     * The suppression silences the Compose lint rule on composable naming, which flags the
     * lowercase composable invoke.
     */
    @Suppress("ComposableNaming")
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // selectableGroup marks the rows as one radio group for accessibility services.
            Column(Modifier.selectableGroup()) {
                // Each OUTCOMES entry is destructured into the value that is stored and the label
                // shown beside the radio.
                OUTCOMES.forEach { (value, label) ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = outcomeState.value == value,
                                role = Role.RadioButton,
                                onClick = { selectOutcome(outcomeState, value) },
                            )
                            .padding(vertical = Spacing.xs),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null so only the selectable row handles the tap, and the
                        // radio adds no second click target.
                        RadioButton(selected = outcomeState.value == value, onClick = null)
                        Text(
                            label,
                            Modifier.padding(start = Spacing.sm),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
            // The field shows only noteState, so every edit passes through updateNote and its
            // length cap.
            AppTextField(
                value = noteState.value,
                onValueChange = { updateNote(noteState, it) },
                placeholder = "Explanation for both parties",
                singleLine = false,
                minLines = 3,
            )
        }
    }

    private fun updateNote(noteState: MutableState<String>, it: String) {
        // take(1000) keeps shorter text unchanged and truncates longer input, so a 1200-character
        // paste stores only characters 0 to 999.
        noteState.value = it.take(1000)
    }

    private fun selectOutcome(outcomeState: MutableState<String?>, value: String) {
        // Tapping the row that is already selected stores the same value again, so a choice can be
        // changed but not cleared here.
        outcomeState.value = value
    }
}
