/*
 * Renders a "Sign in again" primary button, not full width, that sets the shared changedDelegate
 * flag back to false before calling onSignedOut.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

internal class SecurityScreen16(
    private val changedDelegate: MutableState<Boolean>,
    private val onSignedOut: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        PrimaryButton(
            text = "Sign in again",
            onClick = {
                changedDelegate.value = false
                onSignedOut()
            },
            fullWidth = false,
        )
    }
}
