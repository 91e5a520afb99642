/*
 * Shows a Cancel ghost button for the remove-confirmation flow; it only sets the removing state
 * back to null, so no view model call happens and the contact stays in the network.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

// Dismisses the confirmation dialog without removing.
@Composable
internal fun DealerNetworkCancelRemoveButton(
    removingState: MutableState<NetworkContact?>,
) {
    val onCancel = remember {
        { removingState.value = null }
    }
    GhostButton(text = "Cancel", onClick = onCancel)
}
