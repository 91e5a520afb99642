/*
 * Renders a "Cancel" ghost button whose click sets the shared confirmDeviceId state back to null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

internal class AccountStatusCancelButton(
    private val confirmDeviceId: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // The click lambda is remembered per state holder, so recomposition keeps handing the
        // button the same callback instance.
        GhostButton(
            text = "Cancel",
            onClick = remember(confirmDeviceId) { { setConfirmDeviceId(confirmDeviceId, null) } },
        )
    }
}
