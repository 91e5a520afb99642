/*
 * Shows the destructive Remove button of the confirmation dialog; tapping it asks the view model
 * to remove the dealer contact and then clears the removing state so the dialog closes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import app.viewmodel.ValuationViewModel

// Final destructive confirmation inside the dialog: performs the removal.
@Composable
internal fun DealerNetworkRemoveButton(
    viewModel: ValuationViewModel,
    contact: NetworkContact,
    removingState: MutableState<NetworkContact?>,
) {
    val onRemove = remember(viewModel, contact) {
        {
            viewModel.removeDealerContact(contact.dealerId, contact.name)
            // Cleared after the view model call, so the dialog's target stays set until the
            // removal request has been issued.
            removingState.value = null
        }
    }
    OutlineButton(text = "Remove", onClick = onRemove, fullWidth = false, destructive = true)
}
