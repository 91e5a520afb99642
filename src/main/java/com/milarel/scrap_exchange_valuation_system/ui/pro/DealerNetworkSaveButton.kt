/*
 * On click, reads the current label, note and notify values from the form states, sends them with
 * the contact's dealerId to the view model, then clears the editing state to close the form.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import app.viewmodel.ValuationViewModel

// Persists label/note/notify changes for the contact being edited.
@Composable
internal fun DealerNetworkSaveButton(
    viewModel: ValuationViewModel,
    contact: NetworkContact,
    labelState: MutableState<String>,
    noteState: MutableState<String>,
    notifyState: MutableState<Boolean>,
    editingState: MutableState<NetworkContact?>,
) {
    val onSave = remember(viewModel, contact, labelState, noteState, notifyState) {
        {
            // The states are read at click time, not when the lambda is remembered, so later edits
            // are still saved.
            viewModel.updateDealerContact(
                dealerId = contact.dealerId,
                label = labelState.value,
                notes = noteState.value,
                notifyOnNewListings = notifyState.value,
            )
            editingState.value = null
        }
    }
    PrimaryButton(text = "Save", onClick = onSave, fullWidth = false)
}
