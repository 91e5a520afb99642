/*
 * Composable content for a ghost "Cancel" button whose tap only sets the shared confirmSignOut
 * flag back to false, without starting any sign-out.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

private class AccountStatusCancelLambda(
    private val confirmSignOut: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GhostButton(
            text = "Cancel",
            onClick = { confirmSignOut.value = false }
        )
    }
}
