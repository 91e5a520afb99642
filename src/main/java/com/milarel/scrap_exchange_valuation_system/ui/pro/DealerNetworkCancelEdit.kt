/*
 * Shows a Cancel ghost button that ends a contact edit by setting the shared editing state to
 * null, the same reset the save and remove paths do, but with no view model call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

// Closes the expanded contact without persisting anything.
@Composable
internal fun DealerNetworkCancelEdit(
    editingState: MutableState<NetworkContact?>,
) {
    val onCancel = remember {
        { editingState.value = null }
    }
    GhostButton(text = "Cancel", onClick = onCancel)
}
