/*
 * Composable card body that lists every device in AccountStatus.devices through DeviceRow, then
 * shows a destructive button that signs out on every phone. Per-device state comes from
 * signingOutDeviceId, which holds the id of the device being signed out or null. signingOut drives
 * only the bulk button's loading state. Tapping a row passes that row's device to onSignOutDevice.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import app.core.ae_2

private class AccountStatusDevicesLambda(
    private val status: AccountStatus,
    private val onSignOutEverywhere: () -> Unit,
    private val signingOut: Boolean,
    private val signingOutDeviceId: String?,
    private val onSignOutDevice: (AccountDevice) -> Unit
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override fun invoke(appCard: ColumnScope) {
        with(appCard) {
            Text(
                text = "Signed in on",
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = "One phone at a time: signing in on another phone signs this one out. Browsers are listed too.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // For example, if signingOutDeviceId is "b", device "b" gets isSigningOut true and
            // every row gets canSignOut false. If it is null, every row can sign out and none
            // shows progress.
            status.devices.forEach { device ->
                val isSigningOut = signingOutDeviceId == device.id
                // Devices can only be signed out while no other sign-out is running.
                val canSignOut = signingOutDeviceId == null
                DeviceRow(device, isSigningOut, canSignOut) {
                    onSignOutDevice(device)
                }
            }
            // This button's loading state follows signingOut alone and does not depend on any
            // single-device sign-out in progress.
            OutlineButton(
                text = "Sign out on every phone",
                onClick = onSignOutEverywhere,
                isLoading = signingOut,
                icon = ae_2.a(),
                destructive = true
            )
        }
    }
}
