/*
 * Lays out the edit form for one network contact: two text fields and a notify row write straight
 * into caller-owned states, which DealerNetworkSaveButton later reads, while the remove button
 * hands the contact over from the editing state to the removing state that drives the confirmation
 * dialog.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// Editable label/note fields, per-contact notify toggle and the destructive
// "Remove from network" CTA, which routes through the confirmation dialog.
@Composable
internal fun DealerNetworkContactFields(
    labelState: MutableState<String>,
    noteState: MutableState<String>,
    notifyState: MutableState<Boolean>,
    contact: NetworkContact,
    removingState: MutableState<NetworkContact?>,
    editingState: MutableState<NetworkContact?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        // Input longer than 40 characters is cut rather than refused, so pasting a 45-character
        // label keeps the first 40; the lambda is remembered per state object.
        AppTextField(
            value = labelState.value,
            onValueChange = remember(labelState) { { labelState.value = it.take(40) } },
            label = "Label",
            placeholder = "e.g. Copper buyer",
        )
        // Notes are capped the same way at 300 characters, so a 310-character paste keeps its
        // first 300.
        AppTextField(
            value = noteState.value,
            onValueChange = remember(noteState) { { noteState.value = it.take(300) } },
            label = "Private note",
            singleLine = false,
            minLines = 2,
        )
        // The whole row toggles the setting; the switch itself only displays it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .toggleable(
                    value = notifyState.value,
                    role = Role.Switch,
                    onValueChange = remember(notifyState) { { notifyState.value = it } },
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Tell them about my new listings",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            // With onCheckedChange null the Switch has no click handler of its own, so a tap is
            // not handled twice and the Switch simply mirrors notifyState.
            Switch(
                checked = notifyState.value,
                onCheckedChange = null,
            )
        }
        OutlineButton(
            text = "Remove from network",
            onClick = remember(contact) {
                {
                    // Marking the contact for removal before clearing the edit state moves it from
                    // the open form into the confirmation dialog in one click; nothing is removed
                    // until the dialog's Remove button runs.
                    removingState.value = contact
                    editingState.value = null
                }
            },
            destructive = true,
        )
    }
}
