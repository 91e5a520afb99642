/*
 * Provides the Cancel button slot for removing a device from the account.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

/**
 * Clearing the shared id to null undoes the device id that the account screen stores when a device
 * is chosen.
 */
internal fun accountDeviceDeleteCancelButtonComposable(
    confirmDeviceId: MutableState<String?>
): @Composable () -> Unit = {
    GhostButton(
        text = "Cancel",
        onClick = { confirmDeviceId.value = null }
    )
}
